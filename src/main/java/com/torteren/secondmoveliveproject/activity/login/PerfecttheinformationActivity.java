/*
 * Collects a user's profile (avatar image, nickname, sex, birthday, invitation code and, for one
 * entry type, a password) and posts it as a multipart request. Picking an avatar goes through
 * Matisse and comes back in onActivityResult, which stores headPath. The sex buttons set sexType,
 * and the date dialog writes the birthday into tv_birthday. tv_queding checks these values in
 * order and only then calls upWanShanData, which reads the same fields and view texts to build the
 * request. A success code opens MainActivity and finishes this screen, and the back key sends the
 * user to QuickLoginActivity.
 */
package com.torteren.secondmoveliveproject.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.dialog.DatePickerDialog;
import com.torteren.secondmoveliveproject.utils.DateUtil;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.utils.Md5Util;
import com.torteren.secondmoveliveproject.utils.NewGlideEngine;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.body.UIProgressResponseCallBack;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PerfecttheinformationActivity extends BaseActivity {
    @BindView(R.id.image_heard)
    RoundedImageView image_heard;
    @BindView(R.id.et_Name)
    EditText et_Name;
    @BindView(R.id.iv_manBtn)
    ImageView iv_manBtn;
    @BindView(R.id.iv_girlBtn)
    ImageView iv_girlBtn;
    @BindView(R.id.tv_manText)
    TextView tv_manText;
    @BindView(R.id.tv_girlText)
    TextView tv_girlText;
    @BindView(R.id.ll_man_btn)
    LinearLayout ll_man_btn;
    @BindView(R.id.ll_girl_btn)
    LinearLayout ll_girl_btn;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.et_yaoqingma)
    EditText et_yaoqingma;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.rlPassword)
    RelativeLayout rlPassword;
    /**
     * Intent extra "type" read in initView; any non-empty value shows the password row, while only
     * "quickLogin" makes the password required and sent.
     */
    private String type;
    /**
     * 0未选择性别  1男  2 女
     * */
    private  int sexType=0;
    /**
     * Last date dialog built by showDateDialog; each birthday tap builds and shows a new one.
     */
    private  Dialog  dateDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfecttheinformation;
    }

    @Override
    protected void initView() {
        // Loads the avatar view with an empty path until onActivityResult supplies a picked image.
        HelperGlide.loadHead(PerfecttheinformationActivity.this,"",image_heard);
        type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)){
            rlPassword.setVisibility(View.VISIBLE);
        } else {
            rlPassword.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }
    /**
     * 上传头像
     * */
    @OnClick(R.id.image_heard)
    public void image_heard(){
        // The picker opens only when requestPermission() returns true; otherwise the tap does
        // nothing here. It allows one image, offers a camera shot through the given file-provider
        // authority, and reports back to onActivityResult under REQUEST_CODE_CHOOSE_Head.
        if (requestPermission()){
            Matisse.from(PerfecttheinformationActivity.this)
                    .choose(MimeType.ofImage(), false)
                    .countable(true)
                    .capture(true)
                    .theme(R.style.Matisse_Dracula)
                    .captureStrategy(
                            new CaptureStrategy(true, "com.client.yunliao.provider"))
                    .maxSelectable(1)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new NewGlideEngine())
                    .showSingleMediaType(true)
                    .originalEnable(true)
                    .maxOriginalSize(1)
                    .autoHideToolbarOnSingleTap(true)
                    .forResult(REQUEST_CODE_CHOOSE_Head);
        }


    }

    /**
     * 男孩
     * */

    @OnClick(R.id.ll_man_btn)
    public void ll_man_btn(){
        // Sets sex 1 and swaps styles so the man button shows the selected background, icon state
        // and white text while the girl button is reset; ll_girl_btn mirrors this, so only the
        // last tapped button looks selected.
        sexType=1;
        ll_man_btn.setBackground(getResources().getDrawable(R.drawable.nanshen_bg_text));
        iv_manBtn.setSelected(true);
        tv_manText.setTextColor(getResources().getColor(R.color.white));
        ll_girl_btn.setBackground(getResources().getDrawable(R.drawable.wanshan_ziliao_bg));
        iv_girlBtn.setSelected(false);
        tv_girlText.setTextColor(getResources().getColor(R.color.black));
    }
    /**
     * 女孩
     * */

    @OnClick(R.id.ll_girl_btn)
    public void ll_girl_btn(){
        // Mirror of ll_man_btn with sex 2.
        sexType=2;
        ll_girl_btn.setBackground(getResources().getDrawable(R.drawable.nanshen_bg_text));
        iv_girlBtn.setSelected(true);
        tv_girlText.setTextColor(getResources().getColor(R.color.white));
        ll_man_btn.setBackground(getResources().getDrawable(R.drawable.wanshan_ziliao_bg));
        iv_manBtn.setSelected(false);
        tv_manText.setTextColor(getResources().getColor(R.color.black));
    }
    /**
     * 时间选择
     * */

    @OnClick(R.id.tv_birthday)
    public void tv_birthday(){
        // The dialog is always preset from the fixed string "1994-01-01", not from a birthday
        // already shown in tv_birthday.
        List<Integer> selectDates = DateUtil.getDateForString("1994-01-01");
        showDateDialog(selectDates);
    }
    @OnClick(R.id.tv_queding)
    public void tv_queding(){
        // Checks run in this order, and each failure shows a toast and returns. The request is
        // sent only when an avatar path exists, the nickname is non-empty, a sex is chosen and,
        // for the quickLogin type, a password is typed. The invitation code and birthday are not
        // checked.
        if  (headPath==null||headPath.equals("")){
            ToastUtil.toastLongMessage("请选择头像");
            return;
        }
        if (TextUtils.isEmpty(et_Name.getText().toString())){
            ToastUtil.toastLongMessage("请输入昵称");
            return;
        }
        if  (sexType==0){
            ToastUtil.toastLongMessage("请选择性别");
            return;
        }
        if ("quickLogin".equals(type) && TextUtils.isEmpty(etPassword.getText().toString())) {
            ToastUtil.toastLongMessage("请输入密码");
            return;
        }
        upWanShanData();
    }
    /**
     * Request code handed to Matisse and matched in onActivityResult.
     */
    private  final int REQUEST_CODE_CHOOSE_Head = 0x11;
    private  List<String> mCurrentSelectedPath = new ArrayList<>();
    /**
     * Path of the chosen avatar; it stays null until a pick succeeds, which is what tv_queding
     * tests.
     */
    private String headPath;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the avatar request is handled; a cancelled pick leaves
        // headPath as it was.
        if (requestCode == REQUEST_CODE_CHOOSE_Head && resultCode == RESULT_OK) {
            mCurrentSelectedPath = Matisse.obtainPathResult(data);
            // Keeps the last path in the list; with maxSelectable(1) that is the single picked
            // image, and an empty list leaves headPath unchanged.
            for (String item : mCurrentSelectedPath) {
                headPath = item;
            }
            HelperGlide.loadHead(PerfecttheinformationActivity.this,headPath,image_heard);
        }
    }

    private void upWanShanData() {
        // Loading is shown here and hidden first thing in both callbacks, so it is dismissed
        // whether the call fails or succeeds.
        showLoading();
        HttpParams params = new HttpParams();
        UIProgressResponseCallBack listener=new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesWritten, long contentLength, boolean done) {
                // Percentage uploaded, e.g. 512 of 2048 bytes gives 51200 / 2048 = 25; it is only
                // logged.
                int progress=(int)(bytesWritten*100/contentLength);
                Log.e("====IMage=jsonObject==",progress+"==");
            }
        };
        // The image goes as a file part under "image" with its own file name; the other values are
        // plain text parts.
        File headUpDataFile=new File(headPath);
        params.put("image",headUpDataFile,headUpDataFile.getName(),listener);
        params.put("nicheng",et_Name.getText().toString());
        // Sex is sent as the string "1" or "2"; the birthday is whatever text tv_birthday
        // currently shows.
        params.put("sex",sexType+"");
        params.put("shengri",tv_birthday.getText().toString());
        params.put("yaoqingma",et_yaoqingma.getText().toString());
        if("quickLogin".equals(type)){
            // The password is sent as its digest from Md5Util.toMD5, not as typed.
            params.put("password", Md5Util.toMD5(etPassword.getText().toString()));
        }

        // Posted with the accessToken and timeStamp options switched on.
        EasyHttp.post(BaseNetWorkAllApi.APP_completeMaterial)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        ToastUtil.toastShortMessage(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        try {
                            // The reply is read as JSON with an int "code" and a string "msg".
                            // Code 0 opens MainActivity and closes this screen, any other code
                            // toasts msg, and a parse failure is only printed.
                            JSONObject obj = new JSONObject(s);
                            int  code=obj.getInt("code");
                            String msg = obj.getString("msg");
                            if(code==0) {

                               startActivity(new Intent(PerfecttheinformationActivity.this, MainActivity.class));
                               finish();
                            }else {
                                ToastshowUtils.showToastSafe(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press opens QuickLoginActivity and finishes this one; returning true stops
        // the default back handling. Other keys and key-up events go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            Intent intent = new Intent(PerfecttheinformationActivity.this, QuickLoginActivity.class);
            startActivity(intent);
            finish();
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * 时间选择
     * @param selectDates 已经选择的日期
     */
    private void showDateDialog(List<Integer> selectDates) {
        DatePickerDialog.Builder dateDialogBuilder = new DatePickerDialog.Builder(this);
        dateDialogBuilder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] selectTime) {
                // Pads month and day below 10 with a zero, so {1994, 3, 7} becomes "1994-03-07"
                // and {2001, 12, 25} becomes "2001-12-25".
                String birthday =  selectTime[0] + "-" + (selectTime[1]>9?selectTime[1]:("0"+selectTime[1])) + "-" + (selectTime[2]>9?selectTime[2]:("0"+selectTime[2]));
                tv_birthday.setText(birthday);
            }

            @Override
            public void onCancel() {

            }
        });
        dateDialogBuilder.setSelectYear(selectDates.get(0)-1);
        dateDialogBuilder.setSelectMonth(selectDates.get(1)-1);
        dateDialogBuilder.setSelectDay(selectDates.get(2)-1);
        // The dialog's upper limit is set from today's year, month and day as read through
        // DateUtil.
        dateDialogBuilder.setMaxYear(DateUtil.getYear());
        dateDialogBuilder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        dateDialogBuilder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));
        dateDialog = dateDialogBuilder.create();
        dateDialog.show();
    }

}
