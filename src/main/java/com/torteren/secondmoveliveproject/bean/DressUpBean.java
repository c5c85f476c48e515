/*
 * Holds one dress-up list as Gson parses it. data is a flat list with one DataBean per item, and
 * ownership and wear state are kept as ints, not booleans.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * Dress-up goods of one kind (Gson): head frames or mounts, with whether the user owns and wears
 * each.
 */
public class DressUpBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String pic;
        private String url;
        private int price;
        private int days;
        /**
         * isBuy and isUse stay ints because Gson maps the JSON numbers straight onto them. A JSON
         * true or false in these keys would make the parse fail rather than convert.
         */
        private int isBuy;
        private int isUse;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }

        public int getPrice() {
            return price;
        }

        public int getDays() {
            return days;
        }

        public int getIsBuy() {
            return isBuy;
        }

        public int getIsUse() {
            return isUse;
        }
    }
}
