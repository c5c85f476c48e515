/*
 * Wraps the nobility tiers one level deep, data then list, with each tier's id, name, money,
 * xuanchuan and overNext values.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * Nobility tiers (Gson): data.list, in rank order.
 */
public class NobilityGZBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String name;
            /**
             * money and overNext are ints, so missing keys read 0 and no parse is needed, unlike
             * the string prices in the gift bean.
             */
            private int money;
            private String xuanchuan;
            private int overNext;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getMoney() {
                return money;
            }

            public String getXuanchuan() {
                return xuanchuan;
            }

            public int getOverNext() {
                return overNext;
            }
        }
    }
}
