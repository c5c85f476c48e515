/*
 * Shows a refreshable list of users with intimacy data, fetched from the server for the current
 * user's id. initView builds the adapter over dataBeanList, runs the first request through
 * loadList, and makes pull-to-refresh and a tap on the state layout repeat it. On a successful,
 * non-empty reply, loadList replaces dataBeanList's contents and notifies the adapter. On a
 * non-zero code or empty data it hides the list and shows the state layout's empty view. Tapping a
 * row opens the personal details screen in "self" mode when the row's user id equals the current
 * user's id, otherwise in "other" mode.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.GuardBean;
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
import com.tencent.RxRetrofitHttp.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IntimacyFragment extends BaseFragment {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.recy_fujinView)
    RecyclerView recyFujinView;
    @BindView(R.id.smartrefreshlayout_atten)
    SmartRefreshLayout smartrefreshlayoutAtten;
    @BindView(com.client.yunliao.R.id.state_layout)
    StateLayout stateLayout;

    /**
     * Backing list shared by the adapter and loadList; it is changed in place, so the adapter
     * keeps the same reference throughout.
     */
    private List<GuardBean.DataBean> dataBeanList = new ArrayList<>();
    private BaseRVAdapter<GuardBean.DataBean> baseRVAdapter;

    public IntimacyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment IntimacyFragment.
     */
    public static IntimacyFragment newInstance(String param1, String param2) {
        // The strings travel in the arguments Bundle rather than fields set directly, so they come
        // back when the system recreates the fragment through the empty constructor.
        IntimacyFragment fragment = new IntimacyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_intimacy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the no-arg constructor directly,
        // which leaves both fields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyFujinView.setLayoutManager(linearLayoutManager);
        baseRVAdapter = new BaseRVAdapter<GuardBean.DataBean>(getActivity(), dataBeanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_intimacy_layout;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                // The click listener below captures this position and reads dataBeanList again at
                // click time, not when the row was bound.
                GuardBean.DataBean dataBean = dataBeanList.get(position);
                RoundedImageView imageView = (RoundedImageView) holder.getImageView(com.client.yunliao.R.id.head_image_fujin);
                HelperGlide.loadHead(getActivity(), dataBean.getPic(), imageView);
                holder.getTextView(com.client.yunliao.R.id.tv_name_fj).setText(dataBean.getNick());
                ImageView imagViewSex = holder.getImageView(R.id.iv_Sex);
                // Only "1" and "2" get gender icons, and any other value, null too, gets the default
                // icon.
                if (dataBean.getSex() != null) {
                    if (dataBean.getSex().equals("1")) {
                        imagViewSex.setImageResource(R.drawable.man_icon);
                    } else if (dataBean.getSex().equals("2")) {
                        imagViewSex.setImageResource(R.drawable.girl_icon);
                    } else {
                        imagViewSex.setImageResource(R.drawable.sex_icon_moren);
                    }
                } else {
                    imagViewSex.setImageResource(R.drawable.sex_icon_moren);
                }

                holder.getTextView(R.id.tvQmd).setText(dataBean.getIntimacy());
                HelperGlide.loadNoErrorImage(getActivity(), dataBean.getMedal(), holder.getImageView(R.id.ivGz));
                // VIP styling is applied after the nick text is set, so it works on the text
                // already in place.
                ActivityUiUtil.setVipName(dataBean.getIsVip(), holder.getTextView(com.client.yunliao.R.id.tv_name_fj));
                ActivityUiUtil.setVipLogo(dataBean.getIsVip(), holder.getImageView(R.id.ivVip));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The row's user id is a string and is parsed to int before comparing; a
                        // null or non-numeric id makes parseInt throw NumberFormatException.
                        if (Integer.parseInt(dataBeanList.get(position).getUserId()) == userDataBean.getUserId() ) {
                            // Own row opens details in "self" mode without an id; other rows pass
                            // the id as a string extra with mode "other".
                            startActivity(new Intent(getActivity(), PersonalDetailsActivity.class)
                                    .putExtra("isSelfOrOther", "self"));
                        } else {
                            startActivity(new Intent(getActivity(), PersonalDetailsActivity.class)
                                            .putExtra("userid", dataBeanList.get(position).getUserId() + "")
                                            .putExtra("isSelfOrOther", "other"));
                        }
                    }
                });
            }
        };


        recyFujinView.setAdapter(baseRVAdapter);
        // First load starts as soon as the adapter is attached, so the reply always has an adapter
        // to notify.
        loadList();


        // Only pull-to-refresh is enabled; each request fetches the whole list, with no paging.
        smartrefreshlayoutAtten.setEnableLoadMore(false);
        smartrefreshlayoutAtten.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadList();
                refreshLayout.finishRefresh();
            }
        });

        // The state layout is what is visible when the list is empty, so tapping it retries the
        // load.
        stateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadList();
            }
        });


    }

    private void loadList() {
        // Posts the current user's id as "beiUserId"; onError leaves the views as they are.
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_IntimacyGuardList);
        postRequest.params("beiUserId", userDataBean.getUserId() + "");
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String response) {
                Log.i("mine", "=======获取亲密度==========" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt returns 0 when "code" is missing, so a reply without a code takes the
                    // success branch.
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        // The same response is parsed again, this time by Gson into GuardBean, to
                        // get the rows.
                        GuardBean usersBean = gson.fromJson(response, GuardBean.class);
                        List<GuardBean.DataBean> data = usersBean.getData();
                        // For example, 3 rows hide the state layout, show the list and replace its
                        // contents; null or 0 rows show the empty view instead.
                        if (data != null && data.size() > 0) {
                            // Null checks cover views cleared by unbind while the request was
                            // still in flight.
                            if (stateLayout != null){
                                stateLayout.setVisibility(View.GONE);
                            }

                            if (smartrefreshlayoutAtten != null){
                                smartrefreshlayoutAtten.setVisibility(View.VISIBLE);
                            }
                            // Clear then addAll replaces the old rows instead of appending, so
                            // repeated refreshes do not duplicate entries.
                            dataBeanList.clear();
                            dataBeanList.addAll(data);
                            baseRVAdapter.notifyDataSetChanged();
                        } else {
                            if (smartrefreshlayoutAtten != null){
                                smartrefreshlayoutAtten.setVisibility(View.GONE);
                            }
                            if (stateLayout != null){
                                stateLayout.setVisibility(View.VISIBLE);
                                stateLayout.showEmptyView();
                            }

                        }
                    } else {
                        // A non-zero code is shown the same way as empty data.
                        if (smartrefreshlayoutAtten != null){
                            smartrefreshlayoutAtten.setVisibility(View.GONE);
                        }
                        if (stateLayout != null){
                            stateLayout.setVisibility(View.VISIBLE);
                            stateLayout.showEmptyView();
                        }

                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; the views keep whatever state they had.
                    e.printStackTrace();
                }

            }
        });

    }
}
