/*
 * Shows a paged list of notification rows fetched from the APP_DYNAMICALERT endpoint, and each row
 * opens DynamicDetailsActivity for its post. initData builds the RecyclerView adapter over the
 * data list, fetches the first page, and wires pull-to-refresh and load-more to getList. The page
 * field is the shared cursor: refresh resets it to 1 and load-more raises it. getList's callbacks
 * clear the list only for page 1 and append otherwise, and they roll page back when a later page
 * fails.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.DynamicNotification;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.utils.RxTextTool;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//动态通知
public class DynamicNotificationActivity extends BaseActivity {
    @BindView(R.id.recy_hotView)
    RecyclerView recyHotView;
    @BindView(com.client.yunliao.R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(com.client.yunliao.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.client.yunliao.R.id.state_layout)
    StateLayout stateLayout;
    private BaseRVAdapter adapter;
    /**
     * 1-based page number for the next request; the refresh and load-more listeners change it, and
     * getList's onError lowers it again.
     */
    private int page = 1;
    /**
     * Rows on screen; onBind reads this list by position, and getList clears it or appends to it
     * before calling notifyDataSetChanged.
     */
    List<DynamicNotification.DataDTO> data = new ArrayList<>();

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyHotView.setLayoutManager(linearLayoutManager);
        adapter = new BaseRVAdapter(this, data) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_notification_recycler_layout;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                DynamicNotification.DataDTO dataDTO = DynamicNotificationActivity.this.data.get(position);
                RoundedImageView ivIcon = (RoundedImageView) holder.getImageView(R.id.ivIcon);
                RoundedImageView ivPic = (RoundedImageView) holder.getImageView(R.id.ivPic);
                TextView tvNickName = holder.getTextView(R.id.tvNickName);
                TextView tvTime = holder.getTextView(R.id.tvTime);
                HelperGlide.loadImg(mContext, dataDTO.getFromUserPic(), ivIcon);
                tvNickName.setText(dataDTO.getFromUserNick());
                TextView tvContent = holder.getTextView(R.id.tvContent);
                // The type value picks the content text: 1 and 3 show only a heart, 2 shows the
                // content, and 4 builds a reply line; any other type sets no text here.
                int type = dataDTO.getType();
                if (1 == type || 3 == type) {
                    tvContent.setText("❤");
                } else if (2 == type) {
                    tvContent.setText(dataDTO.getContent());

                } else if (4 == type) {
                    // For nick "Ann" and content "hi" the line reads 回复@Ann:hi, with the color
                    // call placed right after the @nick part.
                    RxTextTool.getBuilder("", mContext)
                            .append("回复")
                            .append("@" + dataDTO.getNick())
                            .setForegroundColor(Color.parseColor("#3094DA"))
                            .append(":" + dataDTO.getContent())
                            .into(tvContent);
                }
                tvTime.setText(dataDTO.getCreateTime());
                // The post picture is loaded only when an image address is present.
                if (!TextUtils.isEmpty(dataDTO.getDynamicImage())) {
                    HelperGlide.loadImg(mContext, dataDTO.getDynamicImage(), ivPic);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is sent as the string extra "dongtaiId", made by concatenating
                        // the number with an empty string, so 42 becomes "42".
                        mContext.startActivity(new Intent(mContext, DynamicDetailsActivity.class).putExtra("dongtaiId", dataDTO.getDynamicId() + ""));
                    }
                });
            }
        };
        recyHotView.setAdapter(adapter);
        // The first page is requested once, before the listeners are set; every later fetch comes
        // from the listeners.
        getList();
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // The spinner closes as soon as the request is sent, not when its response
                // arrives.
                refreshLayout.finishRefresh();
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so getList sends the new number.
                page++;
                getList();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void getList() {
        // The callbacks go by the page sent, as page may be reset to 1 while the request is out.
        final int pageno = page;
        EasyHttp.post(BaseNetWorkAllApi.APP_DYNAMICALERT)
                .params("pageno", pageno + "")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A non-zero code is dropped without notice: no rows change and no
                            // message is shown.
                            if (0 == jsonObject.optInt("code")) {
                                Gson gson = new Gson();
                                DynamicNotification dynamicNotification = gson.fromJson(response, DynamicNotification.class);
                                // Only a page-1 response replaces the rows, so a refresh keeps the
                                // old rows on screen until the new ones arrive; later pages append
                                // after them.
                                if (pageno == 1) {
                                    data.clear();
                                }
                                data.addAll(dynamicNotification.getData());
                                adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged, and the list stays as it was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed first page leaves page at 1 and keeps the old rows in place.
                        if (pageno > 1) {
                            // The failed page is asked for again on the next load-more.
                            page = pageno - 1;
                        }
                        ToastshowUtils.showToastSafe(e.getMessage());
                    }
                });
    }

    @Override
    protected void initView() {
        tvTitle.setText("动态通知");
    }

    @OnClick({com.client.yunliao.R.id.rl_back})
    public void onClick(View v) {
        if (v.getId() == com.client.yunliao.R.id.rl_back) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_notification;
    }
}
