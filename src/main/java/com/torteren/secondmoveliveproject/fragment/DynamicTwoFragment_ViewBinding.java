/*
 * Connects DynamicTwoFragment to its inflated layout. The constructor looks up each view by id and
 * stores the three title TextViews and the ViewPager on the fragment. It also hangs click
 * listeners that call the fragment's handler of the same name, and unbind undoes both. Each
 * clicked view is kept in a field of its own here, because the notices view is never stored on the
 * fragment yet its listener must still be removed.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;

/**
 * Wires the three feed titles (each also a click target), the notifications entry and the pager
 * of DynamicTwoFragment.
 */
public class DynamicTwoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses it as its "already cleared"
   * flag.
   */
  private DynamicTwoFragment target;

  private View tvDynamicHotView;

  private View tvDynamicNearView;

  private View tvDynamicFollowView;

  private View tvDynamicNoticeView;

  public DynamicTwoFragment_ViewBinding(final DynamicTwoFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and method if the layout lacks this id;
    // castView then throws if the view is not a TextView or a subclass.
    view = Utils.findRequiredView(source, R.id.tv_dynamicHot, "field 'tv_dynamicHot' and method 'tv_dynamicHot'");
    target.tv_dynamicHot = Utils.castView(view, R.id.tv_dynamicHot, "field 'tv_dynamicHot'", TextView.class);
    tvDynamicHotView = view;
    // The debouncing listener drops a click that arrives before its posted re-enable has run, so a
    // quick double tap starts the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_dynamicHot();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamicNear, "field 'tv_dynamicNear' and method 'tv_dynamicNear'");
    target.tv_dynamicNear = Utils.castView(view, R.id.tv_dynamicNear, "field 'tv_dynamicNear'", TextView.class);
    tvDynamicNearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_dynamicNear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamicFollow, "field 'tv_dynamicFollow' and method 'tv_dynamicFollow'");
    target.tv_dynamicFollow = Utils.castView(view, R.id.tv_dynamicFollow, "field 'tv_dynamicFollow'", TextView.class);
    tvDynamicFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_dynamicFollow();
      }
    });
    // Only a click target: no fragment field holds this view, so tvDynamicNoticeView is the only
    // reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.tv_dynamicNotice, "method 'tv_dynamicNotice'");
    tvDynamicNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_dynamicNotice();
      }
    });
    target.vp_dynamic = Utils.findRequiredViewAsType(source, R.id.vp_dynamic, "field 'vp_dynamic'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DynamicTwoFragment target = this.target;
    // Nulling target on the first call makes a second call throw here, instead of failing on the
    // view fields below that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_dynamicHot = null;
    target.tv_dynamicNear = null;
    target.tv_dynamicFollow = null;
    target.vp_dynamic = null;

    tvDynamicHotView.setOnClickListener(null);
    tvDynamicHotView = null;
    tvDynamicNearView.setOnClickListener(null);
    tvDynamicNearView = null;
    tvDynamicFollowView.setOnClickListener(null);
    tvDynamicFollowView = null;
    tvDynamicNoticeView.setOnClickListener(null);
    tvDynamicNoticeView = null;
  }
}
