package com.torteren.secondmoveliveproject.lookimage;

import android.content.Context;
import android.widget.ImageView;

/**
 * How the preview loads a picture into a view; set once through {@link ZoomMediaLoader#init}.
 */
public interface IZoomMediaLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
