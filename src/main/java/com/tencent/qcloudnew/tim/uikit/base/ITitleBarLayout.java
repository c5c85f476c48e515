package com.tencent.qcloudnew.tim.uikit.base;

/**
 * A screen's title bar: a back group on the left, the title and a group on the right.
 */
public interface ITitleBarLayout {

    void setTitle(String title, POSITION position);

    /**
     * Where a title text goes.
     */
    enum POSITION {
        LEFT,
        MIDDLE,
        RIGHT
    }
}
