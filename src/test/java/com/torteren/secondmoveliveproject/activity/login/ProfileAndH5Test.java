/*
 * Drives the profile-completion screen and the H5 web screen under Robolectric against the test
 * account server, checking both the views and what the server stored. The two profile tests follow
 * the same path. They sign in as user 3 and grant camera and storage permissions before the avatar
 * picker is used. Then they pick a picture, fill the fields, tap confirm and wait for the screen
 * to finish. The H5 test signs in as user 1, reads the URL the WebView loaded and calls the page's
 * JavaScript bridge directly.
 */
package com.torteren.secondmoveliveproject.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.home.WebViewActivity;
import com.torteren.secondmoveliveproject.utils.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** The screens that lead into the main screen: completing the profile, the H5 page and its chat bridge. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndH5Test extends AccountServerTestBase {

    @Test
    public void completeProfileAfterRegisteringOpensMain() throws Exception {
        // User 3 is the account whose stored fields are asserted at the end, so this token and the
        // one in the lookup below must match.
        signIn("token-user-3");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PerfecttheinformationActivity profile = Robolectric.buildActivity(PerfecttheinformationActivity.class).setup().get();
        // Without a "type" extra the password row is hidden, so this path never asks for a
        // password.
        assertEquals(View.GONE, profile.findViewById(R.id.rlPassword).getVisibility());
        click(profile.findViewById(R.id.tv_queding));
        // Confirming with nothing filled stops at the avatar check first; the toasts that follow
        // show the order avatar, nickname, gender.
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());

        click(profile.findViewById(R.id.image_heard));
        pick(profile, picture("head.png"));
        click(profile.findViewById(R.id.tv_queding));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) profile.findViewById(R.id.et_Name)).setText("晚风");
        click(profile.findViewById(R.id.tv_queding));
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        click(profile.findViewById(R.id.ll_girl_btn));
        click(profile.findViewById(R.id.tv_birthday));
        // Confirming the date dialog without moving it takes its default, which reads back as
        // 1994-01-01.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_date_confirm));
        assertEquals("1994-01-01", ((TextView) profile.findViewById(R.id.tv_birthday)).getText().toString());
        ((EditText) profile.findViewById(R.id.et_yaoqingma)).setText("AB1001");

        // Submitting is asynchronous: the upload and profile save complete before the screen
        // finishes itself, so the test waits on isFinishing instead of asserting at once.
        click(profile.findViewById(R.id.tv_queding));
        await(profile::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // The stored record shows what was sent: the girl choice as sex 2, the invite code
        // resolved to inviter id 1, iswanshan set to 1, and pic naming a file the server actually
        // received.
        JsonObject user = server.getStore().userByToken("token-user-3");
        assertEquals("晚风", user.get("nick").getAsString());
        assertEquals(2, user.get("sex").getAsInt());
        assertEquals("1994-01-01", user.get("birthday").getAsString());
        assertEquals(1, user.get("inviterId").getAsInt());
        assertEquals(1, user.get("iswanshan").getAsInt());
        assertTrue(server.getStore().getFile(user.get("pic").getAsString()) != null);
    }

    @Test
    public void quickLoginProfileTakesThePasswordItAsksFor() throws Exception {
        signIn("token-user-3");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PerfecttheinformationActivity profile = Robolectric.buildActivity(PerfecttheinformationActivity.class,
                new Intent(app, PerfecttheinformationActivity.class).putExtra("type", "quickLogin")).setup().get();
        // The quickLogin type shows the password row, and the password then becomes a required
        // field checked after gender.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.rlPassword).getVisibility());
        click(profile.findViewById(R.id.image_heard));
        pick(profile, picture("head.png"));
        ((EditText) profile.findViewById(R.id.et_Name)).setText("晚风");
        click(profile.findViewById(R.id.ll_girl_btn));
        click(profile.findViewById(R.id.tv_queding));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // A missing password keeps the screen open, so nothing has been submitted yet.
        assertFalse(profile.isFinishing());

        ((EditText) profile.findViewById(R.id.et_password)).setText("abc123");
        click(profile.findViewById(R.id.tv_queding));
        await(profile::isFinishing);
        // The server receives the MD5 of the typed password, not the plain text.
        assertEquals(Md5Util.toMD5("abc123"), server.getStore().userByToken("token-user-3").get("password").getAsString());
    }

    @Test
    public void h5PageCarriesTheTokenAndItsBridgeOpensAChat() throws Exception {
        JsonObject user = signIn("token-user-1");
        // Opened with no extras, the screen loads the H5 base URL with the signed-in token and the
        // user's picture appended as plain query parameters.
        WebViewActivity h5 = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        WebView webView = h5.findViewById(R.id.mWebView);
        assertEquals(BaseNetWorkAllApi.BASE_H5_URL + "?token=token-user-1&userImg=" + user.get("pic").getAsString(),
                shadowOf(webView).getLastLoadedUrl());
        // The bridge is registered under the name $App and is called by reflection with the JSON a
        // page click would pass: a nickname and a txCode.
        Object bridge = shadowOf(webView).getJavascriptInterface("$App");
        Method onItemClick = bridge.getClass().getMethod("onItemClick", String.class);
        onItemClick.invoke(bridge, "{\"nick\":\"阿峰\",\"txCode\":\"100002\"}");
        // The bridge starts the chat screen with extras built from that JSON and finishes the H5
        // screen.
        Intent chat = shadowOf(h5).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(h5.isFinishing());
        assertFalse(chat.getExtras().isEmpty());
    }
}
