package com.torteren.secondmoveliveproject.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.torteren.secondmoveliveproject.R;

/**
 * Shown when face capture ran out of time. "重新采集" and "返回" are passed to the listener, which
 * decides what happens (the dialog itself stays open until the listener dismisses it).
 */
public class TimeoutDialog extends Dialog {

    private OnTimeoutDialogClickListener mListener;

    public TimeoutDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public void setDialogListener(OnTimeoutDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_time_out);
        findViewById(R.id.tv_timeout_recollect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRecollect();
                }
            }
        });
        findViewById(R.id.tv_timeout_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onReturn();
                }
            }
        });
    }

    public interface OnTimeoutDialogClickListener {
        void onRecollect();

        void onReturn();
    }
}
