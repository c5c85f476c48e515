/*
 * Binds IMRoomGiftFragment to a gift panel layout through Butter Knife. It follows the same shape
 * as IM1V1GiftFragment_ViewBinding, but adds rl_AllWheat with iv_allwheat and tv_AllWheat, and
 * also recy_wheatView. The constructor fills thirteen fragment fields and attaches debouncing
 * click listeners to seven views. Four of those seven, rl_AllWheat and the three gift type tabs,
 * are also fragment fields. unbind nulls the thirteen fields and detaches the seven listeners
 * through view to view7; it works once and throws IllegalStateException on a second call.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;
import com.viewpagerindicator.CirclePageIndicator;

public class IMRoomGiftFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind reads it to reject a repeat call.
   */
  private IMRoomGiftFragment target;

  /**
   * view holds rl_AllWheat, view2 to view4 hold the gift type tabs, and view5 to view7 hold
   * ll_chongzhi, ll_SendGiftNum and tv_sendFigt, matching the order in which unbind clears them.
   */
  private View view;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  /**
   * source must contain every id below. The first missing or mistyped view throws and stops the
   * binding, so the fields before it are assigned and the ones after it are not.
   */
  public IMRoomGiftFragment_ViewBinding(final IMRoomGiftFragment target, View source) {
    this.target = target;

    // This local shadows the field named view; the field is written only through this.view.
    View view;
    // rl_AllWheat is looked up once and checked as a RelativeLayout for the field; the same view
    // then gets the listener, so the field and the click target are one object.
    view = Utils.findRequiredView(source, R.id.rl_AllWheat, "field 'rl_AllWheat' and method 'rl_AllWheat'");
    target.rl_AllWheat = Utils.castView(view, R.id.rl_AllWheat, "field 'rl_AllWheat'", RelativeLayout.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_AllWheat();
      }
    });
    // These are fields only. No listener is attached, so unbind has nothing to detach for them.
    target.iv_allwheat = Utils.findRequiredViewAsType(source, R.id.iv_allwheat, "field 'iv_allwheat'", ImageView.class);
    target.tv_AllWheat = Utils.findRequiredViewAsType(source, R.id.tv_AllWheat, "field 'tv_AllWheat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_GiftTypeOne, "field 'tv_GiftTypeOne' and method 'tv_GiftTypeOne'");
    target.tv_GiftTypeOne = Utils.castView(view, R.id.tv_GiftTypeOne, "field 'tv_GiftTypeOne'", TextView.class);
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_GiftTypeOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_GiftTypeTwo, "field 'tv_GiftTypeTwo' and method 'tv_GiftTypeTwo'");
    target.tv_GiftTypeTwo = Utils.castView(view, R.id.tv_GiftTypeTwo, "field 'tv_GiftTypeTwo'", TextView.class);
    this.view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_GiftTypeTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_GiftTypeThree, "field 'tv_GiftTypeThree' and method 'tv_GiftTypeThree'");
    target.tv_GiftTypeThree = Utils.castView(view, R.id.tv_GiftTypeThree, "field 'tv_GiftTypeThree'", TextView.class);
    this.view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_GiftTypeThree();
      }
    });
    // recy_wheatView and the panel views after it are display fields with no click handling in
    // this binding.
    target.recy_wheatView = Utils.findRequiredViewAsType(source, R.id.recy_wheatView, "field 'recy_wheatView'", RecyclerView.class);
    target.tv_SendGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_SendGiftNum, "field 'tv_SendGiftNum'", TextView.class);
    target.mGiftPanelViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_Gift, "field 'mGiftPanelViewPager'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CirclePageIndicator.class);
    target.tv_UserYE = Utils.findRequiredViewAsType(source, R.id.tv_UserYE, "field 'tv_UserYE'", TextView.class);
    target.tv_jinbiNum = Utils.findRequiredViewAsType(source, R.id.tv_jinbiNum, "field 'tv_jinbiNum'", TextView.class);
    target.iv_imageKong = Utils.findRequiredViewAsType(source, R.id.iv_imageKong, "field 'iv_imageKong'", ImageView.class);
    // The last three click targets are listener-only and are kept in view5 to view7 rather than on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.ll_chongzhi, "method 'll_chongzhi'");
    this.view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_chongzhi();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_SendGiftNum, "method 'll_SendGiftNum'");
    this.view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_SendGiftNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sendFigt, "method 'tv_sendFigt'");
    this.view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_sendFigt();
      }
    });
  }

  @Override
  public void unbind() {
    IMRoomGiftFragment target = this.target;
    // Stops a second unbind, which would otherwise try to clear listeners through views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field order mirrors the constructor, and every field the constructor sets is nulled
    // here, so the fragment keeps no views from the layout.
    target.rl_AllWheat = null;
    target.iv_allwheat = null;
    target.tv_AllWheat = null;
    target.tv_GiftTypeOne = null;
    target.tv_GiftTypeTwo = null;
    target.tv_GiftTypeThree = null;
    target.recy_wheatView = null;
    target.tv_SendGiftNum = null;
    target.mGiftPanelViewPager = null;
    target.circleIndicator = null;
    target.tv_UserYE = null;
    target.tv_jinbiNum = null;
    target.iv_imageKong = null;

    // Listeners are removed through the views this object kept, because four of them were fragment
    // fields that have just been nulled and three were never on the fragment.
    this.view.setOnClickListener(null);
    this.view = null;
    this.view2.setOnClickListener(null);
    this.view2 = null;
    this.view3.setOnClickListener(null);
    this.view3 = null;
    this.view4.setOnClickListener(null);
    this.view4 = null;
    this.view5.setOnClickListener(null);
    this.view5 = null;
    this.view6.setOnClickListener(null);
    this.view6 = null;
    this.view7.setOnClickListener(null);
    this.view7 = null;
  }
}
