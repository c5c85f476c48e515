package com.tencent.qcloudnew.tim.uikit.base;

import android.view.View;

/**
 * The kit's row holder: the app's BaseViewHolder.
 */
public class BaseViewHolder extends com.torteren.secondmoveliveproject.base.BaseViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
