/*
 * Binds VoiceRecordActivity's view fields to the views of its layout and routes taps on six of
 * them (ivStart, tvSwitch, tvRestart, tvListen, tvSubmit, rlBack) to the activity's one onClick
 * method. The constructor fills every field and keeps each clickable view in a field of its own
 * here, so that unbind can later null every target field and detach those six listeners. Binding
 * happens once, in the constructor. unbind may run only once, because a second call finds target
 * already null and throws IllegalStateException.
 */
package com.torteren.secondmoveliveproject.activity.mine.auth;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;

public class VoiceRecordActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private VoiceRecordActivity target;
    /**
     * Each of these six fields holds a view that was given a click listener, kept only so that
     * unbind can remove that listener again.
     */
    private View ivStartView;
    private View tvSwitchView;
    private View tvRestartView;
    private View tvListenView;
    private View tvSubmitView;
    private View rlBackView;

    public VoiceRecordActivity_ViewBinding(VoiceRecordActivity target) {
        // Binds against the window's decor view, so every id is looked up across the activity's
        // whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public VoiceRecordActivity_ViewBinding(final VoiceRecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not found under source or the view is not of
        // the given class; the quoted text names the field in that error.
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.linearAdd = Utils.findRequiredViewAsType(source, R.id.linear_add, "field 'linearAdd'", LinearLayout.class);
        target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
        // A clickable view is found once, cast into its field, remembered here and then given a
        // listener; the message names both the field and the method, so a missing view reports
        // both.
        view = Utils.findRequiredView(source, R.id.ivStart, "field 'ivStart' and method 'onClick'");
        target.ivStart = Utils.castView(view, R.id.ivStart, "field 'ivStart'", ImageView.class);
        ivStartView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has moved on from
        // a handled one, so a quick double tap runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same onClick with the tapped view, so the activity
                // tells them apart from that view.
                target.onClick(p0);
            }
        });
        target.llGoing = Utils.findRequiredViewAsType(source, R.id.llGoing, "field 'llGoing'", LinearLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSwitch, "field 'tvSwitch' and method 'onClick'");
        target.tvSwitch = Utils.castView(view, R.id.tvSwitch, "field 'tvSwitch'", TextView.class);
        tvSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRestart, "field 'tvRestart' and method 'onClick'");
        target.tvRestart = Utils.castView(view, R.id.tvRestart, "field 'tvRestart'", TextView.class);
        tvRestartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvListen, "field 'tvListen' and method 'onClick'");
        target.tvListen = Utils.castView(view, R.id.tvListen, "field 'tvListen'", TextView.class);
        tvListenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llEnd = Utils.findRequiredViewAsType(source, R.id.llEnd, "field 'llEnd'", LinearLayout.class);
        target.rlMoreOnclick = Utils.findRequiredViewAsType(source, R.id.rl_moreOnclick, "field 'rlMoreOnclick'", RelativeLayout.class);
        target.tiltLeftImg = Utils.findRequiredViewAsType(source, R.id.tilt_left_img, "field 'tiltLeftImg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tiltRightTv = Utils.findRequiredViewAsType(source, R.id.tilt_right_tv, "field 'tiltRightTv'", TextView.class);
        target.tiltRightImg = Utils.findRequiredViewAsType(source, R.id.tilt_right_img, "field 'tiltRightImg'", ImageView.class);
        target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VoiceRecordActivity target = this.target;
        // Guards against a second unbind: target is nulled just below, so the next call finds null
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means the activity no longer holds its views after unbinding.
        target.iv1 = null;
        target.iv2 = null;
        target.linearAdd = null;
        target.chronometer = null;
        target.tvStart = null;
        target.ivStart = null;
        target.llGoing = null;
        target.tvContent = null;
        target.tvSwitch = null;
        target.tvRestart = null;
        target.tvListen = null;
        target.tvSubmit = null;
        target.llEnd = null;
        target.rlMoreOnclick = null;
        target.tiltLeftImg = null;
        target.tvTitle = null;
        target.rlBack = null;
        target.tiltRightTv = null;
        target.tiltRightImg = null;
        target.rlRight = null;

        // Removing the listeners cuts the path from each view back to the activity through the
        // anonymous listener, which captured target.
        ivStartView.setOnClickListener(null);
        ivStartView = null;
        tvSwitchView.setOnClickListener(null);
        tvSwitchView = null;
        tvRestartView.setOnClickListener(null);
        tvRestartView = null;
        tvListenView.setOnClickListener(null);
        tvListenView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
