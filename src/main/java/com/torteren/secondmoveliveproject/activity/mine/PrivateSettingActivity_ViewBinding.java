/*
 * Connects PrivateSettingActivity to its view tree. The title, the five switch images and the area
 * label are found by id and cast to their field types. Six clickable views (ivSwitch1, 2, 3 and 5,
 * tvAreaSelect and rl_back) forward to the single onClick(View) method, which tells them apart by
 * id. ivSwitch4 is bound as a field only. unbind clears the fields and detaches the six listeners,
 * and it throws if it is called a second time.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.yunliao.R;

public class PrivateSettingActivity_ViewBinding implements Unbinder {
  private PrivateSettingActivity target;

  /**
   * One stored reference for each clickable view, kept only so that unbind can remove its
   * listener.
   */
  private View view2131297092;
  private View view2131297093;
  private View view2131297094;
  private View view2131297096;
  private View view2131298180;
  private View view2131297883;

  public PrivateSettingActivity_ViewBinding(PrivateSettingActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public PrivateSettingActivity_ViewBinding(final PrivateSettingActivity target, View source) {
    this.target = target;

    View view;
    // tv_title and rl_back use com.client.yunliao.R, while the switches use
    // com.torteren.secondmoveliveproject.R. These match the ids in the activity's annotations.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // findRequiredView fails with the description text if the id is absent, so each of these ids
    // must exist in the inflated layout.
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.ivSwitch1, "field 'ivSwitch1' and method 'onClick'");
    target.ivSwitch1 = Utils.castView(view, com.torteren.secondmoveliveproject.R.id.ivSwitch1, "field 'ivSwitch1'", ImageView.class);
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, p0, so that onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.ivSwitch2, "field 'ivSwitch2' and method 'onClick'");
    target.ivSwitch2 = Utils.castView(view, com.torteren.secondmoveliveproject.R.id.ivSwitch2, "field 'ivSwitch2'", ImageView.class);
    view2131297093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.ivSwitch3, "field 'ivSwitch3' and method 'onClick'");
    target.ivSwitch3 = Utils.castView(view, com.torteren.secondmoveliveproject.R.id.ivSwitch3, "field 'ivSwitch3'", ImageView.class);
    view2131297094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivSwitch4 gets no listener, so it has no stored view and nothing to detach in unbind.
    target.ivSwitch4 = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.ivSwitch4, "field 'ivSwitch4'", ImageView.class);
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.ivSwitch5, "field 'ivSwitch5' and method 'onClick'");
    target.ivSwitch5 = Utils.castView(view, com.torteren.secondmoveliveproject.R.id.ivSwitch5, "field 'ivSwitch5'", ImageView.class);
    view2131297096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.tvAreaSelect, "field 'tvAreaSelect' and method 'onClick'");
    target.tvAreaSelect = Utils.castView(view, com.torteren.secondmoveliveproject.R.id.tvAreaSelect, "field 'tvAreaSelect'", TextView.class);
    view2131298180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_back has no field in the activity. Its view is kept here only for its listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view2131297883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivateSettingActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ivSwitch1 = null;
    target.ivSwitch2 = null;
    target.ivSwitch3 = null;
    target.ivSwitch4 = null;
    target.ivSwitch5 = null;
    target.tvAreaSelect = null;

    // Removing the listeners ends the anonymous listeners' hold on the activity.
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
    view2131297093.setOnClickListener(null);
    view2131297093 = null;
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
    view2131298180.setOnClickListener(null);
    view2131298180 = null;
    view2131297883.setOnClickListener(null);
    view2131297883 = null;
  }
}
