package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;

/**
 * The loading dialog of the base screens: the network layer's dialog (a spinner above a title).
 */
public class LoadingUtils extends com.tencent.RxRetrofitHttp.dialog.LoadingUtils {

    public LoadingUtils(Activity activity) {
        super(activity);
    }
}
