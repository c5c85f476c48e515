package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * Withdrawal tiers (Gson): my gold-coin balance, my real-person status ("0" none, "1" under
 * review, "2" verified) and the tiers, each a cash amount for a number of gold coins.
 */
public class WithDrawMoneyListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String goldCoin;
        private String realAuth;
        private List<ListBean> list;

        public String getGoldCoin() {
            return goldCoin;
        }

        public String getRealAuth() {
            return realAuth;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String image;
            private String money;
            private String goldCoin;

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getMoney() {
                return money;
            }

            public String getGoldCoin() {
                return goldCoin;
            }
        }
    }
}
