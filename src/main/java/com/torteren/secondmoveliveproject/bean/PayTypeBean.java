package com.torteren.secondmoveliveproject.bean;

/**
 * My bound payout accounts (Gson): bank card number and Alipay account, empty when not bound.
 */
public class PayTypeBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String bankcard;
        private String aliphonenum;

        public String getBankcard() {
            return bankcard;
        }

        public String getAliphonenum() {
            return aliphonenum;
        }
    }
}
