/*
 * Rounds the corners of each picture Glide passes through it via
 * TransformationUtils.roundedCorners, with the radius held in dp and turned into pixels at draw
 * time; equals, hashCode and the disk cache key use that dp value.
 */
package com.torteren.secondmoveliveproject.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the picture's corners with a radius given in dp.
 */
public class FilletTransformation extends BitmapTransformation {

    private static final String ID = "com.torteren.secondmoveliveproject.utils.FilletTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);

    private final int radius;

    public FilletTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // dp to pixels, rounded to nearest: radius 5 at density 2.75 gives 13.75 + 0.5, cast to
        // 14. The density is the system display's.
        int radiusPx = (int) (radius * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        return TransformationUtils.roundedCorners(pool, toTransform, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FilletTransformation && ((FilletTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Four bytes of the dp radius follow the ID, matching equals.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
