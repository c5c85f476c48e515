package com.torteren.secondmoveliveproject.activity.shop;

import android.content.Intent;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.bean.Confimorder;

import java.util.ArrayList;

/**
 * Order confirmation for the goods chosen in the cart.
 * Other screens only open it; it shows its title and the total it was given.
 */
public class CommodityOrderActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_screen;
    }

    @Override
    protected void initView() {
        TextView tv_plain_title = findViewById(R.id.tv_plain_title);
        tv_plain_title.setText("确认订单  合计：" + getIntent().getDoubleExtra("allMoney", 0));
    }

    @Override
    protected void initData() {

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
