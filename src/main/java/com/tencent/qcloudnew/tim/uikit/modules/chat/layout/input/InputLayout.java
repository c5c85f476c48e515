/*
 * Wires the views built by InputLayoutUI to their actions in init, turns each action into a
 * MessageInfo from MessageInfoUtil and hands it to mMessageHandler. Picker and camera results come
 * back through a hidden ResultFragment, whose onActivityResult calls onResult. Voice goes through
 * the shared RecordManager, whose finish callback reads the mRecordSeconds and mSendRecord left by
 * stopRecord. The emoji grid and the more-panel actions take turns in the one mInputMoreView.
 * setMessageHandler and setChatLayout must be called first, or sending, gifts and calls quietly do
 * nothing.
 */
package com.tencent.qcloudnew.tim.uikit.modules.chat.layout.input;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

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
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;
import com.torteren.secondmoveliveproject.TXKit.chat.CallActivity;
import com.torteren.secondmoveliveproject.audio.RecordManager;
import com.torteren.secondmoveliveproject.audio.RecordStateListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The chat input: text with its send button and emoji panel, hold-to-talk voice messages,
 * pictures from the picker, photos and videos from the camera (the "more" panel), quick phrases,
 * the gift panel and voice or video calls (one-to-one chats only). What it sends goes to the
 * MessageHandler the chat layout sets.
 */
public class InputLayout extends InputLayoutUI {
    /**
     * Also the tag of the ResultFragment in the activity's fragment manager, so each activity
     * reuses one such fragment.
     */
    private static final String TAG = InputLayout.class.getSimpleName();
    /**
     * Must equal the authority of a FileProvider the app declares, with paths covering
     * getExternalFilesDir, or getUriForFile throws.
     */
    private static final String FILE_PROVIDER = "com.client.yunliao.provider";

