/*
 * Binds the views of a PhoneCodeLoginActivity's layout to its fields and routes the clicks of
 * seven views to its single onClick(View). The constructor looks up each view under the given
 * root, casts it to the field's type and stores it on the target. Each clickable view gets a
 * debouncing listener and is also kept in a field of this binder. unbind() then nulls the target's
 * fields and detaches those listeners. Construct once after the layout is set, and unbind once; a
 * second unbind throws.
 */
package com.torteren.secondmoveliveproject.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;

public class PhoneCodeLoginActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind() nulls it, and a null here marks the bindings as already
     * cleared.
     */
    private PhoneCodeLoginActivity target;

    /**
     * Each clickable view is kept here, apart from the target's field, so unbind() can remove its
     * listener; tvRegister has only this reference, since the target has no field for it.
     */
    private View rlBackView;
    private View tvAccountLoginView;
    private View tvGetCodeView;
    private View tvRegisterView;
    private View tvYinsiView;
    private View tvYonghuView;
    private View rlRightView;

    public PhoneCodeLoginActivity_ViewBinding(PhoneCodeLoginActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public PhoneCodeLoginActivity_ViewBinding(final PhoneCodeLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view is not a
        // CheckBox; the quoted description is used in that error message.
        target.chckBox = Utils.findRequiredViewAsType(source, R.id.chckBox, "field 'chckBox'", CheckBox.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
        // Clickable views are found first and cast second, so the same View can be both stored on
        // the target and kept here for the listener.
        view = Utils.findRequiredView(source, R.id.tvAccountLogin, "field 'tvAccountLogin' and method 'onClick'");
        target.tvAccountLogin = Utils.castView(view, R.id.tvAccountLogin, "field 'tvAccountLogin'", TextView.class);
        tvAccountLoginView = view;
        // DebouncingOnClickListener suppresses repeated clicks that come in quick succession;
        // every listener forwards to target.onClick, which must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yonghu, "field 'tvYonghu' and method 'onClick'");
        target.tvYonghu = Utils.castView(view, R.id.tv_yonghu, "field 'tvYonghu'", TextView.class);
        tvYonghuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yinsi, "field 'tvYinsi' and method 'onClick'");
        target.tvYinsi = Utils.castView(view, R.id.tv_yinsi, "field 'tvYinsi'", TextView.class);
        tvYinsiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlMoreOnclick = Utils.findRequiredViewAsType(source, R.id.rl_moreOnclick, "field 'rlMoreOnclick'", RelativeLayout.class);
        target.linearAdd = Utils.findRequiredViewAsType(source, R.id.linear_add, "field 'linearAdd'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onClick'");
        target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
        rlRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tiltLeftImg = Utils.findRequiredViewAsType(source, R.id.tilt_left_img, "field 'tiltLeftImg'", ImageView.class);
        target.tiltRightImg = Utils.findRequiredViewAsType(source, R.id.tilt_right_img, "field 'tiltRightImg'", ImageView.class);
        target.tiltRightTv = Utils.findRequiredViewAsType(source, R.id.tilt_right_tv, "field 'tiltRightTv'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Only the click is bound for tvRegister; the target gets no field for it.
        view = Utils.findRequiredView(source, R.id.tvRegister, "method 'onClick'");
        tvRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PhoneCodeLoginActivity target = this.target;
        // Binding twice-cleared is an error: after the first unbind the target is null and this
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views, so a later call sees the cleared state even if a step below
        // fails.
        this.target = null;

        target.chckBox = null;
        target.etAccount = null;
        target.tvAccountLogin = null;
        target.tvGetCode = null;
        target.tvYonghu = null;
        target.tvYinsi = null;
        target.rlMoreOnclick = null;
        target.linearAdd = null;
        target.rlBack = null;
        target.rlRight = null;
        target.tiltLeftImg = null;
        target.tiltRightImg = null;
        target.tiltRightTv = null;
        target.tvTitle = null;

        // Detaching the listeners drops their references to the target held by the anonymous
        // classes, then the kept views are released.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvAccountLoginView.setOnClickListener(null);
        tvAccountLoginView = null;
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        tvRegisterView.setOnClickListener(null);
        tvRegisterView = null;
        tvYinsiView.setOnClickListener(null);
        tvYinsiView = null;
        tvYonghuView.setOnClickListener(null);
        tvYonghuView = null;
        rlRightView.setOnClickListener(null);
        rlRightView = null;
    }
}
