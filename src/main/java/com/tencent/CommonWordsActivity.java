/*
 * Shows the common phrases fetched from the server and lets the user pick, add or delete one.
 * initView sets up the title bar and a list adapter over the shared data field, then calls
 * getList. getList posts the sex value and, on code 0, refills data in place and notifies the
 * adapter. Tapping a row hands its text to the static mCallBack and closes the screen. A long
 * press on a deletable row stores its id and opens a confirm dialog whose confirm button calls
 * deleteWord, which reloads on success. The add button opens AddCommonWordsActivity with request
 * code 10, and onActivityResult reloads when that screen returns RESULT_OK.
 */
package com.tencent;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.meihu.beauty.R;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.qcloudnew.tim.uikit.CommonWord;
import com.tencent.qcloudnew.tim.uikit.base.BaseActivity;
import com.tencent.qcloudnew.tim.uikit.base.BaseRVAdapter;
import com.tencent.qcloudnew.tim.uikit.base.BaseViewHolder;
import com.tencent.qcloudnew.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloudnew.tim.uikit.base.StatusBarUtils;
import com.tencent.qcloudnew.tim.uikit.dialog.CheckUpDialog;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonWordsActivity extends BaseActivity {
    /**
     * onBind reads this field directly, and getList refills it with clear and addAll rather than
     * assigning a new list, so the adapter and the activity keep working on the same object.
     */
    List<CommonWord.DataDTO> data = new ArrayList<>();
    private BaseRVAdapter adapter;
    private CheckUpDialog dialog;
    /**
     * Holds the id of the last long-pressed row. The delete dialog's confirm button reads it later
     * through deleteWord.
     */
    private int id;
    private int sex;

    @Override
    protected int getLayoutId() {
        return com.client.yunliao.R.layout.activity_common_words;
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils.setStatusBarColor(this, R.color.white);
        }
        // Defaults to 0 when the launching intent carries no "sex" extra. The value is sent with
        // every list request.
        sex = getIntent().getIntExtra("sex", 0);
        Log.i("性别","------性别信息11--------"+sex);
        findViewById(com.client.yunliao.R.id.page_title_left_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView page_title = (TextView) findViewById(com.client.yunliao.R.id.page_title);
        LinearLayout page_title_right_group = (LinearLayout) findViewById(com.client.yunliao.R.id.page_title_right_group);
        TextView page_title_right_text = (TextView) findViewById(com.client.yunliao.R.id.page_title_right_text);
        ImageView page_title_right_icon = (ImageView) findViewById(com.client.yunliao.R.id.page_title_right_icon);
        page_title_right_group.setVisibility(View.VISIBLE);
        page_title_right_icon.setVisibility(View.GONE);
        page_title_right_text.setText("添加");
        page_title_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CommonWordsActivity.this, AddCommonWordsActivity.class);
                // Request code 10 must match the check in onActivityResult, or a successful add
                // will not reload the list.
                startActivityForResult(intent, 10);
            }
        });
        page_title.setText("常用语");
        RecyclerView recycler = findViewById(com.client.yunliao.R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseRVAdapter(this, data) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.getTextView(com.client.yunliao.R.id.tvContent).setText(data.get(position).getContent());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no callback set, tapping a row still closes the screen but passes
                        // the text nowhere.
                        if (mCallBack != null) {
                            mCallBack.onSuccess(data.get(position).getContent());
                        }
                        finish();
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Only rows whose isCommon value is 0 can be deleted. Any other value
                        // shows a toast instead of the dialog.
                        if (data.get(position).getIsCommon() == 0) {
                            // The id is stored before the dialog opens because the confirm handler
                            // runs later and reads only the field, not the position.
                            id = data.get(position).getId();
                            showDelete();
                        } else {
                            ToastUtil.toastShortMessage("系统设置,不能删除");
                        }
                        // consume the long press so the click does not fire on release
                        return true;
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return com.client.yunliao.R.layout.item_common_words;
            }
        };
        recycler.setAdapter(adapter);
        getList();
    }

    @Override
    protected void initData() {

    }

    private IUIKitCallBack mCallback;

    public void setCallback(IUIKitCallBack callback) {
        this.mCallback = callback;
    }

    /**
     * Being static, it can be assigned without a reference to this activity and is read when a row
     * is tapped. It keeps its value after the activity closes.
     */
    public static IUIKitCallBack mCallBack;

    /**
     * A new dialog is built on each long press. It is not cancelable, so back or an outside touch
     * will not close it; only the close icon or the confirm button dismisses it.
     */
    private void showDelete() {
        dialog = new CheckUpDialog(this, com.client.yunliao.R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(com.client.yunliao.R.layout.activity_audio_videosf_dialog);
        dialog.setCancelable(false);
        TextView tv_content = dialog.findViewById(com.client.yunliao.R.id.tv_content);
        tv_content.setText("确定要删除吗");
        dialog.findViewById(com.client.yunliao.R.id.iv_closeIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(com.client.yunliao.R.id.tv_payBuy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                deleteWord();
            }
        });
        dialog.show();
    }

    private void deleteWord() {
        PostRequest post = EasyHttp.post(BaseNetWorkAllApi.APP_EXPRESSIONSDEL);
        // The id is sent as a decimal string, for example 42 becomes "42".
        post.params("id", id + "");
        post.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    // The list reloads only on code 0, but the server's "msg" is shown whether or
                    // not the delete succeeded.
                    if (code == 0) {
                        getList();
                    }
                    ToastUtil.toastShortMessage(jsonObject.optString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getList() {
        PostRequest post = EasyHttp.post(BaseNetWorkAllApi.APP_EXPRESSIONSLIST);
        post.params("sex", sex + "");
        post.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        // The whole reply is mapped with Gson only after the code check, so a
                        // failed request leaves the current list on screen unchanged.
                        CommonWord commonWord = new Gson().fromJson(s, CommonWord.class);
                        data.clear();
                        data.addAll(commonWord.getData());
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add screen finished with setResult(RESULT_OK). Backing out leaves the
        // list unchanged.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            // Reloading from the server, rather than inserting locally, picks up the new phrase in
            // the order the server returns.
            getList();
        }
    }
}
