/*
 * Looks up four views under a source view and stores them in fields of a FollowDynamicFragment,
 * then sets those fields back to null on unbind. The constructor must run before unbind, and
 * unbind works only once.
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

public class FollowDynamicFragment_ViewBinding implements Unbinder {
  private FollowDynamicFragment target;

  /**
   * Each lookup throws if the id is not found under source or the view is not of the given class,
   * so a layout missing any of these views fails here.
   */
  public FollowDynamicFragment_ViewBinding(FollowDynamicFragment target, View source) {
    this.target = target;

    target.recy_hotView = Utils.findRequiredViewAsType(source, R.id.recy_hotView, "field 'recy_hotView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.client.yunliao.R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, com.client.yunliao.R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.rlSvgaLayout = Utils.findRequiredViewAsType(source, R.id.rl_svgaLayout, "field 'rlSvgaLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FollowDynamicFragment target = this.target;
    // A second call finds target already null and throws, so a repeated unbind is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.recy_hotView = null;
    target.mRefreshLayout = null;
    target.stateLayout = null;
    target.rlSvgaLayout = null;
  }
}
