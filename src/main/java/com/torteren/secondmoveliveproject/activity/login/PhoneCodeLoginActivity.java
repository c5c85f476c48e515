/*
 * Lets a user enter a phone number, agree to the user and privacy terms, pass a captcha, and move
 * on to GetCodeActivity for verification-code login. The get-code button's background depends on
 * the number's length and on the agreement checkbox. Each of the two has its own listener, so a
 * change to either updates the button. Tapping it checks the number and the checkbox, then shows a
 * TCaptchaDialog whose success callback forwards the captcha ticket, random string and number, and
 * closes this screen. Other taps close the screen or open account login, registration or the two
 * agreement pages.
 */
package com.torteren.secondmoveliveproject.activity.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PrivacyAgreementActivity;
import com.torteren.secondmoveliveproject.activity.mine.AgreementYSActivity;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneCodeLoginActivity extends BaseActivity {
   @BindView(R.id.chckBox)
   CheckBox chckBox;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.tvAccountLogin)
    TextView  tvAccountLogin;
    @BindView(R.id.tvGetCode)
    TextView  tvGetCode;
    @BindView(R.id.tv_yonghu)
    TextView  tvYonghu;
    @BindView(R.id.tv_yinsi)
    TextView  tvYinsi;
    @BindView(R.id.rl_moreOnclick)
    RelativeLayout rlMoreOnclick;
    @BindView(R.id.linear_add)
    LinearLayout linearAdd;
    @BindView(com.client.yunliao.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.client.yunliao.R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(com.client.yunliao.R.id.tilt_left_img)
    ImageView tiltLeftImg;
    @BindView(R.id.tilt_right_img)
    ImageView tiltRightImg;
    @BindView(com.client.yunliao.R.id.tilt_right_tv)
    TextView tiltRightTv;
    @BindView(com.client.yunliao.R.id.tv_title)
    TextView tvTitle;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_code_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // setFlags replaces the paint's whole flag set with underline, so anti-aliasing must be
        // switched on again after it.
        tvYonghu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvYonghu.getPaint().setAntiAlias(true);//抗锯齿
        tvYinsi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvYinsi.getPaint().setAntiAlias(true);//抗锯齿
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button looks active only when the number has at least 11 characters and the
                // box is checked; e.g. 10 digits keep the inactive background even when checked.
                String accountText = etAccount.getText().toString();
                if (TextUtils.isEmpty(accountText) || accountText.length() < 11) {
                    tvGetCode.setBackgroundResource(R.drawable.login_bt_unselect_shape);
                } else {
                    if (chckBox.isChecked()) {
                        tvGetCode.setBackgroundResource(R.drawable.login_bt_select_shape);
                    } else {
                        tvGetCode.setBackgroundResource(R.drawable.login_bt_unselect_shape);
                    }
                }
            }
        });
        chckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String accountText = etAccount.getText().toString();
                if (TextUtils.isEmpty(accountText) || accountText.length() < 11 || !isChecked) {
                    tvGetCode.setBackgroundResource(R.drawable.login_bt_unselect_shape);
                } else {
                    tvGetCode.setBackgroundResource(R.drawable.login_bt_select_shape);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handler to this activity after super.onCreate.
        ButterKnife.bind(this);
    }
    @OnClick({com.client.yunliao.R.id.rl_back,R.id.tvAccountLogin,R.id.tvGetCode,R.id.tvRegister,R.id.tv_yinsi,R.id.tv_yonghu,com.client.yunliao.R.id.rl_right})
    public void onClick(View view) {
        switch (view.getId()){
            case com.client.yunliao.R.id.rl_back:
                finish();
                break;
            case R.id.tvAccountLogin:
                // Account login is started without finishing this screen, unlike the successful
                // captcha path.
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.tvGetCode:

                // The click itself only needs a non-empty number; the 11-character rule affects
                // only the background.
                if (TextUtils.isEmpty(etAccount.getText().toString())) {
                    ToastUtil.toastShortMessage("请输入手机号码");
                    return;
                }
                if(!chckBox.isChecked()){
                    ToastshowUtils.showToastSafe("请先勾选用户和隐私协议");
                    return;
                }

                // The dialog is stored in the field before show() so the callback can dismiss it.
                dialog = new TCaptchaDialog(this,  "YOUR_CAPTCHA_APP_ID", new TCaptchaVerifyListener() {
                    @Override
                    public void onVerifyCallback(JSONObject jsonObject) {
                        try {
                            // ret 0 means the captcha passed; a missing "ret" throws
                            // JSONException, which is only printed.
                            int ret = jsonObject.getInt("ret");//ret 0是验证成功
                            if (ret == 0) {
                                // optString does not throw when a key is absent, so the next
                                // screen is started with both extras either way.
                                String ticket = jsonObject.optString("ticket");
                                String randstr= jsonObject.optString("randstr");
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // The extras carry the captcha result, the typed number and the
                                // type "codeLogin"; this screen then finishes, so it is not left
                                // behind GetCodeActivity.
                                startActivity(new Intent(PhoneCodeLoginActivity.this, GetCodeActivity.class)
                                        .putExtra("ticket",ticket)
                                        .putExtra("randstr",randstr)
                                        .putExtra("phone",etAccount.getText().toString())
                                        .putExtra("type", "codeLogin"));
                                finish();

                            }else {
                                // A failed captcha only closes the dialog; tapping get-code again
                                // shows a new one.
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, null);
                dialog.show();
                break;
            case R.id.tvRegister:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_yinsi:
                // Both agreement pages receive their title through the "title" extra.
                startActivity(new Intent(this, PrivacyAgreementActivity.class).putExtra("title","隐私协议"));
                break;
            case R.id.tv_yonghu:
                startActivity(new Intent(this, AgreementYSActivity.class).putExtra("title","用户协议"));
                break;
        }
    }
    private TCaptchaDialog dialog;
}
