package com.torteren.secondmoveliveproject.lookimage.bean;

/**
 * One picture of the preview: its url.
 */
public class ImageViewInfo {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
