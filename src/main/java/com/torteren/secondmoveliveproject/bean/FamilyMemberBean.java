package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * A family's members (Gson), for the leader's member management.
 */
public class FamilyMemberBean {
    private List<FamilyBean.MemberInfoBean> data;

    public List<FamilyBean.MemberInfoBean> getData() {
        return data;
    }
}
