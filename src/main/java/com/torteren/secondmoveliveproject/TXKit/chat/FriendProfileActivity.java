/*
 * Shows a chat contact's profile screen and wires the buttons of its FriendProfileLayout to app
 * actions. initView reads the ChatInfo passed under the "content" extra, keeps its id in mId, and
 * calls getInfo. The getInfo response fills guanzhuState and userId and restyles tvFocus. The
 * follow toggle and the report button use that userId, while the block request sends mId. A
 * successful follow change calls getInfo again so the button matches the server, and blocking
 * first asks for confirmation in a CheckUpDialog before posting.
 */
package com.torteren.secondmoveliveproject.TXKit.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloudnew.tim.uikit.dialog.CheckUpDialog;
import com.tencent.qcloudnew.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloudnew.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloudnew.tim.uikit.modules.contact.FriendProfileLayout;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendProfileActivity extends BaseActivity {


    @BindView(R.id.friend_profile)
    FriendProfileLayout layout;
    private TextView tvFocus;
    /**
     * Server value from getInfo; "1" and "2" select the button style, and it stays null until a
     * successful response with a data object.
     */
    private String guanzhuState;
    private CheckUpDialog dialogSryletwo;
    /**
     * Id taken from the ChatInfo extra; it is available immediately, unlike userId, which only
     * arrives with the getInfo response.
     */
    private String mId;
    private String userId;


    @Override
    protected int getLayoutId() {
        return R.layout.contact_friend_profile_activity;
    }


    @Override
    protected void initView() {
        // The follow button sits inside the profile layout, so it is looked up from layout rather
        // than from the activity.
        tvFocus = layout.findViewById(R.id.tvFocus);
        // The extra is read twice; the cast on the next line requires a ChatInfo under "content",
        // otherwise a ClassCastException is thrown, or a NullPointerException if the extra is
        // absent.
        layout.initData(getIntent().getSerializableExtra("content"));
        mId = ((ChatInfo) getIntent().getSerializableExtra("content")).getId();
        // Asynchronous: the follow and report handlers below return early until its callback has
        // set userId.
        getInfo();
        Log.i("info", "info==" + getIntent().getSerializableExtra("content").toString());
        layout.setOnButtonClickListener(new FriendProfileLayout.OnButtonClickListener() {
            @Override
            public void onStartConversationClick(ContactItemBean contact) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                chatInfo.setId(contact.getId());
                // The chat title prefers the remark, then the nickname, then the raw id; with an
                // empty remark and nickname "abc" the title is "abc".
                String chatName = contact.getId();
                if (!TextUtils.isEmpty(contact.getRemark())) {
                    chatName = contact.getRemark();
                } else if (!TextUtils.isEmpty(contact.getNickname())) {
                    chatName = contact.getNickname();
                }
                chatInfo.setChatName(chatName);
                // The activity is started from the application context rather than this activity,
                // which is why FLAG_ACTIVITY_NEW_TASK is added.
                Intent intent = new Intent(BaseAppLication.getInstanceKit(), ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseAppLication.getInstanceKit().startActivity(intent);
            }

            @Override
            public void onDeleteFriendClick(String id) {
                // Returns to MainActivity after a friend is deleted; this screen is not finished
                // here, so it stays on the back stack.
                Intent intent = new Intent(BaseAppLication.getInstanceKit(), MainActivity.class);
                startActivity(intent);


            }


            @Override
            public void onClickInfo(String id) {
                // The "" prefix turns the id into a string, so a null id is sent as the text
                // "null".
                startActivity(new Intent(FriendProfileActivity.this, PersonalDetailsActivity.class)
                        .putExtra("userid", "" + id).putExtra("isSelfOrOther", "other"));
            }

            @Override
            public void onClickReport() {
                // No user id before the profile has loaded.
                if (userId == null) {
                    return;
                }
                // Reports by the server-supplied userId rather than the mId from the intent extra.
                startActivity(new Intent(FriendProfileActivity.this, ReportActivity.class).putExtra("leixing", "user").putExtra("JubaoID", "" + userId));
            }

            @Override
            public void onClickBlack() {
                showBlockConfirm();
            }

            @Override
            public void onClickFocusOrCancel() {
                // Any state other than "1" sends a follow request; nothing is sent before the
                // profile has loaded, as there is no user id yet.
                if (userId == null) {
                    return;
                }
                // Example: a loaded state of "1" sends "2"; getInfo then refreshes guanzhuState
                // and the button.
                if ("1".equals(guanzhuState)) {
                    focusOrCancelFocus("2");//取消关注
                } else {
                    focusOrCancelFocus("1");//关注
                }
            }

            @Override
            public void onClearChatRecord(String id) {


            }
        });
    }

    @Override
    protected void initData() {

    }


    /**
     * 拉黑确认的弹出层
     */
    private void showBlockConfirm() {
        // A new dialog is built on each call and overwrites the field; because it is not
        // cancelable, the back key does not close it, leaving only the close icon or confirm.
        dialogSryletwo = new CheckUpDialog(FriendProfileActivity.this, R.style.MyDialog);
        dialogSryletwo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSryletwo.setContentView(R.layout.activity_clearmessage_dialog);
        dialogSryletwo.setCancelable(false);

        dialogSryletwo.findViewById(R.id.iv_closeIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSryletwo.dismiss();
            }
        });

        TextView tvTitle = dialogSryletwo.findViewById(R.id.tvTitle);
        TextView tv_content = dialogSryletwo.findViewById(R.id.tv_content);
        // These texts replace whatever the shared dialog layout shows by default.
        tvTitle.setText("确定要拉黑TA吗？");
        tv_content.setText("拉黑后你将不在收到对方的消息和呼叫,且在好友列表互相看不到对方");

        //确定
        dialogSryletwo.findViewById(R.id.tv_queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click already runs on the UI thread, so runOnUiThread calls addBlack
                // immediately after the dismiss.
                dialogSryletwo.dismiss();
                FriendProfileActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addBlack();
                    }
                });
            }
        });

        dialogSryletwo.show();


    }


    /**
     * 获取关注情况
     */
    private void getInfo() {
        // Posts mId as "userid" without the access token or timestamp that the other two requests
        // add.
        PostRequest request = EasyHttp.post(BaseNetWorkAllApi.APP_lookTinfo)
                .params("userid", "" + mId);

        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Log.i("userInfo", "=====userInfo=========" + e.getMessage());
                // The server or network error message is shown to the user as a toast.
                ToastUtil.toastShortMessage(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                Log.i("userInfo", "=====userInfo=========" + s);
                try {
                    JSONObject jo = new JSONObject(s);
                    // optInt yields 0 for a missing or non-numeric code, which takes the success
                    // branch.
                    int code = jo.optInt("code");
                    if (code == 0) {
                        JSONObject data = jo.optJSONObject("data");
                        if (data != null) {
                            guanzhuState = data.optString("guanzhuState");
                            // optString returns "" for a missing key, so userId becomes "" rather
                            // than null and the null checks in the listeners no longer block.
                            userId = data.optString("id");
                            // Any value other than "1" or "2" leaves the button in its current
                            // text and style.
                            if ("1".equals(guanzhuState)) {
                                tvFocus.setText("取消关注");
                                tvFocus.setTextColor(getResources().getColor(R.color.main_color));
                                tvFocus.setBackgroundResource(R.drawable.main_color_shape);
                            } else if ("2".equals(guanzhuState)) {
                                tvFocus.setText("关注");
                                tvFocus.setTextColor(getResources().getColor(R.color.white));
                                tvFocus.setBackgroundResource(R.drawable.login_bt_select_shape);
                            }


                        }


                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; guanzhuState and userId keep their previous
                    // values.
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * 加入黑名单
     */
    private void addBlack() {
        // Every showLoading is matched by hideLoading in both callbacks below.
        showLoading();
        Log.i("=====加入黑名单=onSuccess==", "=id=" + mId);
        PostRequest request = EasyHttp.post(BaseNetWorkAllApi.APP_applaheit_userlahei)
                .accessToken(true)
                .timeStamp(true)
                .params("lhuserid", mId);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Log.i("=====加入黑名单=onError==", e.getMessage() + "==");
                hideLoading();

            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                Log.i("=====加入黑名单=onSuccess==", s + "==");

                try {
                    JSONObject jo = new JSONObject(s);
                    // getInt and getString throw when "code" or "msg" is missing, and the catch
                    // below then skips the toast; otherwise msg is shown whatever the code is.
                    int code = jo.getInt("code");
                    ToastshowUtils.showToastSafe("" + jo.getString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 关注或取消关注
     */
    private void focusOrCancelFocus(String leixing) {
        HttpParams params = new HttpParams();
        // leixing comes from onClickFocusOrCancel as "1" or "2"; userId is concatenated into a
        // string.
        params.put("userid", "" + userId);
        params.put("leixing", leixing);
        EasyHttp.post(BaseNetWorkAllApi.APP_appguanzhuandfensi)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject jo = new JSONObject(t);
                            int code = jo.getInt("code");
                            if (code == 0) {
                                // Only code 0 triggers a refetch that updates guanzhuState and
                                // restyles tvFocus; the server message is toasted for any code.
                                getInfo();
                            }
                            ToastUtil.toastShortMessage(jo.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });

    }



}
