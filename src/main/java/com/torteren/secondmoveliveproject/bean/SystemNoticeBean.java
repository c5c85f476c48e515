/*
 * Maps the notice reply onto nested classes, so callers read data, then list, then each entry's
 * message text.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * System notices (Gson) shown in the home marquee.
 */
public class SystemNoticeBean {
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
            /**
             * The marquee text itself; it may be null if an entry lacks it.
             */
            private String message;

            public String getMessage() {
                return message;
            }
        }
    }
}
