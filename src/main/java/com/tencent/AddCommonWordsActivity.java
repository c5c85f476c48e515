/*
 * Lets the user type a custom common phrase and submit it to the server. The title bar's right
 * button rejects an empty field and otherwise calls commitCommonWord, which posts the text as
 * "content" and reads the JSON reply, treating code 0 as success. A TextWatcher keeps the counter
 * label in step with the trimmed length against a limit of 30. On success the screen sets
 * RESULT_OK and closes, which is what the list screen checks before reloading.
 */
package com.tencent;

import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meihu.beauty.R;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.qcloudnew.tim.uikit.base.BaseActivity;
import com.tencent.qcloudnew.tim.uikit.base.StatusBarUtils;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCommonWordsActivity extends BaseActivity {
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private TextView tiltRightTv;
    private RelativeLayout rlRight;
    private EditText editCommit;
    private TextView tvTextNum;
    @Override
    protected int getLayoutId() {
        return com.client.yunliao.R.layout.activity_add_common_words;
    }

    @Override
    protected void initView() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23 (M), so the dark status bar icons and white
        // bar colour are applied only from that level up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils.setStatusBarColor(this, R.color.white);
        }
        rlBack= findViewById(com.client.yunliao.R.id.rlBack);
        tvTitle= findViewById(com.client.yunliao.R.id.tv_title);
        tiltRightTv= findViewById(com.client.yunliao.R.id.tilt_right_tv);
        rlRight=findViewById(com.client.yunliao.R.id.rlRight);
        editCommit=findViewById(com.client.yunliao.R.id.edit_commit);
        tvTextNum=findViewById(com.client.yunliao.R.id.tv_textNum);
        tvTitle.setText("自定义常用语");
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // The check uses the untrimmed text, so only a truly empty field is blocked; input
              // made only of spaces still reaches commitCommonWord.
              if (TextUtils.isEmpty(editCommit.getText().toString())){
                  ToastUtil.toastShortMessage("请输入内容");
                  return;
              }else {
                  commitCommonWord();
              }
            }
        });
        editCommit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter counts trimmed text, so "  hi " shows 2/30.
                String s = editable.toString().trim();
                if (s.length() > 0) {
                    // The limit warning fires only when the trimmed length is exactly 30, for
                    // example when typing moves it from 29 to 30; other lengths just update the
                    // counter.
                    if (s.length()==30){
                        ToastUtil.toastShortMessage("最多输入30字");
                    }
                    tvTextNum.setText(s.length() + "/30");
                } else {
                    tvTextNum.setText("0/30");
                }
            }
        });
    }

    @Override
    protected void initData() {

    }
    private void commitCommonWord(){
        PostRequest post = EasyHttp.post(BaseNetWorkAllApi.APP_EXPRESSIONSADD);
        // The raw field text is sent, not the trimmed value the counter shows.
        post.params("content",editCommit.getText().toString());
        post.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Concatenating with an empty string makes the toast text a String even when
                // getMessage() returns null.
                ToastUtil.toastShortMessage(""+e.getMessage());
            }

            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // optInt returns 0 when "code" is absent, so such a reply is handled as a
                    // success.
                    int code = jsonObject.optInt("code");
                    if (code==0){
                        // CommonWordsActivity checks RESULT_OK with request code 10 to reload its
                        // list.
                        setResult(RESULT_OK);
                        finish();
                        ToastUtil.toastShortMessage("添加成功");
                    }else {
                        // For any non-zero code the server's "msg" is shown and the screen stays
                        // open so the user can edit and retry.
                        ToastUtil.toastShortMessage(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged; no toast appears and the
                    // screen stays open.
                    e.printStackTrace();
                }
            }
        });
    }
}
