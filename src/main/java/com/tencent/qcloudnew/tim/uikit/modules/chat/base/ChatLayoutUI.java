/*
 * Builds a chat screen as a vertical layout by inflating chat_layout and looking up its title bar,
 * message list, input area, recording indicator, notice bars and profile card, which the
 * IChatLayout getters then hand out. setChatInfo stores the conversation and sets the title and
 * input mode for a group or a one-to-one chat. setChatHead parses a JSON profile response into the
 * card's badges, text rows and horizontal photo strip, and saves the other party's sex and VIP
 * flag to shared preferences. Several interface methods are empty here, and init() runs last in
 * construction as the subclass hook.
 */
package com.tencent.qcloudnew.tim.uikit.modules.chat.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.client.yunliao.R;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloudnew.tim.uikit.base.BaseRVAdapter;
import com.tencent.qcloudnew.tim.uikit.base.BaseViewHolder;
import com.tencent.qcloudnew.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloudnew.tim.uikit.base.MultiImagePreviewActivity;
import com.tencent.qcloudnew.tim.uikit.component.NoticeLayout;
import com.tencent.qcloudnew.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloudnew.tim.uikit.component.UserInfoCardView;
import com.tencent.qcloudnew.tim.uikit.modules.chat.interfaces.IChatLayout;
import com.tencent.qcloudnew.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloudnew.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloudnew.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloudnew.tim.uikit.utils.Round5ImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天界面，由标题栏、用户资料卡、消息列表、输入框组成
 */
public abstract class ChatLayoutUI extends LinearLayout implements IChatLayout {



    /**
     * Assigned once in initViews from the inflated layout; the getters and setChatInfo dereference
     * them without null checks, so the layout must contain every id.
     */
    private InputLayout mInputLayout;
    private MessageLayout mMessageLayout;
    private TitleBarLayout mTitleBar;
    private ChatInfo mChatInfo;
    protected View mRecordingGroup;
    protected ImageView mRecordingIcon;
    protected TextView mRecordingTips;
    protected NoticeLayout mGroupApplyLayout;

    private NoticeLayout mNoticeLayout;


    private UserInfoCardView userInfoCardView;

    public ChatLayoutUI(Context context) {
        super(context);
        initViews();
    }

    public ChatLayoutUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ChatLayoutUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflation has to come first because every findViewById below searches the views it attaches
     * to this layout, and init() comes last so overrides see all fields already assigned.
     */
    private void initViews() {
        inflate(getContext(), R.layout.chat_layout, this);
        mTitleBar = findViewById(R.id.chat_title_bar);
        mMessageLayout = findViewById(R.id.chat_message_layout);
        mInputLayout = findViewById(R.id.chat_input_layout);
        // Gives the input area a back-reference to this layout before any subclass code runs.
        mInputLayout.setChatLayout(this);
        mRecordingGroup = findViewById(R.id.voice_recording_view);
        mRecordingIcon = findViewById(R.id.recording_icon);
        mRecordingTips = findViewById(R.id.recording_tips);
        mGroupApplyLayout = findViewById(R.id.chat_group_apply_layout);
        mNoticeLayout = findViewById(R.id.chat_notice_layout);

        userInfoCardView = findViewById(R.id.chat_user_info);
        // These lookups search only inside the card, so their ids need to be unique just within
        // the card's subtree.
        llUserInfo = userInfoCardView.findViewById(R.id.llUserInfo);
        llAuth = userInfoCardView.findViewById(R.id.llAuth);
        ivRealAuth = userInfoCardView.findViewById(R.id.ivRealAuth);
        ivNameAuth = userInfoCardView.findViewById(R.id.ivNameAuth);
        ivPhoneAuth = userInfoCardView.findViewById(R.id.ivPhoneAuth);

        llAddress = userInfoCardView.findViewById(R.id.llAddress);
        tvAddress = userInfoCardView.findViewById(R.id.tvAddress);
        llInfo = userInfoCardView.findViewById(R.id.llInfo);
        tvAge = userInfoCardView.findViewById(R.id.tvAge);
        tvProfession = userInfoCardView.findViewById(R.id.tvProfession);
        tvhigh = userInfoCardView.findViewById(R.id.tvhigh);
        llPhoto = userInfoCardView.findViewById(R.id.llPhoto);
        recyclerPic = userInfoCardView.findViewById(R.id.recyclerPic);

        // The photo strip gets its horizontal layout manager once here; setChatHead later only
        // swaps in an adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL); // 设置水平滚动方向
        recyclerPic.setLayoutManager(linearLayoutManager);

        // Runs inside the superclass constructor, so in a subclass override that subclass's own
        // field initializers have not run yet.
        init();
    }

