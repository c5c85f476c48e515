/*
 * Password change screen. tv_Commit checks, in order, that the old password, new password and
 * confirmation are non-empty and that the two new entries match after trimming, and stops at the
 * first failure with a toast. AmendPassWord then posts the MD5 of each field with token and
 * timestamp options and shows a loading indicator until the reply. The server's msg is always
 * shown, and the screen closes only when code is "0".
 */
package com.torteren.secondmoveliveproject.activity.login;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.utils.Md5Util;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

public class AmendPassWordActivity extends BaseActivity {

    @BindView(R.id.et_newPassWordOne)
    EditText et_newPassWordOne;
    @BindView(R.id.et_newPassWordTwo)
    EditText et_newPassWordTwo;
    @BindView(R.id.et_phone_pass)
    EditText et_phone_pass;

    @OnClick(com.client.yunliao.R.id.rl_back)
    public void rl_back() {

        finish();
    }

    @OnClick(R.id.tv_Commit)
    public void tv_Commit() {

        // Emptiness is checked on the raw text, so a field of only spaces passes these checks.
        if(TextUtils.isEmpty(et_phone_pass.getText().toString())){
            ToastshowUtils.showToastSafe("请输入原密码");
            return;
        }

        if(TextUtils.isEmpty(et_newPassWordOne.getText().toString())){
            ToastshowUtils.showToastSafe("请输入密码");
            return;
        }
        if(TextUtils.isEmpty(et_newPassWordTwo.getText().toString())){
            ToastshowUtils.showToastSafe("请确认密码");
            return;
        }
        if(!et_newPassWordOne.getText().toString().trim().equals(et_newPassWordTwo.getText().toString().trim())){
            ToastshowUtils.showToastSafe("两次密码不相同");
            return;
        }

        AmendPassWord();


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_amend_pass_word;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    private void AmendPassWord() {
        // Every path through the callbacks below hides this loading indicator again.
        showLoading();
        // Sends the MD5 of the raw text of each field; plain passwords are not sent.
        EasyHttp.post(BaseNetWorkAllApi.APP_user_xiugai)
                .params("password", Md5Util.toMD5(et_phone_pass.getText().toString()))//原密码
                .params("newpassword", Md5Util.toMD5(et_newPassWordOne.getText().toString()))//新密码
                .params("surepassword",Md5Util.toMD5(et_newPassWordTwo.getText().toString()))//确认密码
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        // Network or API failures show the exception's message; the screen stays
                        // open for another try.
                        ToastshowUtils.showToastSafe(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        try {
                            // The reply must have string "code" and "msg"; if either is missing,
                            // getString throws, the exception is caught and no toast is shown.
                            JSONObject object = new JSONObject(s);
                            String code = object.getString("code");
                            String msg = object.getString("msg");
                            // Only code "0" closes the screen, and msg is toasted in both cases.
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
