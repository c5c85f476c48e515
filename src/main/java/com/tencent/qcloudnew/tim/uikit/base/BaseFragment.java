package com.tencent.qcloudnew.tim.uikit.base;

import android.app.Fragment;

import com.tencent.qcloudnew.tim.uikit.animation.GiftSvagPlayView;

/**
 * Base of the kit's fragments, with the shared gift player. A platform Fragment: the chat screen
 * hosts it through the activity's getFragmentManager().
 */
public class BaseFragment extends Fragment {
    /**
     * True while no gift animation is playing: a screen clears it when it starts one and the play
     * view sets it again when the animation ends.
     */
    public static boolean isSvgaShow = true;
    public GiftSvagPlayView giftSvagPlayView;

    //下载礼物
    public void onDownloadGifsFile(String gift) {
        // The play view downloads the file under BaseConstants.Save_gift_path with the name
        // FileUtils derives from the URL.
        getGiftTopViewNew().onDownloadGifsFile(gift);
    }

    public GiftSvagPlayView getGiftTopViewNew() {
        // One play view is created lazily and kept for the fragment's lifetime.
        if (giftSvagPlayView == null) {
            giftSvagPlayView = new GiftSvagPlayView(getContext());
        }
        return giftSvagPlayView;
    }
}
