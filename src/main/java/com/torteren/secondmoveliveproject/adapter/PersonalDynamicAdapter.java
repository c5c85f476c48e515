/*
 * Shows a user's posts in a RecyclerView. Each row has the author's nickname, avatar, sex icon,
 * time, text, like, comment and share counts, optional head frame and medal, a like-state icon and
 * a nested grid of the post's images. The list is supplied by refreshData, which swaps in the
 * caller's list object, and emptied by clear. Neither method notifies the RecyclerView, so the
 * caller has to trigger a redraw. Like and share taps are handed to the OnclickDTDianZan listener
 * with the row position. Taps on the text, the comment area or any image open
 * DynamicDetailsActivity with the post id.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.DynamicDetailsActivity;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.DyNamicListDataBean;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.view.Round10ImageView;

import java.util.ArrayList;
import java.util.List;

public class PersonalDynamicAdapter extends RecyclerView.Adapter<PersonalDynamicAdapter.ViewHolder> {

    /**
     * Used to inflate rows, load images, read dimensions and start DynamicDetailsActivity.
     */
    Context context;
    /**
     * Starts empty, so getItemCount is 0 until refreshData supplies a list.
     */
    List<DyNamicListDataBean.DataBean> dataBeanList = new ArrayList<>();

    public PersonalDynamicAdapter(Context context) {
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached, so RecyclerView can add
        // it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.recy_hotitem_dongtai, parent, false);
        return new ViewHolder(view);

    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.nickname.setText(dataBeanList.get(position).getNick() + "");
        // The image count chooses between hiding the grid, a two-column grid and a three-column
        // grid below.
        int size = dataBeanList.get(position).getImageList().size();
        HelperGlide.loadHead(context, dataBeanList.get(position).getPic() + "", holder.image_heard);
        holder.sex_image.setVisibility(View.VISIBLE);
        if (dataBeanList.get(position).getSex() == 1) {
            holder.sex_image.setImageResource(R.drawable.man_icon);
        } else if (dataBeanList.get(position).getSex() == 2) {
            holder.sex_image.setImageResource(R.drawable.girl_icon);
        } else {
            holder.sex_image.setImageResource(R.drawable.sex_icon_moren);
        }
        holder.creationtime.setText(dataBeanList.get(position).getFabuTime() + "");
        holder.message_item.setText(dataBeanList.get(position).getMessage() + "");

        holder.tv_dianZan.setText(dataBeanList.get(position).getGivenum() + "");
        holder.tv_pinglunNum.setText(dataBeanList.get(position).getCommentnum() + "");
        holder.tv_shareNum.setText(dataBeanList.get(position).getZhuanfa() + "");

        // The head frame is loaded only when the value is non-empty. Otherwise the view is left
        // untouched.
        if (dataBeanList.get(position).getToushi() != null && !dataBeanList.get(position).getToushi().equals("")) {
            HelperGlide.loadNoErrorImage(context, dataBeanList.get(position).getToushi() + "", holder.iv_headFram);
        }
        if (dataBeanList.get(position).getMedal() != null && !dataBeanList.get(position).getMedal().equals("")) {
            HelperGlide.loadNoErrorImage(context, dataBeanList.get(position).getMedal() + "", holder.iv_GuiZU_image);
        }

        // A dzstate of 1 marks the post as liked with the red icon, and any other value shows the
        // grey one.
        if (dataBeanList.get(position).getDzstate() == 1) {
            holder.iv_isDianZan.setImageResource(R.drawable.guanzhu_icon_red);
        } else {
            holder.iv_isDianZan.setImageResource(R.drawable.guanzhu_icon_huise);
        }

        // For example, 0 images hide the grid. 2 images use 2 columns in a dp_150-high box. 4
        // images use 3 columns with wrapped height, so they fill two rows.
        if (size == 0) {
            holder.recyc_image_view.setVisibility(View.GONE);
        } else {
            holder.recyc_image_view.setVisibility(View.VISIBLE);
            if (size >= 3) {
                ViewGroup.LayoutParams params = holder.ll_image_layout.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.recyc_image_view.setLayoutManager(new GridLayoutManager(context, 3));
            } else {
                ViewGroup.LayoutParams params = holder.ll_image_layout.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = (int) context.getResources().getDimension(R.dimen.dp_150);
                holder.recyc_image_view.setLayoutManager(new GridLayoutManager(context, 2));
            }
            // A new inner adapter is built on every bind. It uses the outer position to reach this
            // post's image list.
            holder.recyc_image_view.setAdapter(new BaseRVAdapter(context, dataBeanList.get(position).getImageList()) {

                @Override
                public void onBind(BaseViewHolder holder, int pos) {
                    Round10ImageView imageView = (Round10ImageView) holder.getView(R.id.circle_image);
                    // pos indexes the image within the post, while position indexes the post in
                    // the outer list.
                    HelperGlide.loadImg(context, dataBeanList.get(position).getImageList().get(pos), imageView);
                    holder.getView(R.id.circle_image).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping any image opens the whole post's details rather than that
                            // single image.
                            context.startActivity(new Intent(context, DynamicDetailsActivity.class).putExtra("dongtaiId", dataBeanList.get(position).getId() + ""));

                        }
                    });
                }

                @Override
                public int getLayoutId(int pos) {
                    return R.layout.image_look_show_item;
                }

            });
        }

        holder.ll_shareFX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing is handled by the listener, which gets the row position. setOnclickDZ
                // must have been called before this tap.
                onclickDTDianZan.OnclickShareWx(position);
            }
        });


        holder.message_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, DynamicDetailsActivity.class).putExtra("dongtaiId", dataBeanList.get(position).getId() + ""));

            }
        });

        holder.ll_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, DynamicDetailsActivity.class).putExtra("dongtaiId", dataBeanList.get(position).getId() + ""));

            }
        });

        holder.ll_dianZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Liking is also delegated. This adapter does not change dzstate or the count
                // itself.
                onclickDTDianZan.OnclickDianZan(position);
            }
        });

    }


    /**
     * A public field, normally assigned through setOnclickDZ.
     */
    public OnclickDTDianZan onclickDTDianZan;

    public void setOnclickDZ(OnclickDTDianZan onclickDTDianZan) {
        this.onclickDTDianZan = onclickDTDianZan;
    }


    public interface OnclickDTDianZan {
        void OnclickDianZan(int position);

        void OnclickShareWx(int position);
    }


    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }


    public void refreshData(List<DyNamicListDataBean.DataBean> dataBeanList) {
        // Keeps the caller's list object itself, so clear() later empties that same list.
        this.dataBeanList = dataBeanList;
    }

    public void clear() {
        dataBeanList.clear();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply positions, so they change whenever the list order changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }


    /**
     * Caches the row's views once at creation so binding avoids repeated findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_shareFX;
        private ImageView iv_headFram;
        private ImageView iv_GuiZU_image;
        private LinearLayout ll_dianZan;
        private ImageView iv_isDianZan;
        private TextView tv_shareNum;
        private TextView tv_pinglunNum;
        private TextView tv_dianZan;
        private LinearLayout ll_pinglun;
        private LinearLayout linyout_hread;
        private RoundedImageView image_heard;
        private TextView nickname;
        private TextView message_item;
        private ImageView message_image;
        private LinearLayout ll_image_layout;
        private RecyclerView recyc_image_view;
        private GridLayoutManager gridLayoutManager;
        private ImageAdapter imageAdapter;
        private ImageView sex_image;
        private TextView creationtime;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_shareFX = itemView.findViewById(R.id.ll_shareFX);
            iv_headFram = itemView.findViewById(R.id.iv_headFram);
            iv_GuiZU_image = itemView.findViewById(R.id.iv_GuiZU_image);
            ll_dianZan = itemView.findViewById(R.id.ll_dianZan);
            iv_isDianZan = itemView.findViewById(R.id.iv_isDianZan);
            tv_shareNum = itemView.findViewById(R.id.tv_shareNum);
            tv_pinglunNum = itemView.findViewById(R.id.tv_pinglunNum);
            tv_dianZan = itemView.findViewById(R.id.tv_dianZan);
            ll_pinglun = itemView.findViewById(R.id.ll_pinglun);

            linyout_hread = itemView.findViewById(R.id.linyout_hread);
            ll_image_layout = itemView.findViewById(R.id.ll_image_layout);
            image_heard = itemView.findViewById(R.id.image_heard);
            nickname = itemView.findViewById(R.id.nickname);
            message_item = itemView.findViewById(R.id.message_item);
            recyc_image_view = itemView.findViewById(R.id.recyc_image_view);
            sex_image = itemView.findViewById(R.id.sex_image);
            creationtime = itemView.findViewById(R.id.creationtime);
        }
    }


}
