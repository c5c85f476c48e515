/*
 * Customizes a Tencent IM chat screen: customizeChatLayout installs a drawer for custom messages
 * and turns on audio and video call entries in the input area. CustomInputFragment is an input
 * panel whose two buttons each serialize a new CustomHelloMessage with Gson and send it through
 * the chat layout the fragment belongs to. CustomMessageDraw parses incoming custom payloads back
 * into CustomHelloMessage, filters them by version and businessID, and passes the accepted ones to
 * CustomHelloTIMUIController for rendering.
 */
package com.torteren.secondmoveliveproject.TXKit.helper;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloudnew.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloudnew.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloudnew.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloudnew.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloudnew.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloudnew.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloudnew.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

public class ChatLayoutHelper {
    private static final String TAG = ChatLayoutHelper.class.getSimpleName();

    private Context mContext;

    public ChatLayoutHelper(Context context) {
        mContext = context;
    }

    /**
     * Sets the draw listener on the message area and changes the input area, so both sub-layouts
     * must already exist when this is called.
     */
    public void customizeChatLayout(ChatLayout layout) {
        // 自定义消息展示区域，IOnCustomMessageDrawListener 是绘制消息体的回调
        layout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDraw());

        // 自定义输入区域
        InputLayout inputLayout = layout.getInputLayout();

        // 自定义音视频通话
        inputLayout.enableAudioCall();
        inputLayout.enableVideoCall();
    }


    /**
     * Static, so the fragment can be created without an outer ChatLayoutHelper instance; the empty
     * public constructor below lets the framework recreate it.
     */
    public static class CustomInputFragment extends BaseInputFragment {

        public CustomInputFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater,
                                 ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.test_chat_input_custom_fragment, container, false);

            Button testBtn1 = view.findViewById(R.id.test_send_message_btn1);
            testBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { //发送消息
                    ToastUtil.toastShortMessage("自定义的按钮1");
                    // Nothing is sent until a chat layout has been set on the fragment; only the
                    // toast appears.
                    if (getChatLayout() != null) {
                        CustomHelloMessage data = new CustomHelloMessage();
                        // Serializes a freshly constructed object, so the payload carries
                        // CustomHelloMessage's default field values.
                        String json = new Gson().toJson(data);
                        MessageInfo info = MessageInfoUtil.buildCustomMessage(json);
                        getChatLayout().sendMessage(info, false);
                    }
                }
            });
            // Sends the same payload as the first button; only the toast text differs.
            Button testBtn2 = view.findViewById(R.id.test_send_message_btn2);
            testBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//发送消息
                    ToastUtil.toastShortMessage("自定义的按钮2");
                    if (getChatLayout() != null) {
                        CustomHelloMessage data = new CustomHelloMessage();
                        String json = new Gson().toJson(data);
                        MessageInfo info = MessageInfoUtil.buildCustomMessage(json);
                        getChatLayout().sendMessage(info, false);
                    }
                }
            });

            return view;
        }
    }

    public class CustomMessageDraw implements IOnCustomMessageDrawListener {
        public CustomMessageDraw() {
        }

        @Override
        public void onDraw(final ICustomMessageViewGroup parent, final MessageInfo messageInfo) {
            // Only custom elements are handled here; any other element type returns without
            // drawing anything.
            if (messageInfo.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                return;
            }
            CustomHelloMessage data = null;
            V2TIMCustomElem elem = messageInfo.getTimMessage().getCustomElem();
            try {
                Gson gson = new Gson();
                // Gson throws on malformed JSON; the catch logs the raw payload and leaves data
                // null.
                data = gson.fromJson(new String(elem.getData()), CustomHelloMessage.class);
            } catch (Exception e) {
                Log.w(TAG, "invalid json: " + new String(elem.getData()) + " " + e.getMessage());
            }

            if (data == null) {
                Log.e(TAG, "No Custom Data: " + new String(elem.getData()));
                return;
            }
            // Accepts version 1 with any businessID, or version 4 only with businessID
            // "text_link"; for example, version 4 with another businessID, or version 2, is logged
            // and skipped.
            if (data.version != 1 && (data.version != 4 || !"text_link".equals(data.businessID))) {
                Log.w(TAG, "unsupported version: " + data);
                return;
            }
            // Rendering into the parent view group is delegated to the static controller with the
            // parsed data.
            CustomHelloTIMUIController.onDraw(parent, data);
        }
    }


}
