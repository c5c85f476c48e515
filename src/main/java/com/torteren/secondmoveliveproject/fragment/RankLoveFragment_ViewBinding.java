/*
 * Looks up every view the rank fragment needs in an inflated layout and stores it in that
 * fragment's fields, then clears the same fields on unbind. The views form three parallel podium
 * groups of eight, bound in second, first, third order. Each group has two avatars, a crown image,
 * a background container, two name texts, a quantity text and a row container, and one more
 * container and a list follow. Every lookup is required and typed, so a missing id or a view of
 * another class makes construction throw with that field's description. A binding can be unbound
 * once; a second unbind throws.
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

public class RankLoveFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private RankLoveFragment target;

  /**
   * source is the root the ids are searched under; the fragment's fields are filled as a side
   * effect, so they stay null until this constructor returns.
   */
  public RankLoveFragment_ViewBinding(RankLoveFragment target, View source) {
    this.target = target;

    // This id comes from com.client.yunliao.R while all others come from
    // com.torteren.secondmoveliveproject.R; the inflated layout must contain views under both sets of
    // ids.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    // The second-place group is bound before the first- and third-place groups; since the first
    // failing lookup throws, this order only decides which missing view gets reported.
    target.userAvatar2 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.user_avatar2, "field 'userAvatar2'", RoundedImageView.class);
    target.userAvatar2Boy = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.user_avatar_boy2, "field 'userAvatar2Boy'", RoundedImageView.class);
    target.imaCrown2 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.ima_crown_2, "field 'imaCrown2'", ImageView.class);
    target.reBack2 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.re_back_2, "field 'reBack2'", RelativeLayout.class);
    target.userName2 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.user_name2, "field 'userName2'", TextView.class);
    target.userName22 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.user_name22, "field 'userName22'", TextView.class);
    target.tvQuantitySecond = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.tv_Quantity_second, "field 'tvQuantitySecond'", TextView.class);
    target.llRank2 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.ll_rank2, "field 'llRank2'", LinearLayout.class);
    target.userAvatar1 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.user_avatar1, "field 'userAvatar1'", RoundedImageView.class);
    target.userAvatar1Boy = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.user_avatar1_boy, "field 'userAvatar1Boy'", RoundedImageView.class);
    target.imaCrown1 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.ima_crown_1, "field 'imaCrown1'", ImageView.class);
    target.reBack1 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.re_back_1, "field 'reBack1'", RelativeLayout.class);
    target.userName1 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.user_name1, "field 'userName1'", TextView.class);
    target.userName11 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.user_name11, "field 'userName11'", TextView.class);
    target.tvQuantityFirst = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.tv_Quantity_first, "field 'tvQuantityFirst'", TextView.class);
    target.llRank1 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.ll_rank1, "field 'llRank1'", LinearLayout.class);
    target.userAvatar3 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.user_avatar3, "field 'userAvatar3'", RoundedImageView.class);
    target.userAvatar3Boy = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.user_avatar3_boy, "field 'userAvatar3Boy'", RoundedImageView.class);
    target.imaCrown3 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.ima_crown_3, "field 'imaCrown3'", ImageView.class);
    target.reBack3 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.re_back_3, "field 'reBack3'", RelativeLayout.class);
    target.userName3 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.user_name3, "field 'userName3'", TextView.class);
    target.userName33 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.user_name33, "field 'userName33'", TextView.class);
    target.tvQuantityThird = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.tv_Quantity_third, "field 'tvQuantityThird'", TextView.class);
    target.llRank3 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.ll_rank3, "field 'llRank3'", LinearLayout.class);
    // llRem and recyPeople are bound last, outside the three eight-view groups.
    target.llRem = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.ll_rem, "field 'llRem'", LinearLayout.class);
    target.recyPeople = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.recy_people, "field 'recyPeople'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RankLoveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the check above and
    // throws instead of running twice.
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the fragment keeps no
    // references to views of a destroyed layout.
    target.stateLayout = null;
    target.userAvatar2 = null;
    target.userAvatar2Boy = null;
    target.imaCrown2 = null;
    target.reBack2 = null;
    target.userName2 = null;
    target.userName22 = null;
    target.tvQuantitySecond = null;
    target.llRank2 = null;
    target.userAvatar1 = null;
    target.userAvatar1Boy = null;
    target.imaCrown1 = null;
    target.reBack1 = null;
    target.userName1 = null;
    target.userName11 = null;
    target.tvQuantityFirst = null;
    target.llRank1 = null;
    target.userAvatar3 = null;
    target.userAvatar3Boy = null;
    target.imaCrown3 = null;
    target.reBack3 = null;
    target.userName3 = null;
    target.userName33 = null;
    target.tvQuantityThird = null;
    target.llRank3 = null;
    target.llRem = null;
    target.recyPeople = null;
  }
}
