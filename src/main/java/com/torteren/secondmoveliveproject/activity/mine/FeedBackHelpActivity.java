/*
 * Help and feedback menu: each row opens another screen, and the version row asks the server
 * whether an update exists. ButterKnife binds the version label and the row clicks in onCreate,
 * and the base class's initView and initData hooks set the title and a fixed version label. The
 * update request posts the installed version code. A reply with updatestate 1 opens an update
 * dialog that cannot be dismissed, 2 opens one with a close button, and any other value shows
 * nothing. Failure of the request only hides the loading indicator.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloudnew.tim.uikit.dialog.CheckUpDialog;

import org.json.JSONObject;

public class FeedBackHelpActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back_help;
    }

    @Override
    protected void initData() {
        initTitle("帮助反馈", "", true);

    }

    @Override
    protected void initView() {
        // The label is a fixed string, not the installed package's version name.
        tv_version.setText("V1.0.0");

    }

    /**
     * The handlers below are attached by the generated binding, which debounces rapid repeat taps.
     */
    @OnClick(R.id.ll_feedBack)
    public void ll_feedBack() {

        startActivity(new Intent(FeedBackHelpActivity.this, IdeaFeedBackActivity.class));

    }

    @OnClick(R.id.ll_lianxiwomen)
    public void ll_lianxiwomen() {

        startActivity(new Intent(FeedBackHelpActivity.this, ContactUsActivity.class));

    }

    @OnClick(R.id.ll_helpList)
    public void ll_helpList() {

        startActivity(new Intent(FeedBackHelpActivity.this, HelpListActivity.class));

    }

    @OnClick(R.id.ll_xieyi)
    public void ll_xieyi() {

        startActivity(new Intent(FeedBackHelpActivity.this, AgreementSetActivity.class));

    }

    @OnClick(R.id.ll_appVersionUpdata)
    public void ll_appVersionUpdata() {

        upAppUpData();

    }

    private void upAppUpData() {
        // The loading indicator shown here is hidden in both callbacks.
        showLoading("检测中...");
        // Channel "1" is sent as a fixed value; the version code is the installed one, which the
        // server compares against its newest.
        EasyHttp.post(BaseNetWorkAllApi.APP_appversion)
                .params("qudaoid", "1")
                .params("verint", String.valueOf(AppUtils.getAppVersionCode()))
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Network errors only hide the indicator; the user sees no message.
                        hideLoading();

                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        Log.i("=====版本更新=onSuccess==", s + "==");
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getInt and getString throw if a key is missing, and the catch below
                            // handles it.
                            if (jsonObject.getInt("code") == 0) {
                                String data = jsonObject.getString("data");
                                JSONObject object = new JSONObject(data);
                                String content = object.getString("content");//更新内容
                                int updatestate = object.getInt("updatestate");//更新方式
                                String url = object.getString("url");//更新地址
                                String verint = object.getString("verint");//版本号
                                String vername = object.getString("vername");//版本名称

                                // Example: updatestate 1 passes pd false, giving a non-cancelable
                                // dialog with a hidden close button; updatestate 2 gives a
                                // cancelable one with close visible.
                                if (updatestate == 1) {
                                    showPopVersionSJ(false, content, vername, url);
                                } else if (updatestate == 2) {
                                    showPopVersionSJ(true, content, vername, url);
                                }

                            } else {
                                // A non-zero code shows the server's msg text.
                                ToastshowUtils.showToastSafe("" + jsonObject.getString("msg"));

                            }

                        } catch (Exception e) {
                            // Any parse failure, such as a missing data field or key, is reported
                            // to the user as being on the newest version.
                            ToastshowUtils.showToastSafe("已是最新版本！");
                            e.printStackTrace();
                        }


                    }
                });

    }

    /**
     * Holds the most recently built update dialog; its button listeners dismiss through this
     * field.
     */
    private CheckUpDialog updateDialog;

    /**
     * 版本更新
     */
    private void showPopVersionSJ(final boolean pd, String content, String vername, final String url) {
        updateDialog = new CheckUpDialog(this, R.style.MyDialog);

        // Android only accepts window features requested before content is set, so this must stay
        // ahead of setContentView.
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        updateDialog.setContentView(R.layout.room_version_updata_layout);

        // pd controls both the back-button cancel here and the close button's visibility below.
        updateDialog.setCancelable(pd);

        TextView tv_versionText = (TextView) updateDialog.findViewById(R.id.tv_versionText);

        TextView tv_versionsss = (TextView) updateDialog.findViewById(R.id.tv_versionsss);
        tv_versionsss.setText(vername);

        // Example: content "fixes" and vername "2.0" show as "fixes(2.0)".
        tv_versionText.setText(content + "(" + vername + ")");
        if (pd) {
            updateDialog.findViewById(R.id.tv_close).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the close button's space in the layout while hiding it.
            updateDialog.findViewById(R.id.tv_close).setVisibility(View.INVISIBLE);
        }
        updateDialog.findViewById(R.id.tv_versionSJ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
                // getString never returns null, so this compares a string; an empty url just
                // closes the dialog.
                if (url.equals("")) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // ACTION_VIEW hands the url to whatever app handles it, such as a browser.
                intent.setData(Uri.parse(url));
                startActivity(intent);


            }
        });
        updateDialog.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });
        updateDialog.show();

    }

    /**
     * Set by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind searches the window's views, so it runs after super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * The About row is bound to this method by name in the generated binding.
     */
    @OnClick(R.id.llAbout)
    public void onClick() {
        startActivity(new Intent(FeedBackHelpActivity.this, AboutUsActivity.class));
    }
}