    private MessageHandler mMessageHandler;
    private ChatInputHandler mChatInputHandler;
    /**
     * Gives the chat info for gifts and calls, and is handed to a replacing more-panel fragment.
     */
    private ChatLayoutUI mChatLayout;
    private boolean mIsGroup;
    /**
     * Built on first use and then kept; whether it is the shared panel's child tells which content
     * is showing.
     */
    private View mEmojiPanel;
    /** Where the camera puts the photo or video it takes. */
    private File mCaptureFile;
    /**
     * Taken from elapsedRealtime, so changing the wall clock during a recording does not change
     * its length.
     */
    private long mRecordStart;
    /**
     * Whole seconds, cut down: a 1.9 s press gives 1, a 0.8 s press gives 0.
     */
    private int mRecordSeconds;
    /**
     * True for a release and false for a cancel; read later by mRecordListener.
     */
    private boolean mSendRecord;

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
                // Text made only of whitespace is ignored, but other text is sent as typed, spaces
                // included.
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                sendText(text);
                // Clearing the field fires afterTextChanged, which swaps the send button back for
                // the more button.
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
                // Trimmed, so typing only spaces keeps the more button showing.
                boolean hasText = s.toString().trim().length() > 0;
                showSendTextButton(hasText ? VISIBLE : GONE);
                showMoreInputButton(hasText ? GONE : VISIBLE);
            }
        });
        // The field starts empty and afterTextChanged has not run yet, so the send button is
        // hidden by hand.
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
                // The gift is sent by whoever handles the posted event, keyed by the chat's id;
                // without chat info nothing is posted.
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
                // The user's saved sex goes to the phrase screen, 0 if it was never saved.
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
        mEmojiInputButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEmojiInput();
            }
        });
        // Text or hold-to-talk.
        mAudioInputSwitchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch goes to voice when the hold-to-talk button is hidden, and back to
                // text otherwise.
                boolean toVoice = mSendAudioButton.getVisibility() != VISIBLE;
                // The audio permission is checked only on the way into voice mode; if
                // checkPermission returns false the text field stays.
                if (toVoice && !checkPermission(AUDIO_RECORD)) {
                    return;
                }
                mSendAudioButton.setVisibility(toVoice ? VISIBLE : GONE);
                rlChatMessage.setVisibility(toVoice ? GONE : VISIBLE);
            }
        });
        mSendAudioButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Moves are ignored, so sliding a finger off the button neither cancels nor sends;
                // only a system cancel drops the recording.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startRecord();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    stopRecord(true);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopRecord(false);
                }
                // Returning true keeps the rest of the gesture, so UP and CANCEL reach this
                // listener after DOWN.
                return true;
            }
        });
    }

    private void sendText(String text) {
        // With no handler set, the text is dropped without notice.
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
        // When enableAudioCall and enableVideoCall are both false, no dialog is shown.
        if (!audio && !video) {
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setItems(new String[]{mActivity.getString(R.string.chat_call_audio), mActivity.getString(R.string.chat_call_video)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Item 0 is voice and item 1 is video, passed to getMoneyYEData as
                                // "Audio" or "Video" after the loading view shows.
                                showLoading();
                                getMoneyYEData(which == 0 ? "Audio" : "Video");
                            }
                        })
                .show();
    }

    private boolean isEmojiShown() {
        // The panel is shared, so its being visible is not enough; the emoji grid must also be its
        // child.
        return mInputMoreView.getVisibility() == VISIBLE && mEmojiPanel != null && mEmojiPanel.getParent() == mInputMoreView;
    }

    /**
     * The emoji panel under the input: a tapped emoji goes into the text where the cursor is.
     */
    private void toggleEmojiInput() {
        // A second tap on the emoji button hides the panel.
        if (isEmojiShown()) {
            mInputMoreView.setVisibility(GONE);
            return;
        }
        if (mEmojiPanel == null) {
            // Each string of the array is one cell of a grid seven cells wide.
            final String[] emojis = getResources().getStringArray(R.array.chat_emojis);
            GridView grid = new GridView(getContext());
            grid.setNumColumns(7);
            grid.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, emojis));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // getSelectionStart is -1 when the field has no cursor; the max turns that
                    // into 0, so the emoji goes at the start.
                    mTextInput.getText().insert(Math.max(mTextInput.getSelectionStart(), 0), emojis[position]);
                }
            });
            mEmojiPanel = grid;
        }
        showInPanel(mEmojiPanel);
    }

    /**
     * Removing the old child first keeps one content at a time, emoji grid or actions.
     */
    private void showInPanel(View content) {
        ((ViewGroup) mInputMoreView).removeAllViews();
        ((ViewGroup) mInputMoreView).addView(content);
        mInputMoreView.setVisibility(VISIBLE);
    }

    private void toggleMoreInput() {
        // A tap hides the panel only while it shows the actions; while it shows emojis, the tap
        // switches it to the actions.
        if (mInputMoreView.getVisibility() == VISIBLE && !isEmojiShown()) {
            mInputMoreView.setVisibility(GONE);
            return;
        }
        // A replacing listener gets the tap, with the more button as the view, and the panel is
        // left alone.
        if (mMoreInputEvent instanceof OnClickListener) {
            ((OnClickListener) mMoreInputEvent).onClick(mMoreInputButton);
            return;
        }
        if (mMoreInputEvent instanceof BaseInputFragment) {
            BaseInputFragment fragment = (BaseInputFragment) mMoreInputEvent;
            // The fragment gets the chat layout before it is shown, so it can send through it.
            fragment.setChatLayout((ChatLayout) mChatLayout);
            ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.more_groups, fragment).commitAllowingStateLoss();
            mInputMoreView.setVisibility(VISIBLE);
            return;
        }
        // The action list is filled again and the row built again on each opening.
        assembleActions();
        LinearLayout actions = new LinearLayout(getContext());
        actions.setOrientation(HORIZONTAL);
        for (InputMoreActionUnit unit : mInputMoreActionList) {
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            // An entry with icon 0 gets no title and no click, yet still takes its share of the
            // row as a blank.
            if (unit.getIconResId() != 0) {
                item.setCompoundDrawablesWithIntrinsicBounds(0, unit.getIconResId(), 0, 0);
                item.setText(unit.getTitleId());
                item.setOnClickListener(unit.getOnClickListener());
            }
            // Width 0 with weight 1 splits the row evenly: four entries get a quarter each.
            actions.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        showInPanel(actions);
    }

    public void setChatLayout(ChatLayoutUI chatLayout) {
        mChatLayout = chatLayout;
    }

    /**
     * Gifts and calls are for one-to-one chats.
     */
    public void setIsGroup(boolean isGroup) {
        mIsGroup = isGroup;
        // In a group chat the gift and call buttons are hidden; in a one-to-one chat they show.
        btn_gift.setVisibility(isGroup ? GONE : VISIBLE);
        btnCall.setVisibility(isGroup ? GONE : VISIBLE);
    }

    public MessageHandler getmMessageHandler() {
        return mMessageHandler;
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    public void setChatInputHandler(ChatInputHandler handler) {
        mChatInputHandler = handler;
    }

    /**
     * Pictures and videos need the right that MainActivity saved (isSendFile 1); without it its
     * explanation (isSendFileExplain) shows.
     */
    private boolean maySendFile() {
        // Only the value 1 allows sending; a missing setting reads as 0 and denies it.
        if (SharedPreferencesUtils.getInt(mActivity, "isSendFile", 0) == 1) {
            return true;
        }
        // The saved explanation is shown, or an empty toast when none was saved.
        ToastUtil.toastShortMessage(SharedPreferencesUtils.getString(mActivity, "isSendFileExplain", ""));
        return false;
    }

    @Override
    protected void startSendPhoto() {
        // The sending right is checked first, so checkPermission is not reached when it is
        // missing; the picker is started from the ResultFragment so its result comes back there.
        if (maySendFile() && checkPermission(SEND_PHOTO)) {
            Matisse.from(resultFragment()).choose(MimeType.ofImage(), false).forResult(SEND_PHOTO);
        }
    }

    @Override
    protected void startCapture() {
        if (maySendFile() && checkPermission(CAPTURE)) {
            startCaptureIntent(MediaStore.ACTION_IMAGE_CAPTURE, ".jpg", CAPTURE);
        }
    }

    @Override
    protected void startVideoRecord() {
        if (maySendFile() && checkPermission(VIDEO_RECORD)) {
            startCaptureIntent(MediaStore.ACTION_VIDEO_CAPTURE, ".mp4", VIDEO_RECORD);
        }
    }

    /**
     * The system's camera, writing into a file of the app that it is given through the app's
     * file provider.
     */
    private void startCaptureIntent(String action, String suffix, int requestCode) {
        // Named by the current milliseconds plus the suffix, as in "<millis>.jpg"; each capture
        // replaces the file remembered from the previous one.
        mCaptureFile = new File(mActivity.getExternalFilesDir(null), System.currentTimeMillis() + suffix);
        Uri uri = FileProvider.getUriForFile(mActivity, FILE_PROVIDER, mCaptureFile);
        Intent intent = new Intent(action)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Started from the fragment, so onActivityResult reaches ResultFragment and not the
        // activity.
        resultFragment().startActivityForResult(intent, requestCode);
    }

    /** The picker's pictures, or the camera's photo or video, go out. */
    private void onResult(int requestCode, int resultCode, Intent data) {
        // A cancelled screen, or no handler, sends nothing; a captured file stays on disk.
        if (resultCode != Activity.RESULT_OK || mMessageHandler == null) {
            return;
        }
        if (requestCode == SEND_PHOTO) {
            // Each picked picture becomes its own image message, in the picker's order.
            for (String path : Matisse.obtainPathResult(data)) {
                mMessageHandler.sendMessage(MessageInfoUtil.buildImageMessage(path));
            }
        } else if (requestCode == CAPTURE && mCaptureFile != null) {
            mMessageHandler.sendMessage(MessageInfoUtil.buildImageMessage(mCaptureFile.getPath()));
        } else if (requestCode == VIDEO_RECORD && mCaptureFile != null) {
            sendVideo(mCaptureFile.getPath());
        }
    }

    /**
     * A video goes out with its seconds and a picture of its first frame, each when it can be
     * read from the file.
     */
    private void sendVideo(String path) {
        // These defaults go out when the file cannot be read: no seconds and no snapshot.
        int duration = 0;
        String snapshot = "";
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Milliseconds are cut down to whole seconds: 5999 gives 5.
            duration = millis == null ? 0 : (int) (Long.parseLong(millis) / 1000);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame != null) {
                // The snapshot is written beside the video as "<video path>.jpg", JPEG at quality
                // 80.
                File file = new File(path + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
                snapshot = file.getPath();
            }
            retriever.release();
        } catch (IOException | RuntimeException e) {
            // A failure is only logged; the video still goes out with whatever was read before it.
            Log.w(TAG, "sendVideo: " + e.getMessage());
        }
        // The handler is not null here, because onResult returns without it.
        mMessageHandler.sendMessage(MessageInfoUtil.buildVideoMessage(path, snapshot, duration));
    }

    /** The hidden fragment that starts the picker and the camera and gets their results. */
    private ResultFragment resultFragment() {
        FragmentManager manager = ((FragmentActivity) mActivity).getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            // commitNow attaches the fragment at once, so startActivityForResult can be called on
            // it right after.
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        // Set on every use, so results go to the input layout that asked last.
        fragment.mInputLayout = this;
        return fragment;
    }

    /** Hold-to-talk pressed: the app's recorder records from the microphone. */
    private void startRecord() {
        mRecordStart = SystemClock.elapsedRealtime();
        // RecordManager is shared, so the listener is set again on each start to point the
        // callbacks at this input.
        RecordManager.getInstance().setVoiceVolumeListener(mRecordListener);
        RecordManager.getInstance().startRecord();
    }

    /** Hold-to-talk released (send) or cancelled; the recorder then reports the file. */
    private void stopRecord(boolean send) {
        // Whole seconds since the press, cut down: held for 1.4 s gives 1.
        mRecordSeconds = (int) ((SystemClock.elapsedRealtime() - mRecordStart) / 1000);
        mSendRecord = send;
        // Stopping does not hand back the file; it arrives later through onRecordFinish.
        RecordManager.getInstance().stop();
    }

    /**
     * A released recording of a second or more goes out with its seconds; a shorter one is
     * dropped with a note.
     */
    private final RecordStateListener mRecordListener = new RecordStateListener() {
        @Override
        public void onRecordStart() {
            if (mChatInputHandler != null) {
                // Tells the host the recording began, so it can show that recording is under way.
                mChatInputHandler.onRecordStatusChanged(true);
            }
        }

        @Override
        public void onRecordFinish(String filePath) {
            if (mChatInputHandler != null) {
                mChatInputHandler.onRecordStatusChanged(false);
            }
            // Only a release under one second shows the note; a cancel of any length is dropped
            // quietly.
            if (mSendRecord && mRecordSeconds < 1) {
                ToastUtil.toastShortMessage(getResources().getString(R.string.chat_record_too_short));
            }
            // The file is sent only after a release of at least one second with a handler set; in
            // every other case it is deleted, so no recording is left behind.
            if (mSendRecord && mRecordSeconds >= 1 && mMessageHandler != null) {
                mMessageHandler.sendMessage(MessageInfoUtil.buildAudioMessage(filePath, mRecordSeconds));
            } else {
                new File(filePath).delete();
            }
        }

        // Only the start and finish callbacks act; the rest are left empty.
        @Override
        public void onRecordStarting() {
        }

        @Override
        public void onRecordCancel() {
        }

        @Override
        public void onRecordError() {
        }

        @Override
        public void onRecordTooShoot() {
        }

        @Override
        public void onRecordTimeChange(int time) {
        }

        @Override
        public void onRecordVolumeChange(int volume) {
        }
    };

    @Override
    protected void startAudioCall() {
        startCall(CallActivity.TYPE_AUDIO);
    }

    @Override
    protected void startVideoCall() {
        startCall(CallActivity.TYPE_VIDEO);
    }

    private void startCall(String type) {
        // Without chat info there is no one to call, so nothing starts.
        if (mChatLayout == null || mChatLayout.getChatInfo() == null) {
            return;
        }
        // CallActivity gets the call type and the peer's id and name.
        mActivity.startActivity(new Intent(mActivity, CallActivity.class)
                .putExtra("type", type)
                .putExtra("userId", mChatLayout.getChatInfo().getId())
                .putExtra("name", mChatLayout.getChatInfo().getChatName()));
    }

    @Override
    protected void startSendFile() {
        // The file action does nothing but log.
        Log.i(TAG, "startSendFile: the chat sends no files");
    }

    /**
     * Where the input's messages go.
     */
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    /**
     * Told when a voice recording starts and ends.
     */
    public interface ChatInputHandler {
        /**
         * Called with true from onRecordStart and false from onRecordFinish.
         */
        void onRecordStatusChanged(boolean recording);
    }

    /**
     * Has no view; hands the results of the screens it starts to the input that asked.
     */
    public static class ResultFragment extends Fragment {
        /**
         * Set by resultFragment each time it is used; while it is null, results are dropped.
         */
        private InputLayout mInputLayout;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (mInputLayout != null) {
                mInputLayout.onResult(requestCode, resultCode, data);
            }
        }
    }
}
