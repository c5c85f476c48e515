/*
 * Collects the holder's name and the account number, rejects an empty one with a toast, and posts
 * them with the account type to the collection-add endpoint, signed with the access token and a
 * timestamp. The type chosen in initData also picks the title and the account hint in initView.
 * Only a reply with code 0 ends the screen.
 */
package com.torteren.secondmoveliveproject.activity.mine;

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
 * 绑定账户: binds the payout account that the opening link asks for ("type" "2" an Alipay
 * account, "1" a bank card, as ExchangeActivity's mode) with the holder's name, and answers
 * RESULT_OK once the server has it.
 */
public class AddCardActivity extends BaseActivity {

    private EditText etName;
    private EditText etAccount;
    /**
     * Always "1" or "2" once initData has run; initView and bind() both read it, so initData must
     * run before them.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_card;
    }

    @Override
    protected void initData() {
        // Any value other than "1", including a missing extra, falls back to "2": "1" gives "1",
        // while null or "3" gives "2".
        type = "1".equals(getIntent().getStringExtra("type")) ? "1" : "2";
    }

    @Override
    protected void initView() {
        initTitle("1".equals(type) ? "绑定银行卡" : "绑定支付宝", "", true);
        etName = findViewById(R.id.et_name);
        etAccount = findViewById(R.id.et_account);
        // The hint doubles as the empty-account message in bind(), so changing it changes that
        // toast too.
        etAccount.setHint("1".equals(type) ? "请输入银行卡号" : "请输入支付宝账号");
        findViewById(R.id.tv_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind();
            }
        });
    }

    //绑定账户
    private void bind() {
        String name = etName.getText().toString().trim();
        String account = etAccount.getText().toString().trim();
        // Both inputs are trimmed first, so a name of only spaces counts as empty.
        if (TextUtils.isEmpty(name)) {
            ToastshowUtils.showToastSafe("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            // Shows the hint text, e.g. "请输入银行卡号" for type "1", as the prompt for a missing
            // account.
            ToastshowUtils.showToastSafe(etAccount.getHint().toString());
            return;
        }
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_COLLECTION_ADD)
                .params("type", type)
                .params("name", name)
                .params("account", account)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    // A failed request only logs and hides the loading view; the inputs stay so
                    // the user can retry.
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        Log.i("====绑定账户=onError==", e.getMessage() + "==");
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The server's msg is shown on every reply; if "msg" or "code" is
                            // missing, getString/getInt throw and the screen stays open.
                            ToastshowUtils.showToastSafe(jsonObject.getString("msg"));
                            // Only code 0 reports RESULT_OK to the caller and closes the screen;
                            // other codes leave it open after the toast.
                            if (jsonObject.getInt("code") == 0) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
