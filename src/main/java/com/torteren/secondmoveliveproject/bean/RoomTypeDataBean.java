/*
 * Nests the category list under data.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * Live-room categories (Gson).
 */
public class RoomTypeDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Has no fields, so Gson drops every key of each entry and only the number of entries
         * remains.
         */
        public static class ListBean {
        }
    }
}
