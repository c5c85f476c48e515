/*
 * Shows a ranking fetched from the server: onCreateView inflates the layout, binds views and
 * builds the list adapter, then getList posts the ranking type and passes the reply to setTopData
 * for the podium and to dataBeanListFans for the rest. The field view doubles as the alive flag:
 * onDestroyView clears it and each network callback checks it before touching views. Subclasses
 * reshape the page by overriding getLayoutId, getType, createAdapter and setTopItem.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.adapter.RankRecyclerAdapter;
import com.torteren.secondmoveliveproject.bean.RankBean;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.VoicePlayer;
import com.torteren.secondmoveliveproject.view.CircleProgressImageView;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user ranking: the first three on the podium, the rest in a RankRecyclerAdapter list numbered
 * from 04; a tap on an avatar opens the user's profile.
 */
public class RankFragment extends Fragment {
    /**
     * Argument keys; newInstance stores both strings in the arguments Bundle, which Android keeps
     * when it re-creates the fragment, and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Parallel tables for the podium, index 0 to 2 for places one to three; setTopData reads the
     * same index from all four, so their lengths and orders must match.
     */
    private static final int[] RANK_IDS = {R.id.ll_rank1, R.id.ll_rank2, R.id.ll_rank3};
    private static final int[] AVATAR_IDS = {R.id.user_avatar1, R.id.user_avatar2, R.id.user_avatar3};
    private static final int[] NAME_IDS = {R.id.user_name1, R.id.user_name2, R.id.user_name3};
    private static final int[] QUANTITY_IDS = {R.id.tv_Quantity_first, R.id.tv_Quantity_second, R.id.tv_Quantity_third};
    /**
     * param1 is sent as "type" with the ranking request; param2 is the ranking's kind for
     * RankRecyclerAdapter's labels ("0" 女神指数, "1" 富豪值, "3" 男神指数, "5" 魅力值).
     */
    private String mParam1;
    private String mParam2;
    /**
     * The inflated root, set in onCreateView and cleared in onDestroyView; null means a late
     * network reply must not touch any view.
     */
    private View view;
    private Unbinder unbinder;
    private StateLayout stateLayout;
    private RecyclerView.Adapter adapter;
    /**
     * Created only by this class's createAdapter, so it stays null in subclasses that override
     * that method; onDestroyView checks for that.
     */
    private VoicePlayer voicePlayer;
    /**
     * The list's entries, from the fourth on; the first three go to the podium.
     */
    protected final List<RankBean.DataBean> dataBeanListFans = new ArrayList<>();

