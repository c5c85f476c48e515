package com.torteren.secondmoveliveproject.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;

/**
 * The couples ranking: a podium of three pairs (two avatars and two names each) above a list.
 * Its views are bound by RankLoveFragment_ViewBinding.
 */
public class RankLoveFragment extends Fragment {
    @BindView(com.client.yunliao.R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.user_avatar2)
    RoundedImageView userAvatar2;
    @BindView(R.id.user_avatar_boy2)
    RoundedImageView userAvatar2Boy;
    @BindView(R.id.ima_crown_2)
    ImageView imaCrown2;
    @BindView(R.id.re_back_2)
    RelativeLayout reBack2;
    @BindView(R.id.user_name2)
    TextView userName2;
    @BindView(R.id.user_name22)
    TextView userName22;
    @BindView(R.id.tv_Quantity_second)
    TextView tvQuantitySecond;
    @BindView(R.id.ll_rank2)
    LinearLayout llRank2;
    @BindView(R.id.user_avatar1)
    RoundedImageView userAvatar1;
    @BindView(R.id.user_avatar1_boy)
    RoundedImageView userAvatar1Boy;
    @BindView(R.id.ima_crown_1)
    ImageView imaCrown1;
    @BindView(R.id.re_back_1)
    RelativeLayout reBack1;
    @BindView(R.id.user_name1)
    TextView userName1;
    @BindView(R.id.user_name11)
    TextView userName11;
    @BindView(R.id.tv_Quantity_first)
    TextView tvQuantityFirst;
    @BindView(R.id.ll_rank1)
    LinearLayout llRank1;
    @BindView(R.id.user_avatar3)
    RoundedImageView userAvatar3;
    @BindView(R.id.user_avatar3_boy)
    RoundedImageView userAvatar3Boy;
    @BindView(R.id.ima_crown_3)
    ImageView imaCrown3;
    @BindView(R.id.re_back_3)
    RelativeLayout reBack3;
    @BindView(R.id.user_name3)
    TextView userName3;
    @BindView(R.id.user_name33)
    TextView userName33;
    @BindView(R.id.tv_Quantity_third)
    TextView tvQuantityThird;
    @BindView(R.id.ll_rank3)
    LinearLayout llRank3;
    @BindView(R.id.ll_rem)
    LinearLayout llRem;
    @BindView(R.id.recy_people)
    RecyclerView recyPeople;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_love, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
