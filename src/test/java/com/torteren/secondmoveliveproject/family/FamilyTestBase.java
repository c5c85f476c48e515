package com.torteren.secondmoveliveproject.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMManager;
import com.torteren.secondmoveliveproject.AppTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.family.FamilySettingsActivity;
import com.torteren.secondmoveliveproject.activity.family.FamilyinfoActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The family tests' part: a seed user signed in to the app and to IM (IM id = tengxuncode), as
 * the main screen leaves them. Seed: user 1 leads family 1 (星河家族, IM group 200001, Hangzhou)
 * with member 901; users 2 and 3 are in no family; families 2-4 have other leaders.
 */
public abstract class FamilyTestBase extends AppTestBase {

    /** Seed user id (1, 2 or 3) signed in: the USER_DATA_BEAN row and the IM login. */
    @Override
    protected JsonObject signIn(int userId) {
        JsonObject user = super.signIn(userId);
        V2TIMManager.getInstance().login("10000" + userId, "sig", null);
        idle();
        return user;
    }

    /** A call to the server as another seed user would make it from their own phone. */
    protected JsonObject post(int userId, String path, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("token", "token-user-" + userId);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Family details, as the family list or the ranking opens them, after they have loaded. */
    protected ActivityController<FamilyinfoActivity> openDetails(String id) throws Exception {
        ActivityController<FamilyinfoActivity> controller = Robolectric.buildActivity(FamilyinfoActivity.class,
                new Intent(app, FamilyinfoActivity.class).putExtra("id", id)).setup();
        FamilyinfoActivity details = controller.get();
        await(() -> details.isFinishing() || details.findViewById(R.id.ll_sqjr).getVisibility() == View.VISIBLE
                || details.findViewById(R.id.mine_re).getVisibility() == View.VISIBLE);
        return controller;
    }

    /** The settings a member opens from the details' top-right button (request code 1). */
    protected ActivityController<FamilySettingsActivity> openSettings(FamilyinfoActivity details) {
        click(details.findViewById(R.id.rl_right));
        ShadowActivity.IntentForResult next = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(1, next.requestCode);
        return Robolectric.buildActivity(FamilySettingsActivity.class, next.intent).setup();
    }

    /** The activity started next from this one, as the system would start it. */
    protected <T extends Activity> ActivityController<T> openNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }
}
