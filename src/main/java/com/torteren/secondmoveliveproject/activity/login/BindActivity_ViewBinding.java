/*
 * Binder for BindActivity: the constructor finds ten views under source and assigns them to
 * target's fields. The back button and the get-code button also get debounced listeners that pass
 * the clicked view to target.onClick, which switches on its id. unbind nulls every field and
 * removes both listeners, and a second call throws.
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

import com.client.yunliao.R;

public class BindActivity_ViewBinding implements Unbinder {
    private BindActivity target;

    private View rlBackView;
    private View tvGetCodeView;

    public BindActivity_ViewBinding(BindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindActivity_ViewBinding(final BindActivity target, View source) {
        this.target = target;

        View view;
        target.tiltLeftImg = Utils.findRequiredViewAsType(source, R.id.tilt_left_img, "field 'tiltLeftImg'", ImageView.class);
        // The view is found first and then cast, so the uncast view can be kept for the listener;
        // castView throws if it is not a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on because onClick tells the two buttons apart by
                // getId.
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Ids are taken from two R classes, the com.client.yunliao one imported here and the
        // project's own, written out in full.
        target.tiltRightImg = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.tilt_right_img, "field 'tiltRightImg'", ImageView.class);
        target.tiltRightTv = Utils.findRequiredViewAsType(source, R.id.tilt_right_tv, "field 'tiltRightTv'", TextView.class);
        target.linearAdd = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.linear_add, "field 'linearAdd'", LinearLayout.class);
        target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
        target.rlMoreOnclick = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.rl_moreOnclick, "field 'rlMoreOnclick'", RelativeLayout.class);
        target.etAccount = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.etAccount, "field 'etAccount'", EditText.class);
        // Same find-then-cast pattern as the back button; the cast requires a TextView.
        view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.tvGetCode, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = Utils.castView(view, com.torteren.secondmoveliveproject.R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindActivity target = this.target;
        // Clearing target first makes any later unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tiltLeftImg = null;
        target.rlBack = null;
        target.tvTitle = null;
        target.tiltRightImg = null;
        target.tiltRightTv = null;
        target.linearAdd = null;
        target.rlRight = null;
        target.rlMoreOnclick = null;
        target.etAccount = null;
        target.tvGetCode = null;

        // Both click listeners are removed so the views no longer hold the activity.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
    }
}
