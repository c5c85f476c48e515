/*
 * A RecyclerView adapter for post rows whose layout is chosen by the subclass's constructor. The
 * list starts empty, and refreshData swaps in the caller's list without notifying, so the caller
 * must call notifyDataSetChanged afterwards. onBindViewHolder fills the shared views from the item
 * at the position and builds a small nested image grid with BaseRVAdapter. Every tap that opens a
 * post goes through openDetails, which starts DynamicDetailsActivity with the post's id.
 * Subclasses override onBindViewHolder and call super first; only after that do they attach
 * listeners to the like and share areas, which the holder leaves package-visible for them.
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

/**
 * One post per row of a post list (MyDynamicAdapter, DynamicAdapter): the poster, text, counts and
 * image grid. The text, images and comment button open the post's details; the subclasses add
 * their row's other buttons after calling onBindViewHolder.
 */
public abstract class BaseDynamicAdapter<T extends DyNamicListDataBean.DataBean> extends RecyclerView.Adapter<BaseDynamicAdapter.ViewHolder> {

    /**
     * Used to inflate rows, load images with HelperGlide, read dimensions and start the details
     * screen.
     */
    Context context;
    /**
     * Starts empty, so getItemCount is 0 until refreshData. It is package-visible so that
     * subclasses can read the item at a position. refreshData must not be given null, because
     * getItemCount calls size() on it.
     */
    List<T> dataBeanList = new ArrayList<>();
    /**
     * Every layout passed here must contain the views that onBindViewHolder sets, because their
     * lookups are used without null checks.
     */
    private final int layoutId;

    public BaseDynamicAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: RecyclerView adds the row itself, while the parent still supplies
        // the layout params.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured by the click listeners below, so each listener opens the post that was bound to
        // this row at bind time.
        T data = dataBeanList.get(position);
        // Appending "" turns a value of any type into text; a null value shows as the text "null".
        holder.nickname.setText(data.getNick() + "");
        HelperGlide.loadHead(context, data.getPic() + "", holder.image_heard);
        // A sex of 1 gives the man icon, 2 gives the girl icon, and any other value gives the
        // default icon.
        if (data.getSex() == 1) {
            holder.sex_image.setImageResource(R.drawable.man_icon);
        } else if (data.getSex() == 2) {
            holder.sex_image.setImageResource(R.drawable.girl_icon);
        } else {
            holder.sex_image.setImageResource(R.drawable.sex_icon_moren);
        }
        holder.creationtime.setText(data.getFabuTime() + "");
        holder.message_item.setText(data.getMessage() + "");
        holder.tv_dianZan.setText(data.getGivenum() + "");
        holder.tv_pinglunNum.setText(data.getCommentnum() + "");
        holder.tv_shareNum.setText(data.getZhuanfa() + "");
        // A null or empty address loads nothing into the head frame.
        if (data.getToushi() != null && !data.getToushi().equals("")) {
            HelperGlide.loadNoErrorImage(context, data.getToushi() + "", holder.iv_headFram);
        }
        if (data.getMedal() != null && !data.getMedal().equals("")) {
            HelperGlide.loadNoErrorImage(context, data.getMedal() + "", holder.iv_GuiZU_image);
        }
        // A dzstate of 1 shows the red icon; any other value shows the grey one.
        if (data.getDzstate() == 1) {
            holder.iv_isDianZan.setImageResource(R.drawable.guanzhu_icon_red);
        } else {
            holder.iv_isDianZan.setImageResource(R.drawable.guanzhu_icon_huise);
        }

        // A missing image list shows no grid. Three or more images use a 3-column grid, one or two
        // a 2-column grid of fixed height, as in PersonalDynamicAdapter.
        int size = data.getImageList() == null ? 0 : data.getImageList().size();
        if (size == 0) {
            holder.recyc_image_view.setVisibility(View.GONE);
        } else {
            holder.recyc_image_view.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = holder.ll_image_layout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (size >= 3) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // A new GridLayoutManager is set on every bind because a recycled row can switch
                // between three columns and two.
                holder.recyc_image_view.setLayoutManager(new GridLayoutManager(context, 3));
            } else {
                // getDimension returns pixels as a float, which the cast truncates; for example,
                // 150dp at density 2.0 gives 300 px.
                params.height = (int) context.getResources().getDimension(R.dimen.dp_150);
                holder.recyc_image_view.setLayoutManager(new GridLayoutManager(context, 2));
            }
            // A new image adapter is built on each bind over this post's own image list, with one
            // cell per image.
            holder.recyc_image_view.setAdapter(new BaseRVAdapter(context, data.getImageList()) {

                @Override
                public void onBind(BaseViewHolder holder, int pos) {
                    // The cast requires image_look_show_item to declare circle_image as a
                    // Round10ImageView.
                    Round10ImageView imageView = (Round10ImageView) holder.getView(R.id.circle_image);
                    // pos is the cell's index within this post's images, not the row's position.
                    HelperGlide.loadImg(context, data.getImageList().get(pos), imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping any image opens the whole post's details.
                            openDetails(data);
                        }
                    });
                }

                @Override
                public int getLayoutId(int pos) {
                    return R.layout.image_look_show_item;
                }
            });
        }

        holder.message_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetails(data);
            }
        });
        holder.ll_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetails(data);
            }
        });
    }

    /**
     * The id goes as text under the key "dongtaiId"; an id of 42 is sent as "42".
     */
    protected void openDetails(T data) {
        context.startActivity(new Intent(context, DynamicDetailsActivity.class).putExtra("dongtaiId", data.getId() + ""));
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    /**
     * Keeps the caller's list itself, so later changes to it show after notifyDataSetChanged.
     */
    public void refreshData(List<T> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    /**
     * The holder looks up each view once per inflated row. Its private fields are still reachable
     * from the enclosing adapter, but subclasses in the package can reach only ll_shareFX and
     * ll_dianZan.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_shareFX;
        private ImageView iv_headFram;
        private ImageView iv_GuiZU_image;
        LinearLayout ll_dianZan;
        private ImageView iv_isDianZan;
        private TextView tv_shareNum;
        private TextView tv_pinglunNum;
        private TextView tv_dianZan;
        private LinearLayout ll_pinglun;
        private RoundedImageView image_heard;
        private TextView nickname;
        private TextView message_item;
        private LinearLayout ll_image_layout;
        private RecyclerView recyc_image_view;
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
            image_heard = itemView.findViewById(R.id.image_heard);
            nickname = itemView.findViewById(R.id.nickname);
            message_item = itemView.findViewById(R.id.message_item);
            ll_image_layout = itemView.findViewById(R.id.ll_image_layout);
            recyc_image_view = itemView.findViewById(R.id.recyc_image_view);
            sex_image = itemView.findViewById(R.id.sex_image);
            creationtime = itemView.findViewById(R.id.creationtime);
        }
    }
}
