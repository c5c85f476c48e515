package com.torteren.secondmoveliveproject.activity.mine.fragment;

/**
 * Mounts of the dress-up mall: the head-frame page's list, buying and wearing, for type 2.
 */
public class MountShopFragment extends PictureFrameFragment {

    @Override
    protected int getDressType() {
        return 2;
    }
}
