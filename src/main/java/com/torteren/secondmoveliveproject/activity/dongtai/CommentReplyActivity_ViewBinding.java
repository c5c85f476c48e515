/*
 * Looks up eleven views in a source view and assigns them to CommentReplyActivity's fields. It
 * then attaches debouncing click listeners that call ll_pinglunDZ for the like area and
 * tv_send_commit for the send button. The constructor that takes only the activity searches its
 * window decor view. Every lookup is required, so a layout that lacks any of these ids fails at
 * binding time rather than later.
 */
package com.torteren.secondmoveliveproject.activity.dongtai;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fills CommentReplyActivity's view fields from a source view and routes the comment-like and send
 * clicks to their handlers. unbind undoes both.
 */
public class CommentReplyActivity_ViewBinding implements Unbinder {
  private CommentReplyActivity target;

  /**
   * The like area and send button are held only so unbind can clear their listeners.
   */
  private View viewLlPinglunDZ;

  private View viewTvSendCommit;

  public CommentReplyActivity_ViewBinding(CommentReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentReplyActivity_ViewBinding(final CommentReplyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws here rather than leaving a null field.
    target.heard_image = Utils.findRequiredViewAsType(source, R.id.heard_image, "field 'heard_image'", RoundedImageView.class);
    target.comm_name = Utils.findRequiredViewAsType(source, R.id.comm_name, "field 'comm_name'", TextView.class);
    target.iv_sexPL = Utils.findRequiredViewAsType(source, R.id.iv_sexPL, "field 'iv_sexPL'", ImageView.class);
    target.comm_count = Utils.findRequiredViewAsType(source, R.id.comm_count, "field 'comm_count'", TextView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, com.client.yunliao.R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.recy_gectcomm_view = Utils.findRequiredViewAsType(source, R.id.recy_gectcomm_view, "field 'recy_gectcomm_view'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, com.client.yunliao.R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.edit_commit = Utils.findRequiredViewAsType(source, R.id.edit_commit, "field 'edit_commit'", EditText.class);
    target.iv_pinglDZ = Utils.findRequiredViewAsType(source, R.id.iv_pinglDZ, "field 'iv_pinglDZ'", ImageView.class);
    target.tv_pinglunDZNum = Utils.findRequiredViewAsType(source, R.id.tv_pinglunDZNum, "field 'tv_pinglunDZNum'", TextView.class);
    target.tv_pinluntime = Utils.findRequiredViewAsType(source, R.id.tv_pinluntime, "field 'tv_pinluntime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pinglunDZ, "method 'll_pinglunDZ'");
    viewLlPinglunDZ = view;
    // Taps on the like area reach ll_pinglunDZ through a listener that screens out rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_pinglunDZ();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_commit, "method 'tv_send_commit'");
    viewTvSendCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_send_commit();
      }
    });
  }

  @Override
  public void unbind() {
    CommentReplyActivity target = this.target;
    // Refuses a second unbind with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heard_image = null;
    target.comm_name = null;
    target.iv_sexPL = null;
    target.comm_count = null;
    target.smartrefreshlayout = null;
    target.recy_gectcomm_view = null;
    target.stateLayout = null;
    target.edit_commit = null;
    target.iv_pinglDZ = null;
    target.tv_pinglunDZNum = null;
    target.tv_pinluntime = null;

    // Detaching both listeners stops these views from calling into the activity after unbind.
    viewLlPinglunDZ.setOnClickListener(null);
    viewLlPinglunDZ = null;
    viewTvSendCommit.setOnClickListener(null);
    viewTvSendCommit = null;
  }
}
