/*
 * Fetches the visitor list from APP_VISITOR_LIST once, when the view is set up, and replaces the
 * contents of visitors, which VisitorRecyclerAdapter reads directly. The adapter's OnItemListener
 * reports taps. Voice taps go through the single VoicePlayer, and playingPosition records which
 * row is playing so a second tap on that row stops it. Heart taps go to playSvga. playingPosition
 * goes back to -1 when playback finishes, when that row is tapped again, and in onPause.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.adapter.VisitorRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.bean.VisitorBean;
import com.torteren.secondmoveliveproject.utils.FileUtils;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.torteren.secondmoveliveproject.utils.VoicePlayer;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseConstants;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 访客: who visited my profile, newest first, in VisitorRecyclerAdapter's rows (type "1"): a heart
 * plays its animation, a voice signature plays on a tap and stops on a second one.
 */
public class VisitorActivity extends BaseActivity {

    private RelativeLayout rlSvgaLayout;
    private VisitorRecyclerAdapter adapter;
    private List<VisitorBean.DataBean.ListBean> visitors = new ArrayList<>();
    /**
     * One player serves every row; playingPosition tracks which row last started it.
     */
    private VoicePlayer voicePlayer = new VoicePlayer();
    /** The row whose voice signature is playing, or -1. */
    private int playingPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visitor;
    }

    @Override
    protected void initData() {
        initTitle("访客", "", true);
    }

    @Override
    protected void initView() {
        rlSvgaLayout = findViewById(R.id.rl_svgaLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list object, so new data reaches it by refilling visitors and
        // calling notifyDataSetChanged.
        adapter = new VisitorRecyclerAdapter(visitors, this, userDataBean.getUserId(), "1");
        adapter.setOnItemListener(new VisitorRecyclerAdapter.OnItemListener() {
            @Override
            public void playMusic(int position, ImageView img, String url) {
                // Example: tapping row 2 plays its url and sets 2, and tapping row 2 again stops
                // playback and resets to -1. Tapping row 5 while row 2 plays sets 5 and calls play
                // with row 5's url, with no stop call first.
                if (position == playingPosition) {
                    voicePlayer.stop();
                    playingPosition = -1;
                } else {
                    playingPosition = position;
                    voicePlayer.play(url);
                }
            }

            @Override
            public void heartbeat(String svgaAddress) {
                playSvga(svgaAddress);
            }
        });
        voicePlayer.setOnFinishPlayListener(new VoicePlayer.OnFinishPlayListener() {
            @Override
            public void onFinishPlay() {
                // Without this reset, the next tap on the row that just finished would call stop
                // instead of playing it again.
                playingPosition = -1;
            }
        });
        recyclerView.setAdapter(adapter);
        getVisitors();
    }

    //获取访客列表
    private void getVisitors() {
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_VISITOR_LIST)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        Log.i("====访客=onError==", e.getMessage() + "==");
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Code 0 replaces the whole list with the response's data.list; any
                            // other code shows msg and leaves the old rows. A network error is
                            // only logged, and a body that fails JSON parsing only prints its
                            // stack trace.
                            if (jsonObject.getInt("code") == 0) {
                                visitors.clear();
                                visitors.addAll(new Gson().fromJson(s, VisitorBean.class).getData().getList());
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastshowUtils.showToastSafe(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /** A missing animation file is downloaded and not played on this call; a present one plays
     * when no other animation is showing (BaseAppLication.isSvgaShow). */
    private void playSvga(String url) {
        // The local path is Save_gift_path plus the file name FileUtils takes from the url;
        // whether that file exists decides between downloading and playing.
        String path = BaseConstants.Save_gift_path + FileUtils.getFileName(url);
        if (!FileUtils.fileIsExists(path)) {
            onDownloadGifsFile(url);
        } else if (BaseAppLication.isSvgaShow) {
            // The flag is cleared before starting, so further calls here play nothing while it
            // stays false.
            BaseAppLication.isSvgaShow = false;
            // The gift view is removed before it is added, so it is never added to rlSvgaLayout
            // twice.
            rlSvgaLayout.removeView(getGiftTopViewNew());
            rlSvgaLayout.addView(getGiftTopViewNew());
            getGiftTopViewNew().starShowView(url, path);
        }
    }

    @Override
    protected void onPause() {
        // Stopping and resetting playingPosition here means a tap on the same row after returning
        // plays its voice rather than stopping it.
        super.onPause();
        voicePlayer.stop();
        playingPosition = -1;
    }
}
