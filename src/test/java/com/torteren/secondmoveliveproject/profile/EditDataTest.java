/*
 * Drives the profile editor under Robolectric against the test server, signed in as user 1. Each
 * edit is a row click followed by answer, which stands in for the screen the editor opened and
 * hands its result back. Each test then checks the change in three places: on screen, in the
 * server's user record (serverUser) and, for the nickname, in the local user table. The tests
 * cover the text fields, the choice dialogs, the date picker, picture uploads, and the tags and
 * voice-signature entries.
 */
package com.torteren.secondmoveliveproject.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torteren.secondmoveliveproject.AppTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.DbOpenHelper;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.secondmoveliveproject.activity.EditlAbelActivity;
import com.torteren.secondmoveliveproject.activity.mine.EditDataActivity;
import com.torteren.secondmoveliveproject.activity.mine.EditQianMingActivity;
import com.torteren.secondmoveliveproject.activity.mine.auth.VoiceRecordActivity;
import com.zhihu.matisse.Matisse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Editing my profile (EditDataActivity), as Mine, the profile and the task centre open it. */
@RunWith(RobolectricTestRunner.class)
public class EditDataTest extends AppTestBase {

    /**
     * signIn must run before the activity is built, because setup() runs create, start and resume,
     * and the screen asks for the profile during those steps. A non-empty tv_name shows the
     * profile reply has been applied, so later assertions do not race it.
     */
    private EditDataActivity open() throws InterruptedException {
        signIn(1);
        EditDataActivity screen = Robolectric.buildActivity(EditDataActivity.class).setup().get();
        TextView name = screen.findViewById(R.id.tv_name);
        await(() -> name.getText().length() > 0);
        return screen;
    }

