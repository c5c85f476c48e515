package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;
import android.view.View;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.DyNamicListDataBean;

/**
 * Binds one post per row of a user's post list into R.layout.recy_my_dynamic_item. Like, share and
 * the row's more button (remove) are handed to OnclickDTDianZan; the text, images and comment
 * button open the post's details.
 */
public class MyDynamicAdapter extends BaseDynamicAdapter<DyNamicListDataBean.DataBean> {

    public MyDynamicAdapter(Context context) {
        super(context, R.layout.recy_my_dynamic_item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.ll_dianZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onclickDTDianZan.OnclickDianZan(position);
            }
        });
        holder.ll_shareFX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onclickDTDianZan.clickShare(position);
            }
        });
        holder.itemView.findViewById(R.id.rl_moreOnclick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onclickDTDianZan.OnclickRemove(position);
            }
        });
    }

    public OnclickDTDianZan onclickDTDianZan;

    public void setOnclickDZ(OnclickDTDianZan onclickDTDianZan) {
        this.onclickDTDianZan = onclickDTDianZan;
    }

    public interface OnclickDTDianZan {
        void OnclickDianZan(int position);

        void OnclickRemove(int position);

        void clickShare(int position);
    }
}
