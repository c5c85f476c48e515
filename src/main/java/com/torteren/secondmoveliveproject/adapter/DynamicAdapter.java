package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.DynamicDetailsActivity;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.HotDynamicBean;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.view.Round10ImageView;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds one post per row of the hot, nearby and followed feeds into R.layout.recy_dynamic_item_layout.
 * Like, share, the poster's head and the heart button are handed to OnclickDTDianZan; the text,
 * images and comment button open the post's details.
 */
public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.ViewHolder> {

    Context context;
    List<HotDynamicBean.DataBean> dataBeanList = new ArrayList<>();

    public DynamicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_dynamic_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HotDynamicBean.DataBean data = dataBeanList.get(position);
        holder.nickname.setText(data.getNick() + "");
        HelperGlide.loadHead(context, data.getPic() + "", holder.image_heard);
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
        if (data.getToushi() != null && !data.getToushi().equals("")) {
            HelperGlide.loadNoErrorImage(context, data.getToushi() + "", holder.iv_headFram);
        }
        if (data.getMedal() != null && !data.getMedal().equals("")) {
            HelperGlide.loadNoErrorImage(context, data.getMedal() + "", holder.iv_GuiZU_image);
        }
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
                holder.recyc_image_view.setLayoutManager(new GridLayoutManager(context, 3));
            } else {
                params.height = (int) context.getResources().getDimension(R.dimen.dp_150);
                holder.recyc_image_view.setLayoutManager(new GridLayoutManager(context, 2));
            }
            holder.recyc_image_view.setAdapter(new BaseRVAdapter(context, data.getImageList()) {

                @Override
                public void onBind(BaseViewHolder holder, int pos) {
                    Round10ImageView imageView = (Round10ImageView) holder.getView(R.id.circle_image);
                    HelperGlide.loadImg(context, data.getImageList().get(pos), imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
        holder.ll_dianZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onclickDTDianZan.OnclickDianZan(position);
            }
        });
        holder.ll_shareFX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onclickDTDianZan.OnclickShareWx(position);
            }
        });
        holder.linyout_hread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onclickDTDianZan.OnclickIntentPetsonl(position);
            }
        });
        // Sends a heart to the poster. Code 0 hands the heart animation's address (data.svgaaddress)
        // to heartbeat; any other code shows the server's msg. A network error does nothing.
        holder.rlHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EasyHttp.post(BaseNetWorkAllApi.APP_beckoningGift)
                        .params("userid", "" + data.getUserid())
                        .execute(new SimpleCallBack<String>() {
                            @Override
                            public void onError(ApiException e) {
                            }

                            @Override
                            public void onSuccess(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.optInt("code") == 0) {
                                        String svgaaddress = jsonObject.optJSONObject("data").optString("svgaaddress");
                                        onclickDTDianZan.heartbeat(svgaaddress);
                                    } else {
                                        ToastUtil.toastShortMessage(jsonObject.optString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }

    private void openDetails(HotDynamicBean.DataBean data) {
        context.startActivity(new Intent(context, DynamicDetailsActivity.class).putExtra("dongtaiId", data.getId() + ""));
    }

    public OnclickDTDianZan onclickDTDianZan;

    public void setOnclickDZ(OnclickDTDianZan onclickDTDianZan) {
        this.onclickDTDianZan = onclickDTDianZan;
    }

    public interface OnclickDTDianZan {
        void OnclickDianZan(int position);

        void OnclickIntentPetsonl(int position);

        void OnclickShareWx(int position);

        void heartbeat(String svgaUrl);
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    /**
     * Keeps the caller's list itself, so pages the caller adds show after notifyDataSetChanged.
     */
    public void refreshData(List<HotDynamicBean.DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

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
        private LinearLayout ll_image_layout;
        private RecyclerView recyc_image_view;
        private ImageView sex_image;
        private TextView creationtime;
        private RelativeLayout rlHeart;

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
            image_heard = itemView.findViewById(R.id.image_heard);
            nickname = itemView.findViewById(R.id.nickname);
            message_item = itemView.findViewById(R.id.message_item);
            ll_image_layout = itemView.findViewById(R.id.ll_image_layout);
            recyc_image_view = itemView.findViewById(R.id.recyc_image_view);
            sex_image = itemView.findViewById(R.id.sex_image);
            creationtime = itemView.findViewById(R.id.creationtime);
            rlHeart = itemView.findViewById(R.id.rlHeart);
        }
    }
}
