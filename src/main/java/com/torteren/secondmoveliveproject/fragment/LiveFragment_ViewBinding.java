/*
 * Sets LiveFragment's category strip and pager from its inflated view, and clears them again on
 * unbind.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  /**
   * Both ids must exist with these view types, or construction throws and names the field.
   */
  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    target.ll_liveType = Utils.findRequiredViewAsType(source, R.id.ll_liveType, "field 'll_liveType'", LinearLayout.class);
    target.vp_live = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'vp_live'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    // Throws on a second call. The fields nulled below are what the vp_live check in
    // LiveFragment's category callback tests.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_liveType = null;
    target.vp_live = null;
  }
}
