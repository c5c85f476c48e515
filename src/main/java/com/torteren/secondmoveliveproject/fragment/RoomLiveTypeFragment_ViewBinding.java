/*
 * Binds the refresh layout, the grid and the state layout onto RoomLiveTypeFragment's fields and
 * clears them again on unbind; unbinding a second time throws.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoomLiveTypeFragment_ViewBinding implements Unbinder {
  private RoomLiveTypeFragment target;

  /**
   * All three ids must exist with these view types, or construction throws and names the field.
   */
  public RoomLiveTypeFragment_ViewBinding(RoomLiveTypeFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recy_videolive = Utils.findRequiredViewAsType(source, R.id.recy_videolive, "field 'recy_videolive'", RecyclerView.class);
    // This id comes from com.client.yunliao.R and the other two from this app's R, matching the
    // fragment's own annotations.
    target.stateLayout = Utils.findRequiredViewAsType(source, com.client.yunliao.R.id.state_layout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    RoomLiveTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails the check above instead of nulling
    // twice.
    this.target = null;

    target.mRefreshLayout = null;
    target.recy_videolive = null;
    target.stateLayout = null;
  }
}
