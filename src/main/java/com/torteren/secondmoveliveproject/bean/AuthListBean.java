package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * The certification list (Gson): one entry per kind of certification with the user's state in it.
 * status: 0 not certified, 1 under review, 2 certified, other values a failed review.
 */
public class AuthListBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String logo;
            private String authName;
            private String authNameEn;
            private int give;
            private int status;

            public String getLogo() {
                return logo;
            }

            public String getAuthName() {
                return authName;
            }

            public String getAuthNameEn() {
                return authNameEn;
            }

            public int getGive() {
                return give;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
