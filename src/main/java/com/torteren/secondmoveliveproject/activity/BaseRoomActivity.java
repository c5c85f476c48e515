package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloudnew.tim.uikit.animation.GiftJoinRoomView;
import com.tencent.qcloudnew.tim.uikit.base.TXAppLication;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.bean.RoomFansTuanActivity;
import com.torteren.secondmoveliveproject.bean.RoomMinimalityEvent;
import com.torteren.secondmoveliveproject.fragment.IMRoomGiftFragment;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A live or voice room without its audio and video engine, which is not on this host: joining
 * the room (APP_joinRoom) with the banner of the user who joined, the gift panel for the room's
 * users, the fan club of a voice room, minimising the room to MainActivity's float and closing it.
 * The room stays open while minimised (one instance, see the manifest); MainActivity closes it by
 * the name it is kept under.
 */
public abstract class BaseRoomActivity extends BaseActivity {

    private final int roomType;
    private final boolean isAnchor;
    private final String destoryName;
    /**
     * From the live tab: the room id and its host's IM id. The float and the screens that go back
     * to a voice room start it without them.
     */
    private String userRoomId;
    private String tengxunCode;
    private String roomImageFM;
    private final List<IMRoomGiftFragment.WheatUser> wheatUsers = new ArrayList<>();
    private GiftJoinRoomView giftJoinRoomView;

    /**
     * @param roomType    1 a voice room, 2 a video room
     * @param isAnchor    whether the user hosts it
     * @param destoryName the name MainActivity closes it by
     */
    protected BaseRoomActivity(int roomType, boolean isAnchor, String destoryName) {
        this.roomType = roomType;
        this.isAnchor = isAnchor;
        this.destoryName = destoryName;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_room;
    }

    @Override
    protected void initData() {
        userRoomId = getIntent().getStringExtra("userRoomId");
        tengxunCode = getIntent().getStringExtra("tengxunCode");
        BaseAppLication.addDestoryActivity(this, destoryName);
        TXAppLication.getInstanceTX().isOnline = true;
    }

    @Override
    protected void initView() {
        TextView tv_plain_title = findViewById(R.id.tv_plain_title);
        if (roomType == 1) {
            tv_plain_title.setText("语聊房");
        } else {
            tv_plain_title.setText(userRoomId == null ? "直播间" : "直播间 " + userRoomId);
        }
        giftJoinRoomView = new GiftJoinRoomView(this);
        ((FrameLayout) findViewById(R.id.fl_joinRoom)).addView(giftJoinRoomView);
        findViewById(R.id.tv_roomFans).setVisibility(roomType == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_roomFans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BaseRoomActivity.this, RoomFansTuanActivity.class)
                        .putExtra("userRoomId", userRoomId)
                        .putExtra("identity", isAnchor ? "master" : "audience"));
            }
        });
        findViewById(R.id.tv_roomGift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMRoomGiftFragment giftFragment = new IMRoomGiftFragment();
                giftFragment.setWheatUsers(wheatUsers);
                giftFragment.show(getSupportFragmentManager());
            }
        });
        findViewById(R.id.tv_roomMin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new RoomMinimalityEvent(true, roomType, isAnchor, roomImageFM));
                moveTaskToBack(true);
            }
        });
        findViewById(R.id.tv_roomClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TXAppLication.getInstanceTX().isOnline = false;
                EventBus.getDefault().post(new RoomMinimalityEvent(false, roomType, isAnchor, roomImageFM));
                finish();
            }
        });
        joinRoom();
    }

    /**
     * Code 0 keeps the room's cover and its users other than me (the host first) for the gift
     * panel, and shows my joining.
     */
    private void joinRoom() {
        EasyHttp.post(BaseNetWorkAllApi.APP_joinRoom)
                .params("roomid", "" + userRoomId)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.i("====进入房间=onError==", e.getMessage() + "==");
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("====进入房间=onSuccess==", tengxunCode + "==" + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.optInt("code") != 0) {
                                ToastshowUtils.showToastSafe(jsonObject.optString("msg"));
                                return;
                            }
                            JSONObject data = jsonObject.getJSONObject("data");
                            roomImageFM = data.optString("roomimg");
                            JSONArray users = data.getJSONArray("users");
                            wheatUsers.clear();
                            for (int i = 0; i < users.length(); i++) {
                                JSONObject user = users.getJSONObject(i);
                                if (user.optInt("userid") == userDataBean.getUserId()) {
                                    giftJoinRoomView.starJoinRoomAnimation(user.optString("nick"));
                                } else {
                                    wheatUsers.add(new IMRoomGiftFragment.WheatUser(user.optString("userid"),
                                            user.optString("nick"), user.optString("pic")));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
