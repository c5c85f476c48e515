package com.torteren.secondmoveliveproject.activity.shop;

import android.content.Intent;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.bean.Confimorder;

import java.util.ArrayList;

/**
 * Order confirmation for the goods chosen in the cart.
 * Other screens only open it; it shows its title and the total it was given.
 */
public class CommodityOrderActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "确认订单  合计：" + getIntent().getDoubleExtra("allMoney", 0);
    }

    /**
     * 启动本类: the goods lines, their total, and the order type and source the caller names.
     */
    public static void forward(ArrayList<Confimorder> list, double allMoney, String type, String from) {
        // Starting from the application context requires FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(BaseAppLication.getAppContext(), CommodityOrderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("list", list);
        intent.putExtra("allMoney", allMoney);
        intent.putExtra("type", type);
        intent.putExtra("from", from);
        BaseAppLication.getAppContext().startActivity(intent);
    }
}
