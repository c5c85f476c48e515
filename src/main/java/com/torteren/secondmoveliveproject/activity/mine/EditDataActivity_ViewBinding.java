/*
 * Binds EditDataActivity to its profile-editing layout. Each view field is filled from the root
 * view by id, and each editable row gets a debounced click listener that forwards to a handler in
 * the activity. Two views, tvRecordVoice and rlVoiceSign, are stored as fields and also send their
 * clicks, with the clicked view, to the shared onClick. The other rows call no-argument handlers
 * such as ll_birthday. Every clickable view is also kept in a numbered field of this class so
 * unbind can remove its listener, and a second unbind call throws.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.R;

public class EditDataActivity_ViewBinding implements Unbinder {
  private EditDataActivity target;

  /**
   * Holds the record button so that unbind can remove its listener; each numbered view field below
   * plays the same part for one clickable view.
   */
  private View view1379;

  private View view1289;

  private View view1297;

  private View view1277;

  private View view1343;

  private View view1382;

  private View view886;

  private View view1286;

  private View view1359;

  private View view1351;

  private View view1321;

  private View view1319;

  private View view1308;

  /**
   * Binding against the decor view searches the whole window, so ids anywhere in the activity
   * layout are found.
   */
  public EditDataActivity_ViewBinding(EditDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws an exception carrying the quoted description if the id is absent
   * or the view has another type. The constructor therefore fails at once on a layout that lacks
   * any of these views.
   */
  public EditDataActivity_ViewBinding(final EditDataActivity target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are fetched and cast in one step.
    target.image_heard = Utils.findRequiredViewAsType(source, R.id.image_heard, "field 'image_heard'", RoundedImageView.class);
    target.recy_image = Utils.findRequiredViewAsType(source, R.id.recy_image, "field 'recy_image'", RecyclerView.class);
    target.iv_image_add = Utils.findRequiredViewAsType(source, R.id.iv_image_add, "field 'iv_image_add'", ImageView.class);
    target.tv_imageNum = Utils.findRequiredViewAsType(source, R.id.tv_imageNum, "field 'tv_imageNum'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, com.client.yunliao.R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_qianming = Utils.findRequiredViewAsType(source, R.id.tv_qianming, "field 'tv_qianming'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_work = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tv_work'", TextView.class);
    target.tv_nianshouru = Utils.findRequiredViewAsType(source, R.id.tv_nianshouru, "field 'tv_nianshouru'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tvRecordVoice, "field 'tvRecordVoice' and method 'onClick'");
    target.tvRecordVoice = Utils.castView(view, R.id.tvRecordVoice, "field 'tvRecordVoice'", TextView.class);
    view1379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The shared onClick receives the clicked view, so one method serves both the record
        // button and the voice-sign row.
        target.onClick(p0);
      }
    });
    // Same pattern as tvRecordVoice: one lookup, one cast for the field, and one listener
    // forwarding to onClick.
    view = Utils.findRequiredView(source, R.id.rlVoiceSign, "field 'rlVoiceSign' and method 'onClick'");
    target.rlVoiceSign = Utils.castView(view, R.id.rlVoiceSign, "field 'rlVoiceSign'", RelativeLayout.class);
    view1289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The voice-sign icon, its duration, and the tip texts are only displayed here and get no
    // listener.
    target.ivVoiceSign = Utils.findRequiredViewAsType(source, R.id.ivVoiceSign, "field 'ivVoiceSign'", ImageView.class);
    target.tvTimeLength = Utils.findRequiredViewAsType(source, R.id.tvTimeLength, "field 'tvTimeLength'", TextView.class);
    target.recy_biaoqingView = Utils.findRequiredViewAsType(source, R.id.recy_biaoqingView, "field 'recy_biaoqingView'", RecyclerView.class);
    target.tvSignTip = Utils.findRequiredViewAsType(source, R.id.tvSignTip, "field 'tvSignTip'", TextView.class);
    target.tvVoiceSignTip = Utils.findRequiredViewAsType(source, R.id.tvVoiceSignTip, "field 'tvVoiceSignTip'", TextView.class);
    // From here on the rows are only click targets; the row views themselves are not stored in the
    // activity, only in this class for later cleanup.
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'll_head'");
    view1297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_head();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nicheng, "method 'll_nicheng'");
    view1277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_nicheng();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_signature, "method 'll_signature'");
    view1343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_signature();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'll_birthday'");
    view1382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_birthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'll_address'");
    view886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_address();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'll_sex'");
    view1286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_sex();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_height, "method 'll_height'");
    view1359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_height();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weight, "method 'll_weight'");
    view1351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_weight();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work, "method 'll_work'");
    view1321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_work();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nianshouru, "method 'll_nianshouru'");
    view1319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_nianshouru();
      }
    });
    // This is the last row. Thirteen views receive listeners in all, matching the thirteen view
    // fields whose listeners unbind removes.
    view = Utils.findRequiredView(source, R.id.ll_biaoqian, "method 'll_biaoqian'");
    view1308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_biaoqian();
      }
    });
  }

  @Override
  public void unbind() {
    EditDataActivity target = this.target;
    // Guards against a double unbind: the first call sets target to null, so a repeat call fails
    // here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its views, so any code in the activity that runs
    // after unbind sees null in every one of these fields.
    target.image_heard = null;
    target.recy_image = null;
    target.iv_image_add = null;
    target.tv_imageNum = null;
    target.tv_birthday = null;
    target.tv_address = null;
    target.tv_sex = null;
    target.tv_name = null;
    target.tv_qianming = null;
    target.tv_height = null;
    target.tv_weight = null;
    target.tv_work = null;
    target.tv_nianshouru = null;
    target.tvRecordVoice = null;
    target.rlVoiceSign = null;
    target.ivVoiceSign = null;
    target.tvTimeLength = null;
    target.recy_biaoqingView = null;
    target.tvSignTip = null;
    target.tvVoiceSignTip = null;

    // Each stored view loses its listener, so it no longer holds the activity through the captured
    // target, and the stored reference is then cleared as well.
    view1379.setOnClickListener(null);
    view1379 = null;
    view1289.setOnClickListener(null);
    view1289 = null;
    view1297.setOnClickListener(null);
    view1297 = null;
    view1277.setOnClickListener(null);
    view1277 = null;
    view1343.setOnClickListener(null);
    view1343 = null;
    view1382.setOnClickListener(null);
    view1382 = null;
    view886.setOnClickListener(null);
    view886 = null;
    view1286.setOnClickListener(null);
    view1286 = null;
    view1359.setOnClickListener(null);
    view1359 = null;
    view1351.setOnClickListener(null);
    view1351 = null;
    view1321.setOnClickListener(null);
    view1321 = null;
    view1319.setOnClickListener(null);
    view1319 = null;
    view1308.setOnClickListener(null);
    view1308 = null;
  }
}
