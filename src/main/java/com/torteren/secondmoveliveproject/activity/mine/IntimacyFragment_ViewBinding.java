/*
 * Binds the fragment's three view fields to views found by id under the given root view, and sets
 * them back to null on unbind. The constructor must run before unbind; a second unbind throws
 * IllegalStateException because target is cleared the first time.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntimacyFragment_ViewBinding implements Unbinder {
  private IntimacyFragment target;

  public IntimacyFragment_ViewBinding(IntimacyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the string
    // names the field in that error.
    target.recyFujinView = Utils.findRequiredViewAsType(source, R.id.recy_fujinView, "field 'recyFujinView'", RecyclerView.class);
    target.smartrefreshlayoutAtten = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout_atten, "field 'smartrefreshlayoutAtten'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, com.client.yunliao.R.id.state_layout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    IntimacyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.recyFujinView = null;
    target.smartrefreshlayoutAtten = null;
    target.stateLayout = null;
  }
}