    @Override
    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    @Override
    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    @Override
    public NoticeLayout getNoticeLayout() {
        return mNoticeLayout;
    }

    @Override
    public ChatInfo getChatInfo() {
        return mChatInfo;
    }

    @Override
    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    /**
     * exitChat, initDefault and loadMessages are no-ops in this class, as are setParentLayout and
     * sendMessage below.
     */
    @Override
    public void exitChat() {
    }

    @Override
    public void initDefault() {

    }

    @Override
    public void loadMessages() {

    }

    @Override
    public void setChatInfo(ChatInfo chatInfo) {
        // Stored before the null check, so passing null clears the info but leaves the title and
        // input mode as they were.
        mChatInfo = chatInfo;

        if (chatInfo == null) {
            return;
        }
        String chatName = chatInfo.getChatName();
        getTitleBar().setTitle(chatName, ITitleBarLayout.POSITION.MIDDLE);
        // 类型 2 为群聊
        if (mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
            mInputLayout.setIsGroup(true);
            userInfoCardView.setVisibility(View.GONE);
        } else {
            mInputLayout.setIsGroup(false);
            // Only a one-to-one chat whose id is exactly "administrator" hides both the card and
            // the input; other one-to-one chats leave the card's visibility to setChatHead.
            if ("administrator".equals(chatInfo.getId())) {
                userInfoCardView.setVisibility(View.GONE);
                mInputLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setParentLayout(Object parent) {
    }

    /**
     * Empty hook, called once at the end of view construction.
     */
    protected void init() {

    }

    @Override
    public void sendMessage(MessageInfo message, boolean reSend) {
    }

    /**
     * Child views of the profile card, assigned in initViews and filled by setChatHead.
     */
    private ImageView ivRealAuth, ivNameAuth, ivPhoneAuth;
    private LinearLayout llAuth;
    private LinearLayout llUserInfo;
    private LinearLayout llAddress;
    private TextView tvAddress;
    private LinearLayout llInfo;
    private TextView tvAge, tvProfession, tvhigh;
    private LinearLayout llPhoto;
    private RecyclerView recyclerPic;

    @SuppressLint("SetTextI18n")
    @Override
    public void setChatHead(String data) {

        // The card is hidden before parsing, so any failure below leaves it hidden.
        userInfoCardView.setVisibility(View.GONE);

        // Clears the cached "userInfo" value before parsing, so a failed parse leaves it empty
        // rather than stale.
        SharedPreferencesUtils.saveString(getContext(), "userInfo", "");

        try {
            JSONObject jsonObject = new JSONObject(data);
            // Without a "data" object getJSONObject throws a JSONException, caught below.
            JSONObject jsonData = jsonObject.getJSONObject("data");
            // optString returns an empty string for a missing key, so the TextUtils.isEmpty checks
            // below skip absent fields; optInt makes a missing sex 0.
            String address = jsonData.optString("address");
            String images = jsonData.optString("xingxiang");
            String shengao = jsonData.optString("shengao");
            String zhiyename = jsonData.optString("zhiyename");
            String age = jsonData.optString("age");
            int sex = jsonData.optInt("sex");
            // A user who never had VIP has no "vipMap".
            JSONObject vipMap = jsonData.optJSONObject("vipMap");
            // A missing vipMap gives "0", but a vipMap without an isVip key gives an empty string.
            String isVip = vipMap == null ? "0" : vipMap.optString("isVip");

            Log.i("性别", "-------sex------"+sex);
            // Saved before the badge loop, so both values are stored even if a later step throws.
            SharedPreferencesUtils.saveInt(getContext(), "OtherSex", sex);
            SharedPreferencesUtils.saveString(getContext(), "OtherIsVip", isVip);

            // A user with no certification may have no "userAuthDtoList": no badge then.
            JSONArray userAuthDtoList = jsonData.optJSONArray("userAuthDtoList");
            // A badge is shown only when an entry's status is 2. Badges are never hidden here, so
            // one shown by an earlier call stays visible. getJSONObject throws if an entry is not
            // an object, which skips the photo and text steps.
            for (int i = 0; userAuthDtoList != null && i < userAuthDtoList.length(); i++) {
                String authNameEn = userAuthDtoList.getJSONObject(i).optString("authNameEn");
                if ("REAL_AUTH".equals(authNameEn)) {
                    if (2 == userAuthDtoList.getJSONObject(i).optInt("status")) {
                        ivRealAuth.setVisibility(View.VISIBLE);
                    }
                } else if ("REAL_NAME_AUTH".equals(authNameEn)) {
                    if (2 == userAuthDtoList.getJSONObject(i).optInt("status")) {
                        ivNameAuth.setVisibility(View.VISIBLE);
                    }
                } else if ("MOBILE_AUTH".equals(authNameEn)) {
                    if (2 == userAuthDtoList.getJSONObject(i).optInt("status")) {
                        ivPhoneAuth.setVisibility(View.VISIBLE);
                    }
                }
            }

            List<String> imageList = new ArrayList<>();
            if (!TextUtils.isEmpty(images)) {
                // String.split drops trailing empty pieces, so "a.jpg,b.jpg," gives two items,
                // while "a.jpg,,b.jpg" keeps an empty middle item.
                String[] split = images.split(",");
                for (int i = 0; i < split.length; i++) {
                    imageList.add(split[i]);
                }
                // A new adapter is built on each call with images. When images is empty, no
                // adapter is set and the strip keeps whatever it had.
                BaseRVAdapter adapter = new BaseRVAdapter(getContext(), imageList) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.item_image_recycler;
                    }

                    @Override
                    public void onBind(BaseViewHolder holder, int position) {
                        Round5ImageView image_photo = (Round5ImageView) holder.getImageView(R.id.image_photo);
                        // Loads each photo by URL string into the rounded image view, using the
                        // layout's context.
                        Glide.with(ChatLayoutUI.this.getContext()).load(imageList.get(position)).into(image_photo);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tapping a photo opens the preview screen with the whole list and
                                // the tapped index, so it can page through all photos.
                                Intent intent = new Intent(ChatLayoutUI.this.getContext(), MultiImagePreviewActivity.class);
                                // The cast holds because imageList is an ArrayList, which
                                // implements Serializable.
                                intent.putExtra("images", (Serializable) imageList);
                                intent.putExtra("position", position);
                                ChatLayoutUI.this.getContext().startActivity(intent);
                            }
                        });
                    }
                };

                recyclerPic.setAdapter(adapter);
            }

            // Only the text changes here. Unlike the three fields below, tvAddress visibility is
            // never set.
            if (!TextUtils.isEmpty(address)) {
                tvAddress.setText(address);
            }
            if (!TextUtils.isEmpty(zhiyename)) {
                tvProfession.setVisibility(View.VISIBLE);
                tvProfession.setText(zhiyename);
            }
            if (!TextUtils.isEmpty(shengao)) {
                tvhigh.setVisibility(View.VISIBLE);
                tvhigh.setText(shengao);
            }
            if (!TextUtils.isEmpty(age)) {
                tvAge.setVisibility(View.VISIBLE);
                // Appends the age unit, so "25" shows as "25岁".
                tvAge.setText(age + "岁");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
