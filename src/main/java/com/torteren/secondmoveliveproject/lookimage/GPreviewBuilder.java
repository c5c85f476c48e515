package com.torteren.secondmoveliveproject.lookimage;

import android.app.Activity;
import android.content.Intent;

import com.tencent.qcloudnew.tim.uikit.base.MultiImagePreviewActivity;
import com.torteren.secondmoveliveproject.lookimage.bean.ImageViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the full-screen preview of pictures (MultiImagePreviewActivity): the pictures page
 * sideways, starting at the current index, with a "2/5" counter. Back closes it; with single
 * fling, so does a tap on a picture.
 */
public class GPreviewBuilder {

    public enum IndicatorType {
        /** A "current/total" counter. */
        Number
    }

    private final Activity activity;
    private List<ImageViewInfo> data = new ArrayList<>();
    private boolean singleFling;
    private boolean singleShowType;
    private int currentIndex;
    private IndicatorType type = IndicatorType.Number;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder setData(List<ImageViewInfo> data) {
        this.data = data;
        return this;
    }

    /** Whether a tap on a picture closes the preview. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        this.singleFling = singleFling;
        return this;
    }

    /** Whether only the current picture is shown instead of the whole list. */
    public GPreviewBuilder setSingleShowType(boolean singleShowType) {
        this.singleShowType = singleShowType;
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        this.type = type;
        return this;
    }

    public void start() {
        ArrayList<String> urls = new ArrayList<>();
        int index = currentIndex;
        if (singleShowType) {
            urls.add(data.get(currentIndex).getUrl());
            index = 0;
        } else {
            for (ImageViewInfo info : data) {
                urls.add(info.getUrl());
            }
        }
        activity.startActivity(new Intent(activity, MultiImagePreviewActivity.class)
                .putExtra("images", urls)
                .putExtra("position", index)
                .putExtra("singleFling", singleFling)
                .putExtra("showNumber", type == IndicatorType.Number));
    }
}
