package com.torteren.secondmoveliveproject.activity.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.AppTestBase;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/** The account tests' part: captcha dialog taps and the picture picker. */
public abstract class AccountServerTestBase extends AppTestBase {

    /** Taps the view showing {@code text} in the dialog (the captcha stand-in's buttons have no ids). */
    protected static void clickText(Dialog dialog, String text) {
        View view = findByText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", view);
        click(view);
    }

    /** A picture file as the picker would hand it back. */
    protected File picture(String name) throws IOException {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        return file;
    }

    /** Answers the picker the activity opened last with {@code file}. */
    protected static void pick(Activity activity, File file) {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(Intent.ACTION_GET_CONTENT.equals(picker.getAction()));
        Intent data = new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH,
                new ArrayList<>(Arrays.asList(file.getPath())));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, data);
        idle();
    }
}
