/*
 * Walks the account screens one activity at a time: each test builds a screen, types into its
 * fields, taps, and builds the next screen from the intent the last one started. Those intents are
 * found through shadowOf(activity) or started(), so the chain runs without a real back stack. SMS
 * codes come from the test server's smsCodes map and users and passwords from its store. A
 * sign-in's result is read back from the USER_DATA_BEAN row with States = 1, and each validation
 * is checked through the text of the latest toast.
 */
package com.torteren.secondmoveliveproject.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.PrivacyAgreementActivity;
import com.torteren.secondmoveliveproject.activity.mine.AgreementYSActivity;
import com.torteren.secondmoveliveproject.utils.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Signing in from a cold start, code login, binding a phone, password recovery and change, completing the profile, web pages. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest extends AccountServerTestBase {

    /**
     * Toasts and titles are compared as plain strings, so the CharSequence is turned into a
     * String.
     */
    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Passes the captcha stand-in; the screen then opens GetCodeActivity. */
    private static Intent passCaptcha(android.app.Activity activity) {
        // Taps "verify" in the newest dialog; the screen must then start GetCodeActivity with
        // non-empty ticket and randstr extras and finish itself, and that intent is returned to
        // build the code screen.
        clickText(ShadowDialog.getLatestDialog(), "verify");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GetCodeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("ticket").length() > 0);
        assertTrue(next.getStringExtra("randstr").length() > 0);
        assertTrue(activity.isFinishing());
        return next;
    }

    @Test
    public void phoneCodeLoginChecksThenPassesCaptchaToGetCode() {
        PhoneCodeLoginActivity login = Robolectric.buildActivity(PhoneCodeLoginActivity.class).setup().get();
        TextView getCode = login.findViewById(R.id.tvGetCode);
        // With no phone number the screen asks for one; with a number but the agreement box
        // unticked it asks for the box and starts nothing.
        click(getCode);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.etAccount)).setText("13800000001");
        click(getCode);
        assertEquals("请先勾选用户和隐私协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        ((CheckBox) login.findViewById(R.id.chckBox)).setChecked(true);
        // Once ticked, the captcha is passed and GetCodeActivity receives the phone and type
        // "codeLogin".
        click(getCode);
        Intent next = passCaptcha(login);
        assertEquals("13800000001", next.getStringExtra("phone"));
        assertEquals("codeLogin", next.getStringExtra("type"));
    }

    @Test
    public void phoneCodeLoginLinksOpenTheirScreens() {
        PhoneCodeLoginActivity login = Robolectric.buildActivity(PhoneCodeLoginActivity.class).setup().get();
        // ids and screens run in step: the i-th tap must start the i-th screen, read from the
        // queue right after that tap.
        int[] ids = {R.id.tvAccountLogin, R.id.tvRegister, R.id.tv_yinsi, R.id.tv_yonghu};
        Class<?>[] screens = {LoginActivity.class, RegisterActivity.class, PrivacyAgreementActivity.class, AgreementYSActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(login.findViewById(ids[i]));
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // The agreement screen shows its "title" extra as its title.
        AgreementYSActivity agreement = Robolectric.buildActivity(AgreementYSActivity.class,
                new Intent().putExtra("title", "用户协议")).setup().get();
        assertEquals("用户协议", text(agreement.findViewById(R.id.tv_plain_title)));
    }

    @Test
    public void bindAfterThirdPartyLoginCarriesItsToken() throws Exception {
        // The third-party login type and token must travel through the bind screen and the captcha
        // into the code screen's intent.
        Intent start = new Intent().putExtra("loginType", "wechat").putExtra("thirdToken", "third-1");
        BindActivity bind = Robolectric.buildActivity(BindActivity.class, start).setup().get();
        click(bind.findViewById(R.id.tvGetCode));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        ((EditText) bind.findViewById(R.id.etAccount)).setText("13900000009");
        click(bind.findViewById(R.id.tvGetCode));
        Intent next = passCaptcha(bind);
        assertEquals("bind", next.getStringExtra("type"));
        assertEquals("13900000009", next.getStringExtra("phone"));
        assertEquals("wechat", next.getStringExtra("loginType"));
        assertEquals("third-1", next.getStringExtra("thirdToken"));

        // Committing the sent code signs in; the local row's token must match the server user
        // found by login name, and that user now records the wechat token "third-1".
        typeSentCode(Robolectric.buildActivity(GetCodeActivity.class, next).setup().get(), "13900000009");
        started(MainActivity.class);
        JsonObject user = server.getStore().userBy("loginname", "13900000009");
        assertEquals(user.get("token").getAsString(), signedInRow().getToken());
        assertEquals("third-1", user.getAsJsonObject("thirdAccounts").get("wechat").getAsString());
    }

    @Test
    public void coldStartSignsInWithAPhoneCode() throws Exception {
        // With no signed-in row the main screen sends the user to quick login, and each later
        // screen is built from the intent the one before it started.
        Robolectric.buildActivity(MainActivity.class).setup();
        QuickLoginActivity quick = Robolectric.buildActivity(QuickLoginActivity.class,
                started(QuickLoginActivity.class)).setup().get();
        click(quick.findViewById(R.id.tv_code_login));
        PhoneCodeLoginActivity login = Robolectric.buildActivity(PhoneCodeLoginActivity.class,
                started(PhoneCodeLoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.etAccount)).setText("13912345678");
        ((CheckBox) login.findViewById(R.id.chckBox)).setChecked(true);
        click(login.findViewById(R.id.tvGetCode));
        GetCodeActivity getCode = Robolectric.buildActivity(GetCodeActivity.class, passCaptcha(login)).setup().get();
        TextView resend = getCode.findViewById(R.id.tv_resend);
        // Waits until the server has a code for the phone and the resend label shows the
        // countdown.
        await(() -> server.getStore().smsCodes.containsKey("13912345678") && text(resend).endsWith("s后重新获取"));
        String first = server.getStore().smsCodes.get("13912345678");

        // After the countdown a new code is sent, and only that one is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", text(resend));
        click(resend);
        await(() -> !first.equals(server.getStore().smsCodes.get("13912345678")) && text(resend).endsWith("s后重新获取"));
        ((EditText) getCode.findViewById(R.id.et_code)).setText(first);
        click(getCode.findViewById(R.id.tv_commit));
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(signedInRow());

        // The current code signs in; the row carries the new user's token and id.
        typeSentCode(getCode, "13912345678");
        Intent main = started(MainActivity.class);
        JsonObject user = server.getStore().userBy("loginname", "13912345678");
        assertEquals(user.get("token").getAsString(), signedInRow().getToken());
        assertEquals(user.get("id").getAsInt(), signedInRow().getUserId());
        // A new user: the main screen sends the profile to be completed.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        started(PerfecttheinformationActivity.class);
    }

    /** Types the code the server sent to phone into the code screen and commits it. */
    private String typeSentCode(GetCodeActivity getCode, String phone) throws InterruptedException {
        // Waits until the server has recorded a code for the phone, types the latest one and
        // commits it; the code is returned for later checks.
        await(() -> server.getStore().smsCodes.containsKey(phone));
        String code = server.getStore().smsCodes.get(phone);
        ((EditText) getCode.findViewById(R.id.et_code)).setText(code);
        click(getCode.findViewById(R.id.tv_commit));
        return code;
    }

    /**
     * Gives the row with States = 1, or null when nobody is signed in; unique() expects at most
     * one such row.
     */
    private UserDataBean signedInRow() {
        return DaoMaster.newDevSession(app, "USER_DATA_BEAN").getUserDataBeanDao().queryBuilder()
                .where(UserDataBeanDao.Properties.States.eq(1)).unique();
    }

    @Test
    public void forgottenPasswordIsResetThenSignsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without a phone number the login button only shows a toast.
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        click(login.findViewById(R.id.tv_forget));
        RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class,
                started(RetrievePasswordActivity.class)).setup().get();
        ((EditText) retrieve.findViewById(R.id.etAccount)).setText("13800000002");
        click(retrieve.findViewById(R.id.tvGetCode));
        // Password recovery goes through the captcha with type "find".
        Intent find = passCaptcha(retrieve);
        assertEquals("find", find.getStringExtra("type"));

        String code = typeSentCode(Robolectric.buildActivity(GetCodeActivity.class, find).setup().get(), "13800000002");
        // The reset screen must receive the code that was typed and the captcha ticket from the
        // recovery intent.
        Intent start = started(ResetPasswordActivity.class);
        assertEquals(code, start.getStringExtra("code"));
        assertEquals(find.getStringExtra("ticket"), start.getStringExtra("ticket"));
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, start).setup().get();
        EditText password = reset.findViewById(R.id.et_phone);
        EditText again = reset.findViewById(R.id.et_password);
        // "abc" has 3 characters, below the 6-20 range, so the length toast shows; then the two
        // fields differ, so the mismatch toast shows.
        password.setText("abc");
        click(reset.findViewById(R.id.tv_login));
        assertEquals("密码为6-20位字符", ShadowToast.getTextOfLatestToast());
        password.setText("newpass1");
        again.setText("newpass2");
        click(reset.findViewById(R.id.tv_login));
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        again.setText("newpass1");
        click(reset.findViewById(R.id.tv_login));
        // Equal passwords finish the reset screen with a success toast.
        await(reset::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        click(login.findViewById(R.id.tv_login));
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.et_password)).setText("newpass1");
        click(login.findViewById(R.id.tv_login));
        started(MainActivity.class);
        assertEquals("token-user-2", signedInRow().getToken());
        assertTrue(login.isFinishing());
    }

    /**
     * Builds a new password screen for each attempt; ShadowToast.reset() clears earlier toasts so
     * the latest toast can come only from this submission, which the non-null await further down
     * relies on.
     */
    private AmendPassWordActivity amend(String old, String password, String confirm) {
        AmendPassWordActivity amend = Robolectric.buildActivity(AmendPassWordActivity.class).setup().get();
        ((EditText) amend.findViewById(R.id.et_phone_pass)).setText(old);
        ((EditText) amend.findViewById(R.id.et_newPassWordOne)).setText(password);
        ((EditText) amend.findViewById(R.id.et_newPassWordTwo)).setText(confirm);
        ShadowToast.reset();
        click(amend.findViewById(R.id.tv_Commit));
        return amend;
    }

    @Test
    public void changedPasswordIsTheOldOneNextTime() throws Exception {
        // Signed in as user 1: mismatched new passwords are refused on the screen before any
        // request.
        signIn("token-user-1");
        amend("123456", "secret88", "other");
        assertEquals("两次密码不相同", ShadowToast.getTextOfLatestToast());

        // A successful change finishes the screen; the old password then gets the wrong-password
        // toast and the screen stays open.
        AmendPassWordActivity changed = amend("123456", "secret88", "secret88");
        await(changed::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        AmendPassWordActivity refused = amend("123456", "secret99", "secret99");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(refused.isFinishing());
        // The new password is accepted as the old one, and the server stores the MD5 of the latest
        // password.
        await(amend("secret88", "secret99", "secret99")::isFinishing);
        assertEquals(Md5Util.toMD5("secret99"), server.getStore().userByToken("token-user-1").get("password").getAsString());
    }

    @Test
    public void privacyPageLoadsAndGoesBack() {
        PrivacyAgreementActivity privacy = Robolectric.buildActivity(PrivacyAgreementActivity.class,
                new Intent().putExtra("title", "隐私协议")).setup().get();
        // The title comes from the "title" extra, and the web view loads a URL ending in
        // /Privacy.html.
        assertEquals("隐私协议", text(privacy.findViewById(R.id.tv_title)));
        assertTrue(shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/Privacy.html"));
        // Tapping the view with that raw id finishes the screen.
        click(privacy.findViewById(0x7f09065b));
        assertTrue(privacy.isFinishing());

    }
}
