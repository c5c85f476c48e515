/*
 * Connects a MarketActivity to the views of its layout and later clears that link. The constructor
 * looks up each required view under the given root and stores it in the activity's field. For
 * three views (the right-side image, the right-side text and the back area) it also installs a
 * debounced click listener that calls the activity's onClick. Those three views are kept here so
 * unbind can detach their listeners, and unbind may run only once per binding.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.client.yunliao.R;
import com.youth.banner.Banner;

public class MarketActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as cleared, which
   * is how unbind detects a second call.
   */
  private MarketActivity target;

  /**
   * Kept only so unbind can remove the right-side image's click listener; view2131298121 and
   * view2131297883 play the same role for the right-side text and the back area.
   */
  private View view2131298120;

  private View view2131298121;

  private View view2131297883;

  public MarketActivity_ViewBinding(MarketActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MarketActivity_ViewBinding(final MarketActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws when the id is absent under source, so a layout missing one
    // of these views fails here instead of leaving a null field. Ids come from both
    // com.client.yunliao.R and com.torteren.secondmoveliveproject.R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.tilt_right_img, "field 'tiltRightImg' and method 'onClick'");
    target.tiltRightImg = Utils.castView(view, com.torteren.secondmoveliveproject.R.id.tilt_right_img, "field 'tiltRightImg'", ImageView.class);
    view2131298120 = view;
    // DebouncingOnClickListener suppresses clicks that follow one another in quick succession, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tilt_right_tv, "field 'tiltRightTv' and method 'onClick'");
    target.tiltRightTv = Utils.castView(view, R.id.tilt_right_tv, "field 'tiltRightTv'", TextView.class);
    view2131298121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearAdd = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.linear_add, "field 'linearAdd'", LinearLayout.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.rlShareBlack = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.rlShareBlack, "field 'rlShareBlack'", RelativeLayout.class);
    target.rlMoreOnclick = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.rl_moreOnclick, "field 'rlMoreOnclick'", RelativeLayout.class);
    target.xTabLayout = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.xTabLayout, "field 'xTabLayout'", XTabLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.banner, "field 'banner'", Banner.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The back area binds only the click handler; no field of the activity receives this view.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view2131297883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarketActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tiltRightImg = null;
    target.tiltRightTv = null;
    target.linearAdd = null;
    target.rlRight = null;
    target.rlShareBlack = null;
    target.rlMoreOnclick = null;
    target.xTabLayout = null;
    target.banner = null;
    target.viewPager = null;

    // Detaching the listeners drops their references to the activity, so these views no longer
    // hold it after unbind.
    view2131298120.setOnClickListener(null);
    view2131298120 = null;
    view2131298121.setOnClickListener(null);
    view2131298121 = null;
    view2131297883.setOnClickListener(null);
    view2131297883 = null;
  }
}
