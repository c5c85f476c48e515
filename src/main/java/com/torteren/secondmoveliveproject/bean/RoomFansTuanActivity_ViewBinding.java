/*
 * Connects RoomFansTuanActivity's view fields to views found by id and routes clicks on the back
 * row to its rl_back method, then undoes both in unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument form searches any given root. unbind works once; a
 * second call throws IllegalStateException because target is already null.
 */
package com.torteren.secondmoveliveproject.bean;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoomFansTuanActivity_ViewBinding implements Unbinder {
  private RoomFansTuanActivity target;

  /**
   * Kept so unbind can remove the click listener after the target reference is cleared.
   */
  private View rlBackView;

  public RoomFansTuanActivity_ViewBinding(RoomFansTuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoomFansTuanActivity_ViewBinding(final RoomFansTuanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has the wrong view type, so every
    // bound view must exist in the source layout.
    target.recyview_blackList = Utils.findRequiredViewAsType(source, R.id.recyview_blackList, "field 'recyview_blackList'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, com.client.yunliao.R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, com.client.yunliao.R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, com.client.yunliao.R.id.tv_title, "field 'tv_title'", TextView.class);
    View view = Utils.findRequiredView(source, com.client.yunliao.R.id.rl_back, "field 'rl_back' and method 'rl_back'");
    target.rl_back = Utils.castView(view, com.client.yunliao.R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // calls rl_back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rl_back();
      }
    });
  }

  @Override
  public void unbind() {
    RoomFansTuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated call fails the check above.
    this.target = null;

    target.recyview_blackList = null;
    target.smartrefreshlayout = null;
    target.stateLayout = null;
    target.tv_title = null;
    target.rl_back = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
