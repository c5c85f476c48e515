/*
 * Binds four of NearDynamicFragment's views (the post list, state layout, refresh layout and
 * animation container) from the fragment's root view, and sets them back to null on unbind. The
 * constructor looks each view up by id and fails if one is missing, and unbind may run only once,
 * since a second call throws.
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

public class NearDynamicFragment_ViewBinding implements Unbinder {
  private NearDynamicFragment target;

  public NearDynamicFragment_ViewBinding(NearDynamicFragment target, View source) {
    this.target = target;

    // Throws if the id is not found or the view is not of the given class; the quoted field name
    // only goes into that error message.
    target.recy_hotView = Utils.findRequiredViewAsType(source, R.id.recy_hotView, "field 'recy_hotView'", RecyclerView.class);
    // state_layout and smartrefreshlayout come from com.client.yunliao.R, as the fields name them.
    target.stateLayout = Utils.findRequiredViewAsType(source, com.client.yunliao.R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.client.yunliao.R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rlSvgaLayout = Utils.findRequiredViewAsType(source, R.id.rl_svgaLayout, "field 'rlSvgaLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NearDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference here makes any later unbind fail the check above.
    this.target = null;

    target.recy_hotView = null;
    target.stateLayout = null;
    target.mRefreshLayout = null;
    target.rlSvgaLayout = null;
  }
}
