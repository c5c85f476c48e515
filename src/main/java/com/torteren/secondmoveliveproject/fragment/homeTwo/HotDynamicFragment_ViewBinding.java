/*
 * Wires four views from a HotDynamicFragment layout into that fragment's fields, and clears them
 * again on unbind. The constructor looks up each view by id inside the given source view and casts
 * it to the field's type. Unbind works only once, because it drops the stored fragment before
 * nulling its fields.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotDynamicFragment_ViewBinding implements Unbinder {
  private HotDynamicFragment target;

  public HotDynamicFragment_ViewBinding(HotDynamicFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view has another type, and the quoted
    // field name goes into that error.
    target.recy_hotView = Utils.findRequiredViewAsType(source, R.id.recy_hotView, "field 'recy_hotView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.client.yunliao.R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, com.client.yunliao.R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.rlSvgaLayout = Utils.findRequiredViewAsType(source, R.id.rl_svgaLayout, "field 'rlSvgaLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HotDynamicFragment target = this.target;
    // A second call reaches this throw, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_hotView = null;
    target.mRefreshLayout = null;
    target.stateLayout = null;
    target.rlSvgaLayout = null;
  }
}
