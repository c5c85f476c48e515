package com.tencent.qcloudnew.tim.uikit.modules.chat.layout.input;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.yunliao.R;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.dialog.LoadingUtils;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.qcloudnew.tim.uikit.base.TXAppLication;
import com.tencent.qcloudnew.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloudnew.tim.uikit.dialog.CheckUpDialog;
import com.tencent.qcloudnew.tim.uikit.modules.RechargeEvent;
import com.tencent.qcloudnew.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloudnew.tim.uikit.modules.chat.interfaces.IInputLayout;
import com.tencent.qcloudnew.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloudnew.tim.uikit.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入主界面
 */
public abstract class InputLayoutUI extends LinearLayout implements IInputLayout {
    private static String TAG = InputLayoutUI.class.getSimpleName();
    /**
     * Request kinds passed to checkPermission to pick which extra runtime permissions are checked
     * after the storage ones.
     */
    protected static final int CAPTURE = 1;
    protected static final int AUDIO_RECORD = 2;
    protected static final int VIDEO_RECORD = 3;
    protected static final int SEND_PHOTO = 4;
    protected static final int SEND_FILE = 5;

    protected ImageView mMoreInputButton;
    protected Button mSendTextButton;
    protected Button mSendAudioButton;
    protected ImageView mAudioInputSwitchButton;
    protected ImageView mEmojiInputButton;
    protected EditText mTextInput;
    public ImageView btn_gift;//赠送礼物
    protected ImageView btnPicture;
    protected ImageView btnCall;
    protected ImageView empty_btn;
    protected ImageView ivCommonWords;
    /**
     * Typed as Object so both replaceMoreInput overloads, fragment or click listener, can store
     * into it; the last call wins.
     */
    protected Object mMoreInputEvent;

    /**
     * Rebuilt from scratch by each assembleActions call.
     */
    protected List<InputMoreActionUnit> mInputMoreActionList = new ArrayList<>();
    /**
     * Custom entries from addAction; kept across assembleActions rebuilds until
     * clearCustomActionList empties it.
     */
    protected List<InputMoreActionUnit> mInputMoreCustomActionList = new ArrayList<>();
    /**
     * Read by showMoreInputButton and showSendTextButton, which refuse to hide the send button or
     * change the more button while it is true.
     */
    protected boolean mMoreInputDisable;
    protected boolean mAudioInputDisable;
    protected boolean mEmojiInputDisable;
    private boolean mSendPhotoDisable;
    /**
     * Set by disableCaptureAction and disableVideoRecordAction; these two decide whether the
     * camera and video entries are added in assembleActions.
     */
    private boolean mCaptureDisable;
    private boolean mVideoRecordDisable;
    private boolean mSendFileDisable;
    /**
     * Cached results of enableAudioCall/enableVideoCall, both taken from the same general config
     * flag.
     */
    private boolean mEnableAudioCall;
    private boolean mEnableVideoCall;

    protected RelativeLayout rlChatMessage;

    protected Activity mActivity;
    protected View mInputMoreLayout;
    protected View mInputMoreView;

    /**
     * All three constructors route through initViews, so the views are bound before the subclass
     * init() runs.
     */
    public InputLayoutUI(Context context) {
        super(context);
        initViews();
    }

