/*
 * Sends a report of the target named in the intent, together with the typed reason. The title
 * changes only for "jiazu"; any other leixing, including none, gets the plain 举报 title. The intent
 * extras are read again when the report is submitted and sent as they are, null when absent.
 */
package com.torteren.secondmoveliveproject.activity.dongtai;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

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
 * 举报: reports the user or family that the caller names ("leixing" "user" or "jiazu", and
 * "JubaoID") with the reason typed, and closes once the server has it.
 */
public class ReportActivity extends BaseActivity {

    private EditText etContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initTitle("jiazu".equals(getIntent().getStringExtra("leixing")) ? "举报家族" : "举报", "", true);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report();
            }
        });
    }

    //提交举报
    private void report() {
        String content = etContent.getText().toString().trim();
        // A reason made only of spaces is rejected here, before the loading dialog shows.
        if (TextUtils.isEmpty(content)) {
            ToastshowUtils.showToastSafe("请输入举报原因");
            return;
        }
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_REPORT)
                .params("leixing", getIntent().getStringExtra("leixing"))
                .params("JubaoID", getIntent().getStringExtra("JubaoID"))
                .params("content", content)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Loading is hidden on both paths, so a failed report leaves the form
                        // usable for another try.
                        hideLoading();
                        Log.i("====举报=onError==", e.getMessage() + "==");
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getString and getInt throw when msg or code is absent. That lands in
                            // the catch after loading is already hidden, so the screen stays open
                            // with no message.
                            ToastshowUtils.showToastSafe(jsonObject.getString("msg"));
                            // Only code 0 closes the screen. Other codes show msg and keep the
                            // typed reason for editing.
                            if (jsonObject.getInt("code") == 0) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
