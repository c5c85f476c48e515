/*
 * Builds the chat title bar. init, which every constructor calls, inflates title_bar_layout into
 * the bar and caches the left group, the left text and the centre title. The right-hand views are
 * not cached: each right-side setter looks them up by id at call time and does nothing when they
 * are absent. setTitle sends text to one of three places according to POSITION.
 */
package com.tencent.qcloudnew.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.yunliao.R;
import com.tencent.qcloudnew.tim.uikit.base.ITitleBarLayout;

/**
 * Title bar of the chat screens: back group on the left, the title, and the right group
 * (page_title_right_group with its icon and text) that the layout puts inside this bar.
 */
public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {

    private LinearLayout mLeftGroup;
    private TextView mLeftTitle;
    private TextView mCenterTitle;

    public TitleBarLayout(Context context) {
        super(context);
        init();
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating with this as root attaches the layout's views as children, and the
        // findViewById calls below depend on that.
        LayoutInflater.from(getContext()).inflate(R.layout.title_bar_layout, this);
        mLeftGroup = findViewById(R.id.page_title_left_group);
        mLeftTitle = findViewById(R.id.page_title_left_text);
        mCenterTitle = findViewById(R.id.page_title);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        mLeftGroup.setOnClickListener(listener);
    }

    /**
     * The right group comes from the layout that holds this bar.
     */
    public void setOnRightClickListener(View.OnClickListener listener) {
        // Looked up on every call and checked for null, since the bar may hold no right group.
        View rightGroup = findViewById(R.id.page_title_right_group);
        if (rightGroup != null) {
            rightGroup.setOnClickListener(listener);
        }
    }

    public void setRightIcon(int resId) {
        ImageView rightIcon = findViewById(R.id.page_title_right_icon);
        if (rightIcon != null) {
            // Made visible before the image is set, so the icon shows even if the layout hides it.
            rightIcon.setVisibility(VISIBLE);
            rightIcon.setImageResource(resId);
        }
    }

    @Override
    public void setTitle(String title, POSITION position) {
        if (position == POSITION.LEFT) {
            mLeftTitle.setText(title);
        } else if (position == POSITION.MIDDLE) {
            mCenterTitle.setText(title);
        } else {
            TextView rightTitle = findViewById(R.id.page_title_right_text);
            if (rightTitle != null) {
                rightTitle.setText(title);
            }
        }
    }
}
