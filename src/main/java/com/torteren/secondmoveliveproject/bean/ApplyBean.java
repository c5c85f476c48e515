/*
 * Holds the parsed reply as a read-only model. Gson fills the private fields by matching JSON keys
 * to field names, and callers read the values back through getters only, since there are no
 * setters.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * Applications to join my family that wait for review (Gson).
 */
public class ApplyBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One applicant holds their ids, avatar, nickname, sex and the reason they gave. Keys missing
     * from the reply leave a field at 0 or null.
     */
    public static class DataBean {
        private int userid;
        private String logincode;
        private String pic;
        private String nick;
        private int sex;
        private String add_reason;

        public int getUserid() {
            return userid;
        }

        public String getLogincode() {
            return logincode;
        }

        public String getPic() {
            return pic;
        }

        public String getNick() {
            return nick;
        }

        public int getSex() {
            return sex;
        }

        public String getAdd_reason() {
            return add_reason;
        }
    }
}
