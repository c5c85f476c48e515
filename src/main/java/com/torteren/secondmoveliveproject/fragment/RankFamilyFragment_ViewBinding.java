/*
 * Assigns each bound view field of RankFamilyFragment from the inflated layout and clears those
 * fields again on unbind. ButterKnife.bind creates this class in the fragment's onCreateView and
 * returns it as the Unbinder.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.yunliao.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.utils.StateLayout;

public class RankFamilyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; the null that unbind sets here marks the bindings as cleared.
   */
  private RankFamilyFragment target;

  public RankFamilyFragment_ViewBinding(RankFamilyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
    // another type, and quotes the given field description in the message. This id comes from the
    // imported R class; the ids below come from the fully qualified
    // com.torteren.secondmoveliveproject.R.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.userAvatar2 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.user_avatar2, "field 'userAvatar2'", RoundedImageView.class);
    target.imaCrown2 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.ima_crown_2, "field 'imaCrown2'", ImageView.class);
    target.reBack2 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.re_back_2, "field 'reBack2'", RelativeLayout.class);
    target.userName2 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.user_name2, "field 'userName2'", TextView.class);
    target.tvQuantitySecond = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.tv_Quantity_second, "field 'tvQuantitySecond'", TextView.class);
    target.llRank2 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.ll_rank2, "field 'llRank2'", LinearLayout.class);
    target.userAvatar1 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.user_avatar1, "field 'userAvatar1'", RoundedImageView.class);
    target.imaCrown1 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.ima_crown_1, "field 'imaCrown1'", ImageView.class);
    target.reBack1 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.re_back_1, "field 'reBack1'", RelativeLayout.class);
    target.userName1 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.user_name1, "field 'userName1'", TextView.class);
    target.tvQuantityFirst = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.tv_Quantity_first, "field 'tvQuantityFirst'", TextView.class);
    target.llRank1 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.ll_rank1, "field 'llRank1'", LinearLayout.class);
    target.userAvatar3 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.user_avatar3, "field 'userAvatar3'", RoundedImageView.class);
    target.imaCrown3 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.ima_crown_3, "field 'imaCrown3'", ImageView.class);
    target.reBack3 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.re_back_3, "field 'reBack3'", RelativeLayout.class);
    target.userName3 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.user_name3, "field 'userName3'", TextView.class);
    target.tvQuantityThird = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.tv_Quantity_third, "field 'tvQuantityThird'", TextView.class);
    target.llRank3 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.ll_rank3, "field 'llRank3'", LinearLayout.class);
    target.llRem = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.ll_rem, "field 'llRem'", LinearLayout.class);
    target.recyPeople = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.recy_people, "field 'recyPeople'", RecyclerView.class);
  }

  /**
   * Calling unbind a second time throws, because target is null after the first call.
   */
  @Override
  public void unbind() {
    RankFamilyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later call fails at the check above.
    this.target = null;

    // Nulling each view field stops the fragment from holding the old view tree; code that runs
    // afterwards finds these fields null.
    target.stateLayout = null;
    target.userAvatar2 = null;
    target.imaCrown2 = null;
    target.reBack2 = null;
    target.userName2 = null;
    target.tvQuantitySecond = null;
    target.llRank2 = null;
    target.userAvatar1 = null;
    target.imaCrown1 = null;
    target.reBack1 = null;
    target.userName1 = null;
    target.tvQuantityFirst = null;
    target.llRank1 = null;
    target.userAvatar3 = null;
    target.imaCrown3 = null;
    target.reBack3 = null;
    target.userName3 = null;
    target.tvQuantityThird = null;
    target.llRank3 = null;
    target.llRem = null;
    target.recyPeople = null;
  }
}
