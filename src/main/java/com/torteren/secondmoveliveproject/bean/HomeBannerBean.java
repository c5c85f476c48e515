/*
 * Carries the home banner list as Gson reads it; each slide holds only an image string, and data
 * is null when the key is absent.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * Home banner slides (Gson).
 */
public class HomeBannerBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
