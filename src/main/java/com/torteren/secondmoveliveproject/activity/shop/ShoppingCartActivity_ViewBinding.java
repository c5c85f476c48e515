/*
 * Connects a ShoppingCartActivity to its layout's views and later clears that link. The
 * constructor looks up each required view under the root and stores it in the activity's field.
 * For the title's right button, the select-all box, the checkout button and the empty view it also
 * installs a debounced listener that forwards clicks to the activity's onClick, keeping those four
 * views so unbind can detach the listeners. unbind nulls the activity's fields, drops the
 * listeners, and throws on a second call.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.yunliao.R;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  private ShoppingCartActivity target;

  /**
   * view2131298608, view2131296613, view2131296886 and view2131297610 hold the title button, the
   * select-all box, the checkout button and the empty view, only so unbind can remove their
   * listeners.
   */
  private View view2131298608;

  private View view2131296613;

  private View view2131296886;

  private View view2131297610;

  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    // tv_title_right is resolved through com.client.yunliao.R and the other ids through
    // com.torteren.secondmoveliveproject.R; each lookup throws if the id is absent under source.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view2131298608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyCart = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.recy_cart, "field 'recyCart'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.checkboxAll, "field 'checkboxAll' and method 'onClick'");
    target.checkboxAll = Utils.castView(view, com.torteren.secondmoveliveproject.R.id.checkboxAll, "field 'checkboxAll'", CheckBox.class);
    view2131296613 = view;
    // The select-all box gets a click listener, not a checked-change one, so onClick runs only on
    // a user tap, while setChecked calls from the activity do not reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.hj = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.hj, "field 'hj'", TextView.class);
    target.text_money = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.all_money, "field 'text_money'", TextView.class);
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.go_pay, "field 'go_pay' and method 'onClick'");
    target.go_pay = Utils.castView(view, com.torteren.secondmoveliveproject.R.id.go_pay, "field 'go_pay'", TextView.class);
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.no_data_container, "field 'noDataContainer' and method 'onClick'");
    target.noDataContainer = Utils.castView(view, com.torteren.secondmoveliveproject.R.id.no_data_container, "field 'noDataContainer'", FrameLayout.class);
    view2131297610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // A second call throws before touching anything, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleRight = null;
    target.recyCart = null;
    target.checkboxAll = null;
    target.llBottom = null;
    target.hj = null;
    target.text_money = null;
    target.go_pay = null;
    target.noDataContainer = null;

    // Removing the listeners releases the references they hold to the activity.
    view2131298608.setOnClickListener(null);
    view2131298608 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
    view2131297610.setOnClickListener(null);
    view2131297610 = null;
  }
}
