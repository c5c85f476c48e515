/*
 * Second step of password recovery: it reads the phone, verification code, captcha ticket and
 * randstr from the launching Intent, lets the user type a new password twice, and posts it to the
 * reset endpoint. The first entry lives in etPhone and the repeat in etPassword. Two TextWatchers
 * keep one flag per field and restyle tvLogin after every edit. A tap on tvLogin runs the
 * validation chain in onClick, and only then calls resetPassword, which closes the screen when the
 * server answers code "0".
 */
package com.torteren.secondmoveliveproject.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.utils.Md5Util;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.ivHidePwd)
    ImageView ivHidePwd;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(com.client.yunliao.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_goZhuche)
    TextView tvGoZhuche;

    // 是否显示密码
    private boolean mPass = false;
    /**
     * These are filled from the Intent extras in initView and sent unchanged as request parameters
     * by resetPassword.
     */
    private String phone;
    private String code;
    private String randstr;
    private String ticket;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * isHavePwd is true while etPhone holds text and isHaveRePwd while etPassword does; both start
     * false, so the button starts in the unselected style.
     */
    private  boolean isHavePwd = false;
    private  boolean isHaveRePwd = false;

    @Override
    protected void initView() {
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");

        ticket = getIntent().getStringExtra("ticket");
        randstr = getIntent().getStringExtra("randstr");
        // Each watcher recomputes its flag from the field's whole text after the edit, so pasting,
        // clearing the field or a setText call all leave the flag matching the field.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    isHavePwd = false;
                } else {
                    isHavePwd = true;
                }
                setBtBackground();
            }
        });
          etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    isHaveRePwd = false;
                } else {
                    isHaveRePwd = true;
                }
                setBtBackground();
            }
        });


    }

    /**
     * This only changes the look; tvLogin stays clickable either way, which is why onClick repeats
     * the empty checks.
     */
    private void setBtBackground() {
        if (isHavePwd && isHaveRePwd) {
            tvLogin.setBackgroundResource(R.drawable.login_bt_select_shape);
        } else {
            tvLogin.setBackgroundResource(R.drawable.login_bt_unselect_shape);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({com.client.yunliao.R.id.rl_back, R.id.ivHidePwd, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivHidePwd:
                // mPass true means the text is currently visible. Only etPhone's input type is
                // switched, so etPassword keeps whatever type the layout gives it.
                if (mPass) {
                    mPass = false;
                    ivHidePwd.setImageResource(R.drawable.pwd_close);
                    etPhone.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
                } else {
                    //显示密码
                    mPass = true;
                    ivHidePwd.setImageResource(R.drawable.pwd_open);
                    etPhone.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
                }
                break;
            case com.client.yunliao.R.id.rl_back:
                finish();
                break;
            case R.id.tv_login:
                // password comes from etPhone and rePassword from etPassword. The checks stop at
                // the first failure, so a bad first entry is reported before the repeat is looked
                // at.
                String password = etPhone.getText().toString();
                String rePassword = etPassword.getText().toString();
                // The length bounds are inclusive: 6 and 20 characters pass, while 5 or 21
                // characters are rejected.
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.toastShortMessage("请输入密码");
                } else if (password.length() < 6 || password.length() > 20) {
                    ToastUtil.toastShortMessage("密码为6-20位字符");
                } else {
                    // equals is exact, so "abc123" and "abc123 " count as a mismatch.
                    if (TextUtils.isEmpty(rePassword)) {
                        ToastUtil.toastShortMessage("请再次输入密码");
                    } else if (!rePassword.equals(password)) {
                        ToastUtil.toastShortMessage("两次密码输入不一致");
                    } else {
                        resetPassword(password);
                    }
                }

                break;
        }
    }

    /**
     * The server gets the result of Md5Util.toMD5 instead of the typed text, along with the
     * account and the verification data from the Intent.
     */
    private void resetPassword(String password) {
        EasyHttp.post(BaseNetWorkAllApi.APP_zhaohui_pass)
                .params("loginname", phone)
                .params("ticket",  ticket)
                .params("randstr", randstr)
                .params("code", code)
                .params("password", Md5Util.toMD5(password))
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    // On a request failure the exception message is shown as is and the screen
                    // stays open, so the user can try again.
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        ToastUtil.toastShortMessage(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        Log.i("=====修改密码=onSuccess==", s+"==" );
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // This local code is the server's result code and shadows the field
                            // sent as a parameter. getString throws if either key is missing, and
                            // then both finish and the toast are skipped.
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Only "0" closes the screen, but msg is toasted in every parsed case,
                            // so the server's text still shows after finish.
                            if (code.equals("0")) {
                                finish();
                            }
                            ToastshowUtils.showToastSafe(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
