/*
 * Reads a page of user rows under data. Each row is a flat set of profile, voice signature and
 * status fields plus a nested vipMap. The ids, sex and flags are ints that read 0 when missing,
 * while text fields such as age, juli and the voice signature length stay strings.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * A page of users (Gson) for the home strip and the recommendation list.
 */
public class NearbyPeopleBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One user. isBeckoning 1 means a heart was already sent (the row shows chat).
     */
    public static class DataBean {
        private int userid;
        private String usernick;
        private String usericon;
        private int usersex;
        private String age;
        private String texcode;
        private String address;
        private String juli;
        private String qianming;
        private String shengao;
        private String zhiyename;
        private String medal;
        private int isReal;
        private int onlinestatus;
        /**
         * An int, so a missing key reads 0 and only an explicit 1 counts.
         */
        private int isBeckoning;
        private String voiceSignature;
        /**
         * The length arrives as a string, so it must be parsed before any numeric use, and it is
         * null when the key is missing.
         */
        private String voiceSignatureSeconds;
        /**
         * Null when the row has no vipMap object; check it before reading isVip.
         */
        private VipMapBean vipMap;

        public int getUserid() {
            return userid;
        }

        public String getUsernick() {
            return usernick;
        }

        public String getUsericon() {
            return usericon;
        }

        public int getUsersex() {
            return usersex;
        }

        public String getAge() {
            return age;
        }

        public String getTexcode() {
            return texcode;
        }

        public String getAddress() {
            return address;
        }

        public String getJuli() {
            return juli;
        }

        public String getQianming() {
            return qianming;
        }

        public String getShengao() {
            return shengao;
        }

        public String getZhiyename() {
            return zhiyename;
        }

        public String getMedal() {
            return medal;
        }

        public int getIsReal() {
            return isReal;
        }

        public int getOnlinestatus() {
            return onlinestatus;
        }

        public int getIsBeckoning() {
            return isBeckoning;
        }

        public String getVoiceSignature() {
            return voiceSignature;
        }

        public String getVoiceSignatureSeconds() {
            return voiceSignatureSeconds;
        }

        public VipMapBean getVipMap() {
            return vipMap;
        }

        /**
         * VIP state of the user; isVip "1" means VIP.
         */
        public static class VipMapBean {
            /**
             * Use equals rather than ==, since this is a string that may also be null.
             */
            private String isVip;

            public String getIsVip() {
                return isVip;
            }
        }
    }
}
