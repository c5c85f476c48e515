package com.torteren.secondmoveliveproject.activity.dongtai;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * Report a user or a family: callers pass "leixing" (user / jiazu) and "JubaoID".
 * Other screens only open it; it shows its title.
 */
public class ReportActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        String leixing = getIntent().getStringExtra("leixing");
        return "jiazu".equals(leixing) ? "举报家族" : "举报";
    }
}
