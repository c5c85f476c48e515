/*
 * Wires DressUpMallActivity to its layout. It finds each annotated view under a root view, stores
 * it in the activity's fields, and attaches debounced click listeners that call the activity's
 * handler methods. The four clickable views are kept in fields so unbind can detach their
 * listeners. unbind may be called only once; it clears both the activity's view fields and this
 * object's own references.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.R;

public class DressUpMallActivity_ViewBinding implements Unbinder {
  private DressUpMallActivity target;

  private View view1301;

  private View view1290;

  private View view2321;

  private View view2326;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * layout.
   */
  public DressUpMallActivity_ViewBinding(DressUpMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field or method when the id is missing or the view
   * has the wrong type. A layout change that drops one of these ids therefore fails at bind time
   * rather than later.
   */
  public DressUpMallActivity_ViewBinding(final DressUpMallActivity target, View source) {
    this.target = target;

    View view;
    target.tv_leftBtn = Utils.findRequiredViewAsType(source, R.id.tv_leftBtn, "field 'tv_leftBtn'", TextView.class);
    target.tv_rightBtn = Utils.findRequiredViewAsType(source, R.id.tv_rightBtn, "field 'tv_rightBtn'", TextView.class);
    target.view_line1 = Utils.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
    target.view_line2 = Utils.findRequiredView(source, R.id.view_line2, "field 'view_line2'");
    target.mViewPager = Utils.findRequiredViewAsType(source, com.client.yunliao.R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.image_heard = Utils.findRequiredViewAsType(source, R.id.image_heard, "field 'image_heard'", RoundedImageView.class);
    target.iv_headFram = Utils.findRequiredViewAsType(source, R.id.iv_headFram, "field 'iv_headFram'", ImageView.class);
    target.rl_svgaLayout = Utils.findRequiredViewAsType(source, R.id.rl_svgaLayout, "field 'rl_svgaLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back_white, "method 'rl_back_white'");
    view1301 = view;
    // The debouncing listener keeps a burst of rapid taps from running the handler more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_back_white();
      }
    });
    view = Utils.findRequiredView(source, com.client.yunliao.R.id.rl_right, "method 'rl_right'");
    view1290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_right();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_touxiangkuang, "method 'll_touxiangkuang'");
    view2321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_touxiangkuang();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zuoji, "method 'll_zuoji'");
    view2326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_zuoji();
      }
    });
  }

  @Override
  public void unbind() {
    DressUpMallActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views so they can be released with
    // the layout.
    target.tv_leftBtn = null;
    target.tv_rightBtn = null;
    target.view_line1 = null;
    target.view_line2 = null;
    target.mViewPager = null;
    target.image_heard = null;
    target.iv_headFram = null;
    target.rl_svgaLayout = null;

    // Removing the listeners stops the views from reaching back to the activity through the
    // captured target.
    view1301.setOnClickListener(null);
    view1301 = null;
    view1290.setOnClickListener(null);
    view1290 = null;
    view2321.setOnClickListener(null);
    view2321 = null;
    view2326.setOnClickListener(null);
    view2326 = null;
  }
}
