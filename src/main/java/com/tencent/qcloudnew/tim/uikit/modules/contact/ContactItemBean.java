package com.tencent.qcloudnew.tim.uikit.modules.contact;

/**
 * A contact: IM id, the remark I gave them and their nickname.
 */
public class ContactItemBean {
    private String id;
    private String remark;
    private String nickname;

    public ContactItemBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
