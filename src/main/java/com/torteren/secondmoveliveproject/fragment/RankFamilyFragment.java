/*
 * Shows a ranking of families: one request fetches the ranked list, the first three entries fill
 * fixed podium slots and the rest go into a RecyclerView. onCreateView binds the views through
 * ButterKnife, then initView sets up the adapter and calls getList. getList posts to the rank-list
 * endpoint with secondType taken from the first fragment argument and type "5", then passes the
 * whole list to setTopData and the entries from index 3 on into dataBeanListFans, the list the
 * adapter reads. An error, a non-zero code or empty data shows the empty view of stateLayout, and
 * tapping stateLayout retries. Tapping a podium avatar or a list row opens FamilyinfoActivity with
 * that family's id.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.family.FamilyinfoActivity;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.RankBean;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class RankFamilyFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance and the argument reads in onCreate and initView.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * mParam1 is sent as the secondType request parameter in getList; it is null when the fragment
     * has no arguments.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Each podium slot 1 to 3 has an avatar, crown, background, name, prestige text and container;
     * RankFamilyFragment_ViewBinding assigns these fields.
     */
    @BindView(R.id.ima_crown_2)
    ImageView imaCrown2;
    @BindView(R.id.re_back_2)
    RelativeLayout reBack2;
    @BindView(R.id.user_name2)
    TextView userName2;
    @BindView(R.id.tv_Quantity_second)
    TextView tvQuantitySecond;
    @BindView(R.id.ll_rank2)
    LinearLayout llRank2;
    @BindView(R.id.user_avatar1)
    RoundedImageView userAvatar1;
    @BindView(R.id.ima_crown_1)
    ImageView imaCrown1;
    @BindView(R.id.re_back_1)
    RelativeLayout reBack1;
    @BindView(R.id.user_name1)
    TextView userName1;
    @BindView(R.id.tv_Quantity_first)
    TextView tvQuantityFirst;
    @BindView(R.id.ll_rank1)
    LinearLayout llRank1;
    @BindView(R.id.user_avatar3)
    RoundedImageView userAvatar3;
    @BindView(R.id.ima_crown_3)
    ImageView imaCrown3;
    @BindView(R.id.re_back_3)
    RelativeLayout reBack3;
    @BindView(R.id.user_name3)
    TextView userName3;
    @BindView(R.id.tv_Quantity_third)
    TextView tvQuantityThird;
    @BindView(R.id.ll_rank3)
    LinearLayout llRank3;
    @BindView(R.id.user_avatar2)
    RoundedImageView userAvatar2;
    @BindView(R.id.ll_rem)
    LinearLayout llRem;
    @BindView(R.id.recy_people)
    RecyclerView recyPeople;
    /**
     * Built once in initView over dataBeanListFans, so the adapter sees every change to that list
     * but redraws only after notifyDataSetChanged.
     */
    private BaseRVAdapter baseRVAdapterFans;
    /**
     * Holds only ranks 4 and below; getList clears and refills this same instance instead of
     * replacing it, because the adapter keeps a reference to it.
     */
    private List<RankBean.DataBean> dataBeanListFans = new ArrayList<>();
    /**
     * Reused by every click handler; each tap builds a fresh Intent and overwrites it.
     */
    private Intent intent;
    @BindView(com.client.yunliao.R.id.state_layout)
    StateLayout stateLayout;


    /**
     * The two strings go into the fragment's arguments Bundle, so onCreate and initView can read
     * them again after the system recreates the fragment.
     */
    public static RankFamilyFragment newInstance(String param1, String param2) {
        RankFamilyFragment fragment = new RankFamilyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rank_family, container, false);
        // Must run before initView, which uses the bound stateLayout and recyPeople, as do the
        // later network callbacks.
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    /**
     * Reads the arguments again so mParam1 is set before getList runs at the end of this method.
     */
    private void initView() {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // stateLayout covers the content when loading fails or the list is empty; a tap on it
        // repeats the request.
        stateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getList();
            }
        });

        recyPeople.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        baseRVAdapterFans = new BaseRVAdapter(getActivity(), dataBeanListFans) {

            // Rows show dataBeanListFans[position], the family at overall rank position + 4.
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                RoundedImageView head_family = (RoundedImageView) holder.getView(R.id.head_family);
                holder.getTextView(R.id.tv_nick1).setText(dataBeanListFans.get(position).getFamilyName());
                holder.getTextView(R.id.tvTotal).setText("威望值:" + dataBeanListFans.get(position).getTotalPrestige());
                // List items start after the top three, so numbering begins at 4
                if (position + 4 >= 10) {
                    // Ranks from 10 upward print unchanged; lower ranks get a leading zero, so
                    // position 0 shows "04", position 5 shows "09" and position 6 shows "10".
                    holder.setTextView(R.id.tv_num, position + 4 + "");
                } else
                    holder.setTextView(R.id.tv_num, "0" + (position + 4));
                // Concatenating "" turns a null picture value into the text "null" before it
                // reaches the loader.
                HelperGlide.loadImg(getActivity(), dataBeanListFans.get(position).getFamilyHeadPic() + "", head_family);
                holder.getTextView(R.id.tvSign).setText(dataBeanListFans.get(position).getFamilyNotice());
                // The listener captures the position given at bind time; a recycled row gets a new
                // listener when it is bound again.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(getActivity(), FamilyinfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id",dataBeanListFans.get(position).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_rank_family;
            }
        };
        recyPeople.setAdapter(baseRVAdapterFans);
        getList();

    }

    /**
     * Each call sends one request; the response replaces both the podium and the list below it.
     */
    private void getList() {
        HttpParams params = new HttpParams();
        params.put("secondType", mParam1);
        params.put("type", "5");

        EasyHttp.post(BaseNetWorkAllApi.APP_RankList).params(params).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // stateLayout is checked for null because the callback may arrive when the view
                // field no longer holds a view.
                if (stateLayout != null) {
                    stateLayout.setVisibility(View.VISIBLE);
                    stateLayout.showEmptyView();
                }
            }

            @Override
            public void onSuccess(final String response) {
                Log.i("====排行榜==家族榜",  "==" + response);
                try {
                    JSONObject ob = new JSONObject(response);

                    // The list is shown only for code 0 with a non-empty "data" array; any other
                    // code, a missing or non-array "data", or an empty array shows the empty view.
                    // A JSONException, such as a missing "code" key, is only printed and leaves
                    // the screen unchanged.
                    if (ob.getInt("code") == 0) {
                        if (ob.optJSONArray("data") != null) {
                            if (ob.optJSONArray("data").length() > 0) {
                                if (stateLayout != null) {
                                    stateLayout.setVisibility(View.GONE);
                                }
                                // The response is parsed twice: org.json for the checks above, and
                                // Gson for the typed RankBean list.
                                RankBean rankBean = new Gson().fromJson(response, RankBean.class);
                                List<RankBean.DataBean> dataBeans = rankBean.getData();
                                // setTopData receives the full list and reads only indices 0 to 2.
                                setTopData(dataBeans);

                                dataBeanListFans.clear();

                                // With five entries, subList(3, 5) adds ranks 4 and 5. With three
                                // or fewer, the list stays empty and the empty view is shown while
                                // the podium keeps its entries.
                                if (dataBeans.size() > 3) {
                                    // subList is a view backed by dataBeans; addAll copies its
                                    // elements into dataBeanListFans.
                                    List<RankBean.DataBean> dataBeans1 = dataBeans.subList(3, dataBeans.size());
                                    Log.i("-----dataBeans1-----", "====集合截取====" + dataBeans1.size());

                                    dataBeanListFans.addAll(dataBeans1);
                                } else {
                                    if (stateLayout != null) {
                                        stateLayout.setVisibility(View.VISIBLE);
                                        stateLayout.showEmptyView();
                                    }
                                }
                                // Runs in both branches, so rows from an earlier response are
                                // removed from the screen even when no new rows follow.
                                baseRVAdapterFans.notifyDataSetChanged();
                            } else {
                                if (stateLayout != null) {
                                    stateLayout.setVisibility(View.VISIBLE);
                                    stateLayout.showEmptyView();
                                }
                            }
                        } else {
                            if (stateLayout != null) {
                                stateLayout.setVisibility(View.VISIBLE);
                                stateLayout.showEmptyView();
                            }
                        }
                    } else {
                        if (stateLayout != null) {
                            stateLayout.setVisibility(View.VISIBLE);
                            stateLayout.showEmptyView();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The slots shown depend on the list size: one entry shows slot 1 only, two show slots 1 and
     * 2, and three or more show all three. Hidden slots are INVISIBLE rather than GONE, so the
     * layout keeps their space. The texts and images are skipped when getActivity() is null, but
     * the click listeners are still set.
     */
    private void setTopData(final List<RankBean.DataBean> dataBeans) {
        if (dataBeans.size() > 0) {
            if (getActivity() != null) {
                if (dataBeans.size() <= 1) {
                    llRank1.setVisibility(View.VISIBLE);
                    llRank2.setVisibility(View.INVISIBLE);
                    llRank3.setVisibility(View.INVISIBLE);
                    HelperGlide.loadImg(getActivity(), dataBeans.get(0).getFamilyHeadPic(), userAvatar1);
                    userName1.setText(dataBeans.get(0).getFamilyName());
                    tvQuantityFirst.setText("威望值:" + dataBeans.get(0).getTotalPrestige());
                } else if (dataBeans.size() <= 2) {
                    llRank1.setVisibility(View.VISIBLE);
                    llRank2.setVisibility(View.VISIBLE);
                    llRank3.setVisibility(View.INVISIBLE);
                    HelperGlide.loadImg(getActivity(), dataBeans.get(0).getFamilyHeadPic(), userAvatar1);
                    userName1.setText(dataBeans.get(0).getFamilyName());
                    tvQuantityFirst.setText("威望值:" + dataBeans.get(0).getTotalPrestige());
                    HelperGlide.loadImg(getActivity(), dataBeans.get(1).getFamilyHeadPic(), userAvatar2);
                    userName2.setText(dataBeans.get(1).getFamilyName());
                    tvQuantitySecond.setText("威望值:" + dataBeans.get(1).getTotalPrestige());
                } else {
                    llRank1.setVisibility(View.VISIBLE);
                    llRank2.setVisibility(View.VISIBLE);
                    llRank3.setVisibility(View.VISIBLE);
                    HelperGlide.loadImg(getActivity(), dataBeans.get(0).getFamilyHeadPic(), userAvatar1);
                    userName1.setText(dataBeans.get(0).getFamilyName());
                    tvQuantityFirst.setText("威望值:" + dataBeans.get(0).getTotalPrestige());
                    HelperGlide.loadImg(getActivity(), dataBeans.get(1).getFamilyHeadPic(), userAvatar2);
                    userName2.setText(dataBeans.get(1).getFamilyName());
                    tvQuantitySecond.setText("威望值:" + dataBeans.get(1).getTotalPrestige());
                    HelperGlide.loadImg(getActivity(), dataBeans.get(2).getFamilyHeadPic(), userAvatar3);
                    userName3.setText(dataBeans.get(2).getFamilyName());
                    tvQuantityThird.setText("威望值:" + dataBeans.get(2).getTotalPrestige());
                }
            }
            // The three avatar listeners are set whatever the list size; each one captures
            // dataBeans and reads its own index only when tapped.
            userAvatar1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(getActivity(), FamilyinfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id",dataBeans.get(0).getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            userAvatar2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(getActivity(), FamilyinfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id",dataBeans.get(1).getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            userAvatar3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(getActivity(), FamilyinfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id",dataBeans.get(2).getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
    }
}
