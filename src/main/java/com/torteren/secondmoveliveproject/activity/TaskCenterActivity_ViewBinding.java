/*
 * Assigns TaskCenterActivity's recy_renwuView and recy_renwuday lists from a source view, and
 * makes a tap on rl_back_white call the activity's method of that name.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;

/**
 * Binds the two task lists and the back button of TaskCenterActivity. Every id is required.
 */
public class TaskCenterActivity_ViewBinding implements Unbinder {
  private TaskCenterActivity target;

  /**
   * Kept only so unbind can detach the back listener.
   */
  private View backWhiteView;

  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskCenterActivity_ViewBinding(final TaskCenterActivity target, View source) {
    this.target = target;

    View view;
    target.recy_renwuView = Utils.findRequiredViewAsType(source, R.id.recy_renwuView, "field 'recy_renwuView'", RecyclerView.class);
    target.recy_renwuday = Utils.findRequiredViewAsType(source, R.id.recy_renwuday, "field 'recy_renwuday'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_back_white, "method 'rl_back_white'");
    backWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_back_white();
      }
    });
  }

  @Override
  public void unbind() {
    TaskCenterActivity target = this.target;
    // A second unbind throws; the first nulls both lists and detaches the listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_renwuView = null;
    target.recy_renwuday = null;

    backWhiteView.setOnClickListener(null);
    backWhiteView = null;
  }
}
