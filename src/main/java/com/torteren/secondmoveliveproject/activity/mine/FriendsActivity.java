/*
 * Shows the user's friend list from a single request with no paging. getList posts to the friends
 * endpoint, replaces list with the reply's data, and toggles between the refresh layout and the
 * empty state view. initView builds the adapter and makes the first call behind the loading
 * dialog, and initData hooks pull-to-refresh to the same call. Each row opens that person's
 * details page. Every failure path, whether a network error or a server code, ends on the empty
 * view rather than an error view.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.FriendsBean;
import com.torteren.secondmoveliveproject.utils.ActivityUiUtil;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友
 */
public class FriendsActivity extends BaseActivity {

    @BindView(com.client.yunliao.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.client.yunliao.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tilt_right_img)
    ImageView tiltRightImg;
    @BindView(com.client.yunliao.R.id.tilt_right_tv)
    TextView tiltRightTv;
    @BindView(R.id.linear_add)
    LinearLayout linearAdd;
    @BindView(com.client.yunliao.R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.rl_moreOnclick)
    RelativeLayout rlMoreOnclick;
    @BindView(R.id.recy_fansView)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefreshlayout_fans)
    SmartRefreshLayout smartrefreshlayoutFans;
    @BindView(com.client.yunliao.R.id.state_layout)
    StateLayout stateLayout;

    private BaseRVAdapter adapter;
    /**
     * Rows that onBind reads by position; getList clears and refills the list before calling
     * notifyDataSetChanged.
     */
    private List<FriendsBean.DataDTO> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    protected void initData() {
        //禁止自动LoadMore
        smartrefreshlayoutFans.setEnableAutoLoadMore(false);

        smartrefreshlayoutFans.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList();
                // The indicator is closed right away rather than when the reply comes back, since
                // getList never touches it.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void initView() {
        tvTitle.setText("好友");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new BaseRVAdapter(this, list) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_friends_layout;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                // The avatar and nickname come straight from this row's record.
                HelperGlide.loadImg(FriendsActivity.this, list.get(position).getUsericon(), holder.getImageView(com.client.yunliao.R.id.head_image_fujin));
                holder.getTextView(com.client.yunliao.R.id.tv_name_fj).setText(list.get(position).getUsernick());

                // Sex 1 shows the male icon, 2 the female icon, and any other value shows the
                // default icon, so every row sets this image.
                if (list.get(position).getUsersex() == 1) {//1男  2女
                    holder.getImageView(R.id.iv_Sex).setImageResource(R.drawable.man_icon);
                } else if (list.get(position).getUsersex() == 2) {
                    holder.getImageView(R.id.iv_Sex).setImageResource(R.drawable.girl_icon);
                } else {
                    holder.getImageView(R.id.iv_Sex).setImageResource(R.drawable.sex_icon_moren);
                }
                // A null signature leaves the text view untouched, so a recycled row keeps the
                // text it showed before.
                if (list.get(position).getQianming() != null) {
                    holder.getTextView(R.id.tv_qianming).setText(list.get(position).getQianming());
                }
                ActivityUiUtil.setVipLogo(list.get(position).getIsVip(), holder.getImageView(R.id.ivVip));
                ActivityUiUtil.setVipName(list.get(position).getIsVip(), holder.getTextView(com.client.yunliao.R.id.tv_name_fj));
                // A click opens the details page for this row's user, passing the id as a string
                // and isSelfOrOther as "other".
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(FriendsActivity.this, PersonalDetailsActivity.class)
                                .putExtra("userid", list.get(position).getUserid() + "")
                                .putExtra("isSelfOrOther", "other")
                        );
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // The loading dialog shown here is hidden by either callback of getList.
        showLoading();
        getList();
    }

    private void getList() {
        // No parameters are sent, so each call fetches the whole list.
        EasyHttp.post(BaseNetWorkAllApi.APP_FRIENDS_LIST)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // A network error shows the empty view, the same as an empty or refused
                        // reply.
                        hideLoading();
                        smartrefreshlayoutFans.setVisibility(View.GONE);
                        stateLayout.setVisibility(View.VISIBLE);
                        stateLayout.showEmptyView();
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // optInt gives 0 when code is missing or not a number, so such a reply
                            // is handled as a success.
                            if (jsonObject.optInt("code") == 0) {
                                FriendsBean bean = new Gson().fromJson(s, FriendsBean.class);
                                list.clear();
                                list.addAll(bean.getData());
                                // The visible view follows the new size: zero rows shows the empty
                                // view, and any other count shows the list.
                                if (list.size() == 0) {
                                    smartrefreshlayoutFans.setVisibility(View.GONE);
                                    stateLayout.setVisibility(View.VISIBLE);
                                    stateLayout.showEmptyView();
                                } else {
                                    smartrefreshlayoutFans.setVisibility(View.VISIBLE);
                                    stateLayout.setVisibility(View.GONE);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // Any non-zero code leaves list as it was and shows the empty view
                                // over it.
                                smartrefreshlayoutFans.setVisibility(View.GONE);
                                stateLayout.setVisibility(View.VISIBLE);
                                stateLayout.showEmptyView();
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON is only printed, and the views stay as they
                            // were.
                            e.printStackTrace();
                        }
                    }
                });
    }


    @OnClick(com.client.yunliao.R.id.rl_back)
    public void onClick() {
        // The back button closes the page.
        finish();
    }
}
