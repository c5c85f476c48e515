package com.torteren.secondmoveliveproject.activity.home;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * People nearby.
 * Other screens only open it; it shows its title.
 */
public class NearbyPeopleActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "附近的人";
    }
}
