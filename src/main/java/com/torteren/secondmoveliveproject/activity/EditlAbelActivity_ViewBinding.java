/*
 * Binds EditlAbelActivity's grid, counter and save views from its layout, routes save taps to
 * tilt_right_tv(), and undoes both in unbind.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.yunliao.R;

public class EditlAbelActivity_ViewBinding implements Unbinder {
  private EditlAbelActivity target;

  /**
   * view7f090749 keeps the save view so unbind can remove its click listener.
   */
  private View view7f090749;

  public EditlAbelActivity_ViewBinding(EditlAbelActivity target) {
    // With only the activity given, lookups start at the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditlAbelActivity_ViewBinding(final EditlAbelActivity target, View source) {
    this.target = target;

    View view;
    // The save view is looked up once and serves as both the field and the click target; castView
    // fails if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tilt_right_tv, "field 'tilt_right_tv' and method 'tilt_right_tv'");
    target.tilt_right_tv = Utils.castView(view, R.id.tilt_right_tv, "field 'tilt_right_tv'", TextView.class);
    view7f090749 = view;
    // DebouncingOnClickListener drops a tap that comes right after another, so a quick double tap
    // sends one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tilt_right_tv();
      }
    });
    // A missing grid or counter view fails here with an error that names the field.
    target.recl_viewMS = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.recl_viewMS, "field 'recl_viewMS'", RecyclerView.class);
    target.recl_viewAH = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.recl_viewAH, "field 'recl_viewAH'", RecyclerView.class);
    target.tv_xuanzhong = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.tv_xuanzhong, "field 'tv_xuanzhong'", TextView.class);
  }

  @Override
  public void unbind() {
    EditlAbelActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilt_right_tv = null;
    target.recl_viewMS = null;
    target.recl_viewAH = null;
    target.tv_xuanzhong = null;

    view7f090749.setOnClickListener(null);
    view7f090749 = null;
  }
}
