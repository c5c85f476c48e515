/*
 * Shows a task center whose task list is fetched on every resume and split by type into two
 * RecyclerViews, with type 1 in recy_renwuView and type 2 in recy_renwuday. Both lists use
 * anonymous BaseRVAdapter subclasses with the same item layout. A tap on an unfinished task either
 * opens another screen or, for the daily sign-in task, fetches the sign record and opens a dialog
 * with a seven-cell grid. A tap on a finished type-1 task posts a reward claim. The dialog, its
 * grid adapter and its notification switch all read the fields todaySigned, onDay and alert, which
 * SignList fills before it builds the dialog. Every request is an EasyHttp POST whose callback
 * parses a JSON envelope and treats code 0 as success.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.dongtai.ReleaseDynamicActivity;
import com.torteren.secondmoveliveproject.activity.family.FamilyListActivity;
import com.torteren.secondmoveliveproject.activity.mine.AutonymApproveActivity;
import com.torteren.secondmoveliveproject.activity.mine.EditDataActivity;
import com.torteren.secondmoveliveproject.activity.mine.RechargeActivity;
import com.torteren.secondmoveliveproject.activity.mine.VideoRenzhengNewActivity;
import com.torteren.secondmoveliveproject.activity.mine.auth.ReallyAuthActivity;
import com.torteren.secondmoveliveproject.activity.mine.auth.VoiceRecordActivity;
import com.torteren.secondmoveliveproject.adapter.BaseAdapter;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.MineRenWuDataBean;
import com.torteren.secondmoveliveproject.bean.SignBean;
import com.torteren.secondmoveliveproject.dialog.CheckUpDialog;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskCenterActivity extends BaseActivity {
    /**
     * Type-1 tasks behind recy_renwuView. getRenWuList clears and refills this list in place,
     * because the adapter built in initView keeps this exact list reference.
     */
    private List<MineRenWuDataBean.DataBean> dataBeanList=new ArrayList<>();
    /**
     * Type-2 tasks behind recy_renwuday. Like dataBeanList, it is only cleared and refilled, never
     * reassigned.
     */
    private List<MineRenWuDataBean.DataBean> dataBeanList1=new ArrayList<>();
    @BindView(R.id.recy_renwuView)
    RecyclerView recy_renwuView;
    @BindView(R.id.recy_renwuday)
    RecyclerView recy_renwuday;
    /**
     * Created anew by each showPopSignInUI call over signBeans. SignList calls
     * notifyDataSetChanged on it only after the dialog has been built or already exists, so it is
     * set by then.
     */
    private SignInRecyclerAdapter signInRecyclerAdapter;
    private Intent intent;
    /**
     * Adapters for the two task lists. They are built once in initView and refreshed by
     * getRenWuList and getLingQuJL.
     */
    private BaseRVAdapter baseRVAdapter,baseRVAdapter1;
    /**
     * Switch icon inside the sign-in dialog. It is rebound to the newest dialog's view in
     * showPopSignInUI, and changeAlertStatus repaints it.
     */
    private ImageView ivStatus;
    /**
     * Sign-record flag taken from the server's "todaySigned". The value "1" selects the signed
     * styling in the dialog button and the grid; any other value selects the unsigned styling.
     */
    private String todaySigned;
    /**
     * Streak count kept as the server's string. It is shown in the dialog label and parsed with
     * Double.parseDouble in the grid adapter.
     */
    private String onDay;
    /**
     * Notification switch state as a string. "0" shows the off icon and any other value shows on.
     * Each successful changeAlertStatus call flips it between "0" and "1".
     */
    private String alert;
    /**
     * Day entries from the sign record. Every SignList call refills this list, which the open
     * dialog's adapter shows.
     */
    private ArrayList<SignBean.DataBean.ListBean> signBeans = new ArrayList<>();
    /**
     * The sign-in dialog. SignList builds a new one only when this is null or not showing, so a
     * refresh while the dialog is open updates it in place.
     */
    private CheckUpDialog dialogSryletwo;
    /**
     * Sign button in the dialog. AppQiandao switches it to the signed look when the server returns
     * code 0.
     */
    private TextView tvSign;
    /**
     * Streak label in the dialog. It stays null until the first dialog is built, which is why
     * SignList checks it before writing.
     */
    private TextView continuous_singin;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_center;
    }



    /**
     * Sets up both lists with vertical linear layouts and attaches adapters over the field lists.
     * The lists are still empty here; onResume's getRenWuList fills them later.
     */
    @Override
    protected void initView() {
        recy_renwuView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recy_renwuday.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        // Adapter for type-1 tasks. Every bind reads dataBeanList at the bound position, so the
        // list must not change without a notify.
        baseRVAdapter =new BaseRVAdapter(this,dataBeanList) {


            @Override
            public void onBind(BaseViewHolder holder, final int position) {

                TextView tv = holder.getTextView(R.id.tv_renwuText);

                ImageView tv_img = holder.getImageView(R.id.iv_renwu_image);
                TextView textView = holder.getTextView(R.id.tv_itemOnclick);
                //钻石奖励
                TextView tv_jiangliJIB = holder.getTextView(R.id.tv_jiangliJIB);
                // Shows the diamond reward as a prefix followed by the number, e.g. a reward of 20
                // gives "钻石x20".
                tv_jiangliJIB.setText("钻石x"+ dataBeanList.get(position).getDiamonds());

                TextView tvDesc = holder.getTextView(R.id.tvDesc);
                tvDesc.setText(dataBeanList.get(position).getTaskDesc());

                //图片
                HelperGlide.loadImg(TaskCenterActivity.this,dataBeanList.get(position).getPic(),tv_img);

                //文字
                tv.setText(dataBeanList.get(position).getTaskname());

                // isComplete chooses between two styles: gray "已完成" with the finished background,
                // or pink "去完成" with the action background.
                if (dataBeanList.get(position).isComplete()){
                    textView.setText("已完成");
                    textView.setTextColor(getResources().getColor(R.color.main_text7));
                    textView.setBackground(getResources().getDrawable(R.drawable.btn_no_complete));
                }else {
                    textView.setText("去完成");
                    textView.setTextColor(getResources().getColor(R.color.color_E62069));
                    textView.setBackground(getResources().getDrawable(R.drawable.btn_go_complete));
                }
                //点击去完成

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Open tasks navigate; a tap on a finished task claims its reward.
                        if (!dataBeanList.get(position).isComplete()) { //未完成
                            // Maps the server's English task key to a screen. A key that matches
                            // no case does nothing, and a null key would throw
                            // NullPointerException from the String switch.
                            switch (dataBeanList.get(position).getTasknameEn()) {
                                case "PERFECT_INFO": //完善资料
                                    startActivity(new Intent(TaskCenterActivity.this,EditDataActivity.class));
                                    break;
                                case "VOICE_SIGNATURE": //完善声音签名
                                    startActivity(new Intent(TaskCenterActivity.this,VoiceRecordActivity.class));
                                    break;
                                case "JOIN_FAMILY": //加入家族
                                    startActivity(new Intent(TaskCenterActivity.this,FamilyListActivity.class));
                                    break;
                                case "REAL_NAME": //实名认证
                                    startActivity(new Intent(TaskCenterActivity.this,ReallyAuthActivity.class));
                                    break;
                                case "RECHARGE_FIRST": //首次充值
                                    startActivity(new Intent(TaskCenterActivity.this,RechargeActivity.class));
                                    break;
                                case "WATCH_LIVE_ONCE": //观看直播
                                    // The live and dynamic tasks hand off to MainActivity with a
                                    // "task" extra and close this screen. The other cases leave it
                                    // on the back stack, so onResume refetches the list when the
                                    // user returns.
                                    startActivity(new Intent(TaskCenterActivity.this,MainActivity.class).putExtra("task","live"));
                                    finish();
                                    break;
                                case "DYNAMIC_COMMEND": //动态点赞
                                    startActivity(new Intent(TaskCenterActivity.this,MainActivity.class).putExtra("task","dynamic"));
                                    finish();
                                    break;

                            }
                        } else {
                            // Claims the reward for this type-1 item, using the position captured
                            // at bind time.
                            getLingQuJL(position);
                        }
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.recy_renwulist_item;
            }
        };
        recy_renwuView.setAdapter(baseRVAdapter);

        // Adapter for type-2 tasks. Its binding matches the first adapter but reads dataBeanList1.
        // Taps on finished items here do nothing.
        baseRVAdapter1=new BaseRVAdapter(this,dataBeanList1) {


            @Override
            public void onBind(BaseViewHolder holder, final int position) {

                TextView tv = holder.getTextView(R.id.tv_renwuText);

                ImageView tv_img = holder.getImageView(R.id.iv_renwu_image);
                TextView textView = holder.getTextView(R.id.tv_itemOnclick);
                //钻石奖励
                TextView tv_jiangliJIB = holder.getTextView(R.id.tv_jiangliJIB);
                tv_jiangliJIB.setText("钻石x"+ dataBeanList1.get(position).getDiamonds());

                TextView tvDesc = holder.getTextView(R.id.tvDesc);
                tvDesc.setText(dataBeanList1.get(position).getTaskDesc());

                //图片
                HelperGlide.loadImg(TaskCenterActivity.this,dataBeanList1.get(position).getPic(),tv_img);

                //文字
                tv.setText(dataBeanList1.get(position).getTaskname());

                if (dataBeanList1.get(position).isComplete()){
                    textView.setText("已完成");
                    textView.setTextColor(getResources().getColor(R.color.main_text7));
                    textView.setBackground(getResources().getDrawable(R.drawable.btn_no_complete));
                }else {
                    textView.setText("去完成");
                    textView.setTextColor(getResources().getColor(R.color.color_E62069));
                    textView.setBackground(getResources().getDrawable(R.drawable.btn_go_complete));
                }
                //点击去完成

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!dataBeanList1.get(position).isComplete()) { //未完成
                            switch (dataBeanList1.get(position).getTasknameEn()) {
                                // The three chat keys fall through to one handoff with the extra
                                // "chat".
                                case "MESSAGE_CHAT": //消息聊天
                                case "VOICE_CHAT": //语音通话
                                case "VIDEO_CHAT": //视频通话
                                    startActivity(new Intent(TaskCenterActivity.this,MainActivity.class).putExtra("task","chat"));
                                    finish();
                                    break;
                                case "SEND_DYNAMIC": //发布动态
                                    startActivity(new Intent(TaskCenterActivity.this, ReleaseDynamicActivity.class));
                                    break;
                                // Daily sign-in stays on this screen: SignList fetches the record
                                // and opens the dialog from its success callback.
                                case "SIGNON": //每日签到
                                    SignList();
                                    break;
                                case "HEART_BEAT":
                                    startActivity(new Intent(TaskCenterActivity.this, MainActivity.class).putExtra("task","home"));
                                    finish();
                                    break;
                            }
                        }
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.recy_renwulist_item;
            }
        };
        recy_renwuday.setAdapter(baseRVAdapter1);

    }

    /**
     * Posts for the sign record with token and timestamp. On code 0 it stores the flags, refills
     * signBeans, opens the dialog if none is showing, updates the streak label and redraws the
     * grid. Errors are only logged.
     */
    private void SignList() {
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_SIGN_RECORD).accessToken(true).timeStamp(true);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Log.i("=====签到记录=onError==", e.getMessage() + "==");
            }

            @Override
            public void onSuccess(String response) {
                Log.i("=====签到记录=onSuccess==", response + "==");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    JSONObject data = jsonObject.optJSONObject("data");
                    // optJSONObject returns null when "data" is absent; the fields then keep
                    // their values and the server msg is shown below. These fields are set before
                    // the code check because showPopSignInUI and the adapter read them.
                    if (data != null) {
                        todaySigned = data.optString("todaySigned");
                        String node = data.optString("node");
                        onDay = data.optString("onDay");
                        alert = data.optString("alert");
                    }
                    if (code == 0) {
                        signBeans.clear();
                        // Parses the same response a second time, now with Gson, into SignBean to
                        // get the day list. A missing data or list object throws here and lands in
                        // the catch below, before signBeans is refilled.
                        SignBean signBean = new Gson().fromJson(response, SignBean.class);
                        List<SignBean.DataBean.ListBean> list = signBean.getData().getList();
                        // Refills the shared list in place, because the grid adapter wraps this
                        // same ArrayList.
                        signBeans.addAll(list);
                        // Builds the dialog only when none is visible. After AppQiandao triggers a
                        // refresh, the open dialog keeps its views and just gets the new data.
                        if (dialogSryletwo == null || !dialogSryletwo.isShowing()) {
                            showPopSignInUI();
                        }
                        if (continuous_singin != null) {
                            continuous_singin.setText("已连续签到" + onDay + "天");
                        }
                        // Runs after showPopSignInUI, so on the first call the adapter has just
                        // been created and is not null.
                        signInRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        // A non-zero code shows the server's msg. getString throws JSONException
                        // if msg is absent, and the catch below takes it.
                        ToastshowUtils.showToastSafe("" + jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    // Catches any failure in the block, such as a missing "code", malformed JSON
                    // or a Gson mismatch, and only prints it.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a fresh dialog and rebinds ivStatus, continuous_singin, tvSign and
     * signInRecyclerAdapter to its views. It reads onDay, alert and todaySigned, so SignList must
     * have set them first; a null alert or todaySigned would throw at the equals calls.
     */
    private void showPopSignInUI() {

        dialogSryletwo = new CheckUpDialog(this, R.style.MyDialog);
        // requestWindowFeature must run before setContentView; Android rejects it once content has
        // been added.
        dialogSryletwo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSryletwo.setContentView(R.layout.dialog_singin);
        dialogSryletwo.setCancelable(true);

        // These lookups only work after setContentView has inflated dialog_singin.
        RecyclerView selectPriceRecycleView = (RecyclerView) dialogSryletwo.findViewById(R.id.recy_signin);
        RelativeLayout rlSwitch = (RelativeLayout) dialogSryletwo.findViewById(R.id.rlSwitch);
        ivStatus = (ImageView) dialogSryletwo.findViewById(R.id.ivStatus);
        continuous_singin = (TextView) dialogSryletwo.findViewById(R.id.continuous_singin);
        continuous_singin.setText("已连续签到" + onDay + "天");
        tvSign = (TextView) dialogSryletwo.findViewById(R.id.iv_shouru);
        // Only the exact value "0" shows the off icon; every other value shows on.
        if (alert.equals("0")) {
            ivStatus.setImageResource(R.drawable.switch_off);
        } else {
            ivStatus.setImageResource(R.drawable.switch_on);
        }
        rlSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the value at tap time. changeAlertStatus then updates the field after
                // success, so the next tap sends the new state.
                changeAlertStatus(alert);
            }
        });

        dialogSryletwo.findViewById(R.id.iv_closeIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSryletwo.dismiss();
            }
        });
        // Every tap posts the sign-in request. The server's code decides whether the button
        // changes or a msg toast appears.
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppQiandao();
            }
        });

        // The initial button state comes from the record: "1" shows the signed text and
        // background, and anything else shows the active sign button.
        if (todaySigned.equals("1")) {
            tvSign.setText("已签到");
            tvSign.setBackgroundResource(R.drawable.signin_btn_shape);
        } else {
            tvSign.setText("签到");
            tvSign.setBackgroundResource(R.drawable.confirm_bg);
        }

        // Four columns. With position 6 spanning two, the seven days fill two rows: positions 0 to
        // 3 take four spans, and positions 4, 5 and 6 take 1 + 1 + 2 = 4 spans.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(TaskCenterActivity.this, 4);
        // the seventh day spans two columns
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 6) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        selectPriceRecycleView.setLayoutManager(gridLayoutManager);//样式
        // Wraps signBeans itself rather than a copy, so SignList's clear, addAll and notify redraw
        // this grid.
        signInRecyclerAdapter = new SignInRecyclerAdapter(signBeans);
        selectPriceRecycleView.setAdapter(signInRecyclerAdapter);
        dialogSryletwo.show();
    }

    /**
     * Posts the sign-in with token and timestamp. On code 0 it sets the button to signed,
     * refetches the record through SignList so the streak and grid catch up, and shows a success
     * toast. Other codes show the server's msg.
     */
    private void AppQiandao() {
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_qiandao).accessToken(true).timeStamp(true);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Closes any loading indicator whether the request fails or succeeds.
                hideLoading();
                Log.i("=====签到=onError==", e.getMessage() + "==");
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                Log.i("=====签到=onSuccess==", response + "==");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        tvSign.setText("已签到");
                        tvSign.setBackgroundResource(R.drawable.signin_btn_shape);
                        // Reads the optional data object; its message fields are parsed here but
                        // not shown.
                        JSONObject data = jsonObject.optJSONObject("data");
                        String messageNext = data.optString("messageNext");
                        String message = data.optString("message");
                        // The dialog is still showing, so SignList updates it in place instead of
                        // opening a second one.
                        SignList();
                        ToastUtil.toastShortMessage("签到成功");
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
     * 更改通知状态
     */
    private void changeAlertStatus(final String alert) {
        // Posts the toggle request with no parameters. The new state is decided on the client from
        // the passed alert value. Network errors are ignored, so a failed call leaves the icon and
        // field unchanged.
        EasyHttp.post(BaseNetWorkAllApi.APP_changeAlertStatus)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                // Flips based on the value captured at tap time: "1" becomes off
                                // and "0", and any other value becomes on and "1". Both icon and
                                // field change only on code 0.
                                if (alert.equals("1")) {
                                    ivStatus.setImageResource(R.drawable.switch_off);
                                    TaskCenterActivity.this.alert = "0";
                                } else {
                                    ivStatus.setImageResource(R.drawable.switch_on);
                                    TaskCenterActivity.this.alert = "1";
                                }
                            }
                            // The server's msg is shown for success and failure codes alike;
                            // optString yields an empty toast text when msg is missing.
                            ToastUtil.toastShortMessage(jsonObject.optString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Back button in the title area closes the screen.
     */
    @OnClick({R.id.rl_back_white})
    public void rl_back_white(){
        finish();
    }

    @Override
    protected void initData() {
        //动态适配title栏
        columnTitle();
    }

    /**
     * Refetches the task list on every resume, so completion states update after the user returns
     * from a task screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getRenWuList();
    }


    /**
     * 获取任务列表
     */
    private void getRenWuList() {
        // Shows the loading indicator. Both callbacks below hide it again.
        showLoading();
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_tasklist)
                .accessToken(true)
                .timeStamp(true);

        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Log.i("=====任务列表=onError==" , e.getMessage()+"==");
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                Log.i("=====任务列表=onSuccess==" , response+"==");

                try {
                    JSONObject jsonObject=new JSONObject( response);
                    int code=jsonObject.getInt("code");

                    if (code==0){

                        // Gson maps the whole response onto MineRenWuDataBean; getData supplies
                        // the combined task list.
                        MineRenWuDataBean mineDataBean = new Gson().fromJson(response, MineRenWuDataBean.class);
                        List<MineRenWuDataBean.DataBean> data = mineDataBean.getData();

                        List<MineRenWuDataBean.DataBean> dataBean = new ArrayList<>();
                        List<MineRenWuDataBean.DataBean> dataBean1 = new ArrayList<>();
                        // Splits by type: 1 goes to the first list, 2 to the second, and any other
                        // type goes to neither. For types [1, 2, 3, 1], items 0 and 3 go to the
                        // first list, item 1 to the second, and item 2 is dropped.
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getType()==1){
                                dataBean.add(data.get(i));
                            }else if (data.get(i).getType()==2){
                                dataBean1.add(data.get(i));
                            }
                        }

                        // The field lists are cleared only after parsing and splitting succeed, so
                        // an exception above leaves the lists that are already shown untouched.
                        dataBeanList.clear();
                        dataBeanList1.clear();

                        dataBeanList.addAll(dataBean);
                        dataBeanList1.addAll(dataBean1);

                        // Both adapters are redrawn because both backing lists were replaced.
                        baseRVAdapter.notifyDataSetChanged();
                        baseRVAdapter1.notifyDataSetChanged();

                    }else {
                        // Any non-zero code leaves both lists as they were and shows the server's
                        // msg.
                        ToastshowUtils.showToastSafe(""+jsonObject.getString("msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * 领取奖励
     * @param index
     */
    private void getLingQuJL(final int index) {
        // index points into dataBeanList, the type-1 list, and its taskid is sent as a string
        // parameter with token and timestamp. Only this item is changed locally; nothing is
        // refetched.
        showLoading();
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_lingqu)
                .params("taskid" , dataBeanList.get(index).getTaskid()+"")
                .accessToken(true)
                .timeStamp(true);

        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Log.i("=====领取奖励=onError==" , e.getMessage()+"==");
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                Log.i("=====领取奖励=onSuccess==" , response+"==");

                try {
                    JSONObject jsonObject=new JSONObject( response);
                    int code=jsonObject.getInt("code");

                    if (code==0){

                        // Changes the local copy to type 3 and redraws. A task that a later fetch
                        // also reports as type 3 lands in neither list, by the split in
                        // getRenWuList.
                        dataBeanList.get(index).setType(3);
                        baseRVAdapter.notifyDataSetChanged();
                    }else {
                        // On failure the item stays as it was and the server's msg is shown.
                        ToastshowUtils.showToastSafe(""+jsonObject.getString("msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * Inner class, so each bind reads the activity's current todaySigned and onDay values and its
     * resources. Binding depends on those fields as well as on the list items.
     */
    public class SignInRecyclerAdapter extends BaseAdapter<SignBean.DataBean.ListBean> {

        public SignInRecyclerAdapter(List<SignBean.DataBean.ListBean> list) {
            super(list);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_signin;
        }

        /**
         * Styles one day cell from its position and the sign record. The result depends only on
         * position, onDay and todaySigned; each bean supplies only the day number and the diamond
         * amount.
         */
        @Override
        public void createHolder(ViewHolder holder, SignBean.DataBean.ListBean bean, int position) {
            TextView tvDay = (TextView) holder.get(R.id.tv_day);
            ImageView imgType = (ImageView) holder.get(R.id.img_type);
            RelativeLayout re_bg = (RelativeLayout) holder.get(R.id.re_bg);
            ImageView ivSignIn = (ImageView) holder.get(R.id.ivSignIn);
            TextView tvUnit = (TextView) holder.get(R.id.tvUnit);
            TextView tv_money = (TextView) holder.get(R.id.tv_money);
            // The gift icon appears only on position 6, the two-column cell at the end of the
            // grid.
            if (position == 6) {
                holder.get(R.id.ivGift).setVisibility(View.VISIBLE);
            } else {
                holder.get(R.id.ivGift).setVisibility(View.GONE);
            }
            // Day label and diamond amount, e.g. day 3 with 15 diamonds shows "第3天" and "15".
            tvDay.setText("第" + bean.getDay() + "天");
            tv_money.setText("" + bean.getGiveDiamonds());
            // Signed today: onDay counts today as well, so with onDay n the cells before n-1 are
            // past days (gray, check mark) and cell n-1 is today (highlighted, check mark). For
            // onDay "3", positions 0 and 1 are gray with a check and position 2 is highlighted.
            // Cells from n on get no styling and no check in this branch, and an onDay outside 1
            // to 7 styles nothing here.
            ivSignIn.setVisibility(View.INVISIBLE);
            if (todaySigned.equals("1")) {//表示签到过
                // Double.parseDouble makes "3" and "3.0" match the same branch. A non-numeric
                // onDay throws NumberFormatException, and a null onDay throws
                // NullPointerException, out of the bind.
                if (Double.parseDouble(onDay) == 1) {
                    if (position == 0) {
                        tvDay.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.VISIBLE);
                        tvDay.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    }
                } else if (Double.parseDouble(onDay) == 2) {
                    if (position < 1) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tvDay.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);
                        tvDay.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 1) {
                        tvDay.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.VISIBLE);
                        tvDay.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    }
                } else if (Double.parseDouble(onDay) == 3) {
                    if (position < 2) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tvDay.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);
                        tvDay.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 2) {
                        tvDay.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.VISIBLE);
                        tvDay.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    }
                } else if (Double.parseDouble(onDay) == 4) {
                    if (position < 3) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tvDay.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);
                        tvDay.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 3) {
                        tvDay.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.VISIBLE);
                        tvDay.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    }
                } else if (Double.parseDouble(onDay) == 5) {
                    if (position < 4) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tvDay.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);
                        tvDay.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 4) {
                        tvDay.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.VISIBLE);
                        tvDay.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    }
                } else if (Double.parseDouble(onDay) == 6) {
                    if (position < 5) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tvDay.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);
                        tvDay.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 5) {
                        tvDay.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.VISIBLE);
                        tvDay.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    }
                } else if (Double.parseDouble(onDay) == 7) {
                    if (position < 6) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tvDay.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);
                        tvDay.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 6) {
                        tvDay.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.VISIBLE);
                        tvDay.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            } else { //表示没签到
                // Not signed today: with onDay n, cells 0 to n-1 are gray with a check, cell n is
                // highlighted without a check as the day to sign, and later cells are plain gray.
                // For onDay "2", positions 0 and 1 are checked, 2 is highlighted and 3 to 6 are
                // plain. Every position gets an explicit style in these branches; an onDay of 7 or
                // more matches none of them.
                if (Double.parseDouble(onDay) == 0) {
                    // With no streak, the first cell is the one to sign and all six others are
                    // plain gray.
                    if (position == 0) {
                        tvDay.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tvDay.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tvDay.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);
                        tvDay.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    }
                } else if (Double.parseDouble(onDay) == 1) {
                    if (position == 0) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tvDay.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);
                        tvDay.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 1) {
                        tvDay.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tvDay.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tvDay.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);
                        tvDay.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    }
                } else if (Double.parseDouble(onDay) == 2) {
                    if (position < 2) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tvDay.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);
                        tvDay.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 2) {
                        tvDay.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tvDay.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tvDay.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);
                        tvDay.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    }
                } else if (Double.parseDouble(onDay) == 3) {
                    if (position < 3) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tvDay.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);
                        tvDay.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 3) {
                        tvDay.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tvDay.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tvDay.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);
                        tvDay.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    }
                } else if (Double.parseDouble(onDay) == 4) {
                    if (position < 4) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tvDay.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);
                        tvDay.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 4) {
                        tvDay.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tvDay.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tvDay.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);
                        tvDay.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    }
                } else if (Double.parseDouble(onDay) == 5) {
                    if (position < 5) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tvDay.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);
                        tvDay.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 5) {
                        tvDay.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tvDay.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tvDay.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);
                        tvDay.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    }
                } else if (Double.parseDouble(onDay) == 6) {
                    if (position < 6) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tvDay.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);
                        tvDay.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 6) {
                        tvDay.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tvDay.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tvDay.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);
                        tvDay.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    }
                }
            }

        }

    }

    /**
     * 跳转不同的页面
     * @param index
     */
    private void onClickIntent(int index){
        // Maps a fixed index from 0 to 7 to an action; any other index does nothing. Index 0 opens
        // profile editing, 1 opens the name-verification screen, 2 goes through video verification
        // checks, 3 opens recharge, and 4 to 7 only show a toast.
        switch (index){
            case 0:
                startActivity(new Intent(TaskCenterActivity.this, EditDataActivity.class));
                break;
            case 1:
                startActivity(new Intent(TaskCenterActivity.this, AutonymApproveActivity.class));
                break;
            case 2:
                // A status of 0 on userDataBean blocks video verification with a toast that asks
                // for name verification first.
                if (userDataBean.getStatus()==0){
                    ToastshowUtils.showToastSafe("请先实名认证！");
                    return;
                }

                // The shipinstate string picks the outcome: "0" opens the video verification
                // screen, "1" shows an already-submitted toast, and "2" shows an already-verified
                // toast. null or any other value does nothing.
                if (userDataBean.getShipinstate()!=null
                        && userDataBean.getShipinstate().equals("0")){
                    startActivity(new Intent(TaskCenterActivity.this, VideoRenzhengNewActivity.class));

                }else if (userDataBean.getShipinstate()!=null
                        && userDataBean.getShipinstate().equals("1")){
                    ToastUtil.toastLongMessage("已提交认证，不可重复提交！");

                }else if (userDataBean.getShipinstate()!=null
                        && userDataBean.getShipinstate().equals("2")){
                    ToastUtil.toastLongMessage("已认证！");

                }

                break;
            case 3:
                startActivity(new Intent(TaskCenterActivity.this, RechargeActivity.class));
                break;
            case 4:
                // Indices 4 to 7 all show the same prompt to finish the task in a live room.
                ToastshowUtils.showToastSafe("请前往直播间完成任务");
                break;
            case 5:
                ToastshowUtils.showToastSafe("请前往直播间完成任务");
                break;
            case 6:
                ToastshowUtils.showToastSafe("请前往直播间完成任务");
                break;
            case 7:
                ToastshowUtils.showToastSafe("请前往直播间完成任务");
                break;


        }
    }


}
