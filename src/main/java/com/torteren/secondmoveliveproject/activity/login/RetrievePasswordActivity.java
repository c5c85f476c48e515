/*
 * First step of password recovery: the user enters a phone number, passes a captcha, and is sent
 * on to GetCodeActivity with the captcha result. A TextWatcher on etAccount only restyles
 * tvGetCode. The real gate is onClick, which rejects an empty number and otherwise opens a
 * TCaptchaDialog. The dialog's callback dismisses it, and on success it forwards ticket, randstr,
 * the phone and type "find" before closing this screen.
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

public class RetrievePasswordActivity extends BaseActivity {
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.tilt_right_img)
    ImageView tiltRightImg;
    @BindView(R.id.linear_add)
    LinearLayout linearAdd;
    @BindView(R.id.rl_moreOnclick)
    RelativeLayout rlMoreOnclick;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(com.client.yunliao.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.client.yunliao.R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(com.client.yunliao.R.id.tilt_left_img)
    ImageView tiltLeftImg;
    @BindView(com.client.yunliao.R.id.tilt_right_tv)
    TextView tiltRightTv;
    @BindView(com.client.yunliao.R.id.tv_title)
    TextView tvTitle;
    /**
     * This is kept in a field so the verify callback can dismiss its dialog; each tap on tvGetCode
     * replaces it with a new one.
     */
    private TCaptchaDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The selected style appears only from 11 characters on: 10 characters stay
                // unselected and 11 switch it. Length is the only check made.
                String phone = etAccount.getText().toString();
                if (TextUtils.isEmpty(phone)||phone.length()<11) {
                    tvGetCode.setBackgroundResource(R.drawable.login_bt_unselect_shape);
                } else {
                    tvGetCode.setBackgroundResource(R.drawable.login_bt_select_shape);
                }
            }
        });

    }

    @OnClick({com.client.yunliao.R.id.rl_back, R.id.tvGetCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                // Unlike the styling, the click rejects only an empty field, so a number shorter
                // than 11 characters still opens the captcha.
                String phone = etAccount.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.toastShortMessage("请输入手机号码");
                } else {
                    dialog = new TCaptchaDialog(this, "YOUR_CAPTCHA_APP_ID", new TCaptchaVerifyListener() {
                        @Override
                        public void onVerifyCallback(JSONObject res) {
                            // ret 0 means the captcha passed. getInt throws if ret is missing;
                            // that is caught below and leaves the dialog open.
                            try {
                                //{"ret":0,  "ticket":"String","randstr":"String"};
                                int ret = res.getInt("ret");
                                if (ret == 0){
                                    // optString gives an empty string instead of null for a
                                    // missing key, so the next screen never receives null for
                                    // these two extras.
                                    String getTicket = res.optString("ticket");
                                    String getRandstr = res.optString("randstr");
                                    if (dialog!=null){
                                        dialog.dismiss();
                                    }
                                    // The phone is read from the field again at callback time, so
                                    // edits made while the dialog was open are what gets sent.
                                    Intent intent = new Intent(RetrievePasswordActivity.this, GetCodeActivity.class);
                                    intent.putExtra("ticket", getTicket);
                                    intent.putExtra("randstr", getRandstr);
                                    intent.putExtra("phone", etAccount.getText().toString());
                                    intent.putExtra("type", "find");
                                    startActivity(intent);
                                    finish();
                                }else {
                                    // A non-zero ret only closes the dialog and leaves the user on
                                    // this screen.
                                    if (dialog!=null){
                                        dialog.dismiss();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, null);

                    dialog.show();



                }

                break;
            case com.client.yunliao.R.id.rl_back:
                finish();
                break;
        }
    }
}
