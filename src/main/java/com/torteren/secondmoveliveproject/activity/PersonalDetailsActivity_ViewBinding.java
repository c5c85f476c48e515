/*
 * Binds the views of PersonalDetailsActivity's layout to the activity's fields, wires their click
 * handlers, and undoes all of it in unbind. The two-argument constructor looks up each required
 * view in source, casts it to the field's type and assigns it to target. Views that also get a
 * handler are kept in a private field so that unbind can detach their listener later. Each
 * listener is a DebouncingOnClickListener whose doClick forwards to a method on the activity, and
 * seven of them share onClick(View). unbind works once only, after construction has finished,
 * because it nulls the target and every held view.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.view.ViewPagerForScrollView;
import com.stx.xhb.xbanner.XBanner;

//个人信息详情
public class PersonalDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set by the constructor and nulled by unbind, which
   * treats null as proof that the bindings are already cleared.
   */
  private PersonalDetailsActivity target;

  /**
   * The held views below exist only so unbind can remove the listeners attached in the
   * constructor; the activity never sees these fields. This one holds rl_myself.
   */
  private View view7f090676;

  private View view7f090677;

  private View view7f09089a;

  private View view7f090890;

  private View view7f09066b;

  private View view7f090675;

  private View view7f090646;

  private View view7f090647;

  private View view7f09064d;

  private View view7f09031f;

  private View view7f09063a;

  private View view7f0907be;

  /**
   * From here down, the held views (rl_back_white, tv_sendLW, tv_chat, ll_ziliao, llHeart) have no
   * field on the activity, so this binding keeps the only stored reference to them.
   */
  private View view7f09065d;

  private View view7f09090a;

  private View view7f090859;

  private View view7f0904c3;

  private View view7f090407;

  /**
   * Activity shortcut that searches the window's decor view. The layout must already be in the
   * window, because a required view that cannot be found makes the lookup throw and binding stops.
   */
  public PersonalDetailsActivity_ViewBinding(PersonalDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order. Plain fields go through findRequiredViewAsType, which finds and casts
   * in one call. Clickable fields go through findRequiredView and then castView, so the same View
   * can be assigned and also given a listener. The quoted descriptions only appear in the
   * exception raised for a missing id or a wrong type. Such a failure stops binding partway, and
   * the fields bound before it stay set.
   */
  public PersonalDetailsActivity_ViewBinding(final PersonalDetailsActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view; each value is copied into its held field
    // before the next lookup overwrites it.
    View view;
    target.heard_imageview = Utils.findRequiredViewAsType(source, R.id.heard_imageview, "field 'heard_imageview'", RoundedImageView.class);
    target.personal_mViewPager = Utils.findRequiredViewAsType(source, R.id.personal_mViewPager, "field 'personal_mViewPager'", ViewPagerForScrollView.class);
    target.data_bank = Utils.findRequiredViewAsType(source, R.id.data_bank, "field 'data_bank'", TextView.class);
    target.tv_dynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tv_dynamic'", TextView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.person_xbnaer = Utils.findRequiredViewAsType(source, R.id.person_xbnaer, "field 'person_xbnaer'", XBanner.class);
    target.rl_white_title = Utils.findRequiredViewAsType(source, R.id.rl_white_title, "field 'rl_white_title'", RelativeLayout.class);
    // rl_myself is both an activity field and a click target. The same view is stored in
    // view7f090676 so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.rl_myself, "field 'rl_myself' and method 'rl_myself'");
    target.rl_myself = Utils.castView(view, R.id.rl_myself, "field 'rl_myself'", RelativeLayout.class);
    view7f090676 = view;
    // The debouncing listener suppresses a repeated click that arrives before the first one is
    // handled, so a quick double tap reaches rl_myself only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_myself();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_other, "field 'rl_other' and method 'rl_other'");
    target.rl_other = Utils.castView(view, R.id.rl_other, "field 'rl_other'", RelativeLayout.class);
    view7f090677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_other();
      }
    });
    target.botton_linyout = Utils.findRequiredViewAsType(source, R.id.botton_linyout, "field 'botton_linyout'", LinearLayout.class);
    target.heard_text = Utils.findRequiredViewAsType(source, R.id.heard_text, "field 'heard_text'", TextView.class);
    target.sex_image = Utils.findRequiredViewAsType(source, R.id.sex_image, "field 'sex_image'", ImageView.class);
    target.personal_medal = Utils.findRequiredViewAsType(source, R.id.personal_medal, "field 'personal_medal'", ImageView.class);
    target.iv_fensiicon = Utils.findRequiredViewAsType(source, R.id.iv_fensiicon, "field 'iv_fensiicon'", ImageView.class);
    // tv_identity goes to the shared onClick(View) with the clicked view as p0, so the activity
    // can tell which source fired. rlShare, rlShareBlack, rlVoiceSign, ivDynamic, tvNobleNumber
    // and llHeart use the same entry point.
    view = Utils.findRequiredView(source, R.id.tv_identity, "field 'tv_identity' and method 'onClick'");
    target.tv_identity = Utils.castView(view, R.id.tv_identity, "field 'tv_identity'", TextView.class);
    view7f09089a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.tv_beanvermicelli = Utils.findRequiredViewAsType(source, R.id.tv_beanvermicelli, "field 'tv_beanvermicelli'", TextView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    // tv_guanzhuBtn calls a method with no arguments, so that handler receives no view.
    view = Utils.findRequiredView(source, R.id.tv_guanzhuBtn, "field 'tv_guanzhuBtn' and method 'tv_guanzhuBtn'");
    target.tv_guanzhuBtn = Utils.castView(view, R.id.tv_guanzhuBtn, "field 'tv_guanzhuBtn'", TextView.class);
    view7f090890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_guanzhuBtn();
      }
    });
    target.tv_image_sum = Utils.findRequiredViewAsType(source, R.id.tv_image_sum, "field 'tv_image_sum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_headLook, "field 'rl_headLook' and method 'rl_headLook'");
    target.rl_headLook = Utils.castView(view, R.id.rl_headLook, "field 'rl_headLook'", RelativeLayout.class);
    view7f09066b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_headLook();
      }
    });
    target.iv_headFram = Utils.findRequiredViewAsType(source, R.id.iv_headFram, "field 'iv_headFram'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_moreOnclick, "field 'rl_moreOnclick' and method 'rl_moreOnclick'");
    target.rl_moreOnclick = Utils.castView(view, R.id.rl_moreOnclick, "field 'rl_moreOnclick'", RelativeLayout.class);
    view7f090675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_moreOnclick();
      }
    });
    target.recy_photo = Utils.findRequiredViewAsType(source, R.id.recy_photo, "field 'recy_photo'", RecyclerView.class);
    target.guardAvatar = Utils.findRequiredViewAsType(source, R.id.guardAvatar, "field 'guardAvatar'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.rlShare, "field 'rlShare' and method 'onClick'");
    target.rlShare = Utils.castView(view, R.id.rlShare, "field 'rlShare'", RelativeLayout.class);
    view7f090646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both share views forward to onClick(p0). Only the view passed in distinguishes a tap on
    // rlShareBlack from one on rlShare.
    view = Utils.findRequiredView(source, R.id.rlShareBlack, "field 'rlShareBlack' and method 'onClick'");
    target.rlShareBlack = Utils.castView(view, R.id.rlShareBlack, "field 'rlShareBlack'", RelativeLayout.class);
    view7f090647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTimeLength = Utils.findRequiredViewAsType(source, R.id.tvTimeLength, "field 'tvTimeLength'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tvSignature, "field 'tvSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlVoiceSign, "field 'rlVoiceSign' and method 'onClick'");
    target.rlVoiceSign = Utils.castView(view, R.id.rlVoiceSign, "field 'rlVoiceSign'", RelativeLayout.class);
    view7f09064d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_shimingRZ = Utils.findRequiredViewAsType(source, R.id.iv_shimingRZ, "field 'iv_shimingRZ'", ImageView.class);
    target.ivVoiceSign = Utils.findRequiredViewAsType(source, R.id.ivVoiceSign, "field 'ivVoiceSign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivDynamic, "field 'ivDynamic' and method 'onClick'");
    target.ivDynamic = Utils.castView(view, R.id.ivDynamic, "field 'ivDynamic'", ImageView.class);
    view7f09031f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMeili = Utils.findRequiredViewAsType(source, R.id.tvMeili, "field 'tvMeili'", TextView.class);
    // rl_svgaLayout and rlSvgaLayout are separate ids bound to separate fields despite their
    // near-identical names. Changing one binding does not affect the other.
    target.rl_svgaLayout = Utils.findRequiredViewAsType(source, R.id.rl_svgaLayout, "field 'rl_svgaLayout'", RelativeLayout.class);
    target.rlSvgaLayout = Utils.findRequiredViewAsType(source, R.id.rlSvgaLayout, "field 'rlSvgaLayout'", RelativeLayout.class);
    // rlGuard is the only view routed to guardInfo.
    view = Utils.findRequiredView(source, R.id.rlGuard, "field 'rlGuard' and method 'guardInfo'");
    target.rlGuard = Utils.castView(view, R.id.rlGuard, "field 'rlGuard'", RelativeLayout.class);
    view7f09063a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guardInfo();
      }
    });
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvNobleNumber, "field 'tvNobleNumber' and method 'onClick'");
    target.tvNobleNumber = Utils.castView(view, R.id.tvNobleNumber, "field 'tvNobleNumber'", TextView.class);
    view7f0907be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJuli = Utils.findRequiredViewAsType(source, R.id.tvJuli, "field 'tvJuli'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    // The remaining views are bound only for clicks. Their description names a method and no
    // field, and each view is kept only in a held field on this binding.
    view = Utils.findRequiredView(source, R.id.rl_back_white, "method 'rl_back_white'");
    view7f09065d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_back_white();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sendLW, "method 'tv_sendLW'");
    view7f09090a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_sendLW();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'tv_chat'");
    view7f090859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_chat();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ziliao, "method 'll_ziliao'");
    view7f0904c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_ziliao();
      }
    });
    // llHeart is the last binding. It is also the last of the seven views that route into
    // onClick(View).
    view = Utils.findRequiredView(source, R.id.llHeart, "method 'onClick'");
    view7f090407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalDetailsActivity target = this.target;
    // A second call finds target already null and throws. Every unbind after the first fails
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else is cleared, so the guard above trips on any later call even if
    // clearing were to stop partway.
    this.target = null;

    target.heard_imageview = null;
    target.personal_mViewPager = null;
    target.data_bank = null;
    target.tv_dynamic = null;
    target.ll_title = null;
    target.scrollview = null;
    target.person_xbnaer = null;
    target.rl_white_title = null;
    target.rl_myself = null;
    target.rl_other = null;
    target.botton_linyout = null;
    target.heard_text = null;
    target.sex_image = null;
    target.personal_medal = null;
    target.iv_fensiicon = null;
    target.tv_identity = null;
    target.tv_attention = null;
    target.tv_beanvermicelli = null;
    target.tv_signature = null;
    target.tv_guanzhuBtn = null;
    target.tv_image_sum = null;
    target.rl_headLook = null;
    target.iv_headFram = null;
    target.rl_moreOnclick = null;
    target.recy_photo = null;
    target.guardAvatar = null;
    target.rlShare = null;
    target.rlShareBlack = null;
    target.tvTimeLength = null;
    target.tvSignature = null;
    target.rlVoiceSign = null;
    target.iv_shimingRZ = null;
    target.ivVoiceSign = null;
    target.ivDynamic = null;
    target.tvMeili = null;
    target.rl_svgaLayout = null;
    target.rlSvgaLayout = null;
    target.rlGuard = null;
    target.ivVip = null;
    target.tvNobleNumber = null;
    target.tvJuli = null;
    target.ivAdd = null;
    target.tvAge = null;

    // Each anonymous listener captured target. Setting the listener to null stops a view that
    // outlives the activity from keeping the activity reachable.
    view7f090676.setOnClickListener(null);
    view7f090676 = null;
    view7f090677.setOnClickListener(null);
    view7f090677 = null;
    view7f09089a.setOnClickListener(null);
    view7f09089a = null;
    view7f090890.setOnClickListener(null);
    view7f090890 = null;
    view7f09066b.setOnClickListener(null);
    view7f09066b = null;
    view7f090675.setOnClickListener(null);
    view7f090675 = null;
    view7f090646.setOnClickListener(null);
    view7f090646 = null;
    view7f090647.setOnClickListener(null);
    view7f090647 = null;
    view7f09064d.setOnClickListener(null);
    view7f09064d = null;
    view7f09031f.setOnClickListener(null);
    view7f09031f = null;
    view7f09063a.setOnClickListener(null);
    view7f09063a = null;
    view7f0907be.setOnClickListener(null);
    view7f0907be = null;
    view7f09065d.setOnClickListener(null);
    view7f09065d = null;
    view7f09090a.setOnClickListener(null);
    view7f09090a = null;
    view7f090859.setOnClickListener(null);
    view7f090859 = null;
    view7f0904c3.setOnClickListener(null);
    view7f0904c3 = null;
    view7f090407.setOnClickListener(null);
    view7f090407 = null;
  }
}
