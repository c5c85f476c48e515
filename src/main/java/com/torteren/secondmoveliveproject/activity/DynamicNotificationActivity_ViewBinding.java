/*
 * Binds DynamicNotificationActivity's view fields to views in its layout, routes taps on the back
 * view to the activity's onClick, and undoes both in unbind.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.yunliao.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicNotificationActivity_ViewBinding implements Unbinder {
  private DynamicNotificationActivity target;

  /**
   * view7f09065b keeps the back view so unbind can remove its click listener.
   */
  private View view7f09065b;

  public DynamicNotificationActivity_ViewBinding(DynamicNotificationActivity target) {
    // With only the activity given, lookups start at the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicNotificationActivity_ViewBinding(final DynamicNotificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id and casts it to the field's type; a missing view or a wrong
    // type fails with an error that names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyHotView = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.recy_hotView, "field 'recyHotView'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view7f09065b = view;
    // DebouncingOnClickListener drops a tap that comes right after another, so a quick double tap
    // on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicNotificationActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyHotView = null;
    target.smartrefreshlayout = null;
    target.stateLayout = null;

    view7f09065b.setOnClickListener(null);
    view7f09065b = null;
  }
}
