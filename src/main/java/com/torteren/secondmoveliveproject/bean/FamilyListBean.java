package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * One page of families (Gson).
 */
public class FamilyListBean {
    private List<FamilyBean> data;

    public List<FamilyBean> getData() {
        return data;
    }
}
