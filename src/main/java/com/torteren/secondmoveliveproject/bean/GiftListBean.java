/*
 * Holds the gift panel response as Gson fills it: one data object with two balances and a single
 * flat list of gifts shared by all tabs. There are only getters, so every value comes from
 * deserialization.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * The gift panel's data (APP_GIFT_LIST): my balances and the gifts, each in one of the three tabs
 * (type 1, 2 or 3).
 */
public class GiftListBean {
    /**
     * Null when the response has no data key, so check it before calling getList.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both balances are strings, so any arithmetic on them needs a parse first.
         */
        private String diamonds;
        private String jinbi;
        private List<GiftBean> list;

        public String getDiamonds() {
            return diamonds;
        }

        public String getJinbi() {
            return jinbi;
        }

        public List<GiftBean> getList() {
            return list;
        }
    }

    public static class GiftBean {
        private int id;
        private int type;
        private String name;
        private String price;
        private String img;
        private String svgaUrl;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getImg() {
            return img;
        }

        public String getSvgaUrl() {
            return svgaUrl;
        }
    }
}
