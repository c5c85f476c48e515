package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * One page of my withdrawal records (Gson): the cash amount, the gold coins it cost, the payout
 * account ("1" bank card, "2" Alipay) and when it was asked for.
 */
public class ExchangeRecordBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String money;
        private String goldCoin;
        private String mode;
        private String time;

        public String getMoney() {
            return money;
        }

        public String getGoldCoin() {
            return goldCoin;
        }

        public String getMode() {
            return mode;
        }

        public String getTime() {
            return time;
        }
    }
}
