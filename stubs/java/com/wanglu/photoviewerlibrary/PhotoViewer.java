// Stand-in for PhotoViewer: the single-image viewer, a Kotlin object (hence INSTANCE). start shows
// the image full screen in a plain Dialog with one ImageView, loaded through the caller's
// ShowImageViewInterface; a tap closes it. No zoom or transition from the clicked view.
package com.wanglu.photoviewerlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class PhotoViewer {
    public static final PhotoViewer INSTANCE = new PhotoViewer();

    private String mUrl;
    private View mClickView;
    private ShowImageViewInterface mShowImageViewInterface;

    private PhotoViewer() {
    }

    public interface ShowImageViewInterface {
        void show(ImageView iv, String url);
    }

    public PhotoViewer setClickSingleImg(String url, View view) {
        mUrl = url;
        mClickView = view;
        return this;
    }

    public PhotoViewer setShowImageViewInterface(ShowImageViewInterface i) {
        mShowImageViewInterface = i;
        return this;
    }

    public void start(Activity activity) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(activity);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mShowImageViewInterface != null) {
            mShowImageViewInterface.show(imageView, mUrl);
        }
        dialog.show();
    }
}
