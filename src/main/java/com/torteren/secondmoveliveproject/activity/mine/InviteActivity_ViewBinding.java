/*
 * Implements ButterKnife's Unbinder for InviteActivity. The constructor looks up each id in
 * source, casts it to the field's type and stores it in target, and unbind sets every such field
 * back to null. Seven views also get a DebouncingOnClickListener that forwards the clicked view to
 * target.onClick(View), so that one method has to tell them apart by the view it receives. Each
 * clickable view is kept in a field here only so unbind can remove its listener. The bindings can
 * be cleared once; a second unbind throws.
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

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;

/**
 * Binds the invite screen's code, rates, tabs, lists and title bar. The seven clickable views all
 * go to onClick(View). Every id is required.
 */
public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; that null is how unbind detects a repeated call.
   */
  private InviteActivity target;
  private View tvInviteView;
  private View tvInviteCodeView;
  private View tvIncomeView;
  private View tvInvitePeopleView;
  private View tvRewardRankView;
  private View tvRuleView;
  private View rlBackView;

  /**
   * Uses the window's decor view as the root, so it finds the views only after the activity has
   * set its content view.
   */
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If a view is missing, or is not of its field's type, Utils throws IllegalStateException naming
   * the field from the description string. So a layout change that drops or retypes any of these
   * ids fails here, at binding time.
   */
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvInvite, "field 'tvInvite' and method 'onClick'");
    target.tvInvite = Utils.castView(view, R.id.tvInvite, "field 'tvInvite'", TextView.class);
    tvInviteView = view;
    // Drops clicks that arrive before the main thread has re-enabled clicking after the previous
    // click, across all debounced views, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, the same way for all seven listeners, so target.onClick
        // must branch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInviteCode, "field 'tvInviteCode' and method 'onClick'");
    target.tvInviteCode = Utils.castView(view, R.id.tvInviteCode, "field 'tvInviteCode'", TextView.class);
    tvInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are bound without listeners; findRequiredViewAsType does the lookup and
    // the cast in one call.
    target.tvAmount11 = Utils.findRequiredViewAsType(source, R.id.tvAmount11, "field 'tvAmount11'", TextView.class);
    target.tvAmount1 = Utils.findRequiredViewAsType(source, R.id.tvAmount1, "field 'tvAmount1'", TextView.class);
    target.tvAmount22 = Utils.findRequiredViewAsType(source, R.id.tvAmount22, "field 'tvAmount22'", TextView.class);
    target.tvAmount2 = Utils.findRequiredViewAsType(source, R.id.tvAmount2, "field 'tvAmount2'", TextView.class);
    target.tvAmount33 = Utils.findRequiredViewAsType(source, R.id.tvAmount33, "field 'tvAmount33'", TextView.class);
    target.tvAmount3 = Utils.findRequiredViewAsType(source, R.id.tvAmount3, "field 'tvAmount3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvIncome, "field 'tvIncome' and method 'onClick'");
    target.tvIncome = Utils.castView(view, R.id.tvIncome, "field 'tvIncome'", TextView.class);
    tvIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInvitePeople, "field 'tvInvitePeople' and method 'onClick'");
    target.tvInvitePeople = Utils.castView(view, R.id.tvInvitePeople, "field 'tvInvitePeople'", TextView.class);
    tvInvitePeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRewardRank, "field 'tvRewardRank' and method 'onClick'");
    target.tvRewardRank = Utils.castView(view, R.id.tvRewardRank, "field 'tvRewardRank'", TextView.class);
    tvRewardRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.recyclerRank = Utils.findRequiredViewAsType(source, R.id.recyclerRank, "field 'recyclerRank'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llRecycler = Utils.findRequiredViewAsType(source, R.id.llRecycler, "field 'llRecycler'", LinearLayout.class);
    // tvRule, state_layout, rl_back, tilt_left_img and tv_title are looked up through
    // com.client.yunliao.R and the others through this package's R; source must contain views with
    // all of those ids.
    view = Utils.findRequiredView(source, com.client.yunliao.R.id.tvRule, "field 'tvRule' and method 'onClick'");
    target.tvRule = Utils.castView(view, com.client.yunliao.R.id.tvRule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, com.client.yunliao.R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    // rlBack goes to the same onClick as the other six, so whether back closes the screen is
    // decided in that method.
    view = Utils.findRequiredView(source, com.client.yunliao.R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, com.client.yunliao.R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tiltLeftImg = Utils.findRequiredViewAsType(source, com.client.yunliao.R.id.tilt_left_img, "field 'tiltLeftImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.client.yunliao.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.llTab, "field 'llTab'", LinearLayout.class);
  }

  /**
   * Must run at most once, and only after the constructor has finished.
   */
  @Override
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the target's fields first, so the activity holds none of these views after unbind.
    target.tvInvite = null;
    target.tvInviteCode = null;
    target.tvAmount11 = null;
    target.tvAmount1 = null;
    target.tvAmount22 = null;
    target.tvAmount2 = null;
    target.tvAmount33 = null;
    target.tvAmount3 = null;
    target.tvIncome = null;
    target.tvInvitePeople = null;
    target.tvRewardRank = null;
    target.recycler = null;
    target.recyclerRank = null;
    target.llContent = null;
    target.llRecycler = null;
    target.tvRule = null;
    target.ll1 = null;
    target.tv1 = null;
    target.tv3 = null;
    target.stateLayout = null;
    target.rlBack = null;
    target.tiltLeftImg = null;
    target.tvTitle = null;
    target.llTab = null;

    // Removing each listener drops the reference to target that the anonymous listener captured.
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
    tvInviteCodeView.setOnClickListener(null);
    tvInviteCodeView = null;
    tvIncomeView.setOnClickListener(null);
    tvIncomeView = null;
    tvInvitePeopleView.setOnClickListener(null);
    tvInvitePeopleView = null;
    tvRewardRankView.setOnClickListener(null);
    tvRewardRankView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
