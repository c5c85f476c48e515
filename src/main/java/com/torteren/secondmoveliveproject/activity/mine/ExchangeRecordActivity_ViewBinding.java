/*
 * Binds the exchange record screen's views into fields of the activity and routes clicks on the
 * back row to its onClick, then undoes both in unbind. The constructor finds each required view
 * under the source root, casts it and stores it on the activity, failing at once if an id is
 * absent. The back row's view is kept here as well, because unbind must clear its click listener.
 * unbind can run once per binding, after construction; a second call throws.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.yunliao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExchangeRecordActivity_ViewBinding implements Unbinder {
  private ExchangeRecordActivity target;

  /**
   * Held only so unbind can detach the click listener it was given.
   */
  private View rlBackView;

  /**
   * Uses the window's decor view as the search root, so every lookup below succeeds only once the
   * activity's layout is in its window.
   */
  public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeRecordActivity_ViewBinding(final ExchangeRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // ButterKnife's debouncing listener drops a click that comes before the previous one has
    // finished, so rapid taps on back call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // findRequiredViewAsType also checks the view's class, so a layout that changes this view's
    // type fails here, not later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tiltRightImg = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.tilt_right_img, "field 'tiltRightImg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.no_data, "field 'noData'", TextView.class);
    target.noDataContainer = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.no_data_container, "field 'noDataContainer'", FrameLayout.class);
    target.btnReload = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.btn_reload, "field 'btnReload'", TextView.class);
    target.loadFailure = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.load_failure, "field 'loadFailure'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExchangeRecordActivity target = this.target;
    // A null target means unbind already ran; throwing keeps the fields from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tiltRightImg = null;
    target.recyclerView = null;
    target.noData = null;
    target.noDataContainer = null;
    target.btnReload = null;
    target.loadFailure = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
