/*
 * Drives the code step of three flows named by type. initData reads the phone, the captcha's
 * ticket and randstr, and the type. initView wires the buttons and sends the first code, and the
 * same ticket and randstr are reused for every resend. The resend button stays disabled from the
 * moment a request goes out until it fails, the server refuses it, or the 60 s countdown ends.
 * commit picks the request by type: any type other than find or bind, including none, takes the
 * code-login path.
 */
package com.torteren.secondmoveliveproject.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Verification code screen; callers pass phone, ticket and randstr (the captcha's) and type:
 * codeLogin signs in with the code, bind binds the phone to the third-party account (loginType,
 * thirdToken) and signs in, find opens ResetPasswordActivity once the server accepts the code.
 * The code is sent on opening and may be sent again after a 60 s countdown.
 */
public class GetCodeActivity extends BaseActivity {

    private String phone;
    private String ticket;
    private String randstr;
    private String type;
    private TextView tv_resend;
    /**
     * Held so onDestroy can cancel a running countdown; it stays null until the first code is
     * accepted.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_code;
    }

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra("phone");
        ticket = getIntent().getStringExtra("ticket");
        randstr = getIntent().getStringExtra("randstr");
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initView() {
        initTitle("获取验证码", "", true);
        ((TextView) findViewById(R.id.tv_phone)).setText("验证码已发送至 " + phone);
        final EditText et_code = findViewById(R.id.et_code);
        tv_resend = findViewById(R.id.tv_resend);
        tv_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit(et_code.getText().toString().trim());
            }
        });
        // Runs after tv_resend is found, because sendCode disables it at once.
        sendCode();
    }

    private void sendCode() {
        // Disabled before the request, so repeated taps cannot send several codes while one is
        // pending.
        tv_resend.setEnabled(false);
        EasyHttp.post(BaseNetWorkAllApi.APP_sendCode)
                .params("phone", phone)
                .params("ticket", ticket)
                .params("randstr", randstr)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        tv_resend.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only an accepted send starts the countdown. A refusal enables the
                            // button again at once, and msg is shown in both cases.
                            if (jsonObject.getInt("code") == 0) {
                                startCountDown();
                            } else {
                                tv_resend.setEnabled(true);
                            }
                            ToastshowUtils.showToastSafe(jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void startCountDown() {
        // Counts 60 s in one-second steps. A tick with 42300 ms left shows 42s后重新获取, because
        // integer division drops the fraction.
        countDownTimer = new CountDownTimer(60_000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_resend.setText((millisUntilFinished / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // On the success path the button is enabled only here, so a code can be resent at
                // most once a minute.
                tv_resend.setText("重新获取验证码");
                tv_resend.setEnabled(true);
            }
        }.start();
    }

    private void commit(final String code) {
        // Every branch hides this: the find branch in its own callback, and the others through
        // SignInCallBack.
        showLoading();
        if ("find".equals(type)) {
            EasyHttp.post(BaseNetWorkAllApi.APP_checkCode)
                    .params("phone", phone)
                    .params("code", code)
                    .timeStamp(true)
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            hideLoading();
                        }

                        @Override
                        public void onSuccess(String s) {
                            hideLoading();
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // A refused code keeps the user here to type again; only an
                                // accepted one moves on.
                                if (jsonObject.getInt("code") != 0) {
                                    ToastshowUtils.showToastSafe(jsonObject.getString("msg"));
                                    return;
                                }
                                // The accepted code, phone, ticket and randstr are passed on so
                                // the reset screen has them for its request; this screen then
                                // closes.
                                startActivity(new Intent(GetCodeActivity.this, ResetPasswordActivity.class)
                                        .putExtra("phone", phone).putExtra("code", code)
                                        .putExtra("ticket", ticket).putExtra("randstr", randstr));
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else if ("bind".equals(type)) {
            EasyHttp.post(BaseNetWorkAllApi.APP_bindPhone)
                    .params("phone", phone)
                    .params("code", code)
                    .params("loginType", getIntent().getStringExtra("loginType"))
                    .params("thirdToken", getIntent().getStringExtra("thirdToken"))
                    .timeStamp(true)
                    .execute(new LoginActivity.SignInCallBack(this));
        } else {
            EasyHttp.post(BaseNetWorkAllApi.APP_codeLogin)
                    .params("phone", phone)
                    .params("code", code)
                    .timeStamp(true)
                    .execute(new LoginActivity.SignInCallBack(this));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks no longer touch tv_resend after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
