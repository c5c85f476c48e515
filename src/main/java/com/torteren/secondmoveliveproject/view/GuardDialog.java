/*
 * Builds the whole dialog in code: a white, rounded vertical layout holding a round avatar loaded
 * through HelperGlide, the nickname and price lines with fixed prefixes, and a row of two buttons
 * of equal width. The window's own background is made transparent so only the rounded root shows.
 * Cancel only dismisses. Confirm dismisses first and then calls the listener. The dialog is local
 * and not returned, so only its two buttons or the system can close it.
 */
package com.torteren.secondmoveliveproject.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.utils.HelperGlide;

/**
 * Dialog offering to become a user's guard: the user's avatar and nickname, the guard price, and
 * a cancel and a confirm button. Confirming closes the dialog and calls {@link GuardListener#clickSure()}.
 */
public class GuardDialog {

    public interface GuardListener {
        void clickSure();
    }

    /**
     * listener must be non-null, because confirm calls it without a check. A null nick or payMoney
     * is concatenated as the text "null".
     */
    public static void createDialog(Activity activity, String pic, String nick, String payMoney, final GuardListener listener) {
        final Dialog dialog = new Dialog(activity);
        // Has to come before setContentView; Android rejects window features requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;
        // 20dp of padding; at density 2 that is 40px, and the half used between lines is 20px.
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // 12dp corners. They only show because the window background is cleared further down.
        background.setCornerRadius(12 * density);
        root.setBackground(background);

        int avatarSize = (int) (64 * density);
        RoundImageView avatar = new RoundImageView(activity);
        // A 64dp square; RoundImageView clips it to a circle in onDraw.
        root.addView(avatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
        HelperGlide.loadHead(activity, pic, avatar);

        TextView tvNick = new TextView(activity);
        tvNick.setText("守护 " + nick);
        tvNick.setTextColor(Color.BLACK);
        tvNick.setTextSize(16);
        tvNick.setPadding(0, padding / 2, 0, 0);
        root.addView(tvNick);

        TextView tvPrice = new TextView(activity);
        tvPrice.setText("守护价格：" + payMoney);
        tvPrice.setTextColor(Color.parseColor("#666666"));
        tvPrice.setPadding(0, padding / 2, 0, padding);
        root.addView(tvPrice);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvCancel = new TextView(activity);
        tvCancel.setText("取消");
        tvCancel.setGravity(Gravity.CENTER);
        tvCancel.setPadding(0, padding / 2, 0, padding / 2);
        // Width 0 with weight 1 on both buttons makes them split the row's width evenly, whatever
        // their text.
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView tvSure = new TextView(activity);
        tvSure.setText("去守护");
        tvSure.setGravity(Gravity.CENTER);
        tvSure.setTextColor(Color.parseColor("#E62163"));
        tvSure.setPadding(0, padding / 2, 0, padding / 2);
        buttons.addView(tvSure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // MATCH_PARENT lets the weights share the root's full width inside its padding.
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so it is already closing when
                // the caller's work starts.
                dialog.dismiss();
                listener.clickSure();
            }
        });

        dialog.setContentView(root);
        // getWindow can return null, so the background is only changed when a window exists.
        if (dialog.getWindow() != null) {
            // Without this, the default window background would draw a square frame behind the
            // rounded corners.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
    }
}
