package com.tencent.qcloudnew.tim.uikit.base;

/**
 * Base of the kit's screens: the app's BaseActivity (getLayoutId, initData then initView).
 */
public abstract class BaseActivity extends com.torteren.secondmoveliveproject.base.BaseActivity {
}
