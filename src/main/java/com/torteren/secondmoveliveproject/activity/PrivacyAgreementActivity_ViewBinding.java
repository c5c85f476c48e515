/*
 * Assigns PrivacyAgreementActivity's title, web view and progress bar from a source view, and
 * makes a tap on rl_back call the activity's onClick; unbind nulls those fields and detaches that
 * listener.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;

public class PrivacyAgreementActivity_ViewBinding implements Unbinder {
    private PrivacyAgreementActivity target;

    /**
     * Kept only so unbind can detach the back listener.
     */
    private View view7f09065b;

    public PrivacyAgreementActivity_ViewBinding(PrivacyAgreementActivity target) {
        // Without a source view, the lookups run in the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PrivacyAgreementActivity_ViewBinding(final PrivacyAgreementActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
        view7f09065b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        PrivacyAgreementActivity target = this.target;
        // unbind may run once; the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mWebView = null;
        target.mProgressBar = null;

        view7f09065b.setOnClickListener(null);
        view7f09065b = null;
    }
}
