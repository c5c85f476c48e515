/*
 * Exercises the wallet, withdrawal and free-time ledger screens under Robolectric against a test
 * server whose user records the tests read and edit. A withdrawal passes through three screens.
 * The tier list starts the exchange screen for result, which picks a mode and confirms. The
 * exchange screen in turn starts the binding screen for result when an account is missing. Each
 * started screen is built from its intent, and results are handed back with receiveResult. The
 * list tests wait on adapter counts and view visibility because loads finish asynchronously, and
 * they script the server to stop, fail or echo paging parameters.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.AppTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.ExchangeActivity;
import com.torteren.secondmoveliveproject.activity.WithDrawActivity;
import com.torteren.secondmoveliveproject.dialog.AuthVertifyDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Reply;

/** Wallet, withdrawal (tiers, accounts, confirm), the withdrawal records and the free-time ledger. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletAndWithdrawTest extends AppTestBase {

    /**
     * Waits until the tier list holds 4 tiers, so callers can tap row 0 without racing the load.
     */
    private WithDrawActivity openWithdraw() throws InterruptedException {
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        RecyclerView tiers = withdraw.findViewById(R.id.recycler);
        await(() -> tiers.getAdapter().getItemCount() == 4);
        return withdraw;
    }

    /**
     * Supplies the same extras the tier list passes (image, money, id, goldCoin) and waits for
     * user 1's binding state to show, which means the accounts request has completed.
     */
    private ExchangeActivity openExchange(String id, String money, String goldCoin) throws InterruptedException {
        Intent intent = new Intent().putExtra("image", "").putExtra("money", money).putExtra("id", id).putExtra("goldCoin", goldCoin);
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class, intent).setup().get();
        View bindCard = exchange.findViewById(R.id.tvBindCard);
        View bindAli = exchange.findViewById(R.id.tvBindAli);
        // User 1 has Alipay bound and no bank card.
        await(() -> bindAli.getVisibility() == View.GONE && bindCard.getVisibility() == View.VISIBLE);
        return exchange;
    }

    @Test
    public void walletShowsBalancesAndOpensItsPages() throws Exception {
        signIn("token-user-1");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // A jinbi of 300 marks the wallet load as done, and the other fields come from the same
        // reply.
        await(() -> text(wallet, R.id.tv_jinbi).equals("300"));

        assertEquals("120", text(wallet, R.id.tv_zhuanshi));
        assertEquals("0", text(wallet, R.id.tv_meilizhi));
        // ≈3元 matches 300 coins at the first tier's rate of 100 coins for 1 yuan.
        assertEquals("≈3元", text(wallet, R.id.tv_ketixianMoney));
        assertEquals("12", text(wallet, R.id.tv_mianfeiTime));
        // Each tap starts one screen, taken in order from the shadow's queue of started intents.
        ShadowActivity shadow = shadowOf(wallet);
        click(wallet.findViewById(R.id.tv_tixian));
        assertEquals(WithDrawActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(wallet.findViewById(R.id.ll_TimeMX));
        assertEquals(FreeTimeCallActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(wallet.findViewById(R.id.tilt_right_tv));
        assertEquals(AccountDetailactivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindAnAlipayAccountWithdrawAndSeeTheRecord() throws Exception {
        signIn("token-user-2"); // a bank card bound, no Alipay account
        JsonObject auths = new JsonObject();
        auths.addProperty("REAL_AUTH", 2); // real person certified
        // serverUser gives the server's record for the token, so these edits set the verification
        // status and a 300 coin balance before the withdraw screen loads them.
        serverUser("token-user-2").add("auths", auths);
        serverUser("token-user-2").addProperty("jinbi", 300);
        WithDrawActivity withdraw = openWithdraw();
        assertEquals("300", text(withdraw, R.id.tvAmount));

        // Tapping tier 0 starts the exchange screen for result with 1 yuan for 100 coins.
        click(row(withdraw.findViewById(R.id.recycler), 0));
        ShadowActivity.IntentForResult started = shadowOf(withdraw).getNextStartedActivityForResult();
        assertEquals(ExchangeActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("1", started.intent.getStringExtra("money"));
        assertEquals("100", started.intent.getStringExtra("goldCoin"));
        // The exchange screen is built from that same intent, which is also the key used later to
        // return its result to the tier list.
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class, started.intent).setup().get();
        View bindAli = exchange.findViewById(R.id.tvBindAli);
        // User 2 has a card and no Alipay account, so the bind links are the reverse of user 1's.
        await(() -> bindAli.getVisibility() == View.VISIBLE && exchange.findViewById(R.id.tvBindCard).getVisibility() == View.GONE);

        // The Alipay link opens the binding for an Alipay account; an empty account is refused.
        click(bindAli);
        ShadowActivity.IntentForResult bind = shadowOf(exchange).getNextStartedActivityForResult();
        AddCardActivity card = Robolectric.buildActivity(AddCardActivity.class, bind.intent).setup().get();
        ((EditText) card.findViewById(R.id.et_name)).setText("阿峰");
        // With a name but no account, the binding is refused with the Alipay account toast.
        click(card.findViewById(R.id.tv_bind));
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        ((EditText) card.findViewById(R.id.et_account)).setText("13800000002");
        click(card.findViewById(R.id.tv_bind));
        await(card::isFinishing);
        // A successful bind finishes with RESULT_OK. Handing that result to the exchange screen
        // makes it reload the accounts and hide the Alipay link.
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        shadowOf(exchange).receiveResult(bind.intent, Activity.RESULT_OK, null);
        await(() -> bindAli.getVisibility() == View.GONE);

        // Choosing Alipay and confirming sends the withdrawal. On success the exchange screen sets
        // RESULT_OK and shows a dialog while it stays open.
        click(exchange.findViewById(R.id.llAliapy));
        click(exchange.findViewById(R.id.confirm));
        await(() -> shadowOf(exchange).getResultCode() == Activity.RESULT_OK);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Back on the tier list the result reloads the balance, and 提现记录 lists the withdrawal.
        shadowOf(withdraw).receiveResult(started.intent, Activity.RESULT_OK, null);
        // The tier list reloads after the result: 300 coins minus the 100 withdrawn leaves 200.
        await(() -> text(withdraw, R.id.tvAmount).equals("200"));
        click(withdraw.findViewById(R.id.tvRecord));
        ExchangeRecordActivity records = Robolectric.buildActivity(ExchangeRecordActivity.class,
                shadowOf(withdraw).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
        View first = row(list, 0);
        // The record names the amount and mode as 提现1元（支付宝） and the coins taken as -100金币.
        assertEquals("提现1元（支付宝）", ((TextView) first.findViewById(R.id.tv_text_neirong)).getText().toString());
        assertEquals("-100金币", ((TextView) first.findViewById(R.id.tv_account_right)).getText().toString());
    }

    @Test
    public void withdrawalIsRefusedWithoutModeOrAccount() throws Exception {
        signIn("token-user-1"); // real person certified

        ExchangeActivity exchange = openExchange("1", "1", "100");
        // Confirming with no mode chosen is refused at once. Choosing the card mode for a user
        // without a card is refused only after a check, hence the wait.
        click(exchange.findViewById(R.id.confirm));
        assertEquals("请选择提现方式", ShadowToast.getTextOfLatestToast());
        click(exchange.findViewById(R.id.llCard));
        click(exchange.findViewById(R.id.confirm));
        await(() -> "请先绑定银行卡".equals(ShadowToast.getTextOfLatestToast()));

        // Neither refusal set a result, so the screen keeps the default RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exchange).getResultCode());
    }

    @Test
    public void tierNeedsRealPersonVerification() throws Exception {
        // The object signIn returns is edited to REAL_AUTH 1, and the tier tap then answers with
        // the under-review toast instead of opening the exchange screen.
        signIn("token-user-1").getAsJsonObject("auths").addProperty("REAL_AUTH", 1); // under review
        WithDrawActivity underReview = openWithdraw();
        click(row(underReview.findViewById(R.id.recycler), 0));
        assertEquals("请在真人认证审核通过后提现", ShadowToast.getTextOfLatestToast());

        // With REAL_AUTH 0, a fresh withdraw screen shows the verification dialog and starts
        // nothing.
        serverUser("token-user-1").getAsJsonObject("auths").addProperty("REAL_AUTH", 0);
        WithDrawActivity notVerified = openWithdraw();
        click(row(notVerified.findViewById(R.id.recycler), 0));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AuthVertifyDialog);
        assertNull(shadowOf(notVerified).getNextStartedActivity());
    }

    @Test
    public void recordListReloadsAfterAFailedLoad() throws Exception {
        signIn("token-user-1");
        // Stopping the server before the screen is built makes its first load fail and show the
        // failure view.
        server.stop();
        ExchangeRecordActivity records = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        View failure = records.findViewById(R.id.load_failure);
        await(() -> failure.getVisibility() == View.VISIBLE);

        startServer();
        // Once the server is back, reload shows the empty view for a user with no records and
        // hides the failure view.
        click(records.findViewById(R.id.btn_reload));
        View empty = records.findViewById(R.id.no_data_container);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, failure.getVisibility());
    }

    @Test
    public void freeTimeLedgerListsAddedAndUsedTime() throws Exception {
        signIn("token-user-1");
        FreeTimeCallActivity ledger = Robolectric.buildActivity(FreeTimeCallActivity.class).setup().get();
        RecyclerView list = ledger.findViewById(R.id.recyview_blackList);
        // User 1's ledger holds three entries: row 0 is a used call shown as -3, and row 1 is an
        // added +5.
        await(() -> list.getAdapter().getItemCount() == 3);

        View used = row(list, 0);
        assertEquals("通话使用", ((TextView) used.findViewById(R.id.tv_text_neirong)).getText().toString());
        assertEquals("-3", ((TextView) used.findViewById(R.id.tv_account_right)).getText().toString());
        assertEquals("+5", ((TextView) row(list, 1).findViewById(R.id.tv_account_right)).getText().toString());
        assertEquals(View.VISIBLE, ledger.findViewById(R.id.smartrefreshlayout).getVisibility());
    }

    @Test
    public void freeTimeLoadMoreAsksAgainForAPageThatFailed() throws Exception {
        signIn("token-user-1");
        // A one-element array lets the handler lambda count requests.
        int[] calls = {0};
        server.on(BaseNetWorkAllApi.APP_freetimelist, true, request -> {
            // The second request, the first load-more, fails; every other request returns one
            // entry naming the pageno it asked for.
            if (++calls[0] == 2) {
                return Reply.fail(Reply.FAILURE, "稍后再试");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("neirong", "第" + request.param("pageno") + "页");
            entry.addProperty("leixing", 1);
            JsonArray page = new JsonArray();
            page.add(entry);
            return Reply.ok(page);
        });
        FreeTimeCallActivity ledger = Robolectric.buildActivity(FreeTimeCallActivity.class).setup().get();
        RecyclerView list = ledger.findViewById(R.id.recyview_blackList);
        SmartRefreshLayout more = ledger.findViewById(R.id.smartrefreshlayout);
        await(() -> list.getAdapter().getItemCount() == 1);
        // The first load-more gets the failure, and its message appears as a toast.
        more.autoLoadMore();
        await(() -> "稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // The retry gets the third reply, and its entry reads 第2页, so after a failed page the
        // screen asks for the same page again instead of moving on to page 3.
        more.autoLoadMore();
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("第2页", text(row(list, 1), R.id.tv_text_neirong));
    }
}
