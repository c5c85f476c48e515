/*
 * Connects MyWalletActivity to its view tree. Each annotated field is looked up by id and cast to
 * TextView, and each annotated click method is attached through a DebouncingOnClickListener. The
 * title-bar view uses com.client.yunliao.R and the rest use com.torteren.secondmoveliveproject.R,
 * matching the activity's annotations. Clickable views are kept in the view fields so that unbind
 * can detach their listeners. unbind also clears the activity's fields and throws if it is called
 * a second time.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.yunliao.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Each of these holds one view that got a click listener, so that unbind can remove it. They are
   * set once in the constructor and nulled by unbind.
   */
  private View view2131298121;
  private View view2131298206;
  private View view2131298394;
  private View view2131298610;
  private View view2131298414;
  private View view2131297476;
  private View view2131297385;
  private View view2131297384;
  private View view2131297333;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Binds against the window's decor view, so the activity's content must already be in the
    // window when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the tree, and the description string
    // appears in that error.
    view = Utils.findRequiredView(source, R.id.tilt_right_tv, "field 'tilt_right_tv' and method 'tilt_right_tv'");
    // tilt_right_tv is both a bound field and a click target, so the one view that is looked up is
    // cast for the field and also kept for its listener.
    target.tilt_right_tv = Utils.castView(view, R.id.tilt_right_tv, "field 'tilt_right_tv'", TextView.class);
    view2131298121 = view;
    // The debouncing listener drops extra clicks that arrive while an earlier one is still being
    // dispatched, so a fast double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tilt_right_tv();
      }
    });
    // These five labels have no click handler. They are only found and cast, and no reference to
    // them is stored here.
    target.tv_zhuanshi = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.tv_zhuanshi, "field 'tv_zhuanshi'", TextView.class);
    target.tv_jinbi = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.tv_jinbi, "field 'tv_jinbi'", TextView.class);
    target.tv_meilizhi = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.tv_meilizhi, "field 'tv_meilizhi'", TextView.class);
    target.tv_ketixianMoney = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.tv_ketixianMoney, "field 'tv_ketixianMoney'", TextView.class);
    target.tv_mianfeiTime = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.tv_mianfeiTime, "field 'tv_mianfeiTime'", TextView.class);
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.tvExchange, "field 'tvExchange' and method 'exchange'");
    target.tvExchange = Utils.castView(view, com.torteren.secondmoveliveproject.R.id.tvExchange, "field 'tvExchange'", TextView.class);
    view2131298206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchange();
      }
    });
    // Views bound only for a method have no field in the activity. The looked-up view is kept here
    // only so that it can be unbound.
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.tv_chongzhi, "method 'tv_chongzhi'");
    view2131298394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_chongzhi();
      }
    });
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.tv_tixian, "method 'tv_tixian'");
    view2131298610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_tixian();
      }
    });
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.tv_duihuan, "method 'tv_duihuan'");
    view2131298414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_duihuan();
      }
    });
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.ll_zuanshimingX, "method 'll_zuanshimingX'");
    view2131297476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_zuanshimingX();
      }
    });
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.ll_jinbiXQ, "method 'll_jinbiXQ'");
    view2131297385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_jinbiXQ();
      }
    });
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.ll_itemMeLZ, "method 'll_itemMeLZ'");
    view2131297384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_itemMeLZ();
      }
    });
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.ll_TimeMX, "method 'll_TimeMX'");
    view2131297333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_TimeMX();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is nulled first, so a second call to unbind hits
    // the null check.
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilt_right_tv = null;
    target.tv_zhuanshi = null;
    target.tv_jinbi = null;
    target.tv_meilizhi = null;
    target.tv_ketixianMoney = null;
    target.tv_mianfeiTime = null;
    target.tvExchange = null;

    // Removing each listener ends the anonymous listener's reference to the activity.
    view2131298121.setOnClickListener(null);
    view2131298121 = null;
    view2131298206.setOnClickListener(null);
    view2131298206 = null;
    view2131298394.setOnClickListener(null);
    view2131298394 = null;
    view2131298610.setOnClickListener(null);
    view2131298610 = null;
    view2131298414.setOnClickListener(null);
    view2131298414 = null;
    view2131297476.setOnClickListener(null);
    view2131297476 = null;
    view2131297385.setOnClickListener(null);
    view2131297385 = null;
    view2131297384.setOnClickListener(null);
    view2131297384 = null;
    view2131297333.setOnClickListener(null);
    view2131297333 = null;
  }
}
