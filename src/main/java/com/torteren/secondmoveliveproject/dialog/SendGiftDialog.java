/*
 * Builds a titleless gift dialog from values fixed at creation. Glide loads the picture, and the
 * price is shown with its suffix; the intimacy line appears only for a positive rate. Three count
 * buttons share one selection, and a tap updates count and the selected state together. The send
 * button closes the dialog and then passes count on.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.NumUtils;

/**
 * Sends a gift seen in the chat back: its picture, name and price, a count (1, 10 or 99) and,
 * when known, how many diamonds make one degree of intimacy. "赠送" hands the count to the
 * listener.
 */
public class SendGiftDialog extends Dialog {

    /**
     * Order matters: button i shows and selects COUNTS[i], so the three count views must match
     * these three entries.
     */
    private static final int[] COUNTS = {1, 10, 99};

    private final Activity activity;
    private final String img;
    private final String name;
    private final String price;
    private final double intimacyZuanshi;
    private final OnItemListener listener;
    /**
     * Starts at COUNTS[0] to agree with the first count view, which is pre-selected once the views
     * exist. It changes only through the count taps.
     */
    private int count = COUNTS[0];

    private SendGiftDialog(Activity activity, String img, String name, String price, double intimacyZuanshi,
                           OnItemListener listener) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.img = img;
        this.name = name;
        this.price = price;
        this.intimacyZuanshi = intimacyZuanshi;
        this.listener = listener;
    }

    public static void createDialog(Activity activity, String img, String name, String price, double intimacyZuanshi,
                                    OnItemListener listener) {
        new SendGiftDialog(activity, img, name, price, intimacyZuanshi, listener).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_send_gift);
        Glide.with(activity).load(img).into((ImageView) findViewById(R.id.iv_send_gift_img));
        ((TextView) findViewById(R.id.tv_send_gift_name)).setText(name);
        ((TextView) findViewById(R.id.tv_send_gift_price)).setText(price + "钻石");
        TextView tvIntimacy = findViewById(R.id.tv_send_gift_intimacy);
        // The chat's intimacy answer gives NaN when it has no rate.
        if (intimacyZuanshi > 0) {
            tvIntimacy.setVisibility(View.VISIBLE);
            // String.valueOf turns the rate into a string, e.g. 50.0 becomes "50.0", and
            // NumUtils.remorePointUnuseZero reshapes it before the suffix is added. Zero and
            // negative rates take the GONE branch.
            tvIntimacy.setText(NumUtils.remorePointUnuseZero(String.valueOf(intimacyZuanshi)) + "钻石=1℃亲密度");
        } else {
            tvIntimacy.setVisibility(View.GONE);
        }
        final TextView[] countViews = {findViewById(R.id.tv_send_gift_count1), findViewById(R.id.tv_send_gift_count2),
                findViewById(R.id.tv_send_gift_count3)};
        for (int i = 0; i < countViews.length; i++) {
            // Copied into a final local so each click listener keeps its own button's index
            // instead of the loop variable.
            final int index = i;
            countViews[i].setText("x" + COUNTS[i]);
            countViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    count = COUNTS[index];
                    for (TextView countView : countViews) {
                        // Selects only the tapped view and clears the other two, so exactly one
                        // count shows as chosen.
                        countView.setSelected(countView == v);
                    }
                }
            });
        }
        countViews[0].setSelected(true);
        findViewById(R.id.tv_send_gift_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_send_gift_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before send runs. send gets whichever count was tapped last,
                // or 1 if none was.
                dismiss();
                listener.send(count);
            }
        });
    }

    public interface OnItemListener {
        /**
         * @param count the count of gifts to send
         */
        void send(int count);
    }
}
