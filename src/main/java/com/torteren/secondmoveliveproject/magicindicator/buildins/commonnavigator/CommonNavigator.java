package com.torteren.secondmoveliveproject.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Horizontal tab strip shown inside a MagicIndicator. The home screen only declares a field of
 * this type.
 */
public class CommonNavigator extends FrameLayout {

    public CommonNavigator(Context context) {
        super(context);
    }
}
