/*
 * Holds the invite page response in one data object; the three texts stay strings while the two
 * rates are doubles.
 */
package com.torteren.secondmoveliveproject.bean;

/**
 * The user's invite code, rule text and reward rates (Gson).
 */
public class InviteFriendDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String yaoqingma;
        private String huodongguize;
        private String subordinatereward;
        /**
         * As primitive doubles, this field and rechargeInvite read 0.0 when the key is missing, so
         * an absent rate looks the same as a zero rate.
         */
        private double giftInvite;
        private double rechargeInvite;

        public String getYaoqingma() {
            return yaoqingma;
        }

        public String getHuodongguize() {
            return huodongguize;
        }

        public String getSubordinatereward() {
            return subordinatereward;
        }

        public double getGiftInvite() {
            return giftInvite;
        }

        public double getRechargeInvite() {
            return rechargeInvite;
        }
    }
}
