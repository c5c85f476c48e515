/*
 * Butter Knife binder that looks up three views of MyDynamicListActivity. The one-argument
 * constructor searches the activity's whole decor view, and the second constructor takes any view.
 * Each lookup is required, so a missing id or a view of another type fails in the constructor
 * rather than leaving a null field.
 */
package com.torteren.secondmoveliveproject.activity.dongtai;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.yunliao.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fills MyDynamicListActivity's view fields from a source view. unbind clears them.
 */
public class MyDynamicListActivity_ViewBinding implements Unbinder {
  private MyDynamicListActivity target;

  public MyDynamicListActivity_ViewBinding(MyDynamicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDynamicListActivity_ViewBinding(MyDynamicListActivity target, View source) {
    this.target = target;

    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.recyview_dynamicList = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.recyview_dynamicList, "field 'recyview_dynamicList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyDynamicListActivity target = this.target;
    // A second unbind throws, because the first one nulls target; create a new binding to bind
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartrefreshlayout = null;
    target.stateLayout = null;
    target.recyview_dynamicList = null;
  }
}
