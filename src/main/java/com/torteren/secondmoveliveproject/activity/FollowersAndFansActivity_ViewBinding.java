/*
 * Connects FollowersAndFansActivity to its layout. It stores the three tabs and the pager in the
 * activity's fields. Each tab and the back view gets a debounced listener that calls the matching
 * handler method by name. unbind nulls those fields and removes the listeners, and it throws if
 * the binding was already cleared.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.yunliao.R;

public class FollowersAndFansActivity_ViewBinding implements Unbinder {
  private FollowersAndFansActivity target;

  private View tvTitleLeftClickView;
  private View tvTitleRightClickView;
  private View tvTitleLeftPinmiClickView;
  private View rlBackClickView;

  public FollowersAndFansActivity_ViewBinding(FollowersAndFansActivity target) {
    // Looks views up under the window's decor view, so the layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public FollowersAndFansActivity_ViewBinding(final FollowersAndFansActivity target, View source) {
    this.target = target;

    View view;
    // Every id here comes from com.client.yunliao.R, the same class the activity's annotations
    // use.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'tv_title_left' and method 'tv_title_left'");
    target.tv_title_left = Utils.castView(view, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    tvTitleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_title_left();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'tv_title_right'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    tvTitleRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_title_right();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_left_pinmi, "field 'tv_title_left_pinmi' and method 'tv_title_left_pinmi'");
    target.tv_title_left_pinmi = Utils.castView(view, R.id.tv_title_left_pinmi, "field 'tv_title_left_pinmi'", TextView.class);
    tvTitleLeftPinmiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_title_left_pinmi();
      }
    });
    // The pager gets a field but no listener; page-change listening is added by the activity
    // itself in initView.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // rl_back gets a listener but no field, so rlBackClickView is the only reference unbind can
    // use to detach it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'rl_back'");
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_back();
      }
    });
  }

  @Override
  public void unbind() {
    FollowersAndFansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw on the check above.
    this.target = null;

    target.tv_title_left = null;
    target.tv_title_right = null;
    target.tv_title_left_pinmi = null;
    target.mViewPager = null;

    tvTitleLeftClickView.setOnClickListener(null);
    tvTitleLeftClickView = null;
    tvTitleRightClickView.setOnClickListener(null);
    tvTitleRightClickView = null;
    tvTitleLeftPinmiClickView.setOnClickListener(null);
    tvTitleLeftPinmiClickView = null;
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
  }
}
