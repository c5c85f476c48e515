/*
 * Builds the home page from several independent network requests and keeps their results in field
 * lists that back a banner, a notice marquee, a horizontal nearby-people strip and a vertical
 * recommendation list. initView requests location permission, starts every load, and sets up
 * pull-to-refresh and load-more, which reuse the same six filter fields that onActivityResult
 * replaces after a search. Each success callback clears or appends its list in place and then
 * notifies the matching adapter. Voice clips in the recommendation list share one MediaPlayer,
 * driven by adapter callbacks through the fields mp3UrL, lastPos, playImg, isPlay and isComplete.
 * A one-shot location fix posts coordinates to the server and shows the city, and the match
 * buttons check the balance or city settings before opening a screen or dialog.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Outline;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.RankActivity;
import com.torteren.secondmoveliveproject.activity.TaskCenterActivity;
import com.torteren.secondmoveliveproject.activity.VideoOnlineMatchingActivity;
import com.torteren.secondmoveliveproject.activity.home.HomeSearchActivity;
import com.torteren.secondmoveliveproject.activity.home.NearbyPeopleActivity;
import com.torteren.secondmoveliveproject.activity.home.WebViewActivity;
import com.torteren.secondmoveliveproject.activity.message.SystemMessageActivity;
import com.torteren.secondmoveliveproject.activity.videolive.CreationRoomActivity;
import com.torteren.secondmoveliveproject.adapter.BottomHomeOneAdapter;
import com.torteren.secondmoveliveproject.adapter.NearPeronRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.CityJsonBean;
import com.torteren.secondmoveliveproject.bean.CityMatchBean;
import com.torteren.secondmoveliveproject.bean.HomeBannerBean;
import com.torteren.secondmoveliveproject.bean.NearbyPeopleBean;
import com.torteren.secondmoveliveproject.bean.RoomTypeDataBean;
import com.torteren.secondmoveliveproject.bean.SystemNoticeBean;
import com.torteren.secondmoveliveproject.dialog.AuthVertifyDialog;
import com.torteren.secondmoveliveproject.dialog.CitySpeedDatingDialog;
import com.torteren.secondmoveliveproject.dialog.CitySpeedDatingManDialog;
import com.torteren.secondmoveliveproject.magicindicator.MagicIndicator;
import com.torteren.secondmoveliveproject.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.torteren.secondmoveliveproject.utils.FileUtils;
import com.torteren.secondmoveliveproject.utils.FilletTransformation;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.utils.RepeatClick;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseConstants;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpHeaders;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloudnew.tim.uikit.dialog.CloseBalanceDialog;
import com.tencent.qcloudnew.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * userDataBean, showLoading, hideLoading, getGiftTopViewNew and onDownloadGifsFile are not
 * declared here and come from BaseFragment; several methods dereference userDataBean without a
 * null check.
 */
public class HomePageOneFragment extends BaseFragment {

    // 播放语音的相关参数：
    private int mp3timeLine = 0;
    /**
     * True means no player is held or preparing, and startPlay builds a new MediaPlayer only while
     * it is true. It becomes false right after prepareAsync and returns to true in stopAudio, the
     * error listener, the IOException path and onPause.
     */
    private boolean isComplete = true;
    // 记录点击的postion,确定是否重复点击
    private int lastPos = -1;
    /**
     * Null whenever no clip is loaded. Every release path sets it back to null, which is what the
     * null guards in the listeners and in onPause test.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set to true only in onPrepared, so it stays false while prepareAsync is still running.
     * playMusic reads it to decide whether a tap should stop or start.
     */
    private boolean isPlay;
    /**
     * Page of the recommendation list: getFilterData sends it and treats 1 as replace and any
     * higher page as append. The nearby strip keeps its own page in nearPage.
     */
    private int fansPage = 1;
    /**
     * Every assignment in this class sets it to 1, so getNearbyData always takes its replace
     * branch instead of appending.
     */
    private int nearPage = 1;
    /**
     * Backing data for the XBanner. It is cleared and refilled on each successful banner response,
     * and loadBanner reads it by the slide position.
     */
    private List<HomeBannerBean.DataBean> bannerBeanList = new ArrayList<>();
    private List<RoomTypeDataBean.DataBean.ListBean> roomTypedataBeanList = new ArrayList<>();
    /**
     * This same list object is handed to nearPeronRecyclerAdapter in initView and is only cleared
     * and appended, never reassigned, so notifyDataSetChanged reflects each change.
     */
    private List<NearbyPeopleBean.DataBean> dataBeanListFans = new ArrayList<>();
    /**
     * Shared in the same way with baseRVAdapterNear, whose onBind reads entries by position. It
     * must only be changed in place for that reason.
     */
    private List<NearbyPeopleBean.DataBean> nearListBean = new ArrayList<>();
    private NearPeronRecyclerAdapter nearPeronRecyclerAdapter;
    /**
     * Empty until the first voice tap; an empty value is how playMusic recognises that first tap.
     * The playMusic parameter has the same name, so the field is always written through
     * HomePageOneFragment.this.
     */
    private String mp3UrL = "";
    /**
     * Play icon of the row whose clip is current. startPlay puts the animated gif into it and
     * stopAudio puts the idle icon back.
     */
    private ImageView playImg;
    /**
     * Last page returned by the recommendation request. It is null until the first successful
     * parse, which check uses to tell "not loaded yet" apart from "loaded but empty", and
     * load-more reads its size.
     */
    private List<NearbyPeopleBean.DataBean> dataBeans;
    private BaseRVAdapter baseRVAdapterNear;
    private List<CityJsonBean.DataBean.ListBean> dataBeansCity = new ArrayList<>();
    private EditText etSearch;
    private TextView tvSearch, tvReset, tvComplete, tvSex;
    private TextView tvAuthStatus, tvEducation, tvAddress, tvAge;
    /**
     * Request code for the search screen, matched in onActivityResult to pick up the new filter
     * values.
     */
    private int REQUEST_CODE_SEARCH = 2;
    /**
     * The filters start as empty strings, so getFilterData leaves them out of the request until a
     * search result replaces them. gpsCity holds the city of the last fix, or a fixed placeholder
     * when locating fails.
     */
    private String realAuthStatus = "", gpsCity;
    private String eduStatus = "";
    private String ageMin = "";
    private String ageMax = "";
    /**
     * cityCode starts null, and a null value is skipped by TextUtils.isEmpty exactly like an empty
     * one. gender is filled from the user's sex in initView and is sent on every request, even
     * when it is still null.
     */
    private String cityCode, gender;

