/*
 * Nests the call settings two levels deep, data then user, beside a free-text explain string.
 */
package com.torteren.secondmoveliveproject.bean;

/**
 * The user's call price settings (Gson): whether video and voice calls are switched on (1).
 */
public class PriceSetting {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String explain;
        private UserBean user;

        public String getExplain() {
            return explain;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            /**
             * Both status fields are Integer, so a missing key leaves null. Comparing with 1
             * through unboxing then throws NullPointerException, so check for null first or use
             * Integer.valueOf(1).equals.
             */
            private Integer videoStatus;
            private Integer voiceStatus;

            public Integer getVideoStatus() {
                return videoStatus;
            }

            public Integer getVoiceStatus() {
                return voiceStatus;
            }
        }
    }
}
