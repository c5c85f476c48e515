/*
 * Runs the app's main screen: a bottom bar of five tabs whose fragments share one container and
 * are switched by hiding the current one and showing the chosen one. On start, initData fires
 * separate network requests for the IM signature, the user's profile, the app version and the
 * sign-in record. The signature response drives a chained login to the live profile service, the
 * chat kit and an IM group, and the profile response is copied into the shared userDataBean and
 * saved to the local database. Sign-in state (todaySigned, onDay, alert and the signBeans list) is
 * written by getSignInReminder and read by the sign-in dialogs and the grid adapter, so they show
 * whatever the last response held. EventBus events close this screen on sign-out and show or
 * remove a floating view for a minimised room, and initView configures and starts the face SDK
 * from saved quality settings.
 */
package com.torteren.secondmoveliveproject.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.TXKit.UserInfo;
import com.torteren.secondmoveliveproject.TXLive.ProfileManager;
import com.torteren.secondmoveliveproject.TXLive.floatview.RoomFloatView;
import com.torteren.secondmoveliveproject.TXLive.service.CallService;
import com.torteren.secondmoveliveproject.activity.login.PerfecttheinformationActivity;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;
import com.torteren.secondmoveliveproject.activity.mine.youthmode.YouthModeActivity;
import com.torteren.secondmoveliveproject.activity.mine.youthmode.YouthModeOpenActivity;
import com.torteren.secondmoveliveproject.adapter.BaseAdapter;
import com.torteren.secondmoveliveproject.base.ActivityCollor;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.bean.RoomMinimalityEvent;
import com.torteren.secondmoveliveproject.bean.SignBean;
import com.torteren.secondmoveliveproject.bean.SignOutBean;
import com.torteren.secondmoveliveproject.dialog.AnnouncementDialog;
import com.torteren.secondmoveliveproject.dialog.ExitDialog;
import com.torteren.secondmoveliveproject.dialog.YouthModeDialog;
import com.torteren.secondmoveliveproject.fragment.DynamicTwoFragment;
import com.torteren.secondmoveliveproject.fragment.HomePageOneFragment;
import com.torteren.secondmoveliveproject.fragment.LiveFragment;
import com.torteren.secondmoveliveproject.fragment.MessageThreeFragment;
import com.torteren.secondmoveliveproject.fragment.NewMineFragment;
import com.torteren.secondmoveliveproject.utils.QualityConfig;
import com.torteren.secondmoveliveproject.utils.QualityConfigManager;
import com.torteren.secondmoveliveproject.utils.SharedPreferencesUtil;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.torteren.secondmoveliveproject.view.NoScrollViewPager;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.liteav.login.UserModel;
import com.tencent.qcloudnew.tim.uikit.TUIKit;
import com.tencent.qcloudnew.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloudnew.tim.uikit.base.TXAppLication;
import com.tencent.qcloudnew.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloudnew.tim.uikit.dialog.CheckUpDialog;
import com.tencent.qcloudnew.tim.uikit.modules.MessageListUpdataEvent;
import com.tencent.qcloudnew.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    NoScrollViewPager view_pager;

    @BindView(R.id.iv_tab1)
    ImageView iv_tab1;

    @BindView(R.id.iv_tab2)
    ImageView iv_tab2;

    @BindView(R.id.iv_tab3)
    ImageView iv_tab3;

    @BindView(R.id.iv_tab4)
    ImageView iv_tab4;

    @BindView(R.id.iv_tab_center)
    ImageView iv_tab_center;

    @BindView(R.id.tv_tab_one)
    TextView tv_tab_one;

    @BindView(R.id.tv_tab_two)
    TextView tv_tab_two;

    @BindView(R.id.tv_tab_three)
    TextView tv_tab_three;

    @BindView(R.id.tv_tab_four)
    TextView tv_tab_four;

    @BindView(R.id.tv_tab_live)
    TextView tvLive;

    @BindView(R.id.tv_MessageNum)
    TextView tv_MessageNum;

    /**
     * One instance per tab, built once in initData and reused, so each tab keeps its state while
     * it is hidden.
     */
    private HomePageOneFragment homePageOneFragment;
    private DynamicTwoFragment dynamicTwoFragment;
    private LiveFragment homeCenterFragment;
    private MessageThreeFragment messageThreeFragment;
    private NewMineFragment mineFourFragment;
    private HomePageAdapter homePageAdapter;
    private ArrayList<Fragment> fragmentList;
    /**
     * The fragment now visible in the container. showFragment hides it before showing another, so
     * it must be set before any tab switch; initData sets it to the home tab.
     */
    Fragment currentFragment;
    /**
     * Time in milliseconds of the last floating-view tap that was acted on. enter and close share
     * it, so any tap within 1000 ms of the previous accepted one is ignored.
     */
    private long floatTime = 0;
    /**
     * Sign button of the most recently built sign-in dialog; AppQiandao restyles it after a
     * successful sign-in.
     */
    private TextView tvSign;
    /**
     * Version dialog; each showPopVersionSJ call replaces this reference with a new one.
     */
    private CheckUpDialog dialogPayDail;
    public static boolean isShow;
    /**
     * Time of the last back press that showed the exit hint; onKeyDown compares the next press
     * against it.
     */
    private long exitTime = 0;
    /**
     * Flags from the sign-record response, compared against "1" and "0": todaySigned tells whether
     * today is signed, and alert whether the sign-in reminder is on. They stay null until a record
     * response with data arrives.
     */
    private String todaySigned, alert;
    private Integer videoStatus, voiceStatus;
    private Dialog dialog, youthDialog;
    private SignInRecyclerAdapter signInRecyclerAdapter;
    /**
     * One list for the activity's whole life. Every sign-in adapter is built over this same
     * object, and getSignInReminder clears and refills it.
     */
    private List<SignBean.DataBean.ListBean> signBeans = new ArrayList<>();
    /**
     * Switch icon of the latest sign-in dialog, updated by changeAlertStatus when a toggle
     * succeeds.
     */
    private ImageView ivStatus;
    /**
     * Consecutive sign-in days as the server's string. The adapter and showPopSignIn parse it as a
     * number, so it must hold digits when they run.
     */
    private String onDay;
    /**
     * Streak label of the latest sign-in dialog. It is null until the first dialog is built, which
     * is why getSignInReminder checks it.
     */
    private TextView continuous_singin;
    /**
     * Holds only the sign-in success dialog. showPopSignIn assigns it, while showPopSignInUI uses
     * a local of the same name and leaves this field untouched.
     */
    private com.torteren.secondmoveliveproject.dialog.CheckUpDialog dialogSryletwo;
    /**
     * Result of face SDK initialisation, written on the UI thread by the init callbacks.
     */
    private boolean mIsInitSuccess;
    /**
     * Kept so onDestroy can pass the same watcher instance to removeUnreadWatcher. It stays null
     * if the IM login never reached the point of adding the watcher.
     */
    private ConversationManagerKit.MessageUnreadWatcher unreadWatcher;

    //房间最小化view
    public RoomFloatView roomFloatView;

    /**
     * Opens the tab named by the "task" extra: "home", "chat", "dynamic", "live" or "mine". A
     * missing extra or any other value leaves the tab as it is, and the face SDK is set up
     * afterwards in every case.
     */
    @Override
    protected void initView() {
        //别的地方来到首页，需要跳转对应的界面
        String task = getIntent().getStringExtra("task");

        // The null check comes first so equals is never called on a missing extra.
        if (task != null) {
            if (task.equals("home")) {
                setTabHome();
            } else if (task.equals("chat")) {
                setTabMessage();
            } else if (task.equals("dynamic")) {
                setTabDynamic();
            } else if (task.equals("live")) {
                setTabLive();
            } else if (task.equals("mine")) {
                setTabMine();
            }
        }
        // initLicense only starts the face SDK when setFaceConfig managed to apply a quality
        // profile.
        initLicense();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same subscriber registers twice, so the isRegistered check
            // keeps a repeated registration from failing.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unread watcher added after the IM login holds this screen, so it goes with it.
        ConversationManagerKit.getInstance().removeUnreadWatcher(unreadWatcher);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Starts the IM signature request first, then builds the five tab fragments and shows the home
     * tab, then fires the profile, version and sign-in requests. These requests run in parallel,
     * so their callbacks can arrive in any order. Last, it decides whether to show the youth mode
     * dialog.
     */
    @Override
    protected void initData() {
        //初始化登录视频的imsdk
        getVideoLiveUserSig();

        // Logs only whether a token is present, as "empty" or "set", and not the token text.
        Log.e("====token==", (TextUtils.isEmpty(userDataBean.getToken()) ? "empty" : "set") + "===");
        homePageOneFragment = new HomePageOneFragment();
        dynamicTwoFragment = new DynamicTwoFragment();
        homeCenterFragment = new LiveFragment();
        messageThreeFragment = new MessageThreeFragment();
        mineFourFragment = new NewMineFragment();
        // Must be set before any setTab call, since showFragment hides currentFragment before
        // showing the new one.
        currentFragment = homePageOneFragment;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        iv_tab1.setSelected(true);
        tv_tab_one.setTextColor(getResources().getColor(R.color.color_E62163));
        // The home fragment is added directly here. showFragment would skip it, because
        // currentFragment already equals it.
        fragmentTransaction.add(R.id.container, homePageOneFragment).show(homePageOneFragment).commit();

        // Several callbacks call hideLoading, so the indicator goes away when the first of those
        // responses arrives, whether it is a success or an error.
        showLoading();
        //获取个人信息
        getPersonalMessage();
        upAppUpData();
        //获取签到信息
        getSignInReminder();

        // A missing key reads as " ", so anything other than exactly "true" counts as not yet
        // shown. The exit path in onKeyDown writes "false" to both keys, so the dialogs come back
        // on the next launch after exiting that way.
        String announceShow = SharedPreferencesUtils.getString(this, "announceShow", " ");
        String youthModeShow = SharedPreferencesUtils.getString(this, "youthModeShow", " ");
        // youthDialog is null on the first pass, so the dialog is built only when youthModeShow is
        // not "true". Once it is built, a later pass just reshows it if it is hidden.
        if (youthDialog == null) {
            if (!("true".equals(youthModeShow))) {
                youthDialog = YouthModeDialog.createDialog(this, new YouthModeDialog.OnItemListener() {
                    @Override
                    public void closeDialog() {
                        // Saving "true" before the delay keeps the youth dialog from being built
                        // again on later runs of initData, even if the user leaves within the
                        // delay.
                        SharedPreferencesUtils.saveString(MainActivity.this, "youthModeShow", "true");
                        // After 1500 ms the announcement follows, unless announceShow, read once
                        // when initData ran, was "true". The first time, it is created through
                        // AnnouncementDialog.createDialog; after that it is reshown only if it is
                        // not already showing.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!("true".equals(announceShow))) {
                                    if (dialog == null) {
                                        dialog = AnnouncementDialog.createDialog(MainActivity.this);
                                    } else {
                                        if (!dialog.isShowing()) {
                                            dialog.show();
                                        }
                                    }
                                }
                            }
                        }, 1500);
                    }

                    @Override
                    public void cancelDialog() {
                        // Cancelling takes the same path as closing: mark the youth dialog as seen
                        // and queue the announcement.
                        SharedPreferencesUtils.saveString(MainActivity.this, "youthModeShow", "true");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!("true".equals(announceShow))) {
                                    if (dialog == null) {
                                        dialog = AnnouncementDialog.createDialog(MainActivity.this);
                                    } else {
                                        if (!dialog.isShowing()) {
                                            dialog.show();
                                        }
                                    }
                                }
                            }
                        }, 1500);
                    }

                    @Override
                    public void enterMode() {
                        // Entering youth mode does not save youthModeShow, so the dialog can
                        // appear again on a later run; the server status picks which youth screen
                        // opens.
                        getYouthModeStatus();
                    }
                });
            }
        } else {
            if (!youthDialog.isShowing()) {
                youthDialog.show();
            }
        }
    }

    /**
     * Asks the server for the youth mode status. Code 0 with youngMode "0" opens
     * YouthModeOpenActivity, and any other youngMode opens YouthModeActivity. Nonzero codes and
     * request errors open nothing.
     */
    private void getYouthModeStatus() {
        EasyHttp.post(BaseNetWorkAllApi.APP_YOUTH_MODE_STATUS)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String response) {
                        Log.i("tag", "===青少年模式===" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if ("0".equals(data.optString("youngMode"))) {
                                    startActivity(new Intent(MainActivity.this, YouthModeOpenActivity.class).putExtra("status", "youngMode"));
                                } else {
                                    startActivity(new Intent(MainActivity.this, YouthModeActivity.class).putExtra("status", "youngMode"));
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the sign-in record and stores its flags. On code 0 it refills signBeans and pops the
     * sign-in dialog when the reminder is on and today is not yet signed.
     */
    private void getSignInReminder() {
        // Each call refills signBeans in place, so an adapter built earlier shows the new days.
        EasyHttp.post(BaseNetWorkAllApi.APP_SIGN_RECORD)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.i("=====签到记录=onError==", e.getMessage() + "==");
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("=====签到记录=onSuccess==", s + "==");
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getInt throws when "code" is missing. The catch below swallows that
                            // along with any parse or view error, so a bad response leaves the
                            // screen as it was.
                            int code = jsonObject.getInt("code");
                            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                            // todaySigned, onDay and alert are overwritten before the code is
                            // checked, so they change even when the server reports an error code
                            // with data; an error without data leaves them as they were.
                            if (jsonObject1 != null) {
                                todaySigned = jsonObject1.optString("todaySigned");
                                jsonObject1.optString("node");
                                onDay = jsonObject1.optString("onDay");
                                alert = jsonObject1.optString("alert");
                            }
                            if (code == 0) {
                                // Clearing and refilling keeps the same list object that the
                                // adapter holds, so no new list has to be handed to it.
                                signBeans.clear();
                                // The whole body is parsed a second time, into SignBean, to get
                                // the typed list of days.
                                SignBean signBean = new Gson().fromJson(s, SignBean.class);
                                List<SignBean.DataBean.ListBean> list = signBean.getData().getList();
                                signBeans.addAll(list);
                                // Example: alert "1", todaySigned "0" and no success dialog on
                                // screen pops the sign-in dialog. If the refetch after a sign-in
                                // reports todaySigned "1", it does not pop again. The
                                // dialogSryletwo check looks at the field, which only the success
                                // dialog sets.
                                if ("1".equals(alert) && "0".equals(todaySigned)
                                        && (dialogSryletwo == null || !dialogSryletwo.isShowing())) {
                                    showPopSignInUI();
                                }
                                // Refreshes the streak label of a dialog built earlier, so an open
                                // dialog shows the new onDay.
                                if (continuous_singin != null) {
                                    continuous_singin.setText("已连续签到" + onDay + "天");
                                }
                                signInRecyclerAdapter.notifyDataSetChanged();
                            } else {
                                // The server's msg is toasted for any nonzero code.
                                ToastshowUtils.showToastSafe("" + jsonObject.getString("msg"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds a new sign-in dialog on each call, reading todaySigned, onDay and alert as they are
     * now. It points the fields ivStatus, continuous_singin, tvSign and signInRecyclerAdapter at
     * this dialog's views, so later responses update the most recently built dialog. alert and
     * todaySigned must be non-null here because equals is called on them; getSignInReminder calls
     * this only after checking them against "1" and "0".
     */
    private void showPopSignInUI() {
        //签到框
        com.torteren.secondmoveliveproject.dialog.CheckUpDialog dialogSryletwo =
                new com.torteren.secondmoveliveproject.dialog.CheckUpDialog(this, R.style.MyDialog);
        //填充对话框的布局
        dialogSryletwo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSryletwo.setContentView(R.layout.dialog_singin);
        RecyclerView recyListSignIn = dialogSryletwo.findViewById(R.id.recy_signin);
        RelativeLayout rlSwitch = dialogSryletwo.findViewById(R.id.rlSwitch);
        ivStatus = dialogSryletwo.findViewById(R.id.ivStatus);
        continuous_singin = dialogSryletwo.findViewById(R.id.continuous_singin);
        // Uses onDay from the last record response; for example, "3" reads 已连续签到3天.
        continuous_singin.setText("已连续签到" + onDay + "天");
        ImageView ivClose = dialogSryletwo.findViewById(R.id.iv_closeIcon);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSryletwo.dismiss();
            }
        });
        //完成签到按钮
        tvSign = dialogSryletwo.findViewById(R.id.iv_shouru);
        // Any value other than "0", including "1", shows the switch as on.
        if (alert.equals("0")) {
            ivStatus.setImageResource(R.drawable.switch_off);
        } else {
            ivStatus.setImageResource(R.drawable.switch_on);
        }
        rlSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The alert field is read when the click happens, so after a successful toggle the
                // next click sends the updated value.
                changeAlertStatus(alert);
            }
        });
        ImageView iv_closeIcon = dialogSryletwo.findViewById(R.id.iv_closeIcon);
        iv_closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSryletwo.dismiss();
            }
        });
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // AppQiandao performs the sign-in and restyles this dialog's button when it
                // succeeds; the dialog itself stays open.
                AppQiandao();
            }
        });
        // Only "1" counts as signed; the button text and background are set to match.
        if (todaySigned.equals("1")) {
            tvSign.setText("已签到");
            tvSign.setBackgroundResource(R.drawable.signin_btn_shape);
        } else {
            tvSign.setText("签到");
            tvSign.setBackgroundResource(R.drawable.confirm_bg);
        }
        // Four columns, with the seventh day spanning two. Row one holds days one to four; row two
        // holds days five and six plus day seven across the last two cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 6) {
                    //第七天占两格
                    return 2;
                }
                return 1;
            }
        });
        recyListSignIn.setLayoutManager(gridLayoutManager);
        // Each dialog gets a new adapter, but every one of them wraps the shared signBeans list.
        signInRecyclerAdapter = new SignInRecyclerAdapter(signBeans);
        recyListSignIn.setAdapter(signInRecyclerAdapter);
        dialogSryletwo.show();
    }

    //切换签到消息提醒开关状态
    private void changeAlertStatus(String alert) {
        EasyHttp.post(BaseNetWorkAllApi.APP_changeAlertStatus)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                if (alert.equals("1")) {
                                    ivStatus.setImageResource(R.drawable.switch_off);
                                    MainActivity.this.alert = "0";
                                } else {
                                    ivStatus.setImageResource(R.drawable.switch_on);
                                    MainActivity.this.alert = "1";
                                }
                            }
                            ToastUtil.toastShortMessage(jsonObject.optString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts today's sign-in. On code 0 it marks the button as signed, shows the success dialog
     * with the server's two messages, and fetches the record again so the flags, list and streak
     * refresh. Other codes toast the msg.
     */
    private void AppQiandao() {
        EasyHttp.post(BaseNetWorkAllApi.APP_qiandao)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        Log.i("=====签到=onError==", e.getMessage() + "==");
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        Log.i("=====签到=onSuccess==", s + "==");
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                tvSign.setText("已签到");
                                tvSign.setBackgroundResource(R.drawable.signin_btn_shape);
                                JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                                String messageNext = jsonObjectData.optString("messageNext");
                                String message = jsonObjectData.optString("message");
                                // The success dialog is shown before the refetch, so it still sees
                                // the old onDay and adds one itself.
                                showPopSignIn(message, messageNext);
                                //重新请求签到接口
                                getSignInReminder();
                            } else {
                                ToastshowUtils.showToastSafe("" + jsonObject.getString("msg"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows the success dialog and stores it in the dialogSryletwo field. getSignInReminder checks
     * that field and holds back the sign-in dialog while this one is showing.
     */
    private void showPopSignIn(String signInSuccessMessage, String tomorrowSignInMessage) {
        //签到成功框
        dialogSryletwo = new com.torteren.secondmoveliveproject.dialog.CheckUpDialog(this, R.style.MyDialog);
        //填充对话框的布局
        dialogSryletwo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSryletwo.setContentView(R.layout.activity_signin_dialog);
        TextView tvToday = (TextView) dialogSryletwo.findViewById(R.id.tv_title_sign);
        TextView tvNextDay = dialogSryletwo.findViewById(R.id.tvTomorrowGet);
        TextView tvSignDay = dialogSryletwo.findViewById(R.id.tvSignSuccessDay);
        tvNextDay.setText(tomorrowSignInMessage);
        tvToday.setText(signInSuccessMessage);
        // onDay still holds the count from before today's sign-in, so "3" reads 连续签到4天.
        // Integer.valueOf throws for text that is not a whole number, such as "".
        tvSignDay.setText("连续签到" + (Integer.valueOf(onDay) + 1) + "天");
        ImageView ivCancel = dialogSryletwo.findViewById(R.id.ivClose);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSryletwo.dismiss();
            }
        });
        // The button opens TaskCenterActivity and closes the dialog.
        dialogSryletwo.findViewById(R.id.iv_shouru).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, TaskCenterActivity.class));
                dialogSryletwo.dismiss();
            }
        });
        dialogSryletwo.show();
    }

    //签到的适配器
    public class SignInRecyclerAdapter extends BaseAdapter<SignBean.DataBean.ListBean> {

        /**
         * The list given at creation is the activity's signBeans, which getSignInReminder refills
         * in place.
         */
        public SignInRecyclerAdapter(List<SignBean.DataBean.ListBean> data) {
            super(data);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_signin;
        }

        /**
         * The grid has seven slots, positions 0 to 6, for days one to seven. When todaySigned is
         * "1", onDay already counts today, so today's slot is position onDay - 1. Slots before it
         * get the grey past style with the check visible, and today's slot gets the highlighted
         * style with the check visible. Slots after today keep their style and no check. With
         * onDay = 3, positions 0 and 1 are grey, position 2 is highlighted, and positions 3 to 6
         * show no check.
         */
        @Override
        public void createHolder(ViewHolder holder, SignBean.DataBean.ListBean data, int position) {
            // The six views are looked up again on every bind through the generic holder.
            TextView tv_day = (TextView) holder.get(R.id.tv_day);
            ImageView img_type = (ImageView) holder.get(R.id.img_type);
            RelativeLayout layout = (RelativeLayout) holder.get(R.id.re_bg);
            ImageView ivSignIn = (ImageView) holder.get(R.id.ivSignIn);
            TextView tvUnit = (TextView) holder.get(R.id.tvUnit);
            TextView tv_money = (TextView) holder.get(R.id.tv_money);
            // The gift icon shows only on the seventh slot, the one the grid in showPopSignInUI
            // spans across two cells.
            if (position == 6) {
                holder.get(R.id.ivGift).setVisibility(View.VISIBLE);
            } else {
                holder.get(R.id.ivGift).setVisibility(View.GONE);
            }
            // The day label and reward come from the server entry, not from the position.
            tv_day.setText("第" + data.getDay() + "天");
            tv_money.setText(data.getGiveDiamonds() + "");
            // Each bind starts with the check hidden; only the branches below make it visible.
            ivSignIn.setVisibility(View.INVISIBLE);
            // todaySigned must be non-null here. onDay is parsed as a double for each test, so a
            // non-numeric onDay throws NumberFormatException.
            if (todaySigned.equals("1")) {
                //自己已签到
                if (Double.parseDouble(onDay) == 1) {
                    // With a one-day streak signed today, the only styled slot is the first one,
                    // highlighted as today.
                    if (position == 0) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        layout.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    }
                } else if (Double.parseDouble(onDay) == 2) {
                    // Two-day streak: position 0 is a grey past day and position 1 is today. Each
                    // later branch moves the same split one slot to the right.
                    if (position < 1) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        layout.setBackgroundResource(R.drawable.gray_8dp);
                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 1) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        layout.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    }
                } else if (Double.parseDouble(onDay) == 3) {
                    if (position < 2) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        layout.setBackgroundResource(R.drawable.gray_8dp);
                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 2) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        layout.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    }
                } else if (Double.parseDouble(onDay) == 4) {
                    if (position < 3) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        layout.setBackgroundResource(R.drawable.gray_8dp);
                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 3) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        layout.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    }
                } else if (Double.parseDouble(onDay) == 5) {
                    if (position < 4) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        layout.setBackgroundResource(R.drawable.gray_8dp);
                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 4) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        layout.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    }
                } else if (Double.parseDouble(onDay) == 6) {
                    if (position < 5) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        layout.setBackgroundResource(R.drawable.gray_8dp);
                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 5) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        layout.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    }
                } else if (Double.parseDouble(onDay) == 7) {
                    // Seven-day streak: positions 0 to 5 are past days and the seventh slot is
                    // today. An onDay above 7 matches no branch and leaves every slot with its
                    // default look.
                    if (position < 6) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        layout.setBackgroundResource(R.drawable.gray_8dp);
                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 6) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        layout.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            } else {
                //自己没有签到
                if (Double.parseDouble(onDay) == 0) {
                    // Today is not signed yet, so today's slot is position onDay, one past the
                    // signed days. With onDay 0 the first slot is highlighted as today and every
                    // other slot is grey, all without checks.
                    if (position == 0) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        layout.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        layout.setBackgroundResource(R.drawable.gray_8dp);
                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    }
                } else if (Double.parseDouble(onDay) == 1) {
                    // onDay 1: position 0 is a past day with a check, position 1 is today without
                    // one, and the rest are grey without checks. Unlike the signed branch, this
                    // one restyles the later slots explicitly.
                    if (position == 0) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        layout.setBackgroundResource(R.drawable.gray_8dp);
                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 1) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        layout.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        layout.setBackgroundResource(R.drawable.gray_8dp);
                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    }
                } else if (Double.parseDouble(onDay) == 2) {
                    // onDay 2: positions 0 and 1 are checked past days, position 2 is today, and
                    // positions 3 to 6 are grey.
                    if (position < 2) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        layout.setBackgroundResource(R.drawable.gray_8dp);
                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 2) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        layout.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        layout.setBackgroundResource(R.drawable.gray_8dp);
                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    }
                } else if (Double.parseDouble(onDay) == 3) {
                    if (position < 3) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        layout.setBackgroundResource(R.drawable.gray_8dp);
                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 3) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        layout.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        layout.setBackgroundResource(R.drawable.gray_8dp);
                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    }
                } else if (Double.parseDouble(onDay) == 4) {
                    if (position < 4) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        layout.setBackgroundResource(R.drawable.gray_8dp);
                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 4) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        layout.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        layout.setBackgroundResource(R.drawable.gray_8dp);
                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    }
                } else if (Double.parseDouble(onDay) == 5) {
                    if (position < 5) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        layout.setBackgroundResource(R.drawable.gray_8dp);
                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 5) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        layout.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        layout.setBackgroundResource(R.drawable.gray_8dp);
                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    }
                } else if (Double.parseDouble(onDay) == 6) {
                    // onDay 6: positions 0 to 5 are past days and the seventh slot is today. The
                    // final else runs only for positions beyond 6, and an unsigned onDay of 7 or
                    // more matches no branch.
                    if (position < 6) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        layout.setBackgroundResource(R.drawable.gray_8dp);
                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 6) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        layout.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        layout.setBackgroundResource(R.drawable.gray_8dp);
                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    }
                }
            }
        }
    }

    /**
     * Loads the quality profile saved under "quality_save", using index 0 when none is saved. It
     * copies the profile's blur, light, occlusion and head-angle limits into the face SDK's
     * config, adds fixed detection and crop settings, and writes the config back. It returns
     * false, leaving the SDK config as it was, when no profile can be read.
     */
    private boolean setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        SharedPreferencesUtil spUtil = new SharedPreferencesUtil(MainActivity.this);
        // -1 is the fallback for a missing key; the cast requires the stored value to be an int.
        int index = (int) spUtil.getSharedPreference("quality_save", -1);
        if (index == -1) {
            index = 0;
        }
        QualityConfigManager manger = QualityConfigManager.getInstance();
        // readQualityFile loads the profile for that index, and getConfig returns null when none
        // was found.
        manger.readQualityFile(getApplicationContext(), index);
        QualityConfig qualityConfig = manger.getConfig();
        if (qualityConfig == null) {
            return false;
        }
        // 模糊度
        config.setBlurnessValue(qualityConfig.getBlur());
        // 最小光照
        config.setBrightnessValue(qualityConfig.getMinIllum());
        // 最大光照
        config.setBrightnessMaxValue(qualityConfig.getMaxIllum());
        // 左眼遮挡
        config.setOcclusionLeftEyeValue(qualityConfig.getLeftEyeOcclusion());
        // 右眼遮挡
        config.setOcclusionRightEyeValue(qualityConfig.getRightEyeOcclusion());
        // 鼻子遮挡
        config.setOcclusionNoseValue(qualityConfig.getNoseOcclusion());
        // 嘴巴遮挡
        config.setOcclusionMouthValue(qualityConfig.getMouseOcclusion());
        // 左脸遮挡
        config.setOcclusionLeftContourValue(qualityConfig.getLeftContourOcclusion());
        // 右脸遮挡
        config.setOcclusionRightContourValue(qualityConfig.getRightContourOcclusion());
        // 下巴遮挡
        config.setOcclusionChinValue(qualityConfig.getChinOcclusion());
        // 人脸姿态角度
        config.setHeadPitchValue(qualityConfig.getPitch());
        config.setHeadYawValue(qualityConfig.getYaw());
        config.setHeadRollValue(qualityConfig.getRoll());
        // 最小检测人脸
        config.setMinFaceSize(200);
        // 非真实人脸阈值
        config.setNotFaceValue(0.6f);
        // 非闭眼阈值
        config.setEyeClosedValue(0.7f);
        // 缓存图片数量
        config.setCacheImageNum(3);
        // 配置活体检测开关及顺序
        config.setLivenessTypeList(BaseAppLication.livenessList);
        config.setLivenessRandom(BaseAppLication.isLivenessRandom);
        config.setSound(BaseAppLication.isOpenSound);
        // 人脸检测参数
        config.setScale(1.0f);
        // 裁剪图片高度
        config.setCropHeight(640);
        // 裁剪图片宽度
        config.setCropWidth(480);
        // 加大人脸框比例，抠图时需要
        config.setEnlargeRatio(1.5f);
        config.setSecType(0);
        //设置模块超时时间
        config.setTimeDetectModule(15 * 1000);
        config.setFaceFarRatio(0.4f);
        config.setFaceClosedRatio(1f);
        // Writes the edited config back; the object was obtained from getFaceConfig at the top.
        FaceSDKManager.getInstance().setFaceConfig(config);
        return true;
    }

    /**
     * Initialises the face SDK with the license file from assets, but only when setFaceConfig
     * applied a profile. Both callbacks post to the UI thread, so mIsInitSuccess is always written
     * there.
     */
    private void initLicense() {
        // 应用上下文
        // 申请License取得的APPID
        // assets目录下License文件名
        if (setFaceConfig()) {
            FaceSDKManager.getInstance().initialize(MainActivity.this, "YOUR_FACE_LICENSE_ID", "idl-license.face-android", new IInitCallback() {
                @Override
                public void initSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("百度实名认证", "初始化成功");
                            mIsInitSuccess = true;
                        }
                    });
                }

                @Override
                public void initFailure(final int errCode, final String errMsg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("百度实名认证", "初始化失败 = " + errCode + " " + errMsg);
                            mIsInitSuccess = false;
                        }
                    });
                }
            });
        } else {
            Log.e("百度实名失败", "初始化成功");
        }
    }


    /**
     * Finishes this screen only when the event's message equals SignOutBean.TAG; other SignOutBean
     * events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SignOutBean signOutBean) {
        Log.i("signout", "--------signout-------");
        if (signOutBean.getEventMsg().equals(SignOutBean.TAG)) {
            finish();
        }
    }

    /**
     * Subscribing to Object means that, with EventBus's default event inheritance, every posted
     * event is delivered here too; the empty body drops them.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object object) {

    }


    /**
     * Handles the minimise event for a voice or video room. When isCloseRoomFloat is false, it
     * tears down the floating view and closes the four room screens. When it is true, it creates
     * the view once and shows it with the room's cover image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomMin(RoomMinimalityEvent message) {
        if (message == null) {
            return;
        }
        Log.i("====房间最小化===", message.getRoomType() + "==" + message.isCloseRoomFloat());
        if (!message.isCloseRoomFloat()) {

            // Tear-down runs only if a view exists; otherwise the event changes nothing.
            if (roomFloatView != null) {
                roomFloatView.destory();
                roomFloatView = null;
                // Clears the app-wide online flag and finishes the room activities registered
                // under the four keys, so the room ends together with its floating view.
                TXAppLication.getInstanceTX().isOnline = false;
                BaseAppLication.destoryActivity("VoiceAudienceRoom");
                BaseAppLication.destoryActivity("VoiceMasterRoom");
                BaseAppLication.destoryActivity("VideoAudienceRoom");
                BaseAppLication.destoryActivity("VideoMasterRoom");
            }
            return;
        } else {
            if (roomFloatView == null) {
                // The view and its callbacks are created once and keep the message that created
                // them. Later events change only the head image, not the room type or anchor flag
                // that enter uses.
                roomFloatView = new RoomFloatView(MainActivity.this, new RoomFloatView.FloatViewCb() {
                    @Override
                    public void enter() {
                        long currTime = System.currentTimeMillis();
                        // Example: after an accepted tap at 4500 ms, a tap at 5000 ms is ignored.
                        // A tap at 5600 ms is handled and becomes the new floatTime.
                        if (currTime - floatTime >= 1000) {
                            floatTime = currTime;
                            // Room type 1 opens a voice room screen and type 2 a video room
                            // screen, as anchor or audience depending on isAnchor. Other types
                            // open nothing.
                            if (message.getRoomType() == 1) {
                                //语聊
                                if (message.isAnchor()) {
                                    //进入主播房间
                                    startActivity(new Intent(MainActivity.this, VoiceRoomMasterActivity.class));
                                } else {
                                    //进入观众房间
                                    startActivity(new Intent(MainActivity.this, VoiceRoomNewAudienceActivity.class));
                                }

                            } else if (message.getRoomType() == 2) {
                                if (message.isAnchor()) {
                                    //进入主播房间
                                    startActivity(new Intent(MainActivity.this, VideoLiveRoomMasterActivity.class));
                                } else {
                                    //进入观众房间
                                    startActivity(new Intent(MainActivity.this, VideoLiveRoomAudienceActivity.class));
                                }
                            }
                        }

                    }

                    @Override
                    public void close() {
                        long currTime = System.currentTimeMillis();
                        if (currTime - floatTime >= 1000) {
                            floatTime = currTime;
                            // Closing hides the view and drops it, then ends the room the same way
                            // as the tear-down event.
                            roomFloatView.hide();
                            TXAppLication.getInstanceTX().isOnline = false;
                            roomFloatView = null;
                            BaseAppLication.destoryActivity("VoiceAudienceRoom");
                            BaseAppLication.destoryActivity("VoiceMasterRoom");
                            BaseAppLication.destoryActivity("VideoAudienceRoom");
                            BaseAppLication.destoryActivity("VideoMasterRoom");
                        }
                    }
                });

            }

            if (message != null) {
                // message was checked for null at the top, so the head always comes from
                // getRoomImageFM here.
                roomFloatView.sethead(message.getRoomImageFM());
            } else {
                roomFloatView.sethead(R.mipmap.heard);
            }

            // show runs on every such event, including when the view already existed.
            roomFloatView.show();
        }

    }

    //获取腾讯视频和语音的登录标识 sign
    private void getVideoLiveUserSig() {
        // Asks the server for the IM login code, signature and group ID, then passes them to
        // TXKitLogin. Other codes toast the server's msg.
        EasyHttp.post(BaseNetWorkAllApi.APP_getUserSig)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // The loading indicator is hidden on both outcomes of this request.
                        hideLoading();
                        Log.i("===获取UserSig=onError==", e.getMessage() + "==");
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        Log.i("TXIm", "==获取UserSig=");
                        JSONObject jsonObject;
                        int code;
                        try {
                            jsonObject = new JSONObject(s);
                            code = jsonObject.getInt("code");
                            if (code == 0) {
                                String data = jsonObject.getString("data");
                                JSONObject jsonObject1 = new JSONObject(data);
                                String userId = jsonObject1.getString("logincode");
                                String userSig = jsonObject1.getString("userSig");
                                String gfqun = jsonObject1.getString("gfqun");
                                SharedPreferencesUtils.saveString(MainActivity.this, "logincode", userId);
                                // logincode must be an integer string: Integer.parseInt throws
                                // NumberFormatException otherwise, and only JSONException is
                                // caught here.
                                userDataBean.setTengxuncode(Integer.parseInt(userId));
                                TXKitLogin(userId, userSig, gfqun);
                            } else {
                                ToastshowUtils.showToastSafe(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Chains the logins: the live profile login first, then the chat kit login with the same user
     * ID and signature. Only after both succeed does it start CallService, load conversations,
     * watch unread counts, join group gfqun and push the user's avatar and nickname. A failure at
     * either login is only logged, and nothing after it runs.
     */
    private void TXKitLogin(String userId, String userSig, String gfqun) {
        ProfileManager.getInstance().login(userId, userSig, new ProfileManager.ActionCallback() {
            @Override
            public void onSuccess() {
                //登录IM
                TUIKit.login(userId, userSig, new IUIKitCallBack() {
                    @Override
                    public void onError(String module, final int code, final String desc) {
                        Log.i("===IMlogin==登录失败", code + "===" + desc);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The call service starts only after the chat kit login succeeds.
                        CallService.start(MainActivity.this);
                        //获取会话列表
                        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                Log.i("TxIm", "=====获取会话列表========");
                                // Posting MessageListUpdataEvent tells subscribers that the
                                // conversation list has loaded; a load error posts nothing.
                                EventBus.getDefault().post(new MessageListUpdataEvent());
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {

                            }
                        });

                        // The watcher ignores the count it receives and reads the total from
                        // ConversationManagerKit instead. Example: 0 hides the badge, 42 shows
                        // "42", and 150 shows "99+".
                        ConversationManagerKit.getInstance().addUnreadWatcher(unreadWatcher = new ConversationManagerKit.MessageUnreadWatcher() {
                            @Override
                            public void updateUnread(int count) {
                                int uread = ConversationManagerKit.getInstance().getUnreadTotal();
                                Log.i("TxIm", "------未读消息监听----------" + uread);
                                if (uread > 0) {
                                    tv_MessageNum.setVisibility(View.VISIBLE);
                                    if (uread > 99) {
                                        tv_MessageNum.setText("99+");
                                    } else {
                                        tv_MessageNum.setText(uread + "");
                                    }
                                } else {
                                    tv_MessageNum.setVisibility(View.GONE);
                                }
                            }
                        });
                        // The group ID is saved under RoomCode whether or not the join below
                        // succeeds.
                        SharedPreferencesUtils.saveString(MainActivity.this, "RoomCode", gfqun);
                        // Joins with an empty message; either result is only logged.
                        V2TIMManager.getInstance().joinGroup(gfqun, "", new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                Log.i("===joinGroup==", "=onSuccess=");
                            }

                            @Override
                            public void onError(int code, String desc) {
                                Log.i("===joinGroup==", "=onError=" + code + "===" + desc);
                            }
                        });
                        UserInfo.getInstance().setUserId(userId);
                        UserInfo.getInstance().setAutoLogin(true);

                        UserModel userModel = new UserModel();
                        userModel.userId = userId;
                        // pic and nick come from userDataBean as it is when this runs.
                        // getPersonalMessage updates the same object in parallel, so these can be
                        // the values from before or after that response.
                        userModel.userAvatar = userDataBean.getPic();
                        userModel.userName = userDataBean.getNick();
                        userModel.phone = userId;
                        userModel.userSig = userSig;
                        ProfileManager.getInstance().setUserModel(userModel);

                        //设置用户资料

                        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                        // Only non-empty avatar and nickname values are set on the profile sent to
                        // the IM.
                        if (!TextUtils.isEmpty(userDataBean.getPic())) {
                            v2TIMUserFullInfo.setFaceUrl(userDataBean.getPic());
                            UserInfo.getInstance().setAvatar(userDataBean.getPic());
                        }
                        if (!TextUtils.isEmpty(userDataBean.getNick())) {
                            v2TIMUserFullInfo.setNickname(userDataBean.getNick());
                        }

                        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {

                            @Override
                            public void onError(int code, String desc) {
                                Log.i("TxIm", userId + "==onError==" + desc);

                            }

                            @Override
                            public void onSuccess() {
                                // The kit's local config takes these values only after the IM
                                // accepts the profile.
                                TUIKitConfigs.getConfigs().getGeneralConfig().setUserFaceUrl(userDataBean.getPic());
                                TUIKitConfigs.getConfigs().getGeneralConfig().setUserNickname(userDataBean.getNick());
                            }
                        });

                    }
                });


            }

            @Override
            public void onFailed(int code, String desc) {
                Log.i("====TXKitLogin===", "onFailed==" + code + "==" + desc);
            }
        });

    }

    /**
     * Fetches the user's profile, sending the token as a header. On code 0 it copies the fields
     * into userDataBean, saves it to the local database and several preferences, then either opens
     * the profile completion screen or pushes the avatar and nickname to the IM. Code 1001 wipes
     * stored user data and returns to login; other codes do nothing.
     */
    private void getPersonalMessage() {
        EasyHttp.post(BaseNetWorkAllApi.APP_getMessage)
                .headers("token", userDataBean.getToken() + "")
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String message) {
                        Log.i("个人信息", "-------个人信息----------" + message);
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(message);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                // The body is parsed twice: JSONObject for the code, and Gson for
                                // the typed fields.
                                MinePersonalBean personBean = new Gson().fromJson(message, MinePersonalBean.class);
                                // newDevSession opens the USER_DATA_BEAN database; insertOrReplace
                                // further down writes the filled userDataBean through this DAO.
                                UserDataBeanDao userDataBeanDao = DaoMaster.newDevSession(MainActivity.this, "USER_DATA_BEAN").getUserDataBeanDao();
                                userDataBean.setStates(1);
                                userDataBean.setCharmvalue(personBean.getData().getCharmvalue() + "");
                                userDataBean.setCode(personBean.getData().getCode());
                                userDataBean.setCreatetime(personBean.getData().getCreatetime());
                                userDataBean.setDiamonds(personBean.getData().getDiamonds() + "");
                                userDataBean.setDongtai(personBean.getData().getDongtai() + "");
                                userDataBean.setDongtaiall(personBean.getData().getDongtaiall() + "");
                                userDataBean.setEndonlinetime(personBean.getData().getEndonlinetime() + "");
                                userDataBean.setFansnumall(personBean.getData().getFansnumall() + "");
                                userDataBean.setGiftfunction(personBean.getData().getGiftfunction() + "");
                                userDataBean.setGuanzhu(personBean.getData().getGuanzhu() + "");
                                userDataBean.setInvitationcode(personBean.getData().getInvitationcode() + "");
                                userDataBean.setJinbi(personBean.getData().getJinbi() + "");
                                userDataBean.setLoginname(personBean.getData().getLoginname() + "");
                                userDataBean.setMessagealert(personBean.getData().getMessagealert() + "");
                                userDataBean.setMi(personBean.getData().getMi() + "");
                                userDataBean.setNearfunction(personBean.getData().getNearfunction() + "");
                                userDataBean.setOnlinestatus(personBean.getData().getOnlinestatus() + "");
                                userDataBean.setStatus(personBean.getData().getStatus());
                                userDataBean.setPic(personBean.getData().getPic() + "");
                                userDataBean.setSex(personBean.getData().getSex() + "");
                                userDataBean.setShipinstate(personBean.getData().getShipinstate() + "");
                                userDataBean.setShipinzb(personBean.getData().getShipinzb() + "");
                                userDataBean.setStates(personBean.getData().getStates());
                                userDataBean.setTeenagers(personBean.getData().getTeenagers() + "");
                                userDataBean.setUsercode(personBean.getData().getUsercode() + "");
                                userDataBean.setYinpinzb(personBean.getData().getYinpinzb() + "");
                                userDataBean.setAddress(personBean.getData().getAddress());
                                userDataBean.setXingxiang(personBean.getData().getXingxiang());
                                userDataBean.setBirthday(personBean.getData().getBirthday());
                                userDataBean.setMysign(personBean.getData().getMysign());
                                userDataBean.setNick(personBean.getData().getNick());
                                userDataBean.setUserId(personBean.getData().getId());
                                userDataBean.setTengxuncode(personBean.getData().getTengxuncode());
                                userDataBean.setFansnum(personBean.getData().getFansnum());
                                userDataBean.setLat(personBean.getData().getLat());
                                userDataBean.setLon(personBean.getData().getLon());
                                userDataBean.setBiaoqianname(personBean.getData().getBiaoqianname());
                                userDataBean.setNianshouru(personBean.getData().getNianshouru());
                                userDataBean.setShengao(personBean.getData().getShengao());
                                userDataBean.setZhiyename(personBean.getData().getZhiyename());
                                userDataBean.setTizhong(personBean.getData().getTizhong());
                                userDataBean.setIsguizu(personBean.getData().getIsguizu());
                                userDataBean.setMedal(personBean.getData().getMedal());
                                userDataBean.setGuizutime(personBean.getData().getGuizutime());
                                userDataBean.setNobleid(personBean.getData().getNobleid());
                                userDataBean.setHeadWear(personBean.getData().getHeadWear());
                                userDataBean.setRoomcollectnum(personBean.getData().getRoomcollectnum());
                                userDataBean.setIswanshan(personBean.getData().getIswanshan());
                                userDataBean.setIssendimg(personBean.getData().getIssendimg());
                                userDataBean.setMinimgmoney(personBean.getData().getMinimgmoney());
                                userDataBean.setIsVip(personBean.getData().getVipMap().getIsVip());
                                userDataBean.setToushiSvga(personBean.getData().getToushiSvga());
                                userDataBean.setGoodusercode(personBean.getData().getGoodusercode());
                                // A few values are also written to preferences under fixed keys;
                                // code that reads those keys sees the new values only after this
                                // response.
                                SharedPreferencesUtils.saveInt(MainActivity.this, "isSendFile", personBean.getData().getIssendimg());
                                SharedPreferencesUtils.saveString(MainActivity.this, "isSendFileExplain", personBean.getData().getMinimgmoney());
                                SharedPreferencesUtils.saveInt(MainActivity.this, "Shimingrenzheng", personBean.getData().getStatus());
                                SharedPreferencesUtils.saveInt(MainActivity.this, "UserSex", personBean.getData().getSex());
                                SharedPreferencesUtils.saveInt(MainActivity.this, "userId", personBean.getData().getId());
                                SharedPreferencesUtils.saveInt(MainActivity.this, "isReal", personBean.getData().getIsReal());
                                SharedPreferencesUtils.saveString(MainActivity.this, "avatar", personBean.getData().getPic());
                                // Saved before the iswanshan check, so the profile is stored on
                                // both paths.
                                userDataBeanDao.insertOrReplace(userDataBean);
                                // iswanshan 2 opens PerfecttheinformationActivity and returns,
                                // skipping the IM profile update below. This screen is not
                                // finished and stays underneath.
                                if (userDataBean.getIswanshan() == 2) {
                                    startActivity(new Intent(MainActivity.this, PerfecttheinformationActivity.class));
                                    return;
                                }

                                // Same non-empty rule as in TXKitLogin; on success this path also
                                // copies the VIP flag into the kit config.
                                V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                                if (!TextUtils.isEmpty(personBean.getData().getPic())) {
                                    v2TIMUserFullInfo.setFaceUrl(personBean.getData().getPic());
                                    UserInfo.getInstance().setAvatar(personBean.getData().getPic());
                                }
                                if (!TextUtils.isEmpty(personBean.getData().getNick())) {
                                    v2TIMUserFullInfo.setNickname(personBean.getData().getNick());
                                }

                                V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {

                                    @Override
                                    public void onError(int code, String desc) {

                                    }

                                    @Override
                                    public void onSuccess() {
                                        TUIKitConfigs.getConfigs().getGeneralConfig().setUserFaceUrl(personBean.getData().getPic());
                                        TUIKitConfigs.getConfigs().getGeneralConfig().setUserNickname(personBean.getData().getNick());
                                        TUIKitConfigs.getConfigs().getGeneralConfig().setIsVip(personBean.getData().getVipMap().getIsVip());
                                    }
                                });


                            } else if (code == 1001) {
                                // For code 1001 the user table is emptied and preferences are
                                // cleared through SharedPreRemove. Then all tracked activities are
                                // finished, and the login screen is started before this one
                                // finishes.
                                DaoMaster.newDevSession(MainActivity.this, "USER_DATA_BEAN").getUserDataBeanDao().deleteAll();
                                SharedPreferencesUtils.SharedPreRemove(MainActivity.this);
                                ActivityCollor.finshAll();
                                Intent intent = new Intent(MainActivity.this, QuickLoginActivity.class);
                                startActivity(intent);
                                finish();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * Tab clicks map to setTab methods: tab1 is home, tab2 dynamic, the centre tab live, tab3
     * messages and tab4 mine.
     */
    @OnClick(R.id.ll_tab1)
    public void ll_tab1() {
        setTabHome();
    }

    @OnClick(R.id.ll_tab2)
    public void ll_tab2() {
        setTabDynamic();
    }

    /**
     * Each setTab method selects one icon, colours its label color_E62163 and the others
     * main_text9, sets the status bar and shows the fragment. Adding a tab means updating all five
     * methods so exactly one tab stays highlighted.
     */
    private void setTabDynamic() {
        iv_tab1.setSelected(false);
        iv_tab2.setSelected(true);
        iv_tab3.setSelected(false);
        iv_tab4.setSelected(false);
        iv_tab_center.setSelected(false);
        tv_tab_one.setTextColor(getResources().getColor(R.color.main_text9));
        tv_tab_two.setTextColor(getResources().getColor(R.color.color_E62163));
        tv_tab_three.setTextColor(getResources().getColor(R.color.main_text9));
        tv_tab_four.setTextColor(getResources().getColor(R.color.main_text9));
        tvLive.setTextColor(getResources().getColor(R.color.main_text9));
        statusbar(false);
        showFragment(dynamicTwoFragment);
    }

    @OnClick(R.id.ll_tab_center)
    public void ll_tab_center() {
        setTabLive();
    }

    @OnClick(R.id.ll_tab3)
    public void ll_tab3() {
        setTabMessage();
    }

    @OnClick(R.id.ll_tab4)
    public void ll_tab4() {
        setTabMine();
    }

    private void setTabMine() {
        iv_tab1.setSelected(false);
        iv_tab2.setSelected(false);
        iv_tab3.setSelected(false);
        iv_tab4.setSelected(true);
        iv_tab_center.setSelected(false);
        tv_tab_one.setTextColor(getResources().getColor(R.color.main_text9));
        tv_tab_two.setTextColor(getResources().getColor(R.color.main_text9));
        tv_tab_three.setTextColor(getResources().getColor(R.color.main_text9));
        tvLive.setTextColor(getResources().getColor(R.color.main_text9));
        tv_tab_four.setTextColor(getResources().getColor(R.color.color_E62163));
        // Mine is the only tab that calls statusbar with true; the other four pass false.
        statusbar(true);
        showFragment(mineFourFragment);
    }

    private void setTabLive() {
        iv_tab1.setSelected(false);
        iv_tab2.setSelected(false);
        iv_tab3.setSelected(false);
        iv_tab4.setSelected(false);
        iv_tab_center.setSelected(true);
        tv_tab_one.setTextColor(getResources().getColor(R.color.main_text9));
        tv_tab_two.setTextColor(getResources().getColor(R.color.main_text9));
        tv_tab_three.setTextColor(getResources().getColor(R.color.main_text9));
        tv_tab_four.setTextColor(getResources().getColor(R.color.main_text9));
        tvLive.setTextColor(getResources().getColor(R.color.color_E62163));
        statusbar(false);
        showFragment(homeCenterFragment);
    }

    private void setTabMessage() {
        iv_tab1.setSelected(false);
        iv_tab2.setSelected(false);
        iv_tab3.setSelected(true);
        iv_tab4.setSelected(false);
        iv_tab_center.setSelected(false);
        tv_tab_one.setTextColor(getResources().getColor(R.color.main_text9));
        tv_tab_two.setTextColor(getResources().getColor(R.color.main_text9));
        tv_tab_three.setTextColor(getResources().getColor(R.color.color_E62163));
        tv_tab_four.setTextColor(getResources().getColor(R.color.main_text9));
        tvLive.setTextColor(getResources().getColor(R.color.main_text9));
        statusbar(false);
        showFragment(messageThreeFragment);
    }

    private void setTabHome() {
        iv_tab1.setSelected(true);
        iv_tab2.setSelected(false);
        iv_tab3.setSelected(false);
        iv_tab4.setSelected(false);
        iv_tab_center.setSelected(false);
        tv_tab_one.setTextColor(getResources().getColor(R.color.color_E62163));
        tv_tab_two.setTextColor(getResources().getColor(R.color.main_text9));
        tv_tab_three.setTextColor(getResources().getColor(R.color.main_text9));
        tv_tab_four.setTextColor(getResources().getColor(R.color.main_text9));
        tvLive.setTextColor(getResources().getColor(R.color.main_text9));
        statusbar(false);
        showFragment(homePageOneFragment);
    }


    /**
     * Back is handled in two steps. Example: with exitTime 0, a press at 10000 ms shows the hint
     * and sets exitTime to 10000; a press at 11500 ms is within 2000 ms and opens the exit dialog.
     * Both paths consume the key, so back never closes this screen directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
                return true;
            } else {
                ExitDialog.createDialog(MainActivity.this, new ExitDialog.OnItemListener() {
                    @Override
                    public void exitApp() {
                        // Resetting both flags to "false" makes the youth and announcement dialogs
                        // show again on the next launch.
                        SharedPreferencesUtils.saveString(MainActivity.this, "announceShow", "false");
                        SharedPreferencesUtils.saveString(MainActivity.this, "youthModeShow", "false");
                        ActivityCollor.finshAll();
                        finish();
                        // After every tracked activity is finished, the process is ended with
                        // System.exit and then killProcess.
                        System.exit(0);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing when the fragment is already current. Otherwise, in one committed transaction,
     * it hides the current fragment and either adds the new one to the container the first time or
     * just shows it. Hidden fragments keep their views and state this way.
     */
    private void showFragment(Fragment fragment) {
        if (currentFragment != fragment) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(currentFragment);
            currentFragment = fragment;
            if (!fragment.isAdded()) {
                fragmentTransaction.add(R.id.container, fragment).show(fragment).commit();
            } else {
                fragmentTransaction.show(fragment).commit();
            }
        }
    }


    //检测版本更新
    private void upAppUpData() {
        // Checks for an update with channel "1" and the installed version code. updatestate 1
        // shows a dialog that cannot be cancelled and has no close button, and 2 shows one that
        // can be closed. Any other value, a nonzero code or any exception shows nothing.
        EasyHttp.post(BaseNetWorkAllApi.APP_appversion)
                .params("qudaoid", "1")
                .params("verint", AppUtils.getAppVersionCode() + "")
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        Log.i("=====版本更新=onSuccess==", 1 + "===" + s + "==");
                        JSONObject jsonObject;
                        int code;
                        try {
                            jsonObject = new JSONObject(s);
                            code = jsonObject.getInt("code");
                            // Any exception, including a missing key, is swallowed by the empty
                            // catch below.
                            if (code == 0) {
                                String data = jsonObject.getString("data");
                                JSONObject jsonObject1 = new JSONObject(data);
                                String content = jsonObject1.getString("content");
                                int updatestate = jsonObject1.getInt("updatestate");
                                String url1 = jsonObject1.getString("url");
                                jsonObject1.getString("verint");
                                String vername1 = jsonObject1.getString("vername");
                                if (updatestate == 1) {
                                    showPopVersionSJ(false, vername1, content, url1);
                                } else if (updatestate == 2) {
                                    showPopVersionSJ(true, vername1, content, url1);
                                }

                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * check decides whether the dialog can be cancelled and whether its close button is visible.
     * The upgrade button always dismisses the dialog; an empty url stops there, and otherwise the
     * url is opened with ACTION_VIEW.
     */
    private void showPopVersionSJ(boolean check, String vername, String content, String url) {
        //版本升级
        dialogPayDail = new CheckUpDialog(this, R.style.MyDialog);
        dialogPayDail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPayDail.setContentView(R.layout.room_version_updata_layout);
        // With false, the back key cannot cancel the dialog, so only the upgrade button closes a
        // forced update.
        dialogPayDail.setCancelable(check);
        TextView tvContent = dialogPayDail.findViewById(R.id.tv_versionText);
        tvContent.setText(content + "");
        if (check) {
            dialogPayDail.findViewById(R.id.tv_close).setVisibility(View.VISIBLE);
        } else {
            dialogPayDail.findViewById(R.id.tv_close).setVisibility(View.INVISIBLE);
        }
        TextView tv_versionsss = dialogPayDail.findViewById(R.id.tv_versionsss);
        tv_versionsss.setText("V" + vername);
        dialogPayDail.findViewById(R.id.tv_versionSJ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPayDail.dismiss();
                // url came from getString, which throws rather than returning null, so equals is
                // safe to call here.
                if (url.equals("")) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        dialogPayDail.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPayDail.dismiss();
            }
        });
        dialogPayDail.show();
    }

    /**
     * Compares this class's simple name against the class name of the top activity in the first
     * running task. Because contains is used, any top class whose full name includes
     * "MainActivity" counts as a match. getRunningTasks is deprecated and limited to the caller's
     * own tasks on newer Android versions.
     */
    private boolean isTopActivity() {
        boolean isTop = false;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String name = this.getClass().getSimpleName();
        Log.i("activity", "--------当前activity是----------" + name);
        isTop = cn.getClassName().contains(name);
        return isTop;
    }

    /**
     * Pager adapter that serves fragmentList by position, with the count equal to the list's size.
     */
    class HomePageAdapter extends FragmentPagerAdapter {

        public HomePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
