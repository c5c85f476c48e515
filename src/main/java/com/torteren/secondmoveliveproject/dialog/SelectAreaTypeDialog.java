/*
 * Offers three location-display choices in a titleless dialog and passes the chosen one to the
 * listener given to createDialog, which creates and shows the dialog at once. The dialog keeps no
 * state of its own apart from that listener.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.torteren.secondmoveliveproject.R;

/**
 * Picks how my location is shown: exact (selectExact), vague (selectVague) or not at all
 * (selectClose). Each choice closes the dialog first; "取消" only closes it.
 */
public class SelectAreaTypeDialog extends Dialog {

    /**
     * Each of the three choice buttons calls this without a null check; the cancel button never
     * touches it.
     */
    private final OnItemListener onItemListener;

    private SelectAreaTypeDialog(Activity activity, OnItemListener onItemListener) {
        super(activity, R.style.MyDialog);
        this.onItemListener = onItemListener;
    }

    public static void createDialog(Activity activity, OnItemListener onItemListener) {
        new SelectAreaTypeDialog(activity, onItemListener).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_area_type);
        findViewById(R.id.tv_area_exact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing happens before the callback, so a listener that opens another screen or
                // dialog does not leave this one on top.
                dismiss();
                onItemListener.selectExact();
            }
        });
        findViewById(R.id.tv_area_vague).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onItemListener.selectVague();
            }
        });
        findViewById(R.id.tv_area_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onItemListener.selectClose();
            }
        });
        findViewById(R.id.tv_area_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Exactly one method runs per choice tap. Cancelling, or closing the dialog any other way,
     * calls none of them.
     */
    public interface OnItemListener {
        void selectExact();

        void selectVague();

        void selectClose();
    }
}
