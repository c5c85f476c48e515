/*
 * Lists users from a server endpoint in a pull-to-refresh RecyclerView: initView wires the adapter
 * and refresh layout and makes the first request, and getList replaces the shared list on each
 * success. A reply with rows shows the refresh layout and hides the state layout; an error, a
 * non-zero code or zero rows do the opposite through showEmpty. listApi is the single hook for
 * changing the endpoint.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.FriendsBean;
import com.torteren.secondmoveliveproject.utils.ActivityUiUtil;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.utils.StateLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注: the users I follow, reloaded each time the page is created; a row opens that user's
 * profile. MyFansFragment shows my fans the same way from another endpoint.
 */
public class AttentionFragment extends BaseFragment {

    private SmartRefreshLayout smartrefreshlayoutAtten;
    private StateLayout stateLayout;
    private BaseRVAdapter adapter;
    /**
     * Shared with the adapter, which reads it by position; getList clears and refills this same
     * object rather than replacing it.
     */
    private List<FriendsBean.DataDTO> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_intimacy;
    }

    /** The endpoint of this page's list. */
    protected String listApi() {
        return BaseNetWorkAllApi.APP_GUANZHU_LIST;
    }

    @Override
    protected void initView() {
        // initView reads getView directly, so it must run after the page's view exists.
        View view = getView();
        RecyclerView recyclerView = view.findViewById(R.id.recy_fujinView);
        smartrefreshlayoutAtten = view.findViewById(R.id.smartrefreshlayout_atten);
        stateLayout = view.findViewById(R.id.state_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseRVAdapter(getActivity(), list) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_friends_layout;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                FriendsBean.DataDTO dataBean = list.get(position);
                HelperGlide.loadHead(getActivity(), dataBean.getUsericon(), holder.getImageView(R.id.head_image_fujin));
                holder.getTextView(R.id.tv_name_fj).setText(dataBean.getUsernick());
                // Any value other than 1 or 2 falls back to the default icon.
                if (dataBean.getUsersex() == 1) {//1男  2女
                    holder.getImageView(R.id.iv_Sex).setImageResource(R.drawable.man_icon);
                } else if (dataBean.getUsersex() == 2) {
                    holder.getImageView(R.id.iv_Sex).setImageResource(R.drawable.girl_icon);
                } else {
                    holder.getImageView(R.id.iv_Sex).setImageResource(R.drawable.sex_icon_moren);
                }
                holder.getTextView(R.id.tv_qianming).setText(dataBean.getQianming() == null ? "" : dataBean.getQianming());
                ActivityUiUtil.setVipLogo(dataBean.getIsVip(), holder.getImageView(R.id.ivVip));
                ActivityUiUtil.setVipName(dataBean.getIsVip(), holder.getTextView(R.id.tv_name_fj));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), PersonalDetailsActivity.class)
                                .putExtra("userid", dataBean.getUserid() + "")
                                .putExtra("isSelfOrOther", "other"));
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);

        // Only pull-down refresh is enabled; the whole list comes in one request, with no paging.
        smartrefreshlayoutAtten.setEnableLoadMore(false);
        smartrefreshlayoutAtten.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList();
                // finishRefresh is called right after the request is sent, not in its callbacks,
                // so the spinner stops before the reply arrives.
                refreshLayout.finishRefresh();
            }
        });
        getList();
    }

    private void getList() {
        // The request carries no parameters besides the access token and time stamp.
        EasyHttp.post(listApi())
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        showEmpty();
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // optInt yields 0 when "code" is missing, so such a reply counts as
                            // success here; only a body that is not a JSON object throws, and then
                            // nothing on screen changes.
                            if (jsonObject.optInt("code") == 0) {
                                FriendsBean bean = new Gson().fromJson(s, FriendsBean.class);
                                list.clear();
                                // An empty data array leaves the list empty, and the size check
                                // below then runs showEmpty.
                                list.addAll(bean.getData());
                                adapter.notifyDataSetChanged();
                                if (list.size() == 0) {
                                    showEmpty();
                                } else if (stateLayout != null) {
                                    stateLayout.setVisibility(View.GONE);
                                    smartrefreshlayoutAtten.setVisibility(View.VISIBLE);
                                }
                            } else {
                                showEmpty();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showEmpty() {
        // The views are gone once the page's view has been destroyed.
        if (stateLayout != null && getView() != null) {
            // With the refresh layout gone, only the state layout's empty view is on screen.
            smartrefreshlayoutAtten.setVisibility(View.GONE);
            stateLayout.setVisibility(View.VISIBLE);
            stateLayout.showEmptyView();
        }
    }
}