    public static RankFragment newInstance(String param1, String param2) {
        RankFragment fragment = new RankFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the plain constructor is used, both params stay null; getType
        // then returns null and setTopItem falls through to its last label.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // The state layout covers the list when it is empty, and tapping it repeats the request,
        // so it also acts as a retry after a failure.
        stateLayout = view.findViewById(com.client.yunliao.R.id.state_layout);
        stateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getList();
            }
        });
        RecyclerView recyPeople = view.findViewById(R.id.recy_people);
        recyPeople.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // createAdapter runs after ButterKnife.bind, so an override can use bound fields; it hands
        // dataBeanListFans to the adapter, and getList refills that same list in place before
        // notifying it.
        adapter = createAdapter();
        recyPeople.setAdapter(adapter);
        // The request goes out last, once view, stateLayout and adapter are set, since its
        // callbacks use all three.
        getList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (voicePlayer != null) {
            voicePlayer.stop();
        }
        unbinder.unbind();
        // Clearing view makes onSuccess and showEmpty return early for replies that arrive after
        // this point.
        view = null;
    }

    protected int getLayoutId() {
        return R.layout.fragment_rank_family;
    }

    protected String getType() {
        return mParam1;
    }

    protected RecyclerView.Adapter createAdapter() {
        RankRecyclerAdapter rankRecyclerAdapter = new RankRecyclerAdapter(dataBeanListFans, mParam2, getActivity(),
                SharedPreferencesUtils.getInt(getActivity(), "userId", 0));
        // One player serves every row: each tap in the list passes that row's audio url to play.
        voicePlayer = new VoicePlayer();
        rankRecyclerAdapter.setOnItemListener(new RankRecyclerAdapter.OnItemListener() {
            @Override
            public void playMusic(int position, CircleProgressImageView img, String url) {
                voicePlayer.play(url);
            }
        });
        return rankRecyclerAdapter;
    }

    /**
     * Code 0 fills the podium from the first three and the list from the rest; an empty ranking,
     * one of three or fewer, another code or a failed request shows the empty view.
     */
    private void getList() {
        HttpParams params = new HttpParams();
        params.put("type", getType());
        EasyHttp.post(BaseNetWorkAllApi.APP_RankList).params(params).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                showEmpty(true);
            }

            @Override
            public void onSuccess(String response) {
                Log.i("====排行榜==" + getType(), "==" + response);
                if (view == null) {
                    return;
                }
                try {
                    // getInt throws JSONException when the reply is not JSON or lacks "code"; that
                    // case is only logged, so podium, list and empty view keep their previous
                    // state.
                    if (new JSONObject(response).getInt("code") != 0) {
                        showEmpty(true);
                        return;
                    }
                    List<RankBean.DataBean> dataBeans = new Gson().fromJson(response, RankBean.class).getData();
                    // The podium is filled from the full list before it is cut. For example, seven
                    // entries put the first three on the podium and four in the list; two entries
                    // show places one and two, hide place three and leave the list empty.
                    setTopData(dataBeans);
                    dataBeanListFans.clear();
                    if (dataBeans.size() > 3) {
                        dataBeanListFans.addAll(dataBeans.subList(3, dataBeans.size()));
                    }
                    adapter.notifyDataSetChanged();
                    showEmpty(dataBeanListFans.isEmpty());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showEmpty(boolean empty) {
        if (view == null) {
            return;
        }
        // Not empty hides the state layout entirely; empty makes it visible and switches it to its
        // empty view.
        stateLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            stateLayout.showEmptyView();
        }
    }

    /**
     * The three podium places; those without an entry keep their space but show nothing.
     */
    private void setTopData(List<RankBean.DataBean> dataBeans) {
        for (int i = 0; i < RANK_IDS.length; i++) {
            // Visibility is set on every pass, so a place hidden by a short ranking reappears when
            // a later reply has enough entries.
            view.findViewById(RANK_IDS[i]).setVisibility(i < dataBeans.size() ? View.VISIBLE : View.INVISIBLE);
            if (i < dataBeans.size()) {
                setTopItem(i, dataBeans.get(i), (ImageView) view.findViewById(AVATAR_IDS[i]),
                        (TextView) view.findViewById(NAME_IDS[i]), (TextView) view.findViewById(QUANTITY_IDS[i]));
            }
        }
    }

    /**
     * place is not read here; RankLoveFragment's override uses it to reach the partner views of
     * the same podium place.
     */
    protected void setTopItem(int place, final RankBean.DataBean dataBean, ImageView avatar, TextView name, TextView quantity) {
        HelperGlide.loadImg(getActivity(), dataBean.getPic(), avatar);
        name.setText(dataBean.getNick());
        // mParam2 picks label and value: "5" shows getTotalMeiLi, "0" and "1" their labels with
        // getTotalMoney, and any other value, "3" or null included, the last label with
        // getTotalMoney. For example, "1" and a total of 1200 give "富豪值:1200".
        quantity.setText("5".equals(mParam2) ? "魅力值:" + dataBean.getTotalMeiLi()
                : ("0".equals(mParam2) ? "女神指数:" : "1".equals(mParam2) ? "富豪值:" : "男神指数:") + dataBean.getTotalMoney());
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PersonalDetailsActivity.class);
                // The viewer's id comes from the stored "userId", default 0; a match opens the
                // profile in self mode with no user id, otherwise the entry's id is passed as a
                // string with "other".
                if (dataBean.getUserId() == SharedPreferencesUtils.getInt(getActivity(), "userId", 0)) {
                    intent.putExtra("isSelfOrOther", "self");
                } else {
                    intent.putExtra("userid", "" + dataBean.getUserId()).putExtra("isSelfOrOther", "other");
                }
                startActivity(intent);
            }
        });
    }
}
