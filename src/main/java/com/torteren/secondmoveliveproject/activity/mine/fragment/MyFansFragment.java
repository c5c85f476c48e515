package com.torteren.secondmoveliveproject.activity.mine.fragment;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.fragment.homeTwo.AttentionFragment;

/**
 * 粉丝: the users who follow me, shown like the following list.
 */
public class MyFansFragment extends AttentionFragment {

    @Override
    protected String listApi() {
        return BaseNetWorkAllApi.APP_FENSI_LIST;
    }
}
