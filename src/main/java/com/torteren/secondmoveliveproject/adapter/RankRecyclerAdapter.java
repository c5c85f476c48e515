/*
 * Binds ranking entries into item_rank rows for BaseAdapter, filling a score line, a zero-padded
 * rank number, the avatar, nickname, sex icon, medal, age, text signature and voice-signature
 * length. The row's fields are read by position from the same list given to the base class. Avatar
 * taps open PersonalDetailsActivity, either as the viewer's own profile or with the tapped user's
 * id. Voice-signature taps are handed to the OnItemListener, which must be set with
 * setOnItemListener before any tap.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.yunliao.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.bean.RankBean;
import com.torteren.secondmoveliveproject.utils.ActivityUiUtil;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.view.CircleProgressImageView;

import java.util.List;

public class RankRecyclerAdapter extends BaseAdapter<RankBean.DataBean> {

    private Context mContext;
    /**
     * Score-type code: "0", "1", "3" and "5" each pick a label for tvTotal. It must not be null,
     * because createHolder calls equals on it.
     */
    private String mParam2;
    /**
     * The same list passed to super. createHolder reads every row field from it by position, not
     * from the dataBean argument.
     */
    List<RankBean.DataBean> dataBeanListFans;
    /**
     * Id of the viewing user. An avatar tap on a row whose userId equals this opens the self
     * profile instead of another user's.
     */
    private int mUserId;

    public RankRecyclerAdapter(List<RankBean.DataBean> data, String param2, Context context, int userId) {
        super(data);
        this.mContext = context;
        this.mParam2 = param2;
        this.dataBeanListFans = data;
        this.mUserId = userId;
    }

    @Override
    public void createHolder(ViewHolder holder, RankBean.DataBean dataBean, int position) {

        RoundedImageView headImage = holder.get(R.id.head_image_fujin);
        TextView tv_name_fj = holder.get(R.id.tv_name_fj);
        ImageView iv_sex = holder.get(R.id.iv_sexFJ);
        ImageView iv_guizu = holder.get(com.torteren.secondmoveliveproject.R.id.iv_guizu);
        TextView view_isOnline = holder.get(com.torteren.secondmoveliveproject.R.id.view_isOnline);
        TextView tv_onlineText = holder.get(com.torteren.secondmoveliveproject.R.id.tv_onlineText);
        TextView tv_age = holder.get(R.id.tv_Xinxi_age);
        TextView tv_ziye = holder.get(com.torteren.secondmoveliveproject.R.id.tv_Xinxi_ziye);
        TextView tv_shouru = holder.get(com.torteren.secondmoveliveproject.R.id.tv_Xinxi_shouru);
        TextView tvTotal = holder.get(com.torteren.secondmoveliveproject.R.id.tvTotal);
        TextView tvNum = holder.get(com.torteren.secondmoveliveproject.R.id.tv_num);
        TextView tvVoiceLength = holder.get(com.torteren.secondmoveliveproject.R.id.tvVoiceLength);
        ActivityUiUtil.setVipName(dataBean.getMedal(),tv_name_fj);

        // Only "5" reads getTotalMeiLi; the other three codes read getTotalMoney. Any other code
        // leaves tvTotal as it was, so a recycled row keeps its earlier text.
        if (mParam2.equals("0")) {
            tvTotal.setText("女神指数:" + dataBeanListFans.get(position).getTotalMoney());

        }else if (mParam2.equals("1")){
            tvTotal.setText("富豪值:" + dataBeanListFans.get(position).getTotalMoney());

        }else if (mParam2.equals("3")){
            tvTotal.setText("男神指数:" + dataBeanListFans.get(position).getTotalMoney());

        }
        else if (mParam2.equals("5")){
            tvTotal.setText("魅力值:" + dataBeanListFans.get(position).getTotalMeiLi());

        }
        // The shown rank is position + 4, padded to two digits. For example, position 0 shows
        // "04", position 5 shows "09" and position 6 shows "10".
        if (position + 4 >= 10) {
            tvNum.setText("" + (position + 4));
        } else {
            tvNum.setText("0" + (position + 4));
        }

        TextView tv_qianming = holder.get(com.torteren.secondmoveliveproject.R.id.tv_qianming);

        HelperGlide.loadImg(mContext, "" + dataBeanListFans.get(position).getPic(), headImage);
        tv_name_fj.setText("" + dataBeanListFans.get(position).getNick());

        // A sex of 1 gets the icon_user_man drawable and age colour #01C1FF. A sex of 2 and any
        // other value share the same drawable and colour.
        if (dataBeanListFans.get(position).getSex() == 1) {
            iv_sex.setImageResource(com.torteren.secondmoveliveproject.R.drawable.icon_user_man);
            tv_age.setTextColor(Color.parseColor("#01C1FF"));
        } else if (dataBeanListFans.get(position).getSex() == 2) {
            iv_sex.setImageResource(com.torteren.secondmoveliveproject.R.drawable.icon_user_wowen);
            tv_age.setTextColor(Color.parseColor("#FF28AC"));
        } else {
            iv_sex.setImageResource(com.torteren.secondmoveliveproject.R.drawable.icon_user_wowen);
            tv_age.setTextColor(Color.parseColor("#FF28AC"));
        }
        //贵族等级
        HelperGlide.loadNoErrorImage(mContext, "" + dataBeanListFans.get(position).getMedal(), iv_guizu);
        // The age is prefixed with two spaces.
        tv_age.setText("  " + dataBeanListFans.get(position).getYearOld());

        // A null or empty signature clears tv_qianming, so a recycled row shows no other user's.
        if (dataBeanListFans.get(position).getMySign() != null &&
                !dataBeanListFans.get(position).getMySign().equals("")) {
            tv_qianming.setText(dataBeanListFans.get(position).getMySign());
        } else {
            tv_qianming.setText("");
        }
        // The voice block is shown only for a non-null, non-empty voice signature, and its length
        // gets a trailing apostrophe, so 12 seconds shows as "12'". Otherwise the block is GONE,
        // so a recycled row hides the previous user's voice block.
        if(dataBeanListFans.get(position).getVoiceSignature() != null && !"".equals(dataBeanListFans.get(position).getVoiceSignature())) {
            holder.get(com.torteren.secondmoveliveproject.R.id.rlVoiceSign).setVisibility(View.VISIBLE);
            tvVoiceLength.setText(dataBeanListFans.get(position).getVoiceSignatureSeconds() + "'");
        } else {
            holder.get(com.torteren.secondmoveliveproject.R.id.rlVoiceSign).setVisibility(View.GONE);
        }

        // The handler captures position and reads the list entry when tapped, not when bound.
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the viewer's own row only "isSelfOrOther"="self" is sent. Other rows also
                // pass the user id as a string under "userid".
                if (dataBeanListFans.get(position).getUserId() == mUserId) {
                    mContext.startActivity(new Intent(mContext, PersonalDetailsActivity.class)
                            .putExtra("isSelfOrOther", "self"));
                } else {
                    mContext.startActivity(new Intent(mContext, PersonalDetailsActivity.class)
                            .putExtra("userid", "" + dataBeanListFans.get(position).getUserId())
                            .putExtra("isSelfOrOther", "other"));

                }
            }
        });
        //有声签名播放
        holder.get(com.torteren.secondmoveliveproject.R.id.rlVoiceSign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onItemListener must be set by this time, or the tap throws a
                // NullPointerException. The row position, the playImg view and this entry's voice
                // signature URL are passed on.
                onItemListener.playMusic(position, holder.get(com.torteren.secondmoveliveproject.R.id.playImg), dataBean.getVoiceSignature());
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Row layout for this adapter. Every id that createHolder fetches with holder.get must
        // exist in it.
        return com.torteren.secondmoveliveproject.R.layout.item_rank;
    }

    /**
     * Callback through which the host plays a row's voice signature. It receives the position, the
     * progress image view and the URL.
     */
    public interface OnItemListener {
        void playMusic(int position, CircleProgressImageView img, String url);
    }

    private OnItemListener onItemListener;

    /**
     * Replaces any listener set earlier; only one is held.
     */
    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }
}
