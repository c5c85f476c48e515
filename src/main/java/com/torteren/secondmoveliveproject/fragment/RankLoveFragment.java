/*
 * Runs RankFragment's request, podium and list flow for couples by overriding its four hooks: its
 * own layout, a fixed type, a list adapter built on BaseRVAdapter, and a podium fill that also
 * sets each place's partner avatar and name. The overriding setTopItem sets no click listener, so
 * podium avatars here open no profile, and the overriding createAdapter creates no VoicePlayer.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.RankBean;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.utils.StateLayout;

/**
 * The couples ranking: a podium of three pairs (two avatars and two names each) above a list,
 * pairs of users ranked by their intimacy. Its views are bound by RankLoveFragment_ViewBinding.
 */
public class RankLoveFragment extends RankFragment {
    /**
     * The ranking type of couples.
     */
    private static final String TYPE = "2";

    /**
     * ButterKnife fills these in the parent's onCreateView, before createAdapter runs, and
     * releases them through the parent's unbinder in onDestroyView; setTopItem reads the partner
     * avatars and names, while the parent finds the main avatar, name and value views by id
     * itself.
     */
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
    protected int getLayoutId() {
        return R.layout.fragment_rank_love;
    }

    /**
     * Ignores the fragment's arguments, so every instance requests the couples ranking whatever
     * param1 holds.
     */
    @Override
    protected String getType() {
        return TYPE;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Rows bind straight from dataBeanListFans, the list the parent refills after each reply,
        // so the parent's notifyDataSetChanged reaches this adapter.
        return new BaseRVAdapter(getActivity(), dataBeanListFans) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                RankBean.DataBean dataBean = dataBeanListFans.get(position);
                // The list starts after the podium, at 04.
                holder.setTextView(R.id.tv_num, (position + 4 >= 10 ? "" : "0") + (position + 4));
                // Each row shows both partners; position 0 reads "04" and position 6 reads "10",
                // the zero only padding numbers below ten.
                HelperGlide.loadImg(getActivity(), dataBean.getPic(), holder.getImageView(R.id.head_image1));
                HelperGlide.loadImg(getActivity(), dataBean.getLoverPic(), holder.getImageView(R.id.head_image2));
                holder.setTextView(R.id.tv_nick1, dataBean.getNick());
                holder.setTextView(R.id.tv_nick2, dataBean.getLoverNick());
                holder.setTextView(R.id.tvTotal, "亲密度:" + dataBean.getIntimacy());
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_rank_love;
            }
        };
    }

    @Override
    protected void setTopItem(int place, RankBean.DataBean dataBean, ImageView avatar, TextView name, TextView quantity) {
        // place is the 0-based podium index from setTopData, so entry 0 uses the first place's
        // partner views; the arrays are rebuilt on each call from the bound fields.
        RoundedImageView[] loverAvatars = {userAvatar1Boy, userAvatar2Boy, userAvatar3Boy};
        TextView[] loverNames = {userName11, userName22, userName33};
        HelperGlide.loadImg(getActivity(), dataBean.getPic(), avatar);
        HelperGlide.loadImg(getActivity(), dataBean.getLoverPic(), loverAvatars[place]);
        name.setText(dataBean.getNick());
        loverNames[place].setText(dataBean.getLoverNick());
        // Intimacy replaces the parent's kind-based label, so param2 plays no part on this page.
        quantity.setText("亲密度:" + dataBean.getIntimacy());
    }
}
