/*
 * Shows and changes the user's privacy settings: two guard-related switches, a ranking switch and
 * an area display mode. initData fetches the current settings, and setDefaultData maps the string
 * flags in the reply onto switch images and the area label. A tap on a switch posts that switch's
 * number (1, 2 or 5) as the type, and on code 0 it fetches the settings again so the images follow
 * the server. The area label opens SelectAreaTypeDialog, and updateAreaStatus posts the chosen
 * mode.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.dialog.SelectAreaTypeDialog;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateSettingActivity extends BaseActivity {

    @BindView(com.client.yunliao.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ivSwitch1)
    ImageView ivSwitch1;
    @BindView(R.id.ivSwitch2)
    ImageView ivSwitch2;
    @BindView(R.id.ivSwitch3)
    ImageView ivSwitch3;
    @BindView(R.id.ivSwitch4)
    ImageView ivSwitch4;
    @BindView(R.id.ivSwitch5)
    ImageView ivSwitch5;
    @BindView(R.id.tvAreaSelect)
    TextView tvAreaSelect;

    /**
     * These hold the string flags from the latest settings reply. Each holds what optString
     * returned, which is an empty string when the key is absent.
     */
    private String hiddenGuardMe;
    private String hiddenMyGuard;
    private String hiddenArea;
    private String hiddenRank;
    private String vagueArea;

    @Override
    protected void initData() {
        // No loading indicator is shown for this request. The switches keep their layout images
        // until the reply is applied.
        getStatus();
    }

    private void getStatus() {
        EasyHttp.post(BaseNetWorkAllApi.APP_USERSETTING_GET)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String o) {
                        try {
                            JSONObject jsonObject = new JSONObject(o);
                            // The first fetch and the refresh after a switch tap both go through
                            // setDefaultData.
                            setDefaultData(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Applies a settings response. Any code other than 0, or a reply without data, is ignored, so
     * the switches are left exactly as they were.
     */
    private void setDefaultData(JSONObject jsonObject) {
        JSONObject data = jsonObject.optJSONObject("data");
        if (jsonObject.optInt("code") == 0 && data != null) {
            //是否隐藏自己的守护对象
            hiddenGuardMe = data.optString("hiddenGuardMe");
            //是否隐藏自己守护过的人
            hiddenMyGuard = data.optString("hiddenMyGuard");
            //1精确 2模糊 其余关闭
            hiddenArea = data.optString("hiddenArea");
            //是否隐藏在排行榜上的信息
            hiddenRank = data.optString("hiddenRank");

            // An empty flag shows the switch as closed, "0" closes it and "1" opens it. Any other
            // value leaves the image unchanged. For example, hiddenGuardMe "1" sets
            // mine_switch_open on ivSwitch1.
            if (TextUtils.isEmpty(hiddenGuardMe)) {
                ivSwitch1.setImageResource(R.drawable.mine_switch_close);
            } else {
                if ("0".equals(hiddenGuardMe)) {
                    ivSwitch1.setImageResource(R.drawable.mine_switch_close);
                } else if ("1".equals(hiddenGuardMe)) {
                    ivSwitch1.setImageResource(R.drawable.mine_switch_open);
                }
            }
            if (TextUtils.isEmpty(hiddenMyGuard)) {
                ivSwitch2.setImageResource(R.drawable.mine_switch_close);
            } else {
                if ("0".equals(hiddenMyGuard)) {
                    ivSwitch2.setImageResource(R.drawable.mine_switch_close);
                } else if ("1".equals(hiddenMyGuard)) {
                    ivSwitch2.setImageResource(R.drawable.mine_switch_open);
                }
            }
            // Unlike the switches, any non-empty value other than "1" or "2" counts as closed: "3"
            // or "0" both show 关闭. An empty value clears the label.
            if (TextUtils.isEmpty(hiddenArea)) {
                tvAreaSelect.setText("");
            } else {
                if ("1".equals(hiddenArea)) {
                    tvAreaSelect.setText("精确");
                } else if ("2".equals(hiddenArea)) {
                    tvAreaSelect.setText("模糊");
                } else {
                    tvAreaSelect.setText("关闭");
                }
            }
            // hiddenRank drives ivSwitch5. ivSwitch3 and ivSwitch4 are not set from the reply.
            if (TextUtils.isEmpty(hiddenRank)) {
                ivSwitch5.setImageResource(R.drawable.mine_switch_close);
            } else {
                if ("0".equals(hiddenRank)) {
                    ivSwitch5.setImageResource(R.drawable.mine_switch_close);
                } else if ("1".equals(hiddenRank)) {
                    ivSwitch5.setImageResource(R.drawable.mine_switch_open);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_setting;
    }

    @Override
    protected void initView() {
        tv_title.setText("隐私设置");
    }

    @OnClick({com.client.yunliao.R.id.rl_back, R.id.ivSwitch1, R.id.ivSwitch2, R.id.ivSwitch3, R.id.ivSwitch5,R.id.tvAreaSelect})
    public void onClick(View view) {
        // One handler serves every bound id and dispatches on the id of the clicked view.
        switch (view.getId()) {
            case com.client.yunliao.R.id.rl_back://返回
                finish();
                break;
            case R.id.ivSwitch1://是否隐藏自己的守护对象
                // Sends only the switch number, not a new on or off value. The image changes only
                // when the follow-up getStatus reply is applied.
                updateStatus("1");
                break;
            case R.id.ivSwitch2://是否隐藏自己守护过的人
                updateStatus("2");
                break;
            case R.id.ivSwitch3:
                break;
            case R.id.ivSwitch5://是否隐藏在排行榜上的信息
                updateStatus("5");
                break;
            case R.id.tvAreaSelect://1精确 2模糊 3关闭
                // Each dialog choice maps to a mode string: exact "1", vague "2", close "3".
                // setDefaultData reads "1" and "2" back, and it treats "3" as closed.
                SelectAreaTypeDialog.createDialog(PrivateSettingActivity.this, new SelectAreaTypeDialog.OnItemListener() {
                    @Override
                    public void selectExact() {
                        updateAreaStatus("1");
                    }

                    @Override
                    public void selectVague() {
                        updateAreaStatus("2");
                    }

                    @Override
                    public void selectClose() {
                        updateAreaStatus("3");
                    }
                });
                break;
        }
    }

    /**
     * Sends the chosen area mode. On code 0 the label is set from the requested type, not from the
     * response.
     */
    private void updateAreaStatus(String type) {
        // The mode is sent as the value parameter, while updateStatus sends its switch number as
        // type.
        EasyHttp.post(BaseNetWorkAllApi.APP_AREA_UPDATE)
                .params("value", type)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String o) {
                        try {
                            JSONObject jsonObject = new JSONObject(o);
                            if (jsonObject.optInt("code") == 0) {
                                // The settings in the reply, if any, are applied first; the label
                                // then shows the mode just accepted, even when the reply has none.
                                setDefaultData(jsonObject);
                                if ("1".equals(type)){
                                    tvAreaSelect.setText("精确");
                                }else if ("2".equals(type)){
                                    tvAreaSelect.setText("模糊");
                                }else {
                                    tvAreaSelect.setText("关闭");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts a toggle request for one switch. On code 0 it reads all settings again and shows a
     * success toast. Any other code shows the server's msg.
     */
    private void updateStatus(String type) {
        EasyHttp.post(BaseNetWorkAllApi.APP_USERSETTING)
                .params("type", type)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String o) {
                        try {
                            JSONObject jsonObject = new JSONObject(o);
                            if (jsonObject.optInt("code") == 0) {
                                // The settings are fetched again instead of flipping the image
                                // here, so the switch shows what the server stored.
                                getStatus();
                                ToastUtil.toastShortMessage("成功");
                            } else {
                                ToastUtil.toastShortMessage(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
