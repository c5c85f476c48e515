/*
 * Maps the sign-in reply onto nested classes: each day's entry carries its day value and the
 * diamonds given for it.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * Seven-day sign-in record (Gson): data.list holds one entry per day.
 */
public class SignBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null rather than empty when the reply has no list field, because Gson leaves missing
         * fields unset.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int day;
            private int giveDiamonds;

            public int getDay() {
                return day;
            }

            public int getGiveDiamonds() {
                return giveDiamonds;
            }
        }
    }
}
