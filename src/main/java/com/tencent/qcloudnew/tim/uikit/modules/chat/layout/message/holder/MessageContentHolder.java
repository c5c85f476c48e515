package com.tencent.qcloudnew.tim.uikit.modules.chat.layout.message.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.client.yunliao.R;
import com.tencent.qcloudnew.tim.uikit.base.MultiImagePreviewActivity;
import com.tencent.qcloudnew.tim.uikit.component.AudioPlayer;
import com.tencent.qcloudnew.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloudnew.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message row: the sender's avatar (left for the peer, right for me), the sender's name and the
 * bubble. A text message shows its text; a gift ("@@@@@***") and a post link ("@@@@@dynamic")
 * show a line about them; other custom messages are drawn by the custom draw listener. A picture
 * shows itself and opens the preview; a video shows its first frame (or a placeholder); a voice
 * message shows its seconds and plays on a tap.
 */
public class MessageContentHolder extends MessageBaseHolder implements ICustomMessageViewGroup {

    private final MessageLayout mMessageLayout;
    private final LinearLayout llMessage;
    private final ImageView leftUserIcon;
    private final ImageView rightUserIcon;
    private final TextView tvUserName;
    private final FrameLayout msgContentFrame;

    public MessageContentHolder(View itemView, MessageLayout messageLayout) {
        super(itemView);
        mMessageLayout = messageLayout;
        llMessage = itemView.findViewById(R.id.ll_message);
        leftUserIcon = itemView.findViewById(R.id.left_user_icon_view);
        rightUserIcon = itemView.findViewById(R.id.right_user_icon_view);
        tvUserName = itemView.findViewById(R.id.user_name_tv);
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl);
    }

    @Override
    public void layoutViews(final MessageInfo msg, final int position) {
        final MessageLayout.OnItemClickListener listener = mMessageLayout.getOnItemClickListener();
        ImageView icon;
        if (msg.isSelf()) {
            llMessage.setGravity(Gravity.END);
            leftUserIcon.setVisibility(View.INVISIBLE);
            rightUserIcon.setVisibility(View.VISIBLE);
            icon = rightUserIcon;
        } else {
            llMessage.setGravity(Gravity.START);
            leftUserIcon.setVisibility(View.VISIBLE);
            rightUserIcon.setVisibility(View.INVISIBLE);
            icon = leftUserIcon;
        }
        tvUserName.setText(TextUtils.isEmpty(msg.getNickName()) ? msg.getFromUser() : msg.getNickName());
        if (!TextUtils.isEmpty(msg.getFaceUrl())) {
            Glide.with(rootView.getContext()).load(msg.getFaceUrl()).into(icon);
        }
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUserIconClick(v, position, msg);
                }
            }
        });

        addMessageContentView(getContentView(msg));
        final String extra = String.valueOf(msg.getExtra());
        boolean giftOrPost = extra.contains("@@@@@***") || extra.contains("@@@@@dynamic");
        if (msg.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM && !giftOrPost
                && mMessageLayout.getOnCustomMessageDrawListener() != null) {
            mMessageLayout.getOnCustomMessageDrawListener().onDraw(this, msg);
        }
        msgContentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msg.getMsgType() == MessageInfo.MSG_TYPE_IMAGE) {
                    ArrayList<String> images = new ArrayList<>(Collections.singletonList(msg.getTimMessage().getImageElem().getPath()));
                    v.getContext().startActivity(new Intent(v.getContext(), MultiImagePreviewActivity.class)
                            .putExtra("images", images));
                    return;
                }
                if (msg.getMsgType() == MessageInfo.MSG_TYPE_AUDIO) {
                    AudioPlayer.getInstance().startPlay(msg.getTimMessage().getSoundElem().getPath());
                    return;
                }
                if (listener == null) {
                    return;
                }
                if (extra.contains("@@@@@***")) {
                    listener.onGiftIconClick(v, position, msg);
                } else if (extra.contains("@@@@@dynamic")) {
                    listener.onDynamicClick(v, position, msg);
                }
            }
        });
        msgContentFrame.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onMessageLongClick(v, position, msg);
                }
                return true;
            }
        });
    }

    @Override
    public void addMessageContentView(View view) {
        msgContentFrame.removeAllViews();
        msgContentFrame.addView(view);
    }

    /**
     * A picture or a video's first frame (a placeholder for a video without one), else a text.
     */
    private View getContentView(MessageInfo msg) {
        LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
        if (msg.getMsgType() == MessageInfo.MSG_TYPE_IMAGE || msg.getMsgType() == MessageInfo.MSG_TYPE_VIDEO) {
            ImageView image = (ImageView) inflater.inflate(R.layout.message_adapter_content_image, msgContentFrame, false);
            String path = msg.getMsgType() == MessageInfo.MSG_TYPE_IMAGE
                    ? msg.getTimMessage().getImageElem().getPath() : msg.getTimMessage().getVideoElem().getSnapshotPath();
            if (TextUtils.isEmpty(path)) {
                image.setImageResource(R.drawable.ic_more_video);
            } else {
                Glide.with(rootView.getContext()).load(path).into(image);
            }
            return image;
        }
        TextView tvContent = (TextView) inflater.inflate(R.layout.message_adapter_content_text, msgContentFrame, false);
        tvContent.setText(getShowText(msg));
        return tvContent;
    }

    /**
     * A gift reads "送出礼物 玫瑰 x1"; a post link "[动态] " and its text; a voice message
     * "[语音] 3''".
     */
    private static String getShowText(MessageInfo msg) {
        String extra = String.valueOf(msg.getExtra());
        if (msg.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
            return extra;
        }
        if (msg.getMsgType() == MessageInfo.MSG_TYPE_AUDIO) {
            return extra + " " + msg.getTimMessage().getSoundElem().getDuration() + "''";
        }
        try {
            JSONObject json = new JSONObject(extra);
            if (extra.contains("@@@@@***")) {
                return "送出礼物 " + json.optString("giftsName") + " x" + json.optString("giftsNum");
            }
            if (extra.contains("@@@@@dynamic")) {
                return "[动态] " + json.optString("text");
            }
        } catch (JSONException e) {
            // not the app's JSON: shown as a plain custom message
        }
        return "[自定义消息]";
    }
}
