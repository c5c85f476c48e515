/*
 * Implements ButterKnife's Unbinder for MineNobilityActivity. The constructor finds each id in
 * source, casts it and stores it in target, and unbind sets those fields back to null.
 * tv_lijikaitong is the only clickable view, and its debounced listener calls
 * target.tv_lijikaitong() with no arguments.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;

/**
 * Binds the tier title row, banner, privilege grid, status texts and the open button of
 * MineNobilityActivity. Every id is required.
 */
public class MineNobilityActivity_ViewBinding implements Unbinder {
  private MineNobilityActivity target;

  /**
   * Kept only so unbind can remove the open button's listener.
   */
  private View lijikaitongView;

  public MineNobilityActivity_ViewBinding(MineNobilityActivity target) {
    // Binds against the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MineNobilityActivity_ViewBinding(final MineNobilityActivity target, View source) {
    this.target = target;

    View view;
    target.recy_title = Utils.findRequiredViewAsType(source, R.id.recy_title, "field 'recy_title'", RecyclerView.class);
    target.iv_imageBanner = Utils.findRequiredViewAsType(source, R.id.iv_imageBanner, "field 'iv_imageBanner'", ImageView.class);
    target.recy_guizu_view = Utils.findRequiredViewAsType(source, R.id.recy_guizu_view, "field 'recy_guizu_view'", RecyclerView.class);
    target.tv_guizuType = Utils.findRequiredViewAsType(source, R.id.tv_guizuType, "field 'tv_guizuType'", TextView.class);
    target.tvNobleContent = Utils.findRequiredViewAsType(source, R.id.tvNobleContent, "field 'tvNobleContent'", TextView.class);
    // A missing or mistyped id throws IllegalStateException here, at binding time, naming the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_lijikaitong, "field 'tv_lijikaitong' and method 'tv_lijikaitong'");
    target.tv_lijikaitong = Utils.castView(view, R.id.tv_lijikaitong, "field 'tv_lijikaitong'", TextView.class);
    lijikaitongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_lijikaitong();
      }
    });
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  public void unbind() {
    MineNobilityActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_title = null;
    target.iv_imageBanner = null;
    target.recy_guizu_view = null;
    target.tv_guizuType = null;
    target.tvNobleContent = null;
    target.tv_lijikaitong = null;
    target.tv_money = null;

    // Removing the listener drops its captured reference to target.
    lijikaitongView.setOnClickListener(null);
    lijikaitongView = null;
  }
}
