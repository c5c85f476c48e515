package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * The identities a family leader can give a member (Gson).
 */
public class IdentityBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
