/*
 * Builds a modal spinner dialog with a title from views made in code, scaled by the screen
 * density. showLoadingDialog and dismissLoadingDialog check the dialog's state first, so repeated
 * calls have no effect.
 */
package com.tencent.RxRetrofitHttp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal "loading" dialog: a spinner above a title, built in code.
 */
public class LoadingUtils {

    private final Activity mActivity;
    private final Dialog mDialog;
    private final TextView mTitle;

    public LoadingUtils(Activity activity) {
        mActivity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        // Sizes are in dp: at density 2.0 the padding is 40 px and the corner radius 16 px.
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // The alpha byte CC is 204 of 255, so the panel is black at about 80 percent opacity.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(activity);
        layout.addView(progressBar);

        mTitle = new TextView(activity);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setPadding(0, padding / 2, 0, 0);
        mTitle.setText("加载中...");
        layout.addView(mTitle);

        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(layout);
        // With this, the back key and outside touches do not close it; only dismissLoadingDialog
        // does.
        mDialog.setCancelable(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            // Makes the dialog's own window background clear, so only the rounded panel shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void showLoadingDialog() {
        // Skips showing while the activity is finishing, since its window is going away.
        if (!mActivity.isFinishing() && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
