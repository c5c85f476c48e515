/*
 * Connects PerfecttheinformationActivity's annotated fields to views in its layout and routes taps
 * on five views to its handler methods. The constructor looks up each id under the source view and
 * casts it to the field's type. For clickable views it also keeps the view in a field and installs
 * a DebouncingOnClickListener that calls the matching method. unbind undoes all of this and may
 * run only once after binding.
 */
package com.torteren.secondmoveliveproject.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.R;

public class PerfecttheinformationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private PerfecttheinformationActivity target;

  /**
   * Each of these fields holds a view that received a click listener, so unbind can detach it
   * later.
   */
  private View view2131296983;

  private View view2131297394;

  private View view2131297367;

  private View view2131298389;

  private View view2131298539;

  public PerfecttheinformationActivity_ViewBinding(PerfecttheinformationActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public PerfecttheinformationActivity_ViewBinding(final PerfecttheinformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the message names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.image_heard, "field 'image_heard' and method 'image_heard'");
    target.image_heard = Utils.castView(view, R.id.image_heard, "field 'image_heard'", RoundedImageView.class);
    view2131296983 = view;
    // DebouncingOnClickListener filters rapid repeat taps before the handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_heard();
      }
    });
    target.et_Name = Utils.findRequiredViewAsType(source, R.id.et_Name, "field 'et_Name'", EditText.class);
    target.iv_manBtn = Utils.findRequiredViewAsType(source, R.id.iv_manBtn, "field 'iv_manBtn'", ImageView.class);
    target.iv_girlBtn = Utils.findRequiredViewAsType(source, R.id.iv_girlBtn, "field 'iv_girlBtn'", ImageView.class);
    target.tv_manText = Utils.findRequiredViewAsType(source, R.id.tv_manText, "field 'tv_manText'", TextView.class);
    target.tv_girlText = Utils.findRequiredViewAsType(source, R.id.tv_girlText, "field 'tv_girlText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_man_btn, "field 'll_man_btn' and method 'll_man_btn'");
    target.ll_man_btn = Utils.castView(view, R.id.ll_man_btn, "field 'll_man_btn'", LinearLayout.class);
    view2131297394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_man_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_girl_btn, "field 'll_girl_btn' and method 'll_girl_btn'");
    target.ll_girl_btn = Utils.castView(view, R.id.ll_girl_btn, "field 'll_girl_btn'", LinearLayout.class);
    view2131297367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_girl_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'tv_birthday'");
    target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    view2131298389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_birthday();
      }
    });
    target.et_yaoqingma = Utils.findRequiredViewAsType(source, R.id.et_yaoqingma, "field 'et_yaoqingma'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rlPassword, "field 'rlPassword'", RelativeLayout.class);
    // The confirm button has no field in the activity, so it is only looked up and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_queding, "method 'tv_queding'");
    view2131298539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_queding();
      }
    });
  }

  @Override
  public void unbind() {
    PerfecttheinformationActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.image_heard = null;
    target.et_Name = null;
    target.iv_manBtn = null;
    target.iv_girlBtn = null;
    target.tv_manText = null;
    target.tv_girlText = null;
    target.ll_man_btn = null;
    target.ll_girl_btn = null;
    target.tv_birthday = null;
    target.et_yaoqingma = null;
    target.etPassword = null;
    target.rlPassword = null;

    // Listeners are removed so the views no longer reference the activity's handlers.
    view2131296983.setOnClickListener(null);
    view2131296983 = null;
    view2131297394.setOnClickListener(null);
    view2131297394 = null;
    view2131297367.setOnClickListener(null);
    view2131297367 = null;
    view2131298389.setOnClickListener(null);
    view2131298389 = null;
    view2131298539.setOnClickListener(null);
    view2131298539 = null;
  }
}
