/*
 * Binds FeedBackHelpActivity's version label and connects six menu rows to its click handlers,
 * then undoes this in unbind. The constructor finds each required view under the source root; the
 * label is cast and stored on the activity, while each row gets a debounced listener that calls
 * one activity method. Row views are kept in fields only so unbind can remove their listeners.
 * unbind is valid once; a second call throws.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;

public class FeedBackHelpActivity_ViewBinding implements Unbinder {
  private FeedBackHelpActivity target;

  /**
   * These row views are not stored on the activity; only this binding holds them, for unbind.
   */
  private View feedBackView;

  private View lianxiwomenView;

  private View helpListView;

  private View xieyiView;

  private View appVersionUpdataView;

  private View aboutView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set.
   */
  public FeedBackHelpActivity_ViewBinding(FeedBackHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackHelpActivity_ViewBinding(final FeedBackHelpActivity target, View source) {
    this.target = target;

    View view;
    // The label is bound before the rows; a missing id or a view that is not a TextView throws
    // here.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // The quoted text names the method that needed this view, for the error thrown when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.ll_feedBack, "method 'll_feedBack'");
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_feedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lianxiwomen, "method 'll_lianxiwomen'");
    lianxiwomenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_lianxiwomen();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_helpList, "method 'll_helpList'");
    helpListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_helpList();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xieyi, "method 'll_xieyi'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_xieyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appVersionUpdata, "method 'll_appVersionUpdata'");
    appVersionUpdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_appVersionUpdata();
      }
    });
    // The About row calls the activity's generic onClick, which opens the about screen.
    view = Utils.findRequiredView(source, R.id.llAbout, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackHelpActivity target = this.target;
    // A null target shows unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;

    // Clearing each listener drops the anonymous classes' hold on the activity.
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    lianxiwomenView.setOnClickListener(null);
    lianxiwomenView = null;
    helpListView.setOnClickListener(null);
    helpListView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    appVersionUpdataView.setOnClickListener(null);
    appVersionUpdataView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
