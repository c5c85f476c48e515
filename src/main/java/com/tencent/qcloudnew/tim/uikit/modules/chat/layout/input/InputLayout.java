package com.tencent.qcloudnew.tim.uikit.modules.chat.layout.input;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.client.yunliao.R;
import com.tencent.CommonWordsActivity;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.qcloudnew.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloudnew.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloudnew.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloudnew.tim.uikit.modules.chat.base.ChatLayoutUI;
import com.tencent.qcloudnew.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloudnew.tim.uikit.modules.message.Message1V1SendGiftsEven;
import com.tencent.qcloudnew.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloudnew.tim.uikit.modules.message.MessageInfoUtil;
import com.torteren.secondmoveliveproject.TXKit.chat.CallActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The chat input: text with its send button, the "more" panel, quick phrases, the gift panel and
 * voice or video calls (one-to-one chats only). What it sends goes to the MessageHandler the chat
 * layout sets.
 */
public class InputLayout extends InputLayoutUI {
    private static final String TAG = InputLayout.class.getSimpleName();

    private MessageHandler mMessageHandler;
    private ChatLayoutUI mChatLayout;
    private boolean mIsGroup;

    public InputLayout(Context context) {
        super(context);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from the superclass constructor: only the views are there.
     */
    @Override
    protected void init() {
        mSendTextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mTextInput.getText().toString();
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                sendText(text);
                mTextInput.setText("");
            }
        });
        mTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean hasText = s.toString().trim().length() > 0;
                showSendTextButton(hasText ? VISIBLE : GONE);
                showMoreInputButton(hasText ? GONE : VISIBLE);
            }
        });
        showSendTextButton(GONE);
        mMoreInputButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMoreInput();
            }
        });
        btn_gift.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChatLayout != null && mChatLayout.getChatInfo() != null) {
                    EventBus.getDefault().post(new Message1V1SendGiftsEven(mChatLayout.getChatInfo().getId()));
                }
            }
        });
        ivCommonWords.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phrase list hands the chosen phrase back through its static callback.
                CommonWordsActivity.mCallBack = new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        sendText(String.valueOf(data));
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                    }
                };
                Intent intent = new Intent(mActivity, CommonWordsActivity.class);
                intent.putExtra("sex", SharedPreferencesUtils.getInt(mActivity, "UserSex", 0));
                mActivity.startActivity(intent);
            }
        });
        btnCall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallChoice();
            }
        });
        btnPicture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startSendPhoto();
            }
        });
    }

    private void sendText(String text) {
        if (mMessageHandler != null) {
            mMessageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
        }
    }

    /**
     * Voice or video: the price per minute is asked first (getMoneyYEData), and the call starts
     * once it is accepted.
     */
    private void showCallChoice() {
        final boolean audio = enableAudioCall();
        final boolean video = enableVideoCall();
        if (!audio && !video) {
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setItems(new String[]{mActivity.getString(R.string.chat_call_audio), mActivity.getString(R.string.chat_call_video)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showLoading();
                                getMoneyYEData(which == 0 ? "Audio" : "Video");
                            }
                        })
                .show();
    }

    private void toggleMoreInput() {
        if (mInputMoreView.getVisibility() == VISIBLE) {
            mInputMoreView.setVisibility(GONE);
            return;
        }
        if (mMoreInputEvent instanceof OnClickListener) {
            ((OnClickListener) mMoreInputEvent).onClick(mMoreInputButton);
            return;
        }
        if (mMoreInputEvent instanceof BaseInputFragment) {
            BaseInputFragment fragment = (BaseInputFragment) mMoreInputEvent;
            fragment.setChatLayout((ChatLayout) mChatLayout);
            ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.more_groups, fragment).commitAllowingStateLoss();
            mInputMoreView.setVisibility(VISIBLE);
            return;
        }
        assembleActions();
        LinearLayout actions = new LinearLayout(getContext());
        actions.setOrientation(HORIZONTAL);
        for (InputMoreActionUnit unit : mInputMoreActionList) {
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            if (unit.getIconResId() != 0) {
                item.setCompoundDrawablesWithIntrinsicBounds(0, unit.getIconResId(), 0, 0);
                item.setText(unit.getTitleId());
                item.setOnClickListener(unit.getOnClickListener());
            }
            actions.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        ((ViewGroup) mInputMoreView).removeAllViews();
        ((ViewGroup) mInputMoreView).addView(actions);
        mInputMoreView.setVisibility(VISIBLE);
    }

    public void setChatLayout(ChatLayoutUI chatLayout) {
        mChatLayout = chatLayout;
    }

    /**
     * Gifts and calls are for one-to-one chats.
     */
    public void setIsGroup(boolean isGroup) {
        mIsGroup = isGroup;
        btn_gift.setVisibility(isGroup ? GONE : VISIBLE);
        btnCall.setVisibility(isGroup ? GONE : VISIBLE);
    }

    public MessageHandler getmMessageHandler() {
        return mMessageHandler;
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    @Override
    protected void startSendPhoto() {
        Log.i(TAG, "startSendPhoto: the IM service sends text and custom messages only");
    }

    @Override
    protected void startCapture() {
        Log.i(TAG, "startCapture: the IM service sends text and custom messages only");
    }

    @Override
    protected void startVideoRecord() {
        Log.i(TAG, "startVideoRecord: the IM service sends text and custom messages only");
    }

    @Override
    protected void startAudioCall() {
        startCall(CallActivity.TYPE_AUDIO);
    }

    @Override
    protected void startVideoCall() {
        startCall(CallActivity.TYPE_VIDEO);
    }

    private void startCall(String type) {
        if (mChatLayout == null || mChatLayout.getChatInfo() == null) {
            return;
        }
        mActivity.startActivity(new Intent(mActivity, CallActivity.class)
                .putExtra("type", type)
                .putExtra("userId", mChatLayout.getChatInfo().getId())
                .putExtra("name", mChatLayout.getChatInfo().getChatName()));
    }

    @Override
    protected void startSendFile() {
        Log.i(TAG, "startSendFile: the IM service sends text and custom messages only");
    }

    /**
     * Where the input's messages go.
     */
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }
}
