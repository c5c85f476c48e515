/*
 * Shows an order summary: one row for each Confimorder line passed in the "list" extra, plus the
 * total passed in the "allMoney" extra. forward is the entry point; it packs these extras and
 * starts the screen from the application context. initData copies the lines into list, the same
 * list the row adapter reads.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.Confimorder;

import java.util.ArrayList;

/**
 * 确认订单: the goods lines chosen in the cart (name, size, price) and their total. Paying is a
 * billing service that this app does not hold.
 */
public class CommodityOrderActivity extends BaseActivity {

    /**
     * Filled once from the intent. If no list extra came, it stays empty and the screen shows no
     * rows.
     */
    private ArrayList<Confimorder> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_order;
    }

    @Override
    protected void initData() {
        // The cast assumes the extra is the ArrayList that forward put there. A missing extra
        // gives null, which is skipped below.
        ArrayList<Confimorder> given = (ArrayList<Confimorder>) getIntent().getSerializableExtra("list");
        if (given != null) {
            list.addAll(given);
        }
    }

    @Override
    protected void initView() {
        initTitle("确认订单", "", true);
        RecyclerView recy_order = findViewById(R.id.recy_order);
        recy_order.setLayoutManager(new LinearLayoutManager(this));
        recy_order.setAdapter(new BaseRVAdapter(this, list) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_commodity_order;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_goodsName, list.get(position).getGoodsName());
                holder.setTextView(R.id.tv_size, list.get(position).getSize());
                // For example, a goodsPrice of 12.5 shows as "¥12.5".
                holder.setTextView(R.id.tv_goodsPrice, "¥" + list.get(position).getGoodsPrice());
            }
        });
        TextView tv_allMoney = findViewById(R.id.tv_allMoney);
        // The total is shown exactly as passed, not summed from the rows. Without the extra,
        // getDoubleExtra returns 0 and the text reads "合计：¥0.0".
        tv_allMoney.setText("合计：¥" + getIntent().getDoubleExtra("allMoney", 0));
    }

    /**
     * 启动本类: the goods lines, their total, and the order type and source the caller names.
     */
    public static void forward(ArrayList<Confimorder> list, double allMoney, String type, String from) {
        // Starting from the application context requires FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(BaseAppLication.getAppContext(), CommodityOrderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The list travels as a Serializable ArrayList, which initData reads back with
        // getSerializableExtra.
        intent.putExtra("list", list);
        intent.putExtra("allMoney", allMoney);
        intent.putExtra("type", type);
        intent.putExtra("from", from);
        BaseAppLication.getAppContext().startActivity(intent);
    }
}