    /**
     * initView dereferences these bound views without null checks, so binding must be complete
     * before it runs. The address, refresh layout and state layout ids come from a different R
     * class than the other views.
     */
    @BindView(R.id.xBanner)
    XBanner xBanner;
    @BindView(R.id.recy_viewFans)
    RecyclerView recy_viewFans;
    @BindView(R.id.magic_tab)
    MagicIndicator magicIndicator;
    CommonNavigator mNavigator;
    BottomHomeOneAdapter mAdapter;
    @BindView(R.id.viewpager_home_tab)
    ViewPager viewpager_home_tab;
    @BindView(R.id.recy_near)
    RecyclerView recy_near;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.rl_svgaLayout)
    RelativeLayout rlSvgaLayout;
    @BindView(com.client.yunliao.R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ivVoiceMatch)
    ImageView ivVoiceMatch;
    @BindView(R.id.ivRealVideo)
    ImageView ivRealVideo;
    @BindView(com.client.yunliao.R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(com.client.yunliao.R.id.state_layout)
    StateLayout stateLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Starts the location request and all four loads together, derives gender, then wires the
     * refresh, load-more, retry and list callbacks. Every network call here is asynchronous, so
     * the listener and adapter setup below finishes before any response is handled.
     */
    @Override
    protected void initView() {
        // 申请定位权限，授权后开始定位
        PermissionX.init(getActivity())
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, "获取附近的人信息需要开通位置权限", "允许", "拒绝");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            // initLocation has to come first because startLocation dereferences
                            // locationClient, which only initLocation creates.
                            initLocation();
                            startLocation();
                        }
                    }
                });
        // 首页banner
        getBannerData();
        // 获取系统消息数据
        getGongGaoData();
        //获取附近的人数据
        getNearbyData();

        // The filter asks for the opposite sex: a user with sex "1" gets gender "2", and any other
        // non-null value gets "1". A null user or a null sex leaves gender null.
        if (userDataBean != null) {
            if (userDataBean.getSex() != null) {
                if (userDataBean.getSex().equals("1")) {
                    gender = "2";
                } else {
                    gender = "1";
                }
            }
        }
        // fansPage is still 1 here, so the response replaces the list instead of appending to it.
        getFilterData(gender, realAuthStatus, cityCode, eduStatus, ageMin, ageMax);

        Glide.with(getActivity()).
                asGif().load(R.drawable.real_voice_gif).into(ivVoiceMatch);

        Glide.with(getActivity()).
                asGif().load(R.drawable.real_video_gif).into(ivRealVideo);

        // The loading view stays up until check hides the state layout after a recommendation
        // response, or a failed request swaps it for the no-network view.
        stateLayout.showLoddingView();
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the old slides before the banner is rebuilt. Page 1 is set so the
                // recommendation list reloads from the start.
                xBanner.removeAllViews();
                fansPage = 1;
                // 首页banner
                getBannerData();
                // 获取系统消息数据
                getGongGaoData();
                //获取附近的人数据
                getNearbyData();
                //获取交友筛选数据
                getFilterData(gender, realAuthStatus, cityCode, eduStatus, ageMin, ageMax);
                // The refresh indicator is closed right away, before any request returns; the
                // callbacks later call finishRefresh or finishLoadMore on the same layout again.
                smartrefreshlayout.finishRefresh(true);
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载
                if (dataBeans != null && dataBeans.size() >= 20) {
                    fansPage = fansPage + 1;
                    getFilterData(gender, realAuthStatus, cityCode, eduStatus, ageMin, ageMax);
                }
                // Called on both paths, so the spinner closes even when no request was sent.
                refreshLayout.finishLoadMore();
            }
        });

        // The retry button reloads the current fansPage with the current filters; it does not
        // reset paging.
        stateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                stateLayout.showLoddingView();
                getFilterData(gender, realAuthStatus, cityCode, eduStatus, ageMin, ageMax);
            }

            @Override
            public void loginClick() {
            }
        });

        // 交友推荐列表
        recy_viewFans.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The stored user id, or 0 when none is saved, is handed to the recommendation adapter.
        int userId = SharedPreferencesUtils.getInt(getActivity(), "userId", 0);
        nearPeronRecyclerAdapter = new NearPeronRecyclerAdapter(dataBeanListFans, getActivity(), userId);
        recy_viewFans.setAdapter(nearPeronRecyclerAdapter);
        nearPeronRecyclerAdapter.setOnItemListener(new NearPeronRecyclerAdapter.OnItemListener() {
            @Override
            public void playMusic(int position, ImageView ivPlay, String mp3UrL) {
                // 播放语音：
                if (TextUtils.isEmpty(HomePageOneFragment.this.mp3UrL)) {
                    Log.e("语音播放", "mp3UrL===>1");
                    HomePageOneFragment.this.mp3UrL = mp3UrL;
                    lastPos = position;
                    playImg = ivPlay;
                    startPlay();
                } else {
                    Log.e("语音播放", "mp3UrL===>2");
                    //判断是否点击的是同一条
                    if (position == lastPos) {
                        // isPlay is false both after a stop and while a clip is still preparing.
                        // In the preparing case startPlay skips building a player because
                        // isComplete is still false.
                        if (!isPlay) {
                            startPlay();
                            Log.e("语音播放", "mp3UrL===>4");
                        } else {
                            stopAudio();
                            Log.e("语音播放", "mp3UrL===>3");
                        }
                    } else {
                        Log.e("语音播放", "mp3UrL===>5");
                        HomePageOneFragment.this.mp3UrL = mp3UrL;
                        lastPos = position;
                        if (isPlay) {
                            // stopAudio runs before playImg is reassigned, so it resets the old
                            // row's icon instead of the newly tapped one.
                            stopAudio();
                        }
                        playImg = ivPlay;
                        startPlay();
                    }
                }
            }

            @Override
            public void heartbeat(String playSvgaUrl) {
                playSvga(playSvgaUrl);
            }

            @Override
            public void refreshData() {
                nearPage = 1;
                getNearbyData();
            }
        });
        //初始化附近的人的数据
        initNearRecy();
    }

    /**
     * Shows the animated play icon first, then builds and asynchronously prepares a player for
     * mp3UrL only when no player is held. Playback really starts in onPrepared. The three
     * listeners are attached on every call while a player exists, including calls that built
     * nothing new.
     */
    private void startPlay() {
        Glide.with(getActivity()).
                asGif().load(R.drawable.voice_play).into(playImg);
        if (mp3UrL.isEmpty()) return;
        // caf格式的音频不播放
        if (mp3UrL.equals("") || mp3UrL.contains("caf")) return;
        try {
            // This guard keeps a second MediaPlayer from being created while one is still held.
            if (isComplete) {
                Log.e("语音播放", "mp3UrL===>" + mp3UrL);
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(mp3UrL);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // prepareAsync returns immediately; the start happens later in onPrepared on the
                // same instance.
                mediaPlayer.prepareAsync();
                isComplete = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (mediaPlayer != null) {
                isPlay = false;
                isComplete = true;
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // stopAudio or another release path may already have nulled the field, and
                    // stopAudio would fail on a null player.
                    if (mediaPlayer == null) return;
                    stopAudio();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    if (mediaPlayer == null) return true;
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    isPlay = false;
                    isComplete = true;
                    return true;
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // isPlay becomes true only here, once the clip can actually start; seekTo(0)
                    // follows the start.
                    isPlay = true;
                    mp.start();
                    mp.seekTo(0);
                }
            });
        }
    }

    /**
     * Expects mediaPlayer and playImg to be set. The player is stopped and released, and resetting
     * isComplete lets the next startPlay build a fresh one.
     */
    private void stopAudio() {
        Glide.with(getActivity())
                .load(R.drawable.home_voice_start)
                .into(playImg);
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        isPlay = false;
        isComplete = true;
    }

    /**
     * Expects a non-null mediaPlayer. isComplete stays false after a pause, so a later startPlay
     * reuses the paused player instead of building a new one.
     */
    private void pauseAudio() {
        // 判断是否播放，如果正在播放，就暂停
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            isPlay = false;
        }
    }

    @OnClick(R.id.iv_creationRoom)
    public void iv_creationRoom() {
        startActivity(new Intent(getActivity(), CreationRoomActivity.class));
    }

    @OnClick(R.id.rl_OnlineVideo)
    public void rl_OnlineVideo() {
        startActivity(new Intent(getActivity(), RankActivity.class));
    }

    @OnClick(R.id.near_more)
    public void near_more() {
        startActivity(new Intent(getActivity(), NearbyPeopleActivity.class));
    }

    @OnClick(R.id.rl_signin)
    public void rl_signin() {
        // Taps in quick succession are dropped. The stored isReal decides the outcome: 2 opens the
        // web page, 0 shows the verification dialog, and any other value, such as 1, shows a
        // pending-review toast.
        if (RepeatClick.isFastDoubleClick()) return;
        int isReal = SharedPreferencesUtils.getInt(getActivity(), "isReal", 0);
        if (isReal == 2) {
            startActivity(new Intent(getActivity(), WebViewActivity.class));
        } else if (isReal == 0) {
            AuthVertifyDialog.createDialog(getActivity());
        } else {
            ToastUtil.toastShortMessage("真人认证审核中!");
        }
    }

    @OnClick(R.id.ll_searchUser)
    public void ll_searchUser() {
        // The chosen filters come back through onActivityResult under REQUEST_CODE_SEARCH.
        startActivityForResult(new Intent(getActivity(), HomeSearchActivity.class), REQUEST_CODE_SEARCH);
    }

    @OnClick(R.id.btn_syatemGG)
    public void btn_syatemGG() {
        startActivity(new Intent(getActivity(), SystemMessageActivity.class));
    }

    /**
     * Called after each successful banner fetch. It binds bannerBeanList as the slide data, sets
     * the auto-play time to 1500 ms, and loads each slide by indexing that same list, so the list
     * must not change between setData and drawing.
     */
    private void setBannerData() {
        //2.加载数据
        xBanner.setData(bannerBeanList, null);
        xBanner.setAutoPalyTime(1500);
        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner xBanner, Object model, View view, int position) {
                // Each image gets rounded corners of 10 through FilletTransformation, and the
                // placeholder shows until it loads.
                Glide.with(getActivity()).load(bannerBeanList.get(position).getImage())
                        .placeholder(R.drawable.bannerr_eoor_iconeee)
                        .apply(RequestOptions.bitmapTransform(new FilletTransformation(10)))
                        .into((ImageView) view);
            }
        });
        // banner圆角裁剪
        xBanner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is a rounded rectangle as large as the view, with the dp_10
                // dimension as its corner radius.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), getResources().getDimension(R.dimen.dp_10));
            }
        });
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                if (position > bannerBeanList.size()) return;
            }
        });
    }

    /**
     * Asks for banners with state "2". On code 0 the list is replaced and the banner rebuilt; any
     * other code shows the server's msg. Parse errors are only printed, and hideLoading runs on
     * every outcome.
     */
    private void getBannerData() {
        EasyHttp.post(BaseNetWorkAllApi.APP_getBanner)
                .params("state", "2")
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                List<HomeBannerBean.DataBean> data = new Gson().fromJson(response, HomeBannerBean.class).getData();
                                bannerBeanList.clear();
                                bannerBeanList.addAll(data);
                                setBannerData();
                            } else {
                                String msg = jsonObject.getString("msg");
                                ToastshowUtils.showToastSafe(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the message list and restarts the marquee with the messages as plain text. A
     * non-zero code changes nothing on screen.
     */
    private void getGongGaoData() {
        EasyHttp.post(BaseNetWorkAllApi.APP_message_list)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                List<SystemNoticeBean.DataBean.ListBean> list = new Gson().fromJson(response, SystemNoticeBean.class)
                                        .getData().getList();
                                // Flipping is stopped before startWithList supplies the new
                                // messages.
                                marqueeView.stopFlipping();
                                List noticitList = new ArrayList();
                                for (int i = 0; i < list.size(); i++) {
                                    // Each message is inserted at the front, so server order A, B,
                                    // C ends up as C, B, A. Html.fromHtml turns the message markup
                                    // into plain text.
                                    noticitList.add(0, String.valueOf(Html.fromHtml(list.get(i).getMessage())));
                                }
                                marqueeView.startWithList(noticitList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the nearby strip for nearPage. The token goes in a header as well as through
     * accessToken, and lon and lat are sent only when the user record holds them. The values come
     * from userDataBean, not from the fix in locationListener. This request and the recommendation
     * request finish the same refresh layout.
     */
    private void getNearbyData() {
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        // Requires userDataBean to be non-null, unlike the sex lookup in initView, which checks it
        // first.
        headers.put("token", "" + userDataBean.getToken());
        params.put("pageno", nearPage + "");//页数
        if (!TextUtils.isEmpty(userDataBean.getLon())) {
            params.put("lon", userDataBean.getLon());
        }
        if (!TextUtils.isEmpty(userDataBean.getLat())) {
            params.put("lat", userDataBean.getLat());
        }
        EasyHttp.post(BaseNetWorkAllApi.APP_appfujinren_list)
                .params(params)
                .accessToken(true)
                .headers(headers)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        // Page 1 closes the refresh indicator and later pages close load-more.
                        // Either way the state layout switches to the no-network view.
                        if (nearPage == 1) {
                            if (smartrefreshlayout != null)
                                smartrefreshlayout.finishRefresh(true);
                        } else {
                            if (smartrefreshlayout != null)
                                smartrefreshlayout.finishLoadMore();
                        }
                        if (stateLayout != null)
                            stateLayout.showNoNetworkView();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        Log.i("====附近的人onSuccess==", "==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                NearbyPeopleBean nearbyPeopleBean = new Gson().fromJson(response, NearbyPeopleBean.class);
                                List<NearbyPeopleBean.DataBean> data = nearbyPeopleBean.getData();
                                // Page 1 replaces the strip's contents. A later page is appended,
                                // and an empty later page also tells the layout there is no more
                                // data.
                                if (nearPage == 1) {
                                    nearListBean.clear();
                                    nearListBean.addAll(data);
                                    if (smartrefreshlayout != null)
                                        smartrefreshlayout.finishRefresh(true);
                                } else {
                                    if (data.size() == 0 && smartrefreshlayout != null) {
                                        smartrefreshlayout.finishLoadMoreWithNoMoreData();
                                    }
                                    nearListBean.addAll(data);
                                    if (smartrefreshlayout != null)
                                        smartrefreshlayout.finishLoadMore();
                                }
                                baseRVAdapterNear.notifyDataSetChanged();
                            } else {
                                // A non-zero code only closes the indicator and keeps the current
                                // entries.
                                if (nearPage == 1) {
                                    if (smartrefreshlayout != null)
                                        smartrefreshlayout.finishRefresh(true);
                                } else {
                                    if (smartrefreshlayout != null)
                                        smartrefreshlayout.finishLoadMore();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void check() {
        // The empty view appears only when the list holds no user after a filter response. Before
        // any response dataBeans is null, and the state layout is hidden.
        if (dataBeans != null && dataBeanListFans.size() == 0) {
            if (stateLayout != null) {
                stateLayout.setVisibility(View.VISIBLE);
                stateLayout.showEmptyView();
            }
        } else {
            if (stateLayout != null) {
                // Hiding the whole state layout also removes the loading view that initView
                // showed.
                stateLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (marqueeView != null)
                marqueeView.startFlipping();
        } else {
            if (marqueeView != null)
                marqueeView.stopFlipping();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (marqueeView != null)
                marqueeView.startFlipping();
        } else {
            if (marqueeView != null)
                marqueeView.stopFlipping();
        }
    }

    /**
     * Sets up the horizontal nearby strip. onBind fills each row from nearListBean by position and
     * wires the gift, chat and avatar taps with that same position. An entry with isBeckoning 1
     * shows the chat button and hides the heart; any other value does the reverse.
     */
    private void initNearRecy() {
        recy_near.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        baseRVAdapterNear = new BaseRVAdapter(getActivity(), nearListBean) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                RoundedImageView head_image_fujin = (RoundedImageView) holder.getView(com.client.yunliao.R.id.head_image_fujin);
                TextView tv_name_fj = holder.getTextView(com.client.yunliao.R.id.tv_name_fj);
                HelperGlide.loadImg(HomePageOneFragment.this.getActivity(), nearListBean.get(position).getUsericon() + "", head_image_fujin);
                tv_name_fj.setText(nearListBean.get(position).getUsernick() + "");
                TextView ivHeartGif = holder.getTextView(R.id.tv);
                TextView tvDistance = holder.getTextView(R.id.tvDistance);
                tvDistance.setText(nearListBean.get(position).getJuli());
                if (nearListBean.get(position).getIsBeckoning() == 1) {
                    ivHeartGif.setVisibility(View.GONE);
                    holder.getTextView(R.id.tvChat).setVisibility(View.VISIBLE);
                } else {
                    ivHeartGif.setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tvChat).setVisibility(View.GONE);
                }
                // Sends the userid to the beckoning endpoint. On code 0 the row swaps to the chat
                // button at once, then the strip reloads from page 1 and the returned animation
                // plays. Another code shows msg, and a failed request does nothing.
                ivHeartGif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_beckoningGift)
                                .params("userid", nearListBean.get(position).getUserid() + "");
                        postRequest.execute(new SimpleCallBack<String>() {
                            @Override
                            public void onError(ApiException e) {

                            }

                            @Override
                            public void onSuccess(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.optInt("code") == 0) {
                                        ivHeartGif.setVisibility(View.GONE);
                                        holder.getTextView(R.id.tvChat).setVisibility(View.VISIBLE);
                                        //播放svga
                                        JSONObject jsonData = jsonObject.optJSONObject("data");
                                        String svgaaddress = jsonData.optString("svgaaddress");
                                        //刷新附近的人
                                        nearPage = 1;
                                        getNearbyData();
                                        playSvga(svgaaddress);
                                    } else {
                                        ToastshowUtils.showToastSafe(jsonObject.optString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
                // Opens a one-to-one chat keyed by the entry's texcode and titled with its
                // nickname. FLAG_ACTIVITY_NEW_TASK is added to the intent.
                holder.getTextView(R.id.tvChat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //1.打开聊天界面
                        ChatInfo info = new ChatInfo();
                        // 单聊
                        info.setType(V2TIMConversation.V2TIM_C2C);
                        info.setId(nearListBean.get(position).getTexcode() + "");
                        info.setChatName(nearListBean.get(position).getUsernick() + "");
                        Intent intent = new Intent(HomePageOneFragment.this.getActivity(), ChatActivity.class);
                        intent.putExtra("chatInfo", info);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        HomePageOneFragment.this.startActivity(intent);
                    }
                });
                head_image_fujin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 排除自己点击
                        if (nearListBean.get(position).getUserid() == userDataBean.getUserId()) {
                            HomePageOneFragment.this.startActivity(new Intent(HomePageOneFragment.this.getActivity(), PersonalDetailsActivity.class)
                                    .putExtra("isSelfOrOther", "self"));
                        } else {
                            HomePageOneFragment.this.startActivity(new Intent(HomePageOneFragment.this.getActivity(), PersonalDetailsActivity.class)
                                    .putExtra("userid", "" + nearListBean.get(position).getUserid())
                                    .putExtra("isSelfOrOther", "other"));
                        }
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_home_nearuser;
            }
        };
        recy_near.setAdapter(baseRVAdapterNear);
    }

    /**
     * Plays a gift animation only from a local copy under Save_gift_path named after the URL's
     * file name. When that file is missing, this call only starts the download and plays nothing.
     * When it exists, the animation runs only if BaseAppLication.isSvgaShow is true, and that flag
     * is cleared first so an overlapping call skips playing.
     */
    private void playSvga(String url) {
        String fileName = FileUtils.getFileName(url);
        boolean isFileExists = FileUtils.fileIsExists(BaseConstants.Save_gift_path + fileName);
        Log.i("===下载地址==", "===" + isFileExists + "==" + url);
        Log.i("===下载地址1==", "===" + BaseConstants.Save_gift_path);
        if (!isFileExists) {
            onDownloadGifsFile(url + "");
        } else {
            if (BaseAppLication.isSvgaShow) {
                BaseAppLication.isSvgaShow = false;//设置动画正在显示；
                // If getGiftTopViewNew returns the same view each time, removing it first means it
                // has no parent when addView runs; Android throws when a view that already has a
                // parent is added.
                rlSvgaLayout.removeView(getGiftTopViewNew());
                rlSvgaLayout.addView(getGiftTopViewNew());
                getGiftTopViewNew().starShowView(url, BaseConstants.Save_gift_path + fileName);
            }
        }
    }

    /**
     * Both stay null until permission is granted and initLocation runs, and destroyLocation sets
     * them back to null.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * Creates a new client bound to the activity and attaches the default option and
     * locationListener. It has to run before startLocation.
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getActivity());
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);

    }

    /**
     * Builds a single-shot, high-accuracy request that asks for address data, so each
     * startLocation produces one callback. setLocationProtocol is a static call, so it applies to
     * the option class as a whole rather than to mOption.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//设置gps不优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(3000);//设置定位间隔为3秒
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(true);//设置单次定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置不使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言为默认语言
        return mOption;
    }

    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                //解析定位结果
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (loc.getErrorCode() == 0) {
                    String longitude = String.valueOf(loc.getLongitude());
                    String latitude = String.valueOf(loc.getLatitude());
                    String address = loc.getAddress();
                    sb.append("经    度    : " + loc.getLongitude() + "\n");
                    sb.append("纬    度    : " + loc.getLatitude() + "\n");
                    sb.append("省            : " + loc.getProvince() + "\n");
                    sb.append("市            : " + loc.getCity() + "\n");
                    sb.append("城市编码 : " + loc.getCityCode() + "\n");
                    sb.append("地    址    : " + loc.getAddress() + "\n");
                    //附近的人
                    gpsCity = loc.getCity();
                    Log.i("#######定位成功====", sb.toString());

                    getUpDataGpsData(longitude, latitude, loc.getCity());
                    tv_address.setText(loc.getCity());
                    SharedPreferencesUtils.saveString(getActivity(), "city", loc.getCity());
                } else {
                    gpsCity = "未知";
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + loc.getErrorCode() + "\n");
                    sb.append("错误信息:" + loc.getErrorInfo() + "\n");
                    sb.append("错误描述:" + loc.getLocationDetail() + "\n");
                    Log.i("#######定位失败====", sb.toString());
                }
                // Runs after both branches, so a successful fix writes the same city into the text
                // twice and a failed one shows the placeholder.
                tv_address.setText("" + gpsCity);
            } else {
                Log.i("#######定位失败#######", "loc is null");
            }
        }
    };


    /**
     * 启动定位
     */
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /***
     * 更新用户的经纬度到后台
     */
    private void getUpDataGpsData(String longitude, String latitude, String city) {
        HttpParams params = new HttpParams();

        params.put("lon", longitude + "");//经度
        params.put("lat", latitude + "");//纬度
        params.put("shi", city + "");//城市
        EasyHttp.post(BaseNetWorkAllApi.APP_updateWeiZhi)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        Log.i("====更新位置onError==", "==" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            jsonObject.getInt("code");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client together with the fragment.
        destroyLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // Does nothing when permission was never granted, because initLocation never created a
        // client.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner auto-play runs only between onResume and onStop.
        xBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        xBanner.stopAutoPlay();
    }

    @OnClick({R.id.rl_RealVideo, R.id.rl_dataing, R.id.rl_locdataing})
    public void onClick(View view) {
        // rl_dataing checks the balance for type "1", rl_RealVideo for type "2", and rl_locdataing
        // loads the city match settings instead.
        switch (view.getId()) {
            case R.id.rl_dataing:
                // 语音匹配
                isMoneyEnough("1");
                break;
            case R.id.rl_RealVideo:
                // 视频匹配
                isMoneyEnough("2");
                break;
            case R.id.rl_locdataing:
                //同城速配
                getCityDatingData();
                break;
        }
    }

    /**
     * Asks the server whether the balance covers the given type while a loading indicator is
     * shown. Code 0 opens the matching screen with the same type; any other code shows a fixed
     * balance dialog. The whole parse is caught as Exception.
     */
    private void isMoneyEnough(String type) {
        showLoading();
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_DIAMONDENOUGH)
                .params("type", type);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                Log.i("=====获取钱包=onSuccess==", response + "==");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        startActivity(new Intent(getActivity(), VideoOnlineMatchingActivity.class)
                                .putExtra("type", type));
                    } else {
                        String msg = jsonObject.getString("msg");
                        CloseBalanceDialog.createDialog(getActivity(), "温馨提示", "余额不足,请充值!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the same-city match settings. A user whose sex is "1" gets CitySpeedDatingDialog and
     * anyone else gets CitySpeedDatingManDialog. Both dialogs send their choice to matchPeople,
     * and a non-zero code shows msg.
     */
    private void getCityDatingData() {
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_GETSAMECITYSETTING).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        CityMatchBean cityMatchBean = new Gson().fromJson(response, CityMatchBean.class);
                        if ("1".equals(userDataBean.getSex())) {
                            CitySpeedDatingDialog.createDialog(getActivity(), cityMatchBean, new CitySpeedDatingDialog.OnMatchClickListener() {
                                @Override
                                public void match(String matchNumId, String optionalTags) {
                                    matchPeople(matchNumId, optionalTags);
                                }
                            });
                        } else {
                            CitySpeedDatingManDialog.createDialog(getActivity(), cityMatchBean, new CitySpeedDatingManDialog.OnMatchClickListener() {
                                @Override
                                public void match(String matchNumId, String optionalTags) {
                                    matchPeople(matchNumId, optionalTags);
                                }
                            });
                        }
                    } else {
                        ToastshowUtils.showToastSafe(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the chosen match option and tags as textContent. The server's msg is shown as a toast
     * whatever the code is, and a failed request shows nothing.
     */
    private void matchPeople(String matchNumId, String optionalTags) {
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_SAMECITYMATCH)
                .params("matchNumId", matchNumId)
                .params("textContent", optionalTags);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    ToastshowUtils.showToastSafe(jsonObject.optString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.btn_finish)
    public void onClick() {
        startActivity(new Intent(getActivity(), TaskCenterActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent, which includes a cancelled search, returns before the request code is
        // checked.
        if (data == null) return;
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == Activity.RESULT_OK) {

            // All six filters are replaced together. An extra the search screen did not set comes
            // back null, and getFilterData then leaves it out, except gender, which is always
            // sent.
            gender = data.getStringExtra("gender");
            realAuthStatus = data.getStringExtra("realAuthStatus");
            cityCode = data.getStringExtra("cityCode");
            eduStatus = data.getStringExtra("eduStatus");
            ageMin = data.getStringExtra("ageMin");
            ageMax = data.getStringExtra("ageMax");
            Log.i("筛选", "------性别-----" + gender);
            Log.i("筛选", "------认证状态-----" + realAuthStatus);
            Log.i("筛选", "------cityCode-----" + cityCode);
            Log.i("筛选", "------eduStatus-----" + eduStatus);
            Log.i("筛选", "------ageMin-----" + ageMin);
            Log.i("筛选", "------ageMax-----" + ageMax);
            // 加载搜索数据
            fansPage = 1;
            getFilterData(gender, realAuthStatus, cityCode, eduStatus, ageMin, ageMax);
        }
    }

    /**
     * The parameters shadow the fields of the same names, and every caller passes those fields.
     * pageno and gender are always sent; each other filter is added only when it is neither null
     * nor empty. For example, ageMin "18" with ageMax "" sends ageMin only.
     */
    private void getFilterData(String gender, String realAuthStatus,
                               String cityCode, String eduStatus, String ageMin, String ageMax) {
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "" + userDataBean.getToken());
        params.put("pageno", fansPage + "");//页数
        params.put("gender", gender);//性别
        if (!TextUtils.isEmpty(realAuthStatus)) {
            params.put("realAuthStatus", realAuthStatus);//认证状态
        }
        if (!TextUtils.isEmpty(cityCode)) {
            params.put("cityCode", cityCode);//cityCode
        }
        if (!TextUtils.isEmpty(eduStatus)) {
            params.put("eduStatus", eduStatus);//eduStatus 教育状态
        }
        if (!TextUtils.isEmpty(ageMin)) {
            params.put("ageMin", ageMin);//ageMin
        }
        if (!TextUtils.isEmpty(ageMax)) {
            params.put("ageMax", ageMax);//ageMax
        }

        Log.i("====交友推荐筛选onSuccess==", "==" + params.toString());
        EasyHttp.post(BaseNetWorkAllApi.APP_RECOMMENTLIST)
                .params(params)
                .accessToken(true)
                .headers(headers)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        // Only load-more is closed here; a page-1 refresh was already closed by
                        // onRefresh.
                        if (smartrefreshlayout != null)
                            smartrefreshlayout.finishLoadMore();
                        if (stateLayout != null)
                            stateLayout.showNoNetworkView();
                        // A failed later page is asked for again on the next pull-up.
                        if (fansPage > 1) fansPage = fansPage - 1;
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        Log.i("====交友推荐筛选onSuccess==", "==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                NearbyPeopleBean nearbyPeopleBean = new Gson().fromJson(response, NearbyPeopleBean.class);
                                // Keeps this page for the 20-entry load-more check and for check's
                                // null test.
                                dataBeans = nearbyPeopleBean.getData();
                                if (fansPage == 1) {
                                    dataBeanListFans.clear();
                                    dataBeanListFans.addAll(dataBeans);
                                    if (smartrefreshlayout != null)
                                        smartrefreshlayout.finishRefresh(true);
                                } else {
                                    // An empty later page tells the layout there is no more data,
                                    // which stops further pull-up loads.
                                    if (dataBeans.size() == 0 && smartrefreshlayout != null) {
                                        smartrefreshlayout.finishLoadMoreWithNoMoreData();
                                    }
                                    dataBeanListFans.addAll(dataBeans);
                                    if (smartrefreshlayout != null)
                                        smartrefreshlayout.finishLoadMore();
                                }
                                nearPeronRecyclerAdapter.notifyDataSetChanged();
                            } else {
                                if (fansPage == 1) {
                                    if (smartrefreshlayout != null)
                                        smartrefreshlayout.finishRefresh(true);
                                } else {
                                    if (smartrefreshlayout != null)
                                        smartrefreshlayout.finishLoadMore();
                                    // A non-zero code on a later page rolls fansPage back, so the
                                    // next pull-up asks for the same page again.
                                    fansPage = fansPage - 1;
                                }
                            }
                            // check runs after both code branches but is skipped when parsing
                            // throws.
                            check();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The same rollback applies when the response cannot be parsed.
                            if (fansPage > 1) fansPage = fansPage - 1;
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated for this fragment, holding every view bound above.
        return R.layout.fragment_home_page_one;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases the player and resets both flags, so the next tap goes through
        // startPlay's new-player path.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            isPlay = false;
            isComplete = true;
        }
    }
}
