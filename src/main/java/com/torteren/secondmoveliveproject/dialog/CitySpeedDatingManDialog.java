package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.CityMatchBean;

/**
 * Same-city speed dating, as shown to women (matching men): the same options and tags as
 * {@link CitySpeedDatingDialog}, on its own layout.
 */
public class CitySpeedDatingManDialog extends CitySpeedDatingDialog {

    public static void createDialog(Activity activity, CityMatchBean cityMatchBean, OnMatchClickListener onMatchClickListener) {
        new CitySpeedDatingManDialog(activity, cityMatchBean, onMatchClickListener).show();
    }

    private CitySpeedDatingManDialog(Activity activity, CityMatchBean cityMatchBean, OnMatchClickListener onMatchClickListener) {
        super(activity, R.layout.dialog_city_speed_dating_man, cityMatchBean, onMatchClickListener);
    }
}
