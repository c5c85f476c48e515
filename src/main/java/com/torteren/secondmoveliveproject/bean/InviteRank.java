/*
 * Reads the ranking as a list of rows, each pairing a nested appUser object with a money string.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * Invite reward ranking (Gson): the inviter and the diamonds earned.
 */
public class InviteRank {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when a row's JSON has no appUser object, so check it before reading pic or nick.
         */
        private AppUserBean appUser;
        private String money;

        public AppUserBean getAppUser() {
            return appUser;
        }

        public String getMoney() {
            return money;
        }

        public static class AppUserBean {
            private String pic;
            private String nick;

            public String getPic() {
                return pic;
            }

            public String getNick() {
                return nick;
            }
        }
    }
}
