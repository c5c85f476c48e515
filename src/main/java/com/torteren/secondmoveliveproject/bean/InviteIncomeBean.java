/*
 * Reads a bare array of invite rows under data; each row holds a picture, a nick and a supermoney
 * value.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * Invite income or invited people (Gson): one row per invited user.
 */
public class InviteIncomeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String pic;
        private String nick;
        /**
         * Kept as a string, so a caller must parse it before summing or comparing amounts.
         */
        private String supermoney;

        public String getPic() {
            return pic;
        }

        public String getNick() {
            return nick;
        }

        public String getSupermoney() {
            return supermoney;
        }
    }
}
