/*
 * Binds visitor entries into item_visitor_layout rows. Each entry carries a user whose avatar,
 * nickname, medal, VIP mark, age, height, address, profession, sex, verification, online state and
 * signature are shown. An entry with a null user is skipped entirely. The heart button posts to
 * APP_beckoningGift; when the reply code is 0, the entry is flagged and all rows are rebound so
 * that row shows the chat button, and the returned SVGA address goes to the listener's heartbeat.
 * The chat button opens a one-to-one ChatActivity. A tap on the row opens PersonalDetailsActivity,
 * using the user id or the entry's userid depending on mType.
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

import com.client.yunliao.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.bean.VisitorBean;
import com.torteren.secondmoveliveproject.utils.ActivityUiUtil;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloudnew.tim.uikit.modules.chat.base.ChatInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitorRecyclerAdapter extends BaseAdapter<VisitorBean.DataBean.ListBean> {

    private Context mContext;
    private TextView tvAge;
    private TextView tvHeight;
    /**
     * Id of the viewing user. A row tap whose user id equals this opens the self profile.
     */
    private int mUserId;
    /**
     * List kind: "1" selects the guest medal and the user's id on tap, "2" selects the entry's
     * userid on tap. A null value passes the medal check but throws when a row is tapped.
     */
    private String mType;

    public VisitorRecyclerAdapter(List<VisitorBean.DataBean.ListBean> data, Context context, int userId, String type) {
        super(data);
        this.mContext = context;
        this.mUserId = userId;
        this.mType = type;
    }

    @Override
    public void createHolder(ViewHolder holder, VisitorBean.DataBean.ListBean dataBean, int position) {
        // With a null user nothing below runs: no text, visibility or listener is set, so a
        // recycled row keeps the previous entry's content and click handlers.
        VisitorBean.DataBean.ListBean.UserBean user = dataBean.getUser();
        if (user != null) {

            RoundedImageView headImage = holder.get(R.id.head_image_fujin);
            TextView tv_name_fj = holder.get(R.id.tv_name_fj);
            // A "1".equals check, so a null mType falls to the else branch and uses getMedal
            // instead of getGustMedal.
            if ("1".equals(mType)) {
                ActivityUiUtil.setVipName(dataBean.getGustMedal(), tv_name_fj);
            }else{
                ActivityUiUtil.setVipName(dataBean.getMedal(), tv_name_fj);
            }
        if (dataBean.getUser() != null) {
            if (dataBean.getUser().getPic() != null) {
                HelperGlide.loadImg(mContext, "" + dataBean.getUser().getPic(), headImage);
            }
            tv_name_fj.setText("" + dataBean.getUser().getNick());
        }

        RelativeLayout rlHeart = holder.get(com.torteren.secondmoveliveproject.R.id.rlHeart);
        ImageView ivHeartGif = holder.get(com.torteren.secondmoveliveproject.R.id.ivHeartGif);

        // isBeckoning 1 swaps the heart for the chat button. Any other value shows the heart and
        // hides chat. The heart handler sets this flag to 1 after a successful post.
        if (dataBean.getIsBeckoning() == 1) {
            holder.get(com.torteren.secondmoveliveproject.R.id.rlHeart).setVisibility(View.GONE);
            holder.get(com.torteren.secondmoveliveproject.R.id.tvChat).setVisibility(View.VISIBLE);
        } else {
            holder.get(com.torteren.secondmoveliveproject.R.id.rlHeart).setVisibility(View.VISIBLE);
            holder.get(com.torteren.secondmoveliveproject.R.id.tvChat).setVisibility(View.GONE);
        }
        // getVipMap must return non-null here. Only the string "1" shows the VIP mark.
        if ("1".equals(user.getVipMap().getIsVip())) {
            holder.get(com.torteren.secondmoveliveproject.R.id.ivVip).setVisibility(View.VISIBLE);
        } else {
            holder.get(com.torteren.secondmoveliveproject.R.id.ivVip).setVisibility(View.GONE);
        }
        TextView tv_age = holder.get(R.id.tv_Xinxi_age);
        TextView tv_ziye = holder.get(com.torteren.secondmoveliveproject.R.id.tv_Xinxi_ziye);
        TextView tv_shouru = holder.get(com.torteren.secondmoveliveproject.R.id.tv_Xinxi_shouru);
        ImageView ivOnLineStatus = holder.get(com.torteren.secondmoveliveproject.R.id.ivOnLineStatus);
        TextView tvOnlineStatus = holder.get(com.torteren.secondmoveliveproject.R.id.tvOnlineStatus);
        TextView tvAge = holder.get(com.torteren.secondmoveliveproject.R.id.tvAge);
        TextView tvHeight = holder.get(com.torteren.secondmoveliveproject.R.id.tvHeight);
        TextView tvAddress = holder.get(com.torteren.secondmoveliveproject.R.id.tvAddress);
        RelativeLayout rlVoiceSign = holder.get(com.torteren.secondmoveliveproject.R.id.rlVoiceSign);
        TextView tvVoiceTime = holder.get(com.torteren.secondmoveliveproject.R.id.tvVoiceTime);
        TextView tv_qianming = holder.get(com.torteren.secondmoveliveproject.R.id.tv_qianming);
        ImageView ivVip = holder.get(com.torteren.secondmoveliveproject.R.id.ivVip);

        //有声签名
        if(user.getVoiceSignature() != null) {
            rlVoiceSign.setVisibility(View.VISIBLE);
            tv_qianming.setVisibility(View.GONE);
            tvVoiceTime.setText(user.getVoiceSignatureSeconds() + "s");
        } else {
            if (dataBean.getSign() != null && !dataBean.getSign().equals("")) {
                rlVoiceSign.setVisibility(View.GONE);
                tv_qianming.setVisibility(View.VISIBLE);
                tv_qianming.setText(dataBean.getSign());
            } else {
                rlVoiceSign.setVisibility(View.INVISIBLE);
                tv_qianming.setVisibility(View.GONE);
            }
        }
        rlVoiceSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemListener.playMusic(position, holder.get(com.torteren.secondmoveliveproject.R.id.playImg), "");
            }
        });



        // A null or empty profession empties tv_ziye.
        if (dataBean.getUser().getZhiyename() != null && !dataBean.getUser().getZhiyename().equals("")) {
            tv_ziye.setText("| " + dataBean.getUser().getZhiyename());
        } else {
            tv_ziye.setText("");
        }

        // TextUtils.isEmpty treats null and "" alike, so both show the 未知 placeholder. An age of
        // "25" shows as "| 25岁".
        if (TextUtils.isEmpty(dataBean.getUser().getAge())) {
            tvAge.setText("| 未知");
        } else {
            tvAge.setText("| " + dataBean.getUser().getAge() + "岁");
        }

        // The height is shown as sent, with no unit appended, so "170" shows as "| 170".
        if (TextUtils.isEmpty(dataBean.getUser().getShengao())) {
            tvHeight.setText("| 未知");
        } else {
            tvHeight.setText("| " + dataBean.getUser().getShengao());
        }

        // The address has no "| " prefix, unlike the age and height.
        if (TextUtils.isEmpty(dataBean.getUser().getAddress())) {
            tvAddress.setText("未知");
        } else {
            tvAddress.setText(dataBean.getUser().getAddress());
        }

        tv_age.setText("" + dataBean.getUser().getAge());
        ImageView iv_Sex = holder.get(com.torteren.secondmoveliveproject.R.id.iv_Sex);
        ImageView iv_shimingRZ = holder.get(com.torteren.secondmoveliveproject.R.id.iv_shimingRZ);

        // A sex of 1 or 2 sets both the sex icon and the verification icon. Any other value sets
        // only the default sex icon, so iv_shimingRZ keeps whatever drawable it last had.
        if (dataBean.getUser().getSex() == 1) {
            iv_Sex.setImageResource(com.torteren.secondmoveliveproject.R.drawable.man_icon);
            iv_shimingRZ.setImageResource(com.torteren.secondmoveliveproject.R.drawable.zhenren_smrz_icon);
            tv_age.setTextColor(Color.parseColor("#01C1FF"));
        } else if (dataBean.getUser().getSex() == 2) {
            iv_Sex.setImageResource(com.torteren.secondmoveliveproject.R.drawable.girl_icon);
            iv_shimingRZ.setImageResource(com.torteren.secondmoveliveproject.R.drawable.zhenren_smrz_icon_women);
            tv_age.setTextColor(Color.parseColor("#FF28AC"));
        } else {
            iv_Sex.setImageResource(com.torteren.secondmoveliveproject.R.drawable.sex_icon_moren);
            tv_age.setTextColor(Color.parseColor("#FF28AC"));
        }

        // The verification icon's visibility depends only on status, whatever drawable the sex
        // branch left in it.
        if (user.getStatus() == 1) {
            //真人
            holder.get(com.torteren.secondmoveliveproject.R.id.iv_shimingRZ).setVisibility(View.VISIBLE);
        } else {
            holder.get(com.torteren.secondmoveliveproject.R.id.iv_shimingRZ).setVisibility(View.GONE);
        }

        // A status of 0 or 1 shows a labelled dot and 2 hides the label. Any other value leaves
        // the label's visibility and text as last bound.
        int onlinestatus = user.getOnlinestatus();
        if (onlinestatus == 0) {
            tvOnlineStatus.setVisibility(View.VISIBLE);
            tvOnlineStatus.setText("● 直播中");
        } else if (onlinestatus == 1) {
            tvOnlineStatus.setVisibility(View.VISIBLE);
            tvOnlineStatus.setText("● 在线");
        } else if (onlinestatus == 2) {
            //离线
            tvOnlineStatus.setVisibility(View.GONE);
        }

        rlHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target user is sent as the string form of the user id, for example 1024
                // becomes "1024".
                HttpParams httpParams = new HttpParams();
                httpParams.put("userid", dataBean.getUser().getId() + "");
                EasyHttp.post(BaseNetWorkAllApi.APP_beckoningGift)
                        .params(httpParams)
                        .execute(new SimpleCallBack<String>() {
                            @Override
                            public void onSuccess(String o) {
                                try {
                                    JSONObject jsonObject = new JSONObject(o);
                                    // A code of 0 means success. Any other code shows the server's
                                    // msg as a toast and leaves the entry unchanged.
                                    if (jsonObject.optInt("code") == 0) {
                                        // Kept on the entry, so whichever row shows it now (or later) offers chat.
                                        dataBean.setIsBeckoning(1);
                                        // Rebinding every row re-runs the isBeckoning branch,
                                        // which hides the heart and shows chat for this entry.
                                        notifyDataSetChanged();
                                        String svgaAddress = jsonObject.optJSONObject("data").optString("svgaaddress");
                                        // optString returns "" when svgaaddress is missing, so
                                        // heartbeat may receive an empty address. onItemListener
                                        // must be set before the heart is tapped.
                                        onItemListener.heartbeat(svgaAddress);
                                    } else {
                                        ToastshowUtils.showToastSafe(jsonObject.optString("msg"));
                                    }
                                } catch (JSONException e) {
                                    // A reply that is not valid JSON only prints a stack trace;
                                    // the user sees no toast.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(ApiException e) {
                                // Network or API failures show the exception message as a toast.
                                // The entry keeps isBeckoning unchanged, so the heart stays.
                                ToastshowUtils.showToastSafe(e.getMessage());
                            }
                        });
            }
        });
        //有声签名播放
        rlVoiceSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This handler replaces the one set earlier on rlVoiceSign, because a view holds a
                // single click listener. Taps therefore hand the listener the ivVoice view and the
                // user's voice signature URL.
                onItemListener.playMusic(position, holder.get(com.torteren.secondmoveliveproject.R.id.ivVoice), dataBean.getUser().getVoiceSignature());
            }
        });
            //点击聊天
            holder.get(com.torteren.secondmoveliveproject.R.id.tvChat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(V2TIMConversation.V2TIM_C2C);//设置聊天类型
                    // The chat peer is addressed by the user's tengxuncode, not the app user id.
                    // The nickname becomes the chat title.
                    chatInfo.setId("" + dataBean.getUser().getTengxuncode());//设置聊天ID
                    chatInfo.setChatName(dataBean.getUser().getNick() + "");//设置聊天标题
                    Intent chatintent = new Intent(mContext, ChatActivity.class);
                    chatintent.putExtra("chatInfo", chatInfo);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when mContext is not
                    // an Activity.
                    chatintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(chatintent);
                }
            });


            holder.get(com.torteren.secondmoveliveproject.R.id.ll_fujinItem).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Own row: only "isSelfOrOther"="self" is sent, whatever mType is.
                    if (dataBean.getUser().getId() == (mUserId)) {
                        mContext.startActivity(new Intent(mContext, PersonalDetailsActivity.class)
                                .putExtra("isSelfOrOther", "self"));
                    } else {
                        // mType must be non-null here. A value other than "1" or "2" makes the tap
                        // do nothing.
                        if (mType.equals("1")) {
                            mContext.startActivity(new Intent(mContext, PersonalDetailsActivity.class)
                                    .putExtra("userid", "" + dataBean.getUser().getId())
                                    .putExtra("isSelfOrOther", "other"));
                        } else if (mType.equals("2")) {
                            mContext.startActivity(new Intent(mContext, PersonalDetailsActivity.class)
                                    .putExtra("userid", "" + dataBean.getUserid())
                                    .putExtra("isSelfOrOther", "other"));
                        }
                    }
                }

            });
        }
    }

    @Override
    public int getLayoutId() {
        // Row layout for this adapter. Every id fetched with holder.get in createHolder must exist
        // in it.
        return com.torteren.secondmoveliveproject.R.layout.item_visitor_layout;
    }


    /**
     * Callback to the host: playMusic plays a voice signature, and heartbeat receives the
     * animation address after a successful heart post.
     */
    public interface OnItemListener {

        void playMusic(int position, ImageView img, String url);

        void heartbeat(String svgaAddress);
    }

    /**
     * Used from click handlers and the network callback without a null check, so it must be set
     * before rows are tapped.
     */
    private OnItemListener onItemListener;

    /**
     * Replaces any earlier listener; only one is held.
     */
    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }
}
