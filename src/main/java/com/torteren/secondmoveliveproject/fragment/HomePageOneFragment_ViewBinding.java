/*
 * Connects HomePageOneFragment to its inflated layout through Butter Knife. The constructor looks
 * up twelve required views by id and stores them in the fragment's fields. It then finds ten more
 * views and gives each one a debouncing click listener that calls a fragment handler. Those ten
 * clickable views are kept only in this object's view to view10 fields, never on the fragment,
 * because unbind needs them to remove the listeners. unbind nulls the twelve fragment fields,
 * detaches every listener and drops its own references; it works once per binding, and a second
 * call throws IllegalStateException.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.yunliao.R;
import com.torteren.secondmoveliveproject.magicindicator.MagicIndicator;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.sunfusheng.marqueeview.MarqueeView;

public class HomePageOneFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private HomePageOneFragment target;

  /**
   * Holds the iv_creationRoom view; view2 to view10 hold the other click targets in the order they
   * are bound, so unbind can reach each one to clear its listener.
   */
  private View view;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  private View view9;

  private View view10;

  /**
   * source must contain every id used below. Each lookup is required, so a missing id or a view of
   * the wrong type throws during construction; fields assigned before that point stay set and
   * later ones are left unassigned.
   */
  public HomePageOneFragment_ViewBinding(final HomePageOneFragment target, View source) {
    this.target = target;

    // This local shadows the field named view and is reused for each click binding; the field
    // itself is written only through this.view.
    View view;
    // The ids smartrefreshlayout, state_layout and tv_address are read from the imported
    // com.client.yunliao.R. Every other id names com.torteren.secondmoveliveproject.R in full, so
    // each id must exist in the R class it is read from.
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.xBanner = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.xBanner, "field 'xBanner'", XBanner.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.magic_tab, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager_home_tab = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.viewpager_home_tab, "field 'viewpager_home_tab'", ViewPager.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.recy_viewFans = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.recy_viewFans, "field 'recy_viewFans'", RecyclerView.class);
    target.recy_near = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.recy_near, "field 'recy_near'", RecyclerView.class);
    target.ivRealVideo = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.ivRealVideo, "field 'ivRealVideo'", ImageView.class);
    target.ivVoiceMatch = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.ivVoiceMatch, "field 'ivVoiceMatch'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.rlSvgaLayout = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.rl_svgaLayout, "field 'rlSvgaLayout'", RelativeLayout.class);
    // From here on the views are listener-only: they are looked up and kept in this object but
    // never assigned to the fragment, which only receives the callback.
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.iv_creationRoom, "method 'iv_creationRoom'");
    this.view = view;
    // DebouncingOnClickListener ignores clicks that arrive before the current one has been
    // dispatched, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_creationRoom();
      }
    });
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.rl_OnlineVideo, "method 'rl_OnlineVideo'");
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_OnlineVideo();
      }
    });
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.near_more, "method 'near_more'");
    this.view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.near_more();
      }
    });
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.rl_signin, "method 'rl_signin'");
    this.view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_signin();
      }
    });
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.ll_searchUser, "method 'll_searchUser'");
    this.view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_searchUser();
      }
    });
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.btn_syatemGG, "method 'btn_syatemGG'");
    this.view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_syatemGG();
      }
    });
    // rl_dataing, rl_locdataing and rl_RealVideo all route to onClick(View); the clicked view p0
    // is passed along and is the only thing that tells these three taps apart.
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.rl_dataing, "method 'onClick'");
    this.view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.rl_locdataing, "method 'onClick'");
    this.view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.rl_RealVideo, "method 'onClick'");
    this.view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.ivRed, "method 'onClick'");
    this.view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // ivRed calls the no-argument onClick overload, so its handler gets no view and is
        // separate from the three views above.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomePageOneFragment target = this.target;
    // A null target means unbind has already run, so a second call fails here with a clear
    // message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the check above catches any later call, even if the
    // rest of this method throws.
    this.target = null;

    // Dropping the fragment's view references means the fragment no longer holds the old view
    // hierarchy once it has been unbound.
    target.smartrefreshlayout = null;
    target.xBanner = null;
    target.magicIndicator = null;
    target.viewpager_home_tab = null;
    target.stateLayout = null;
    target.marqueeView = null;
    target.recy_viewFans = null;
    target.recy_near = null;
    target.ivRealVideo = null;
    target.ivVoiceMatch = null;
    target.tv_address = null;
    target.rlSvgaLayout = null;

    // Each anonymous listener captures target, so removing the listeners breaks the chain from a
    // view to the listener to the fragment.
    this.view.setOnClickListener(null);
    this.view = null;
    this.view2.setOnClickListener(null);
    this.view2 = null;
    this.view3.setOnClickListener(null);
    this.view3 = null;
    this.view4.setOnClickListener(null);
    this.view4 = null;
    this.view5.setOnClickListener(null);
    this.view5 = null;
    this.view6.setOnClickListener(null);
    this.view6 = null;
    this.view7.setOnClickListener(null);
    this.view7 = null;
    this.view8.setOnClickListener(null);
    this.view8 = null;
    this.view9.setOnClickListener(null);
    this.view9 = null;
    this.view10.setOnClickListener(null);
    this.view10 = null;
  }
}