    public InputLayoutUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InputLayoutUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The cast requires an Activity context; inflating this view with any other Context throws
        // ClassCastException here.
        mActivity = (Activity) getContext();
        // Passing this as root attaches the inflated children to this LinearLayout, which is why
        // the findViewById calls below can find them.
        LayoutInflater.from(mActivity).inflate(R.layout.chat_input_layout, this);
        mInputMoreView = findViewById(R.id.more_groups);
        mSendAudioButton = (Button) findViewById(R.id.chat_voice_input);
        mAudioInputSwitchButton = (ImageView) findViewById(R.id.voice_input_switch);
        mEmojiInputButton = (ImageView) findViewById(R.id.face_btn);
        btn_gift = (ImageView) findViewById(R.id.btn_gift);
        mMoreInputButton = (ImageView) findViewById(R.id.more_btn);
        mSendTextButton = (Button) findViewById(R.id.send_btn);
        mTextInput = (EditText) findViewById(R.id.chat_message_input);
        btnPicture = (ImageView) findViewById(R.id.btn_picture);
        btnCall = (ImageView) findViewById(R.id.btn_call);
        empty_btn = (ImageView) findViewById(R.id.empty_btn);
        ivCommonWords = (ImageView) findViewById(R.id.ivCommonWords);
        rlChatMessage = (RelativeLayout) findViewById(R.id.rlChatMessage);
        // init() runs inside the superclass constructor, before the subclass's own field
        // initializers have run, so a subclass must not rely on its initialized fields inside
        // init().
        init();
    }


    /**
     * 构建Group的Action
     */
    protected void assembleActions() {
        // Clearing first keeps repeated calls from stacking duplicate built-in entries.
        mInputMoreActionList.clear();
        InputMoreActionUnit inputMoreActionUnit = new InputMoreActionUnit();
        if (!mCaptureDisable) {
            inputMoreActionUnit = new InputMoreActionUnit();
            inputMoreActionUnit.setIconResId(R.drawable.ic_more_camera);
            inputMoreActionUnit.setTitleId(R.string.photo);
            inputMoreActionUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 拍照
                    SharedPreferencesUtils.getInt(mActivity, "UserSex", 0);
                    startCapture();
                }
            });
            mInputMoreActionList.add(inputMoreActionUnit);
        }
        if (!mVideoRecordDisable) {
            inputMoreActionUnit = new InputMoreActionUnit();
            inputMoreActionUnit.setIconResId(R.drawable.ic_more_video);
            inputMoreActionUnit.setTitleId(R.string.video);
            inputMoreActionUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startVideoRecord();
                }
            });
            mInputMoreActionList.add(inputMoreActionUnit);
        }
        // 两个空白占位项
        inputMoreActionUnit = new InputMoreActionUnit();
        mInputMoreActionList.add(inputMoreActionUnit);
        inputMoreActionUnit = new InputMoreActionUnit();
        mInputMoreActionList.add(inputMoreActionUnit);
        // Custom actions always come last and are copied in, not moved, so they reappear on every
        // rebuild.
        mInputMoreActionList.addAll(mInputMoreCustomActionList);//如果有自定义的话,需要把自定义的action加入集合
    }

    /**
     * 查询会话余额
     */
    public int isjixu;
    public int shengyuNum;
    public String message;

    /**
     * A callType of "Audio" sends type "2" and any other value sends "3"; a null callType throws
     * at equals. The request carries the access token and a timestamp.
     */
    protected void getMoneyYEData(String callType) {
        HttpParams params = new HttpParams();
        if (callType.equals("Audio")) {
            params.put("type", "2");
        } else {
            params.put("type", "3");
        }
        PostRequest request = EasyHttp.post(BaseNetWorkAllApi.APP_feeDeduction)
                .params(params)  //添加请求参数
                .accessToken(true)
                .timeStamp(true);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Both callbacks close the loading dialog; hideLoading does nothing if showLoading
                // never created one.
                hideLoading();
                Log.i("====余额onError==", "==" + e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                Log.i("====余额onSuccess==", "==" + response);
                try {
                    JSONObject json = new JSONObject(response);
                    // With a non-zero code nothing is shown to the user beyond closing the loading
                    // dialog; parse errors are only printed.
                    if (json.getInt("code") == 0) {
                        JSONObject body = new JSONObject(json.getString("data"));
                        String videomoney = body.getString("videomoney");
                        // "isjixu" equal to "1" means the call may proceed and the per-minute
                        // price is shown; any other value opens the failure dialog instead.
                        if (body.getString("isjixu").equals("1")) {
                            showPopByPay(callType, videomoney);
                        } else {
                            showPopByPayFail();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server whether a text or emoji message may be sent and stores the reply in isjixu,
     * shengyuNum and message.
     */
    private void getIsSendTextEmojiData() {
        HttpParams params = new HttpParams();
        PostRequest request = EasyHttp.post(BaseNetWorkAllApi.APP_isSendTextMessage)
                .params(params)  //添加请求参数
                .accessToken(true)
                .timeStamp(true);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                Log.i("====是否可以发送onError==", "==" + e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                Log.i("====是否可以发送Success==", "==" + response);
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getInt("code") == 0) {
                        JSONObject body = new JSONObject(json.getString("data"));
                        // Fields are assigned in order, so if a later key is missing the
                        // JSONException leaves the earlier fields already updated.
                        isjixu = body.getInt("isjixu");
                        shengyuNum = body.getInt("shengyu");
                        message = body.getString("message");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private AlertDialog mPermissionDialog;
    private CheckUpDialog dialogSryletwo;

    private void showPopByPay(String callType, String videomoney) {
        // A new dialog is built on each call and replaces the previous reference.
        dialogSryletwo = new CheckUpDialog(mActivity, R.style.MyDialog);
        dialogSryletwo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSryletwo.setContentView(R.layout.activity_audio_videosf_dialog);
        // Not cancelable, so only the close icon or the pay button dismisses it.
        dialogSryletwo.setCancelable(false);
        dialogSryletwo.findViewById(R.id.iv_closeIcon).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSryletwo.dismiss();
            }
        });
        TextView tvZxsfContent = (TextView) dialogSryletwo.findViewById(R.id.tv_content);
        // With videomoney "10" this reads as a cost of 10 diamonds per minute.
        tvZxsfContent.setText("每分钟需要消耗" + videomoney + "钻石");
        dialogSryletwo.findViewById(R.id.tv_payBuy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSryletwo.dismiss();
                // The original callType picks the hook; for video, the global isOnlineVideo flag
                // is cleared before startVideoCall.
                if (callType.equals("Audio")) {
                    startAudioCall();
                } else {
                    TXAppLication.getInstanceTX().isOnlineVideo = false;
                    startVideoCall();
                }
            }
        });
        dialogSryletwo.show();
    }

    private CheckUpDialog dialogPayDail;

    /**
     * Shown when the fee check says the call cannot proceed; its confirm button leads to
     * recharging.
     */
    private void showPopByPayFail() {
        dialogPayDail = new CheckUpDialog(mActivity, R.style.MyDialog);
        dialogPayDail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPayDail.setContentView(R.layout.activit_yyue_fail_dialog);
        dialogPayDail.setCancelable(false);
        dialogPayDail.findViewById(R.id.iv_closeIcon).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPayDail.dismiss();
            }
        });
        dialogPayDail.findViewById(R.id.tv_queding).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPayDail.dismiss();
                //此时检测不能视频通话 进入充值
                EventBus.getDefault().post(new RechargeEvent("No"));
            }
        });
        dialogPayDail.show();
    }

    private LoadingUtils mLoading;

    /**
     * The single LoadingUtils is created lazily on first use and reused by both overloads.
     */
    public void showLoading() {
        if (mLoading == null) {
            mLoading = new LoadingUtils(mActivity);
        }
        mLoading.showLoadingDialog();
    }

    public void showLoading(String title) {
        if (mLoading == null) {
            mLoading = new LoadingUtils(mActivity);
        }
        // The title stays set on the shared instance, so a later untitled showLoading reuses the
        // last title.
        mLoading.setTitle(title);
        mLoading.showLoadingDialog();
    }

    public void hideLoading() {
        if (mLoading != null) {
            mLoading.dismissLoadingDialog();
        }
    }

    /**
     * Both storage permissions are checked first for every type, and either missing returns false.
     * Then photo and file need nothing more, CAPTURE needs the camera, AUDIO_RECORD the
     * microphone, and VIDEO_RECORD both. For example, VIDEO_RECORD with the camera granted but not
     * the microphone returns false. Unknown types return true once storage passes.
     */
    protected boolean checkPermission(int type) {
        if (!PermissionUtils.checkPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false;
        }
        if (!PermissionUtils.checkPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return false;
        }
        if (type == SEND_PHOTO || type == SEND_FILE) {

        } else if (type == CAPTURE) {
            return PermissionUtils.checkPermission(mActivity, Manifest.permission.CAMERA);

        } else if (type == AUDIO_RECORD) {
            return PermissionUtils.checkPermission(mActivity, Manifest.permission.RECORD_AUDIO);

        } else if (type == VIDEO_RECORD) {
            return PermissionUtils.checkPermission(mActivity, Manifest.permission.CAMERA)
                    && PermissionUtils.checkPermission(mActivity, Manifest.permission.RECORD_AUDIO);
        }
        return true;
    }

    /**
     * GONE rather than INVISIBLE, so the remaining buttons close up the space.
     */
    public void disableAudioInput(boolean disable) {
        mAudioInputDisable = disable;
        if (disable) {
            mAudioInputSwitchButton.setVisibility(GONE);
        } else {
            mAudioInputSwitchButton.setVisibility(VISIBLE);
        }
    }

    public void disableEmojiInput(boolean disable) {
        mEmojiInputDisable = disable;
        if (disable) {
            mEmojiInputButton.setVisibility(GONE);
        } else {
            mEmojiInputButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Disabling the more input shows the send button, and enabling it hides the send button;
     * showSendTextButton keeps it visible while disabled.
     */
    public void disableMoreInput(boolean disable) {
        mMoreInputDisable = disable;

        if (disable) {
            mSendTextButton.setVisibility(VISIBLE);
        } else {
            mSendTextButton.setVisibility(GONE);
        }
    }

    /**
     * Both overloads overwrite the same field, so only the most recent fragment or listener is
     * kept.
     */
    public void replaceMoreInput(BaseInputFragment fragment) {
        mMoreInputEvent = fragment;
    }

    public void replaceMoreInput(final OnClickListener listener) {
        mMoreInputEvent = listener;
    }

    /**
     * These setters only record flags; assembleActions must be called again for the action list to
     * change.
     */
    public void disableSendPhotoAction(boolean disable) {
        mSendPhotoDisable = disable;
    }


    public void disableCaptureAction(boolean disable) {
        mCaptureDisable = disable;
    }


    public void disableVideoRecordAction(boolean disable) {
        mVideoRecordDisable = disable;
    }


    public void disableSendFileAction(boolean disable) {
        mSendFileDisable = disable;
    }


    /**
     * Audio and video call enablement come from the same isSupportAVCall flag, so the two always
     * match.
     */
    public boolean enableAudioCall() {
        if (TUIKitConfigs.getConfigs().getGeneralConfig().isSupportAVCall()) {
            mEnableAudioCall = true;
        } else {
            mEnableAudioCall = false;
        }
        return mEnableAudioCall;
    }


    public boolean enableVideoCall() {
        if (TUIKitConfigs.getConfigs().getGeneralConfig().isSupportAVCall()) {
            mEnableVideoCall = true;
        } else {
            mEnableVideoCall = false;
        }
        return mEnableVideoCall;
    }


    /**
     * Added to the custom list only; it shows up after the next assembleActions.
     */
    public void addAction(InputMoreActionUnit action) {
        mInputMoreCustomActionList.add(action);
    }

    public EditText getInputText() {
        return mTextInput;
    }

    /**
     * While more input is disabled, requests are ignored and the button keeps its current
     * visibility.
     */
    protected void showMoreInputButton(int visibility) {
        if (mMoreInputDisable) {
            return;
        }
        mMoreInputButton.setVisibility(visibility);
    }

    /**
     * When more input is disabled the argument is ignored and the send button stays visible.
     */
    protected void showSendTextButton(int visibility) {
        if (mMoreInputDisable) {
            mSendTextButton.setVisibility(VISIBLE);
        } else {
            mSendTextButton.setVisibility(visibility);
        }
    }

    /**
     * Ignored while emoji input is disabled, so the button stays GONE.
     */
    protected void showEmojiInputButton(int visibility) {
        if (mEmojiInputDisable) {
            return;
        }
        mEmojiInputButton.setVisibility(visibility);
    }

    /**
     * 移除自定义的MoreAction
     */
    public void clearCustomActionList() {
        // Only the custom list is emptied; the built list keeps those entries until
        // assembleActions runs again.
        mInputMoreCustomActionList.clear();
    }

    /***********************************************
     抽象方法
     **********************************************/
    protected abstract void init();

    /**
     * Subclass hooks: startAudioCall and startVideoCall are called from the fee confirm dialog,
     * and startCapture and startVideoRecord from the entries built in assembleActions.
     */
    protected abstract void startSendPhoto();

    protected abstract void startCapture();

    protected abstract void startVideoRecord();

    protected abstract void startAudioCall();

    protected abstract void startVideoCall();

    protected abstract void startSendFile();
}
