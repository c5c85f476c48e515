/*
 * Drives the market and cart screens against the test server. The wallet's exchange button leads
 * to MarketActivity, whose category pages, tabs and banner come from the server. The cart is built
 * directly with extra id 0 and used only after its two rows load. Cart tests tick rows and the
 * select-all box, change quantities, check out and delete, reading the total TextView after each
 * step. One test replaces the cart reply with fractional prices, and loadedNum opens a second cart
 * to see what the server kept.
 */
package com.torteren.secondmoveliveproject.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.JsonParser;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.AppTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.mine.MyWalletActivity;
import com.torteren.secondmoveliveproject.activity.shop.CommodityOrderActivity;
import com.torteren.secondmoveliveproject.activity.shop.MarketActivity;
import com.torteren.secondmoveliveproject.activity.shop.ShoppingCartActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Reply;

/** The market and the shopping cart. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTestBase {

    /**
     * Opens the cart with "id" 0 and returns only once the default two rows are bound, so every
     * caller starts from a loaded list.
     */
    private ShoppingCartActivity openCart() throws Exception {
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class,
                new Intent(app, ShoppingCartActivity.class).putExtra("id", 0)).setup().get();
        RecyclerView list = cart.findViewById(R.id.recy_cart);
        await(() -> list.getAdapter().getItemCount() == 2);
        return cart;
    }

    /**
     * Returns the total as displayed text, so number formatting, such as "116.0" rather than
     * "116", is part of each assertion.
     */
    private static String total(ShoppingCartActivity cart) {
        return ((TextView) cart.findViewById(R.id.all_money)).getText().toString();
    }

    @Test
    public void walletsMallShowsCategoriesBannerAndGoodsAndOpensTheCart() throws Exception {
        signIn("token-user-1");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        click(wallet.findViewById(R.id.tvExchange));
        Intent mall = nextStarted();
        assertEquals(MarketActivity.class.getName(), mall.getComponent().getClassName());
        MarketActivity market = Robolectric.buildActivity(MarketActivity.class, mall).setup().get();
        ViewPager pager = market.findViewById(R.id.viewPager);
        // The pager is read only after both category pages exist.
        await(() -> pager.getAdapter().getCount() == 2);

        // XTabLayout's first child is the strip holding the tab views; index 1 is the second
        // category.
        ViewGroup tabs = (ViewGroup) ((XTabLayout) market.findViewById(R.id.xTabLayout)).getChildAt(0);
        assertEquals("零食", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(2, ((Banner) market.findViewById(R.id.banner)).getRealCount());
        // The pager's first child is the first category's goods list.
        RecyclerView goods = (RecyclerView) pager.getChildAt(0);
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals("银手链", ((TextView) row(goods, 0).findViewById(R.id.tv_goodsName)).getText().toString());

        click(market.findViewById(R.id.tilt_right_tv));
        assertEquals(ShoppingCartActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void cartTotalFollowsSelectionAndQuantity() throws Exception {
        signIn("token-user-1");
        ShoppingCartActivity cart = openCart();
        RecyclerView list = cart.findViewById(R.id.recy_cart);
        // Exactly one item decoration is expected; a second one would mean the divider was added
        // twice.
        assertEquals(1, list.getItemDecorationCount());

        click(row(list, 0).findViewById(R.id.cb_cartItem));
        // Only row 0 is ticked, and it costs 99.5.
        assertEquals("99.5", total(cart));
        click(cart.findViewById(R.id.checkboxAll));
        // Select-all adds row 1: 215.5 − 99.5 = 116.0, which is two units at 58 each.
        assertEquals("215.5", total(cart));
        // Unticking one line keeps the other ticked.
        click(row(list, 0).findViewById(R.id.cb_cartItem));
        assertEquals("116.0", total(cart));
        click(row(list, 0).findViewById(R.id.cb_cartItem));
        assertEquals("215.5", total(cart));

        click(row(list, 1).findViewById(R.id.tv_cartPlus));
        // One more unit of row 1 gives 99.5 + 3 × 58 = 273.5; the minus below returns to 215.5.
        assertEquals("273.5", total(cart));
        click(row(list, 1).findViewById(R.id.tv_cartMinus));
        assertEquals("215.5", total(cart));

        // The server kept the change: the next load shows it.
        click(row(list, 0).findViewById(R.id.tv_cartPlus));
        // loadedNum throws checked exceptions, so the lambda wraps them. Each check opens a new
        // cart until the server-side quantity of row 0 reads 2.
        await(() -> {
            try {
                return loadedNum(0).equals("2");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Row 1 went up and then back down, so the server also holds its original 2.
        assertEquals("2", loadedNum(1));
    }

    @Test
    public void cartTotalOfFractionalPricesIsExact() throws Exception {
        signIn("token-user-1");
        // This reply overrides the cart endpoint for this test only, with two lines at 0.1 × 1 and
        // 0.7 × 3.
        server.on(BaseNetWorkAllApi.APP_MYCARTGOODS, true, request -> Reply.ok(JsonParser.parseString(
                "[{id:'1',goodsName:'发夹',goodsPrice:0.1,num:1},{id:'2',goodsName:'发绳',goodsPrice:0.7,num:3}]")));
        ShoppingCartActivity cart = openCart();
        click(cart.findViewById(R.id.checkboxAll));
        // A plain double sum 0.1 + 0.7 × 3 prints 2.1999999999999997, so "2.2" requires the total
        // to be computed or rounded exactly.
        assertEquals("2.2", total(cart));
    }

    /** The quantity of a cart row in a fresh load of the cart. */
    private String loadedNum(int position) throws Exception {
        // Each call builds a separate cart activity and waits for its two rows before reading the
        // quantity.
        RecyclerView list = openCart().findViewById(R.id.recy_cart);
        return ((TextView) row(list, position).findViewById(R.id.tv_cartNum)).getText().toString();
    }

    @Test
    public void checkoutTakesTheCheckedGoodsAndTotal() throws Exception {
        signIn("token-user-1");
        ShoppingCartActivity cart = openCart();
        click(cart.findViewById(R.id.go_pay));
        // With nothing ticked, checkout only shows a toast.
        assertEquals("请至少选择一件商品", ShadowToast.getTextOfLatestToast());

        click(row(cart.findViewById(R.id.recy_cart), 0).findViewById(R.id.cb_cartItem));
        click(row(cart.findViewById(R.id.recy_cart), 1).findViewById(R.id.cb_cartItem));
        click(cart.findViewById(R.id.go_pay));
        Intent order = nextStarted();
        assertEquals(CommodityOrderActivity.class.getName(), order.getComponent().getClassName());
        CommodityOrderActivity screen = Robolectric.buildActivity(CommodityOrderActivity.class, order).setup().get();
        RecyclerView lines = screen.findViewById(R.id.recy_order);
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("银手链", text(row(lines, 0), R.id.tv_goodsName));
        assertEquals("均码", text(row(lines, 0), R.id.tv_size));
        assertEquals("¥99.5", text(row(lines, 0), R.id.tv_goodsPrice));
        assertEquals("坚果礼盒", text(row(lines, 1), R.id.tv_goodsName));
        assertEquals("500g", text(row(lines, 1), R.id.tv_size));
        // The order total equals the cart's all-ticked total: 99.5 + 116.0 = 215.5.
        assertEquals("合计：¥215.5", text(screen, R.id.tv_allMoney));
    }

    @Test
    public void deleteRemovesTheCheckedLinesOnTheServer() throws Exception {
        signIn("token-user-1");
        ShoppingCartActivity cart = openCart();
        // The right title button switches the cart to edit mode, where the pay button turns into
        // delete.
        click(cart.findViewById(R.id.tv_title_right));
        assertEquals("删除", ((TextView) cart.findViewById(R.id.go_pay)).getText().toString());

        click(row(cart.findViewById(R.id.recy_cart), 0).findViewById(R.id.cb_cartItem));
        click(cart.findViewById(R.id.go_pay));
        RecyclerView list = cart.findViewById(R.id.recy_cart);
        // Deletion goes through the server; the list shrinks to one row only after the reply.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The remaining row is not ticked, so the total falls to 0.0.
        assertEquals("0.0", total(cart));
        assertEquals("坚果礼盒", ((TextView) row(list, 0).findViewById(R.id.tv_cartGoodsName)).getText().toString());
    }
}
