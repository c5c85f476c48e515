/*
 * Binder for AmendPassWordActivity: the constructor looks up the three password fields and the two
 * clickable views under source, assigns the fields on target and sends clicks to rl_back and
 * tv_Commit. unbind reverses this, after which the binder cannot be used again.
 */
package com.torteren.secondmoveliveproject.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;

public class AmendPassWordActivity_ViewBinding implements Unbinder {
    private AmendPassWordActivity target;

    private View rlBackView;
    private View tvCommitView;

    public AmendPassWordActivity_ViewBinding(AmendPassWordActivity target) {
        // Without an explicit root, lookups search the whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AmendPassWordActivity_ViewBinding(final AmendPassWordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not an EditText,
        // naming the field in the message.
        target.et_newPassWordOne = Utils.findRequiredViewAsType(source, R.id.et_newPassWordOne, "field 'et_newPassWordOne'", EditText.class);
        target.et_newPassWordTwo = Utils.findRequiredViewAsType(source, R.id.et_newPassWordTwo, "field 'et_newPassWordTwo'", EditText.class);
        target.et_phone_pass = Utils.findRequiredViewAsType(source, R.id.et_phone_pass, "field 'et_phone_pass'", EditText.class);
        // The back button id comes from the com.client.yunliao R class, while the other ids come
        // from the project's own R class.
        view = Utils.findRequiredView(source, com.client.yunliao.R.id.rl_back, "method 'rl_back'");
        rlBackView = view;
        // The debouncing listener drops a rapid repeat click, so a double tap does not call
        // rl_back twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Commit, "method 'tv_Commit'");
        tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_Commit();
            }
        });
    }

    @Override
    public void unbind() {
        AmendPassWordActivity target = this.target;
        // A second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_newPassWordOne = null;
        target.et_newPassWordTwo = null;
        target.et_phone_pass = null;

        // Removing the listeners breaks the link from the views back to the activity through the
        // anonymous listeners.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
}
