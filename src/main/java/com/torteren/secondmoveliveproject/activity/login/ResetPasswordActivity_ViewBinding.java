/*
 * Binds ResetPasswordActivity's annotated fields to views under a given root, and routes clicks on
 * rl_back, ivHidePwd and tv_login to the activity's onClick. The constructor does every lookup and
 * attaches every listener. unbind reverses that exactly once, clearing the fields and detaching
 * the three listeners whose views it kept.
 */
package com.torteren.secondmoveliveproject.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.yunliao.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View rlBackView;
  private View ivHidePwdView;
  private View tvLoginView;

  /**
   * The window's decor view is the lookup root, so the activity's layout must already be set when
   * this runs.
   */
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // has another type; the description string names the field in that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps and then passes the view to onClick, which
    // tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvGoZhuche and the two EditTexts get no listener, so each is looked up and cast in one step.
    target.tvGoZhuche = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.tv_goZhuche, "field 'tvGoZhuche'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.ivHidePwd, "field 'ivHidePwd' and method 'onClick'");
    target.ivHidePwd = Utils.castView(view, com.torteren.secondmoveliveproject.R.id.ivHidePwd, "field 'ivHidePwd'", ImageView.class);
    ivHidePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, com.torteren.secondmoveliveproject.R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvGoZhuche = null;
    target.etPhone = null;
    target.ivHidePwd = null;
    target.etPassword = null;
    target.tvLogin = null;

    // Listeners are removed through the saved views rather than the activity fields, since those
    // fields were cleared above.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivHidePwdView.setOnClickListener(null);
    ivHidePwdView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
