package com.torteren.secondmoveliveproject.animation;

import android.content.Context;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseAppLication;

/**
 * The chat kit's centre SVGA panel as the app's screens use it. A play can repeat until
 * stopShowView (animated head frames), and the end of a play frees BaseAppLication.isSvgaShow,
 * the flag the app's screens check before they start one.
 */
public class GiftSvagPlayView extends com.tencent.qcloudnew.tim.uikit.animation.GiftSvagPlayView {

    private SVGAImageView svgaView;
    private boolean isRepeat;

    public GiftSvagPlayView(Context context) {
        super(context);
        svgaView = (SVGAImageView) findViewById(R.id.svgaImageView);
    }

    @Override
    public void starShowView(String giftUrl, String filePath) {
        starShowView(giftUrl, filePath, "false");
    }

    /**
     * isShowRepeat "true" plays the file again each time it ends, until stopShowView.
     */
    public void starShowView(String giftUrl, String filePath, String isShowRepeat) {
        isRepeat = "true".equals(isShowRepeat);
        super.starShowView(giftUrl, filePath);
        // Replaces the kit's callback: the kit queues one file per play, so at its end the panel
        // is cleared and the app's flag is freed (the kit frees only its own BaseFragment flag).
        svgaView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                if (isRepeat) {
                    svgaView.startAnimation();
                    return;
                }
                svgaView.clearAnimation();
                BaseAppLication.isSvgaShow = true;
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int i, double v) {
            }
        });
    }

    public void stopShowView() {
        isRepeat = false;
        svgaView.stopAnimation();
        stopView();
    }
}
