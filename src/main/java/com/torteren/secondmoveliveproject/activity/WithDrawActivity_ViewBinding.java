/*
 * Connects WithDrawActivity to its layout. The constructor looks up the state layout, grid and
 * balance text, stores them in the activity's fields, and sends clicks on the back button and
 * record link to the activity's onClick. unbind reverses all of this, and a second call throws.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.yunliao.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view2131297885;

  private View view2131298250;

  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // Uses the window's decor view as the root to search from.
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing from the layout or has another type.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.tvAmount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.rl_back_white, "method 'onClick'");
    view2131297885 = view;
    // A debouncing listener, so rapid repeated taps are dropped before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.tvRecord, "method 'onClick'");
    view2131298250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.recycler = null;
    target.tvAmount = null;

    view2131297885.setOnClickListener(null);
    view2131297885 = null;
    view2131298250.setOnClickListener(null);
    view2131298250 = null;
  }
}
