package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * One page of the free call-time ledger (Gson): what happened, when, whether time was added (1)
 * or used (2), and how much.
 */
public class FreeTimeListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String neirong;
        private String time;
        private int leixing;
        private String qianshu;

        public String getNeirong() {
            return neirong;
        }

        public String getTime() {
            return time;
        }

        public int getLeixing() {
            return leixing;
        }

        public String getQianshu() {
            return qianshu;
        }
    }
}
