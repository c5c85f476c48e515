/*
 * Binds FriendsActivity's ten annotated views from an inflated hierarchy and routes clicks on the
 * back button to its onClick. unbind undoes both. Ids come from two R classes, matching the
 * annotations on the activity's fields.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.yunliao.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendsActivity_ViewBinding implements Unbinder {
  private FriendsActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back view after the field itself is
   * cleared.
   */
  private View rlBackView;

  public FriendsActivity_ViewBinding(FriendsActivity target) {
    // Searches the window's decor view, which covers the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public FriendsActivity_ViewBinding(final FriendsActivity target, View source) {
    this.target = target;

    View view;
    // The back view is looked up once and used both for the field and for the click listener. A
    // missing id throws, with a message that names both the field and the method.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores clicks that follow too closely on one already handled, so a
    // quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Each remaining lookup throws if the id is absent or the view is of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tiltRightImg = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.tilt_right_img, "field 'tiltRightImg'", ImageView.class);
    target.tiltRightTv = Utils.findRequiredViewAsType(source, R.id.tilt_right_tv, "field 'tiltRightTv'", TextView.class);
    target.linearAdd = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.linear_add, "field 'linearAdd'", LinearLayout.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.rlMoreOnclick = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.rl_moreOnclick, "field 'rlMoreOnclick'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.recy_fansView, "field 'recyclerView'", RecyclerView.class);
    target.smartrefreshlayoutFans = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.smartrefreshlayout_fans, "field 'smartrefreshlayoutFans'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    FriendsActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tiltRightImg = null;
    target.tiltRightTv = null;
    target.linearAdd = null;
    target.rlRight = null;
    target.rlMoreOnclick = null;
    target.recyclerView = null;
    target.smartrefreshlayoutFans = null;
    target.stateLayout = null;

    // Removing the listener stops the back view from calling onClick on a target whose fields are
    // now null.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
