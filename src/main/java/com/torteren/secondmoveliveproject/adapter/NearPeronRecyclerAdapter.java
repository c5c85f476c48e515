/*
 * Binds one row of a nearby-people list and wires its taps. createHolder fills the avatar,
 * nickname, sex icon and age colour, voice or text signature, online label, address, age, height
 * and job from a NearbyPeopleBean.DataBean. The heart button posts a beckoning request for that
 * user. On a 0 code it swaps the heart for the chat button and then calls the listener's
 * refreshData followed by heartbeat with the returned svga address. Voice playback and those two
 * follow-ups go through the OnItemListener given to setOnItemListener, so it has to be set before
 * any of these taps happen. Tapping the row opens PersonalDetailsActivity, and the chat button
 * opens a one-to-one ChatActivity.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.client.yunliao.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.bean.NearbyPeopleBean;
import com.torteren.secondmoveliveproject.utils.ActivityUiUtil;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.view.CircleProgressImageView;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloudnew.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NearPeronRecyclerAdapter extends BaseAdapter<NearbyPeopleBean.DataBean> {

    /**
     * Used for Glide loads and for starting every activity opened from a row.
     */
    private Context mContext;
    /**
     * Compared with each row's userid to choose whether the details page opens in "self" or
     * "other" mode.
     */
    private int mUserId;


    public NearPeronRecyclerAdapter(List<NearbyPeopleBean.DataBean> list, Context context,int mUserId) {
        super(list);
        mContext = context;
        this.mUserId = mUserId;
    }

    /**
     * Reassigned to the current holder's views on each bind, so they point at whichever row was
     * bound last.
     */
    private TextView tvAge;
    private TextView tvHeight;



    @Override
    public int getLayoutId() {
        return R.layout.recy_near_home_layout;
    }
    /**
     * Receives voice playback, heart success and refresh callbacks. It is set only through
     * setOnItemListener.
     */
    private OnItemListener onItemListener;
    @Override
    public void createHolder(ViewHolder holder, NearbyPeopleBean.DataBean data, int position) {

        RoundedImageView headImage = holder.get(R.id.head_image_fujin);
        TextView tvName = holder.get(R.id.tv_name_fj);
        ImageView ivSex = holder.get(R.id.iv_sexFJ);
        ImageView ivGuizu = holder.get(R.id.iv_guizu);
        TextView tvRightView = holder.get(R.id.view_isOnline);
        TextView tvRightInfo = holder.get(R.id.tv_onlineText);
        TextView tvXinxiAge = holder.get(R.id.tv_Xinxi_age);
        TextView tvZiye = holder.get(R.id.tv_Xinxi_ziye);
        TextView tvShouru = holder.get(R.id.tv_Xinxi_shouru);
        ImageView ivOnLine = holder.get(R.id.ivOnLineStatus);
        TextView tvOnlineStatus = holder.get(R.id.tvOnlineStatus);
        TextView tvAddress = holder.get(R.id.tvAddress);

        RelativeLayout rlVoiceSign = holder.get(R.id.rlVoiceSign);
        TextView tvVoiceLength = holder.get(R.id.tvVoiceLength);
        TextView tvQianming = holder.get(R.id.tv_qianming);

        ImageView ivHeartGif = holder.get(R.id.ivHeartGif);
        RelativeLayout rlHeart = holder.get(R.id.rlHeart);

        // The VIP flag is compared as the string "1". Any other value hides the VIP badge.
        if(data.getVipMap().getIsVip().equals("1")){
            holder.get(R.id.ivVip).setVisibility(View.VISIBLE);
        }else {
            holder.get(R.id.ivVip).setVisibility(View.GONE);
        }

        // The heart animation is loaded again on every bind, whatever the beckoning state.
        Glide.with(mContext).asGif().load(R.drawable.heart_gif).into(ivHeartGif);
        // Rows whose isBeckoning is 1 show the chat button instead of the heart. This is the same
        // swap the heart request makes on success.
        if(data.getIsBeckoning()==1){
            holder.get(R.id.rlHeart).setVisibility(View.GONE);
            holder.get(R.id.tvChat).setVisibility(View.VISIBLE);
        }else {
            holder.get(R.id.rlHeart).setVisibility(View.VISIBLE);
            holder.get(R.id.tvChat).setVisibility(View.GONE);
        }


        holder.get(R.id.rlHeart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target user id is sent as a string form parameter.
                PostRequest params = EasyHttp.post(BaseNetWorkAllApi.APP_beckoningGift)
                        .params("userid", ""+data.getUserid());
                params.execute(new SimpleCallBack<String>() {
                    // A failed request changes nothing in the row, and the heart stays tappable.
                    @Override
                    public void onError(ApiException e) {
                    }
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optInt gives 0 when "code" is absent, so a reply without it also
                            // takes the success branch.
                            int code = jsonObject.optInt("code");
                            if(code==0){
                                // The views are swapped before the listener is called, so the row
                                // already shows the chat button when refreshData runs.
                                holder.get(R.id.rlHeart).setVisibility(View.GONE);
                                holder.get(R.id.tvChat).setVisibility(View.VISIBLE);
                               String svgaaddress = jsonObject.optJSONObject("data").optString("svgaaddress");
                                // refreshData is called before heartbeat, which receives the svga
                                // address read from the reply's "data" object.
                                onItemListener.refreshData();
                                onItemListener.heartbeat(svgaaddress);
                            }else {
                                ToastUtil.toastShortMessage(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });


        // The voice signature has priority. A text signature is shown only when the voice URL is
        // null or empty.
        if(data.getVoiceSignature()!=null && !data.getVoiceSignature().equals("")){
            rlVoiceSign.setVisibility(View.VISIBLE);
            tvQianming.setVisibility(View.GONE);
            // This text is overwritten by the length check further down, which decides what
            // tvVoiceLength finally shows.
            tvVoiceLength.setText(data.getVoiceSignatureSeconds()+"");
        }else {
            if(data.getQianming()!=null && !data.getQianming().equals("")){
                rlVoiceSign.setVisibility(View.GONE);
                tvQianming.setVisibility(View.VISIBLE);
                tvQianming.setText(data.getQianming());
            }else {
                // INVISIBLE keeps the voice area's space in the layout, while the text signature
                // collapses with GONE.
                rlVoiceSign.setVisibility(View.INVISIBLE);
                tvQianming.setVisibility(View.GONE);
            }
        }
        CircleProgressImageView playImg = holder.get(R.id.playImg);
        ImageView ivVoice = holder.get(R.id.ivVoice);
        rlVoiceSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and voice URL are captured at bind time and passed to the listener
                // with the voice icon view.
                onItemListener.playMusic(position,ivVoice,data.getVoiceSignature());
            }
        });
        // An empty or null address shows the fallback text "未知".
        if(TextUtils.isEmpty(data.getAddress())){
            tvAddress.setText("未知");
        }else {
            tvAddress.setText(data.getAddress());
        }
        // This decides the final voice length text. For example, "12" becomes "12s", and an empty
        // value shows "0" without a suffix.
        if(TextUtils.isEmpty(data.getVoiceSignatureSeconds())){
            tvVoiceLength.setText("0");
        }else {
            tvVoiceLength.setText(data.getVoiceSignatureSeconds()+"s");
        }

        tvAge = holder.get(R.id.tvAge);
        tvHeight = holder.get(R.id.tvHeight);

        // The generic info line is hidden in every row. Age and height go to their own views
        // below.
        holder.get(R.id.tvInfo).setVisibility(View.GONE);

        RelativeLayout rlSexBg = holder.get(R.id.rlSexBg);

        HelperGlide.loadImg(mContext, data.getUsericon() + "", headImage);

        tvName.setText(data.getUsernick() + "");

        ImageView ivZhenren = holder.get(R.id.iv_shimingRZ);

        // Sex 1 and 2 each set an icon, an age colour and a real-person badge image. Any other
        // value gets the default icon and the pink colour, and leaves the badge image unchanged.
        if (data.getUsersex() == 1) {
            ivSex.setImageResource(R.drawable.man_icon);
            tvXinxiAge.setTextColor(Color.parseColor("#01C1FF"));
            ivZhenren.setImageResource(R.drawable.zhenren_smrz_icon);
        } else if (data.getUsersex() == 2) {
            ivSex.setImageResource(R.drawable.girl_icon);
            tvXinxiAge.setTextColor(Color.parseColor("#FF28AC"));
            ivZhenren.setImageResource(R.drawable.zhenren_smrz_icon_women);
        } else {
            ivSex.setImageResource(R.drawable.sex_icon_moren);
            tvXinxiAge.setTextColor(Color.parseColor("#FF28AC"));
        }

        // Only isReal equal to 2 shows the real-person badge.
        if(data.getIsReal()==2){
            holder.get(R.id.iv_shimingRZ).setVisibility(View.VISIBLE);
        }else {
            holder.get(R.id.iv_shimingRZ).setVisibility(View.GONE);
        }

        // Status 0 shows the live label and 1 shows the online label. Anything else hides the
        // label. ivOnLine is hidden in all three branches.
        if(data.getOnlinestatus()==0){
            tvOnlineStatus.setText("● 直播中");
            tvOnlineStatus.setVisibility(View.VISIBLE);
            ivOnLine.setVisibility(View.GONE);
        }else if(data.getOnlinestatus()==1){
            tvOnlineStatus.setText("● 在线");
            tvOnlineStatus.setVisibility(View.VISIBLE);
            ivOnLine.setVisibility(View.GONE);
        } else {
            tvOnlineStatus.setVisibility(View.GONE);
            ivOnLine.setVisibility(View.GONE);
        }

        // The medal image is loaded with loadNoErrorImage even when the medal value is null, which
        // becomes the string "null" here.
        HelperGlide.loadNoErrorImage(mContext, data.getMedal() + "", ivGuizu);
        // This runs after the nickname text has been set on tvName.
        ActivityUiUtil.setVipName(data.getVipMap().getIsVip(),tvName);

        // The age is prefixed with two spaces so it sits apart from the sex icon text.
        tvXinxiAge.setText("  " + data.getAge());

        if (TextUtils.isEmpty(data.getAge() + "")) {
            tvAge.setText("| 未知");
        } else {
            tvAge.setText("| " + data.getAge() + "岁");
        }

        // An empty height shows "| 未知". Otherwise the height string is shown as received, after a
        // "| " separator.
        if (TextUtils.isEmpty(data.getShengao())) {
            tvHeight.setText("| 未知");
        } else {
            tvHeight.setText("| " + data.getShengao());
        }

        // A missing job leaves the text blank instead of showing a separator.
        if (data.getZhiyename() == null || data.getZhiyename().equals("")) {
            tvZiye.setText("");
        } else {
            tvZiye.setText("| " + data.getZhiyename());
        }

        holder.get(R.id.ll_fujinItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer's own row opens the details page without a userid extra, and other
                // rows pass the userid as a string.
                if(data.getUserid()==mUserId){
                    mContext.startActivity(new Intent(mContext, PersonalDetailsActivity.class)
                            .putExtra("isSelfOrOther", "self"));
                }else {
                    mContext.startActivity(new Intent(mContext, PersonalDetailsActivity.class)
                            .putExtra("userid", data.getUserid() + "")
                            .putExtra("isSelfOrOther", "other"));
                }
            }
        });

        holder.get(R.id.tvChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A one-to-one conversation keyed by the row's texcode, with the nickname as the
                // title.
                ChatInfo info = new ChatInfo();
                info.setType(V2TIMConversation.V2TIM_C2C);
                info.setId(data.getTexcode() + "");
                info.setChatName(data.getUsernick()+"");
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("chatInfo", info);
                // NEW_TASK lets startActivity work when mContext is not an Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

    }


    /**
     * Replaces any earlier listener. Rows bound earlier use whichever listener is set at the
     * moment they are tapped.
     */
    public void setOnItemListener(OnItemListener onItemListener){
        this.onItemListener = onItemListener;
    }

    /**
     * Callbacks that the host screen implements. playMusic gets the row position, the voice icon
     * and the voice URL. heartbeat gets the gift animation address.
     */
    public interface OnItemListener{
        void playMusic(int pos,ImageView playing,String url);
        void heartbeat(String giftUrl);
        void refreshData();
    }
}
