/*
 * Builds all three state views once, in code, when the view is constructed. It stacks them
 * full-size and hidden in this FrameLayout, and routes every public show call through one private
 * method that sets all three visibilities together. The refresh listener is read only when the
 * no-network view is tapped, so it can be set at any time after construction. Nothing in this
 * class calls loginClick.
 */
package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stands in place of a list while it has nothing to show: a loading view, an empty view, or a
 * no-network view whose tap asks the listener to load again. One of them is shown at a time;
 * until a show call, none is.
 */
public class StateLayout extends FrameLayout {

    private View loadingView;
    private View emptyView;
    private View noNetworkView;
    /**
     * Stays null until setRefreshListener is called; while it is null, a tap on the no-network
     * view does nothing.
     */
    private OnViewRefreshListener refreshListener;

    public interface OnViewRefreshListener {
        /** The no-network view was tapped: load again. */
        void refreshClick();

        void loginClick();
    }

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The other two constructors chain into this one, so the views are built whichever
        // constructor is used.
        initViews(context);
    }

    /**
     * The loading view is a centred vertical stack of a spinner and a label; the other two views
     * are single labels made by createText.
     */
    private void initViews(Context context) {
        LinearLayout loading = new LinearLayout(context);
        loading.setOrientation(LinearLayout.VERTICAL);
        loading.setGravity(Gravity.CENTER);
        loading.addView(new ProgressBar(context));
        loading.addView(createText(context, "加载中..."));
        loadingView = loading;

        emptyView = createText(context, "暂无数据");

        noNetworkView = createText(context, "网络不给力，点击重试");
        noNetworkView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each tap rather than at setup, because the listener may be set or
                // replaced after the views exist.
                if (refreshListener != null) {
                    refreshListener.refreshClick();
                }
            }
        });

        // Each view gets MATCH_PARENT on both axes so the three overlap exactly. Each starts GONE,
        // which is why no view shows before the first show call.
        for (View view : new View[]{loadingView, emptyView, noNetworkView}) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private TextView createText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#999999"));
        // TextView.setTextSize(float) takes scaled pixels, so 14 follows the user's font-size
        // setting.
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    public void setRefreshListener(OnViewRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void showLoddingView() {
        show(loadingView);
    }

    public void showEmptyView() {
        show(emptyView);
    }

    public void showNoNetworkView() {
        show(noNetworkView);
    }

    /**
     * All three visibilities are written on every call, not just the new one, so the previously
     * shown view is always hidden. For example, showEmptyView after showLoddingView leaves only
     * emptyView VISIBLE.
     */
    private void show(View view) {
        loadingView.setVisibility(view == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(view == emptyView ? VISIBLE : GONE);
        noNetworkView.setVisibility(view == noNetworkView ? VISIBLE : GONE);
    }
}
