/*
 * Binds IM1V1GiftFragment to its gift panel layout through Butter Knife. The constructor fills
 * nine fragment fields and attaches debouncing click listeners to six views. Three of those six,
 * the gift type tabs, are both a fragment field and a click target. All six clickable views are
 * also kept in view to view6, so that unbind can detach their listeners after it nulls the nine
 * fields. unbind works once and throws IllegalStateException on a repeat call.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;
import com.viewpagerindicator.CirclePageIndicator;

public class IM1V1GiftFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is what the guard in unbind tests.
   */
  private IM1V1GiftFragment target;

  /**
   * view to view6 keep the clickable views: the three gift type tabs, then ll_chongzhi,
   * ll_SendGiftNum and tv_sendFigt.
   */
  private View view;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  /**
   * Every lookup is required. A missing id, or a view that is not the requested type, throws
   * during construction with the quoted field or method description in the message, and fields
   * bound before that point stay set.
   */
  public IM1V1GiftFragment_ViewBinding(final IM1V1GiftFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both uses: findRequiredView finds the view, castView checks that it is a
    // TextView before it is stored in the field, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_GiftTypeOne, "field 'tv_GiftTypeOne' and method 'tv_GiftTypeOne'");
    target.tv_GiftTypeOne = Utils.castView(view, R.id.tv_GiftTypeOne, "field 'tv_GiftTypeOne'", TextView.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_GiftTypeOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_GiftTypeTwo, "field 'tv_GiftTypeTwo' and method 'tv_GiftTypeTwo'");
    target.tv_GiftTypeTwo = Utils.castView(view, R.id.tv_GiftTypeTwo, "field 'tv_GiftTypeTwo'", TextView.class);
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_GiftTypeTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_GiftTypeThree, "field 'tv_GiftTypeThree' and method 'tv_GiftTypeThree'");
    target.tv_GiftTypeThree = Utils.castView(view, R.id.tv_GiftTypeThree, "field 'tv_GiftTypeThree'", TextView.class);
    this.view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_GiftTypeThree();
      }
    });
    // These are display-only views. They get fields but no listener, so unbind has no listener to
    // remove for them.
    target.tv_SendGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_SendGiftNum, "field 'tv_SendGiftNum'", TextView.class);
    target.mGiftPanelViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_Gift, "field 'mGiftPanelViewPager'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CirclePageIndicator.class);
    target.tv_UserYE = Utils.findRequiredViewAsType(source, R.id.tv_UserYE, "field 'tv_UserYE'", TextView.class);
    target.tv_jinbiNum = Utils.findRequiredViewAsType(source, R.id.tv_jinbiNum, "field 'tv_jinbiNum'", TextView.class);
    target.iv_imageKong = Utils.findRequiredViewAsType(source, R.id.iv_imageKong, "field 'iv_imageKong'", ImageView.class);
    // Listener-only views like this one are stored in this object but never on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_chongzhi, "method 'll_chongzhi'");
    this.view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_chongzhi();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_SendGiftNum, "method 'll_SendGiftNum'");
    this.view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_SendGiftNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sendFigt, "method 'tv_sendFigt'");
    this.view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_sendFigt();
      }
    });
  }

  @Override
  public void unbind() {
    IM1V1GiftFragment target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_GiftTypeOne = null;
    target.tv_GiftTypeTwo = null;
    target.tv_GiftTypeThree = null;
    target.tv_SendGiftNum = null;
    target.mGiftPanelViewPager = null;
    target.circleIndicator = null;
    target.tv_UserYE = null;
    target.tv_jinbiNum = null;
    target.iv_imageKong = null;

    // Each listener captures target, so clearing them stops the views from keeping the fragment
    // reachable.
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
  }
}
