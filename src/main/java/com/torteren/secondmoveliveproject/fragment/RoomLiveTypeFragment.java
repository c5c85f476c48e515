/*
 * Shows one category of live rooms as a three-column paged grid and opens the host or viewer
 * screen for a tapped room. A new instance gets its category through getFragment's arguments,
 * initData copies it into RoomType, and initView builds the grid and requests page 1.
 * getVideoLiveData is the one loader: it posts the category and page number, replaces the list on
 * page 1, appends on later pages and steps the page counter back on failure. pageno and
 * listBeansVideoRoom are shared by the load-more listener, the response callbacks and the adapter,
 * and check then picks between the grid and an empty view.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.TRTCVoiceRoom;
import com.torteren.secondmoveliveproject.activity.VideoLiveRoomAudienceActivity;
import com.torteren.secondmoveliveproject.activity.VideoLiveRoomMasterActivity;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.VideoLiveRoomDataBean;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.torteren.secondmoveliveproject.view.Round10ImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播类型页面
 */

public class RoomLiveTypeFragment extends BaseFragment {
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recy_videolive)
    RecyclerView recy_videolive;
    @BindView(com.client.yunliao.R.id.state_layout)
    StateLayout stateLayout;


    /**
     * Category id read from the arguments and sent as catid; null until initData has run.
     */
    String RoomType;
    /**
     * 1-based page sent to the server; page 1 means the reply replaces the list, any higher page
     * means it is appended.
     */
    private int pageno = 1;
    /**
     * The adapter is built over this same list, so the callbacks change it in place and then call
     * notifyDataSetChanged rather than handing the adapter a new list.
     */
    private List<VideoLiveRoomDataBean.DataBean> listBeansVideoRoom=new ArrayList<>();
    private BaseRVAdapter baseRVAdapter;

    protected TRTCVoiceRoom mTRTCVoiceRoom;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The key written here is the one initData reads back; an instance created without these
     * arguments has null arguments, and initData would then throw.
     */
    public static RoomLiveTypeFragment getFragment(String RoomType) {
        Bundle args = new Bundle();
        args.putString("RoomType",RoomType);
        RoomLiveTypeFragment fragment = new RoomLiveTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched from the activity context each time the fragment is created.
        mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(getActivity());
    }
    @Override
    protected void initData() {
        RoomType=getArguments().getString("RoomType");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_live_type;
    }

    @Override
    protected void initView() {
        // Three columns scrolling vertically, one room per cell.
        recy_videolive.setLayoutManager(new GridLayoutManager(getActivity(),3,GridLayoutManager.VERTICAL,false));
        // Pull-down refresh is switched off, so later pages arrive only through load-more; the
        // refresh listener still resets pageno to 1 if a refresh is triggered.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageno=1;
                getVideoLiveData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request so getVideoLiveData sends the next page; the failure
                // paths undo this.
                pageno=pageno+1;
                getVideoLiveData();
                // Runs before the asynchronous reply arrives, so it sees the list as it was; the
                // success path calls check again once the list has changed.
                check();
            }
        });
        baseRVAdapter=new BaseRVAdapter(getActivity(),listBeansVideoRoom) {
            @Override
            public int getLayoutId(int position) {
                return R.layout.rect_live_tabitem_layout;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                Round10ImageView iv_videoImage=(Round10ImageView) holder.getView(R.id.iv_videoImage);
                TextView tv_peopleNum=holder.getTextView(R.id.tv_peopleNum);
                TextView tv_VideoRoomName=holder.getTextView(R.id.tv_VideoRoomName);
                TextView tv_roomPeoplName=holder.getTextView(R.id.tv_roomPeoplName);

                // String concatenation turns a null field into the text null instead of throwing.
                HelperGlide.loadImg(getActivity(),""+listBeansVideoRoom.get(position).getRoomimg(),iv_videoImage);
                tv_peopleNum.setText(listBeansVideoRoom.get(position).getOnlinenum()+"人");
                tv_roomPeoplName.setText(""+listBeansVideoRoom.get(position).getNick());
                tv_VideoRoomName.setText(""+listBeansVideoRoom.get(position).getRoomname());
                holder.getView(R.id.ll_videoItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    // The stored login code, empty if absent, is compared with the room's code,
                    // and a match means the current user hosts this room. Example: stored abc and
                    // room abc opens the host screen, anything else the viewer screen; both
                    // receive the room id and code as extras.
                    String tengxuncode= SharedPreferencesUtils.getString(getActivity(),"logincode","");
                        // Reset to false before either screen opens, whichever branch is taken.
                        SharedPreferencesUtils.saveBoolean(getActivity(),"Save_Master_isOnline",false);
                        if (tengxuncode.equals(""+listBeansVideoRoom.get(position).getTengxuncode())){
                            //个人是主播
                            startActivity(new Intent(getActivity(), VideoLiveRoomMasterActivity.class).putExtra("userRoomId", "" + listBeansVideoRoom.get(position).getId()).putExtra("tengxunCode",""+listBeansVideoRoom.get(position).getTengxuncode()));
                        }else {
                            startActivity(new Intent(getActivity(), VideoLiveRoomAudienceActivity.class).putExtra("userRoomId", "" + listBeansVideoRoom.get(position).getId()).putExtra("tengxunCode",""+listBeansVideoRoom.get(position).getTengxuncode()));
                        }
                    }
                });
            }
        };
        recy_videolive.setAdapter(baseRVAdapter);
        getVideoLiveData();


    }

    /**
     * Shows the loading indicator and hides it in both callbacks; a nonzero code shows the
     * server's msg as a toast, and a body that is not JSON is only printed.
     */
    private void getCreatVoiceLiveData(int roomid) {
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_tencentCreateRoom)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        Log.i("====创建腾讯IM直播群=onError==",""+e.getMessage()+"==");
                    }
                    @Override
                    public void onSuccess(String responseString) {
                        hideLoading();
                        Log.i("====创建腾讯IM直播群=Oneo==",""+RoomType+"==="+responseString);
                        try {
                            JSONObject jsonObject = new JSONObject(responseString);
                            int status_code = jsonObject.getInt("code");
                            if (status_code == 0) {
                                Gson gson = new Gson();
                            } else {
                                ToastshowUtils.showToastSafe(jsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    private void getVideoLiveData() {
        // Posts the category, the current page, a fixed page size of 20 and type 2 with an access
        // token and timestamp; the callbacks read pageno when the reply arrives, not when the
        // request was sent.
        EasyHttp.post(BaseNetWorkAllApi.APP_getRoomByCat)
                .params("catid",""+RoomType)
                .params("pageno",""+pageno)
                .params("pagesize","20")
                .params("type","2")
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        Log.i("=====直播房间=onError==",""+e.getMessage()+"==");
                        // Ends whichever indicator is running: refresh for page 1, load-more for
                        // later pages. The null checks cover a reply that arrives after unbind has
                        // nulled the views.
                        if (pageno == 1) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh(true);
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                            // The failed page is asked for again on the next load-more.
                            pageno=pageno-1;
                        }
                        if (stateLayout != null) {
                            // Shown on every failure, whatever the page.
                            stateLayout.showNoNetworkView();
                        }
                    }
                    @Override
                    public void onSuccess(String responseString) {
                        hideLoading();
                        Log.i("====直播房间=Oneo==",""+RoomType+"==="+responseString);
                        try {
                            JSONObject jsonObject = new JSONObject(responseString);
                            int status_code = jsonObject.getInt("code");
                            if (status_code == 0) {
                                Gson gson = new Gson();

                                // The whole body is mapped onto VideoLiveRoomDataBean, and only
                                // its data list is used.
                                VideoLiveRoomDataBean roomDetailBean = gson.fromJson(responseString, VideoLiveRoomDataBean.class);
                                List<VideoLiveRoomDataBean.DataBean>  mRoomData = roomDetailBean.getData();
                                // Page 1 replaces the list. Example: with 40 rooms shown after two
                                // pages, a page 1 reply of 20 rooms leaves 20.
                                if (pageno  == 1) {
                                    listBeansVideoRoom.clear();
                                    listBeansVideoRoom.addAll(mRoomData);

                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishRefresh(true);
                                    }
                                } else {
                                    // An empty later page tells the layout there is no more data;
                                    // pageno is not stepped back, and addAll below adds nothing.
                                    if (mRoomData.size() == 0) {
                                        if (mRefreshLayout != null) {
                                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                    }
                                    // Later pages append. Example: 20 rooms shown and a page 2
                                    // reply of 15 gives 35.
                                    listBeansVideoRoom.addAll(mRoomData);
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishLoadMore();
                                    }
                                }
                                baseRVAdapter.notifyDataSetChanged();
                                // Chooses between grid and empty view now that the list holds its
                                // new contents.
                                check();
                            } else {
                                // A nonzero code leaves the list untouched, ends the pending
                                // refresh or load-more, shows the server's msg text and steps a
                                // later page back, so the next load-more asks for it again.
                                if (pageno == 1) {
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishRefresh(true);
                                    }
                                } else {
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishLoadMore();
                                    }
                                }
                                ToastshowUtils.showToastSafe(jsonObject.getString("msg"));
                                if (pageno > 1) pageno=pageno-1;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unreadable reply: a later page is asked for again next time.
                            if (pageno > 1) pageno=pageno-1;
                        }


                    }
                });
    }

    /**
     * Picks visibility from the adapter's count, the size of listBeansVideoRoom: zero hides the
     * grid and shows the empty view, any other count hides the state layout and shows the grid.
     */
    private void check() {
        if (baseRVAdapter.getItemCount() ==0) {
            if (mRefreshLayout != null)
            mRefreshLayout.setVisibility(View.GONE);
            if (stateLayout != null) {
                stateLayout.setVisibility(View.VISIBLE);
                stateLayout.showEmptyView();
            }
        } else {
            stateLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }


}
