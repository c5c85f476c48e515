/*
 * Phone-number step of binding a third-party login. initView reads the loginType and thirdToken
 * extras and tints the get-code button by phone length. A tap on it checks that a phone number was
 * entered and opens a captcha dialog. On a passed captcha, the ticket, randstr, phone, type
 * "bind", loginType and thirdToken go to GetCodeActivity and this screen closes. onCreate binds
 * the annotated views and clicks after the base class setup.
 */
package com.torteren.secondmoveliveproject.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BindActivity extends BaseActivity {

    @BindView(com.client.yunliao.R.id.tilt_left_img)
    ImageView tiltLeftImg;
    @BindView(com.client.yunliao.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.client.yunliao.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tilt_right_img)
    ImageView tiltRightImg;
    @BindView(com.client.yunliao.R.id.tilt_right_tv)
    TextView tiltRightTv;
    @BindView(R.id.linear_add)
    LinearLayout linearAdd;
    @BindView(com.client.yunliao.R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.rl_moreOnclick)
    RelativeLayout rlMoreOnclick;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    /**
     * Kept in a field so the captcha callback can dismiss the dialog it belongs to.
     */
    private TCaptchaDialog dialog;
    private String loginType;
    private String thirdToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        loginType = getIntent().getStringExtra("loginType");
        thirdToken = getIntent().getStringExtra("thirdToken");
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = etAccount.getText().toString();
                // Only the background changes: fewer than 11 characters, for example 7, gives the
                // unselected shape, and 11 or more gives the selected one. The button stays
                // clickable either way.
                if (TextUtils.isEmpty(phone) || phone.length() < 11) {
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
        // Connects the @BindView fields and @OnClick method through BindActivity_ViewBinding.
        ButterKnife.bind(this);

    }


    @OnClick({com.client.yunliao.R.id.rl_back, R.id.tvGetCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.client.yunliao.R.id.rl_back:
                BindActivity.this.finish();
                break;
            case R.id.tvGetCode:
                String phone = etAccount.getText().toString();
                // The click checks only for emptiness, not the 11-character length used for the
                // button tint.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.toastShortMessage("请输入手机号码");
                    return;
                }


                // The final argument is passed as null.
                dialog = new TCaptchaDialog(BindActivity.this, "YOUR_CAPTCHA_APP_ID", new TCaptchaVerifyListener() {
                    @Override
                    public void onVerifyCallback(JSONObject jsonObject) {
                        try {
                            // ret 0 means the captcha passed; if "ret" is missing, getInt throws,
                            // the JSONException is caught and the dialog stays open.
                            if (jsonObject.getInt("ret") == 0) {
                                String ticket = jsonObject.optString("ticket");
                                String randstr = jsonObject.optString("randstr");
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // GetCodeActivity receives the captcha result, the phone, type
                                // "bind" and both third-party extras from this screen's intent.
                                startActivity(new Intent(BindActivity.this, GetCodeActivity.class)
                                        .putExtra("ticket",ticket).putExtra("randstr",randstr).putExtra("phone",etAccount.getText().toString()).putExtra("type","bind")
                                        .putExtra("loginType",loginType).putExtra("thirdToken",thirdToken));
                                BindActivity.this.finish();
                            } else {
                                // A failed captcha only closes the dialog, with no message, and
                                // the user can tap again.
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
        }

    }
}
