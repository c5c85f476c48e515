/*
 * Collects phone and password, checks that both are filled in, and sends the MD5 of the password
 * to APP_login. The answer goes to SignInCallBack, which GetCodeActivity also uses for code
 * sign-in and phone binding. That makes it the one place that decides what a successful sign-in
 * stores and where the app goes next. The callback needs only a BaseActivity, for its loading
 * dialog, its database and its startActivity.
 */
package com.torteren.secondmoveliveproject.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.base.ActivityCollor;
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

/**
 * Sign-in with phone and password (the MD5 of it goes to the server). Its 忘记密码 opens
 * RetrievePasswordActivity.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        initTitle("密码登录", "", true);
        final EditText et_phone = findViewById(R.id.et_phone);
        final EditText et_password = findViewById(R.id.et_password);
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = et_phone.getText().toString().trim();
                // Unlike the phone, the password is not trimmed, so leading or trailing spaces are
                // part of what is hashed.
                String password = et_password.getText().toString();
                // The phone is checked first; with both fields empty only the phone prompt appears
                // and no request is sent.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.toastShortMessage("请输入手机号码");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtil.toastShortMessage("请输入密码");
                } else {
                    showLoading();
                    EasyHttp.post(BaseNetWorkAllApi.APP_login)
                            .params("loginname", phone)
                            .params("password", Md5Util.toMD5(password))
                            .timeStamp(true)
                            .execute(new SignInCallBack(LoginActivity.this));
                }
            }
        });
        findViewById(R.id.tv_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RetrievePasswordActivity.class));
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * The answer of a sign-in (password, code or bind): code 0 leaves the signed-in row as the app
     * reads it (USER_DATA_BEAN, States = 1, the token and the user's id), closes the sign-in screens
     * and opens the main screen; otherwise the server's msg is shown.
     */
    static class SignInCallBack extends SimpleCallBack<String> {
        /**
         * Held for the whole request, so the screen stays referenced until the answer arrives.
         */
        private final BaseActivity activity;

        SignInCallBack(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onError(ApiException e) {
            activity.hideLoading();
        }

        @Override
        public void onSuccess(String s) {
            // Hidden first, so the dialog goes away whether the answer is a refusal, a parse
            // failure or a success.
            activity.hideLoading();
            Log.i("=====登录=onSuccess==", s + "==");
            try {
                JSONObject jsonObject = new JSONObject(s);
                // On a nonzero code nothing is stored and the user stays on the current screen.
                if (jsonObject.getInt("code") != 0) {
                    ToastshowUtils.showToastSafe(jsonObject.getString("msg"));
                    return;
                }
                // A missing data, token or id throws into the catch before anything is written, so
                // the previously stored row is kept.
                JSONObject data = jsonObject.getJSONObject("data");
                UserDataBean user = new UserDataBean();
                user.setStates(1);
                user.setToken(data.getString("token"));
                user.setUserId(data.getInt("id"));
                UserDataBeanDao userDataBeanDao = DaoMaster.newDevSession(activity, "USER_DATA_BEAN").getUserDataBeanDao();
                // Deleting first leaves exactly one row in USER_DATA_BEAN, the new user's.
                userDataBeanDao.deleteAll();
                userDataBeanDao.insert(user);
                ActivityCollor.finshAll();
                activity.startActivity(new Intent(activity, MainActivity.class));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
