/*
 * Shows one switch for whether the signed-in user hides another user's posts, and flips it through
 * the server. initData takes the user id and the starting state from the intent, and initView
 * draws the switch from that state and wires the click. A click asks the server for the opposite
 * value, and only the server's code 0 changes the field and the image. The field notDongtaiState
 * is the one state that both the click handler and showState read.
 */
package com.torteren.secondmoveliveproject.activity.dongtai;

import android.view.View;
import android.widget.ImageView;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Friend settings for another user; the profile passes userid and notDongtaiState (1: I don't see
 * this user's posts in my followed and nearby feeds). The switch changes it through the server.
 */
public class FriendsSetingActivity extends BaseActivity {

    /**
     * Sent as the userid parameter; it is null if the intent has no such extra.
     */
    private String userid;
    /**
     * A value of 1 is drawn as the open switch and any other value as the closed one; it defaults
     * to 0 when the intent has no value.
     */
    private int notDongtaiState;
    private ImageView ivNotDongtai;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friends_seting;
    }

    @Override
    protected void initView() {
        initTitle("好友设置", "", true);
        ivNotDongtai = findViewById(R.id.ivNotDongtai);
        // Reads notDongtaiState, so the switch matches the intent's value only if initData ran
        // before this.
        showState();
        ivNotDongtai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the opposite of the confirmed state: from 1 it sends 0, and from 0 or
                // any other value it sends 1. The image does not change until the reply arrives.
                updateState(notDongtaiState == 1 ? 0 : 1);
            }
        });
    }

    @Override
    protected void initData() {
        userid = getIntent().getStringExtra("userid");
        notDongtaiState = getIntent().getIntExtra("notDongtaiState", 0);
    }

    private void showState() {
        ivNotDongtai.setImageResource(notDongtaiState == 1 ? R.drawable.mine_switch_open : R.drawable.mine_switch_close);
    }

    //不看TA的动态
    private void updateState(final int state) {
        EasyHttp.post(BaseNetWorkAllApi.APP_notLookDongtai)
                .params("userid", userid)
                .params("notDongtaiState", state + "")
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.optInt("code") == 0) {
                                // State and image change together only here. On another code or a
                                // network error both keep their old value, so a failed tap leaves
                                // the switch as it was.
                                notDongtaiState = state;
                                showState();
                            } else {
                                ToastshowUtils.showToastSafe(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
