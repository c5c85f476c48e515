package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * Exchange my earnings; the wallet passes the exchangeable amount as "DuiHuan".
 * Other screens only open it; it shows its title.
 */
public class MoneyConversionActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        String duiHuan = getIntent().getStringExtra("DuiHuan");
        return "兑换" + (duiHuan == null ? "" : "（可兑换" + duiHuan + "）");
    }
}
