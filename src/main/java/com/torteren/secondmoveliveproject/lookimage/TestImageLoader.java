package com.torteren.secondmoveliveproject.lookimage;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The preview's picture loader: Glide, the whole picture fitted into the view.
 */
public class TestImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).fitCenter().into(imageView);
    }
}
