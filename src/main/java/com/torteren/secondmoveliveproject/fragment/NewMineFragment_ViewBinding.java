/*
 * Binds NewMineFragment to its inflated view in two steps. The constructor first stores each typed
 * view on the fragment, then looks up every click view by numeric id and routes its clicks to the
 * fragment's single onClick(View). Click views are kept only in fields of this class, since the
 * fragment never holds them and unbind needs them to remove the listeners. unbind nulls the
 * fragment's fields first, then detaches and drops each click view, after which the instance
 * cannot be used again.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.R;

/**
 * Wires the fields of NewMineFragment and its one click handler. The click views are looked up by
 * the numeric ids that the fragment's @OnClick gives (pinned in res/values/public.xml), so each of
 * those ids must be in the layout, or binding throws.
 */
public class NewMineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind, which is how a second unbind is
   * detected.
   */
  private NewMineFragment target;

  /**
   * Each of these fields holds one click view from its lookup until unbind, and is used only to
   * remove that view's listener.
   */
  private View view7f09048c;

  private View view7f090320;

  private View view7f090664;

  private View view7f090669;

  private View view7f090666;

  private View view7f090656;

  private View view7f090555;

  private View view7f0904af;

  private View view7f09043d;

  private View view7f09048b;

  private View view7f0904a1;

  private View view7f0904a3;

  private View view7f090459;

  private View view7f090473;

  private View view7f0904be;

  private View view7f0904a0;

  private View view7f090462;

  private View view7f0904c2;

  private View view7f0904c6;

  private View view7f090471;

  private View view7f09047b;

  private View view7f09049b;

  private View view7f09034b;

  private View view7f09034a;

  private View view7f09079f;

  private View view7f09093a;

  private View view7f0907be;

  /**
   * Runs its lookups in order and stops at the first failure. A missing id or wrong type throws
   * IllegalStateException, and the fields set before that point stay set on the fragment.
   */
  public NewMineFragment_ViewBinding(final NewMineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines lookup and cast. The description string is what the
    // exception reports for a missing or mistyped view, here naming headImageMine.
    target.headImageMine = Utils.findRequiredViewAsType(source, R.id.head_image_mine, "field 'headImageMine'", RoundedImageView.class);
    target.rl_svgaLayout = Utils.findRequiredViewAsType(source, R.id.rl_svgaLayout, "field 'rl_svgaLayout'", RelativeLayout.class);
    target.ivHeadFram = Utils.findRequiredViewAsType(source, R.id.iv_headFram, "field 'ivHeadFram'", ImageView.class);
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    // These are assigned directly on the fragment from another class, so the fragment's fields
    // must not be private.
    target.tvNicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tvNicheng'", TextView.class);
    target.tvGuanzhuNum = Utils.findRequiredViewAsType(source, R.id.tv_guanzhuNum, "field 'tvGuanzhuNum'", TextView.class);
    target.tvFensiadd = Utils.findRequiredViewAsType(source, R.id.tv_fensiadd, "field 'tvFensiadd'", TextView.class);
    target.tvUsercodeid = Utils.findRequiredViewAsType(source, R.id.tv_usercodeid, "field 'tvUsercodeid'", TextView.class);
    // The cast accepts the declared type or a subclass; a view of any other class at this id makes
    // construction throw.
    target.tvNobleNumber = Utils.findRequiredViewAsType(source, R.id.tvNobleNumber, "field 'tvNobleNumber'", TextView.class);
    target.rlGuanzhu = Utils.findRequiredViewAsType(source, R.id.rl_guanzhu, "field 'rlGuanzhu'", RelativeLayout.class);
    target.rlFensi = Utils.findRequiredViewAsType(source, R.id.rl_fensi, "field 'rlFensi'", RelativeLayout.class);
    target.rlDongtaiMine = Utils.findRequiredViewAsType(source, R.id.rl_dongtaiMine, "field 'rlDongtaiMine'", RelativeLayout.class);
    target.llDongtai = Utils.findRequiredViewAsType(source, R.id.ll_dongtai, "field 'llDongtai'", LinearLayout.class);
    target.llFensi = Utils.findRequiredViewAsType(source, R.id.ll_fensi, "field 'llFensi'", LinearLayout.class);
    target.llGuanzhu = Utils.findRequiredViewAsType(source, R.id.ll_guanzhu, "field 'llGuanzhu'", LinearLayout.class);
    target.tvFensiNum = Utils.findRequiredViewAsType(source, R.id.tv_fensiNum, "field 'tvFensiNum'", TextView.class);
    target.tvRoomSCNum = Utils.findRequiredViewAsType(source, R.id.tv_RoomSCNum, "field 'tvRoomSCNum'", TextView.class);
    target.tvDongtai = Utils.findRequiredViewAsType(source, R.id.tv_dongtai, "field 'tvDongtai'", TextView.class);
    target.tvDongtaiadd = Utils.findRequiredViewAsType(source, R.id.tv_dongtaiadd, "field 'tvDongtaiadd'", TextView.class);
    target.tvExchangeMall = Utils.findRequiredViewAsType(source, R.id.tvExchangeMall, "field 'tvExchangeMall'", TextView.class);
    target.rlRoomShoucang = Utils.findRequiredViewAsType(source, R.id.rl_RoomShoucang, "field 'rlRoomShoucang'", RelativeLayout.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
    target.joinVip = Utils.findRequiredViewAsType(source, R.id.join_vip, "field 'joinVip'", ImageView.class);
    target.now_pay = Utils.findRequiredViewAsType(source, R.id.now_pay, "field 'now_pay'", TextView.class);
    target.ivSwitchVoice = Utils.findRequiredViewAsType(source, R.id.ivSwitchVoice, "field 'ivSwitchVoice'", ImageView.class);
    target.ivSwitchVideo = Utils.findRequiredViewAsType(source, R.id.ivSwitchVideo, "field 'ivSwitchVideo'", ImageView.class);
    // llRed is bound as an ImageView, so whatever the layout puts at ll_red must be an ImageView
    // or a subclass.
    target.llRed = Utils.findRequiredViewAsType(source, R.id.ll_red, "field 'llRed'", ImageView.class);
    // Every click view goes to onClick(View), which switches on the view's id.
    view = Utils.findRequiredView(source, 2131297420, "method 'onClick'");
    view7f09048c = view;
    // The listener passes the clicked view on, so onClick can tell the views apart. The debounce
    // drops a click that arrives before the previous click's posted re-enable has run, and this
    // holds across all debouncing listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The numeric id is matched as is against the views under source. No type is checked, because
    // only View methods are used on the result.
    view = Utils.findRequiredView(source, 2131297056, "method 'onClick'");
    view7f090320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same three steps repeat for each remaining click view: find it, keep it for unbind,
    // route its click to onClick. A failed lookup names onClick as the method that needed the
    // view.
    view = Utils.findRequiredView(source, 2131297892, "method 'onClick'");
    view7f090664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297897, "method 'onClick'");
    view7f090669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297894, "method 'onClick'");
    view7f090666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297878, "method 'onClick'");
    view7f090656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297621, "method 'onClick'");
    view7f090555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each anonymous listener holds target, so the view keeps the fragment reachable until unbind
    // removes the listener.
    view = Utils.findRequiredView(source, 2131297455, "method 'onClick'");
    view7f0904af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297341, "method 'onClick'");
    view7f09043d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297419, "method 'onClick'");
    view7f09048b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup searches only the tree under source, the fragment's inflated root, so every id
    // must be inside that view tree.
    view = Utils.findRequiredView(source, 2131297441, "method 'onClick'");
    view7f0904a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297443, "method 'onClick'");
    view7f0904a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297369, "method 'onClick'");
    view7f090459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297395, "method 'onClick'");
    view7f090473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297470, "method 'onClick'");
    view7f0904be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297440, "method 'onClick'");
    view7f0904a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297378, "method 'onClick'");
    view7f090462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every listener is a separate object, so removing one in unbind leaves the others in place
    // until their own turn.
    view = Utils.findRequiredView(source, 2131297474, "method 'onClick'");
    view7f0904c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297478, "method 'onClick'");
    view7f0904c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297393, "method 'onClick'");
    view7f090471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297403, "method 'onClick'");
    view7f09047b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description string only goes into the failure message; it has no effect when the view is
    // found.
    view = Utils.findRequiredView(source, 2131297435, "method 'onClick'");
    view7f09049b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297099, "method 'onClick'");
    view7f09034b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297098, "method 'onClick'");
    view7f09034a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131298207, "method 'onClick'");
    view7f09079f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131298618, "method 'onClick'");
    view7f09093a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131298238, "method 'onClick'");
    view7f0907be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, the same object stored in the field just above.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewMineFragment target = this.target;
    // Checked before any field is touched. On a second call the click view fields are already
    // null, and calling setOnClickListener on them would throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared before the listeners, so once unbind returns the fragment holds
    // no views from this layout.
    target.headImageMine = null;
    target.rl_svgaLayout = null;
    target.ivHeadFram = null;
    target.tvGuanzhu = null;
    target.tvNicheng = null;
    target.tvGuanzhuNum = null;
    target.tvFensiadd = null;
    target.tvUsercodeid = null;
    target.tvNobleNumber = null;
    target.rlGuanzhu = null;
    target.rlFensi = null;
    target.rlDongtaiMine = null;
    target.llDongtai = null;
    target.llFensi = null;
    target.llGuanzhu = null;
    target.tvFensiNum = null;
    target.tvRoomSCNum = null;
    target.tvDongtai = null;
    target.tvDongtaiadd = null;
    target.tvExchangeMall = null;
    target.rlRoomShoucang = null;
    target.ivVip = null;
    target.joinVip = null;
    target.now_pay = null;
    target.ivSwitchVoice = null;
    target.ivSwitchVideo = null;
    target.llRed = null;

    // Each listener is removed before its field is dropped. The field is this class's only
    // reference to the view, so the two steps cannot be swapped.
    view7f09048c.setOnClickListener(null);
    view7f09048c = null;
    view7f090320.setOnClickListener(null);
    view7f090320 = null;
    view7f090664.setOnClickListener(null);
    view7f090664 = null;
    view7f090669.setOnClickListener(null);
    view7f090669 = null;
    view7f090666.setOnClickListener(null);
    view7f090666 = null;
    view7f090656.setOnClickListener(null);
    view7f090656 = null;
    view7f090555.setOnClickListener(null);
    view7f090555 = null;
    view7f0904af.setOnClickListener(null);
    view7f0904af = null;
    view7f09043d.setOnClickListener(null);
    view7f09043d = null;
    view7f09048b.setOnClickListener(null);
    view7f09048b = null;
    view7f0904a1.setOnClickListener(null);
    view7f0904a1 = null;
    view7f0904a3.setOnClickListener(null);
    view7f0904a3 = null;
    view7f090459.setOnClickListener(null);
    view7f090459 = null;
    view7f090473.setOnClickListener(null);
    view7f090473 = null;
    view7f0904be.setOnClickListener(null);
    view7f0904be = null;
    view7f0904a0.setOnClickListener(null);
    view7f0904a0 = null;
    view7f090462.setOnClickListener(null);
    view7f090462 = null;
    view7f0904c2.setOnClickListener(null);
    view7f0904c2 = null;
    view7f0904c6.setOnClickListener(null);
    view7f0904c6 = null;
    view7f090471.setOnClickListener(null);
    view7f090471 = null;
    view7f09047b.setOnClickListener(null);
    view7f09047b = null;
    view7f09049b.setOnClickListener(null);
    view7f09049b = null;
    view7f09034b.setOnClickListener(null);
    view7f09034b = null;
    view7f09034a.setOnClickListener(null);
    view7f09034a = null;
    view7f09079f.setOnClickListener(null);
    view7f09079f = null;
    view7f09093a.setOnClickListener(null);
    view7f09093a = null;
    // After this, target and every view field are null, so this instance keeps nothing from the
    // layout.
    view7f0907be.setOnClickListener(null);
    view7f0907be = null;
  }
}
