/*
 * Connects ExchangeActivity to its layout. The constructor looks up each view by id under a root
 * view and stores it in the activity's fields. It also attaches debounced click listeners to six
 * views, each forwarding to onClick. unbind nulls the activity's view fields and detaches every
 * listener, and a second call throws.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.yunliao.R;

/**
 * Holds the activity only from construction to unbind; a null target marks the binding as cleared.
 */
public class ExchangeActivity_ViewBinding implements Unbinder {
  private ExchangeActivity target;

  /**
   * Views that received a click listener, kept so unbind can remove the listener from each one.
   */
  private View rlBackClickView;
  private View tvBindAliClickView;
  private View llAliapyClickView;
  private View tvBindCardClickView;
  private View llCardClickView;
  private View confirmClickView;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set, or
   * the required lookups fail.
   */
  public ExchangeActivity_ViewBinding(ExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeActivity_ViewBinding(final ExchangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not found or the view has a different type. The
    // quoted text names the field in that error.
    target.tiltLeftImg = Utils.findRequiredViewAsType(source, R.id.tilt_left_img, "field 'tiltLeftImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // Repeat taps that arrive before the debouncing listener re-enables itself are dropped, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // These ids come from com.torteren.secondmoveliveproject.R to match the annotations in
    // ExchangeActivity. The title-bar ids come from com.client.yunliao.R.
    target.ivIcon = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.ivAmount = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.ivAmount, "field 'ivAmount'", TextView.class);
    target.tvCoinAmount = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.tvCoinAmount, "field 'tvCoinAmount'", TextView.class);
    target.etNameXM = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.et_NameXM, "field 'etNameXM'", EditText.class);
    target.etPhoneZFB = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.et_phoneZFB, "field 'etPhoneZFB'", EditText.class);
    // Views that also have a handler are fetched untyped first, so the same instance can be cast
    // into the field and given a listener.
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.tvBindAli, "field 'tvBindAli' and method 'onClick'");
    target.tvBindAli = Utils.castView(view, com.torteren.secondmoveliveproject.R.id.tvBindAli, "field 'tvBindAli'", TextView.class);
    tvBindAliClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.llAliapy, "field 'llAliapy' and method 'onClick'");
    target.llAliapy = Utils.castView(view, com.torteren.secondmoveliveproject.R.id.llAliapy, "field 'llAliapy'", LinearLayout.class);
    llAliapyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.tvBindCard, "field 'tvBindCard' and method 'onClick'");
    target.tvBindCard = Utils.castView(view, com.torteren.secondmoveliveproject.R.id.tvBindCard, "field 'tvBindCard'", TextView.class);
    tvBindCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.llCard, "field 'llCard' and method 'onClick'");
    target.llCard = Utils.castView(view, com.torteren.secondmoveliveproject.R.id.llCard, "field 'llCard'", LinearLayout.class);
    llCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Confirm is bound for clicks only; no activity field receives it, so confirmClickView is the
    // only reference unbind has to it.
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.confirm, "method 'onClick'");
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call fail on the null check
    // above.
    this.target = null;

    target.tiltLeftImg = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.ivIcon = null;
    target.ivAmount = null;
    target.tvCoinAmount = null;
    target.etNameXM = null;
    target.etPhoneZFB = null;
    target.tvBindAli = null;
    target.llAliapy = null;
    target.tvBindCard = null;
    target.llCard = null;

    // Removing each listener drops the anonymous class holding the final target, which would
    // otherwise keep the activity reachable from its views.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    tvBindAliClickView.setOnClickListener(null);
    tvBindAliClickView = null;
    llAliapyClickView.setOnClickListener(null);
    llAliapyClickView = null;
    tvBindCardClickView.setOnClickListener(null);
    tvBindCardClickView = null;
    llCardClickView.setOnClickListener(null);
    llCardClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
