/*
 * Shows a titleless tip whose heading and body are looked up by the privilege number given to
 * createDialog, and closes it on the OK button.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/**
 * Explains one nobility privilege. The nobility screen passes the privilege's number "1" to "9",
 * in the order of its privilege grid.
 */
public class NobleTipDialog extends Dialog {

    /**
     * NAMES and CONTENTS are parallel arrays: entry i of each describes the same privilege, so
     * both must keep nine entries in the same order.
     */
    private static final String[] NAMES = {"专属勋章", "进场通知", "专属头饰", "排行榜隐身", "贵族礼物",
            "专属坐骑", "专属客服通道", "贵族靓号", "防踢功能"};
    private static final String[] CONTENTS = {
            "开通贵族后，资料页和直播间展示贵族身份勋章。",
            "进入直播间时，全房间都会收到您的进场通知。",
            "头像佩戴贵族专属头饰，彰显与众不同。",
            "可在各类排行榜中隐身，不展示您的信息。",
            "可赠送贵族专属礼物。",
            "进入直播间时展示贵族专属座驾。",
            "享有专属客服通道，问题优先处理。",
            "可使用贵族专属靓号。",
            "在直播间内不会被踢出。"};

    private final String type;

    private NobleTipDialog(Activity activity, String type) {
        super(activity, R.style.MyDialog);
        this.type = type;
    }

    public static void createDialog(Activity activity, String type) {
        new NobleTipDialog(activity, type).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_noble_tip);
        // Turns the one-based number into an array index, e.g. "4" gives 3, which picks 排行榜隐身 and
        // its text. Anything other than "1" to "9" makes parseInt throw or puts the index outside
        // the arrays.
        int index = Integer.parseInt(type) - 1;
        ((TextView) findViewById(R.id.tv_noble_tip_title)).setText(NAMES[index]);
        ((TextView) findViewById(R.id.tv_noble_tip_content)).setText(CONTENTS[index]);
        findViewById(R.id.tv_noble_tip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
