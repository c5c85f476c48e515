package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * One page of posts (Gson) for the hot, nearby and followed feeds.
 */
public class HotDynamicBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One post, as in a user's post list, with its poster's userid.
     */
    public static class DataBean extends DyNamicListDataBean.DataBean {
        private int userid;

        public int getUserid() {
            return userid;
        }
    }
}
