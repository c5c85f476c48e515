package com.tencent.qcloudnew.tim.uikit.modules.group.member;

import java.io.Serializable;

/**
 * A member of a group, as the group's details list them: the member's IM user id.
 */
public class GroupMemberInfo implements Serializable {

    private String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