    /** Answers the screen's latest request for a result, as the opened screen would. */
    private static Intent answer(EditDataActivity screen, Class<?> expected, Intent result) {
        // getNextStartedActivity takes the oldest queued start, so each click has to be answered
        // before the next one. A null expected skips the class check where the test does not pin
        // which screen was opened.
        Intent started = shadowOf(screen).getNextStartedActivity();
        if (expected != null) {
            assertEquals(expected.getName(), started.getComponent().getClassName());
        }
        // receiveResult matches the result to the started intent, so the editor handles it as the
        // answer to its own request with RESULT_OK.
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, result);
        return started;
    }

    /**
     * Reads the first row of USER_DATA_BEAN through the DAO session, so it assumes the signed-in
     * user is the only or the first stored row.
     */
    private String dbNick() {
        return new DaoMaster(new DbOpenHelper(app, "USER_DATA_BEAN").getWritableDatabase())
                .newSession().getUserDataBeanDao().loadAll().get(0).getNick();
    }

    @Test
    public void showsMyDataAndSavesTextFields() throws Exception {
        EditDataActivity screen = open();
        assertEquals("小雨", text(screen, R.id.tv_name));
        assertEquals("女", text(screen, R.id.tv_sex));
        assertEquals("杭州", text(screen, R.id.tv_address));
        // The tag list starts with three entries and the voice-signature row is hidden while user
        // 1's record has no signatureDto.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.recy_biaoqingView)).getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.rlVoiceSign).getVisibility());

        click(screen.findViewById(R.id.ll_nicheng));
        Intent started = answer(screen, EditQianMingActivity.class, new Intent().putExtra("Result", "小雨点"));
        // The "type" extra tells the shared text editor which field it edits. Nick and work both
        // go through EditQianMingActivity.
        assertEquals("nick", started.getStringExtra("type"));
        await(() -> text(screen, R.id.tv_name).equals("小雨点"));
        assertEquals("小雨点", serverUser(1).get("nick").getAsString());
        // The new nickname reaches both the server record and the local table, so the whole save
        // path is covered.
        assertEquals("小雨点", dbNick());

        click(screen.findViewById(R.id.ll_work));
        answer(screen, EditQianMingActivity.class, new Intent().putExtra("Result", "插画师"));
        await(() -> text(screen, R.id.tv_work).equals("插画师"));

        // An empty nickname is refused by the server.
        click(screen.findViewById(R.id.ll_nicheng));
        // A single space is sent as the result. The class check is skipped, and the old name must
        // stay in place after the refusal.
        answer(screen, null, new Intent().putExtra("Result", " "));
        await(() -> "请输入昵称".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("小雨点", text(screen, R.id.tv_name));
    }

    @Test
    public void choicesAndBirthdayAreSaved() throws Exception {
        EditDataActivity screen = open();
        click(screen.findViewById(R.id.ll_sex));
        ListView sexes = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Item 0 of the sex dialog shows 男 on screen and is stored as 1 on the server.
        sexes.performItemClick(null, 0, 0);
        await(() -> text(screen, R.id.tv_sex).equals("男"));
        assertEquals(1, serverUser(1).get("sex").getAsInt());

        click(screen.findViewById(R.id.ll_height));
        // Item 30 of the height list is expected to read 170cm.
        findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 30, 30);
        await(() -> text(screen, R.id.tv_height).equals("170cm"));

        click(screen.findViewById(R.id.ll_birthday));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(2000, 0, 2);
        click(picker.findViewById(R.id.tv_date_confirm));
        await(() -> text(screen, R.id.tv_birthday).equals("2000-01-02"));
        assertEquals("2000-01-02", serverUser(1).get("birthday").getAsString());
    }

    @Test
    public void avatarAndAlbumAreUploaded() throws Exception {
        // The permissions are granted before the screen is built, so any permission check on the
        // picture rows passes without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditDataActivity screen = open();
        File picture = File.createTempFile("picked", ".png");
        // A few header bytes and a .png name are enough to give the upload a readable file. The
        // same selection serves both the avatar and the album.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Intent picked = new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH,
                new ArrayList<>(Arrays.asList(picture.getPath())));

        click(screen.findViewById(R.id.ll_head));
        answer(screen, null, picked);
        // The server record already holds a .png avatar ending in avatar1.png, so the wait also
        // requires that name to be gone.
        await(() -> serverUser(1).get("pic").getAsString().endsWith(".png")
                && !serverUser(1).get("pic").getAsString().endsWith("avatar1.png"));
        assertTrue(server.getStore().getFile(serverUser(1).get("pic").getAsString()) != null);

        click(screen.findViewById(R.id.iv_image_add));
        answer(screen, null, picked);
        // The counter reads 1/6 after one photo is added to the album.
        await(() -> text(screen, R.id.tv_imageNum).equals("1/6"));
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recy_image)).getAdapter().getItemCount());
    }

    @Test
    public void tagsAndVoiceSignatureOpenTheirScreens() throws Exception {
        // The signatureDto is attached to the server's user record before open, so the first
        // profile reply already carries a voice signature.
        JsonObject signature = new JsonObject();
        signature.addProperty("voiceUrl", "http://127.0.0.1/voice.amr");
        signature.addProperty("seconds", "8");
        signature.addProperty("status", "2");
        serverUser(1).add("signatureDto", signature);
        EditDataActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlVoiceSign).getVisibility());
        // The seconds value of 8 is shown as 8s.
        assertEquals("8s", text(screen, R.id.tvTimeLength));

        click(screen.findViewById(R.id.ll_biaoqian));
        // The tag result is comma-separated with a trailing comma. "温柔,旅行," yields exactly two
        // tags, replacing the three initial ones.
        answer(screen, EditlAbelActivity.class, new Intent().putExtra("Result", "温柔,旅行,"));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recy_biaoqingView)).getAdapter().getItemCount());

        click(screen.findViewById(R.id.tvRecordVoice));
        // The record button only starts VoiceRecordActivity, so the test checks the launch and
        // sends no result back.
        assertEquals(VoiceRecordActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
