package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torteren.secondmoveliveproject.R;

/**
 * Glide shortcuts. Avatars fall back to the default head, other pictures to the error picture;
 * the plain loads show nothing while loading or when the url is empty or fails.
 */
public class HelperGlide {

    /** Loads a picture, showing the error picture while loading and when it fails. */
    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.mipmap.image_error)
                .error(R.mipmap.image_error)
                .into(imageView);
    }

    /** Loads an avatar, showing the default head while loading and when it fails. */
    public static void loadHead(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.mipmap.heard)
                .error(R.mipmap.heard)
                .into(imageView);
    }

    /**
     * Loads a decoration (head frame, medal) without any placeholder, so a missing or broken url
     * leaves the view empty rather than showing an error picture.
     */
    public static void loadNoErrorImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Plain load with no placeholder. */
    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
