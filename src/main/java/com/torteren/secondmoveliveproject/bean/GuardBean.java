/*
 * Wraps the intimacy and guard list as a bare array of rows under data. Each row is one user with
 * display fields and an intimacy figure, and none of it can be changed after Gson fills it.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * Intimacy and guard list rows (APP_IntimacyGuardList).
 */
public class GuardBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Every field is a string, including numbers and flags, so sex, intimacy and isVip must be
         * compared or parsed as strings.
         */
        private String userId;
        private String pic;
        private String nick;
        private String sex;
        private String intimacy;
        private String medal;
        private String isVip;

        public String getUserId() {
            return userId;
        }

        public String getPic() {
            return pic;
        }

        public String getNick() {
            return nick;
        }

        public String getSex() {
            return sex;
        }

        public String getIntimacy() {
            return intimacy;
        }

        public String getMedal() {
            return medal;
        }

        public String getIsVip() {
            return isVip;
        }
    }
}
