/*
 * Overlay that plays one SVGA file in the middle of the screen and downloads the file when playing
 * fails. init inflates the layout, hides the container and builds an SvgaPlayAnimator whose finish
 * callback empties its queue, stops the image and sets the static BaseFragment.isSvgaShow to true.
 * starShowView brings this view to the front, resets the animator's queue, shows the container and
 * queues filePath; if the animator's error flag is set, it starts a download of giftUrl.
 */
package com.tencent.qcloudnew.tim.uikit.animation;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.client.yunliao.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseConstants;
import com.tencent.RxRetrofitHttp.callback.DownloadProgressCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloudnew.tim.uikit.base.BaseFragment;
import com.tencent.qcloudnew.tim.uikit.utils.FileUtils;

public class GiftSvagPlayView extends LinearLayout {

    Context mContext;
    View mainView;
    View rl_giftSvagAll;
    SVGAImageView svgaImageView;
    SvgaPlayAnimator mGiftHelper;

    public GiftSvagPlayView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        mainView = LayoutInflater.from(getContext()).inflate(R.layout.gift_svagplay_center_layout, this);
        rl_giftSvagAll = mainView.findViewById(R.id.rl_giftSvagAll);
        svgaImageView = (SVGAImageView) mainView.findViewById(R.id.svgaImageView);

        rl_giftSvagAll.setVisibility(View.GONE);
        mGiftHelper = new SvgaPlayAnimator(mContext, svgaImageView, new SvgaPlayAnimator.AnimCb() {
            @Override
            public void finish() {
                mGiftHelper.clear();
                BaseFragment.isSvgaShow = true;
            }
        });
    }

    public void starShowView(String giftUrl, String filePath) {
        //用于Activity是否存在
        if (((Activity) getContext()).isDestroyed() || ((Activity) getContext()).isFinishing()) {
            return;
        }

        //管理view层级  退到最前面  显示在所有view上面
        mainView.bringToFront();
        // initAnimator swaps in a new empty queue on every call, so anything still pending is
        // dropped before filePath is queued.
        mGiftHelper.initAnimator();
        rl_giftSvagAll.setVisibility(View.VISIBLE);
        mGiftHelper.startAnimator(filePath);
        // isonError is set by a failed parse and cleared only when a download completes, so after
        // one failure every later call downloads giftUrl again until a download finishes.
        if(mGiftHelper.isonError){
            onDownloadGifsFile(giftUrl);
        }
    }

    public void stopView() {
        rl_giftSvagAll.setVisibility(View.GONE);
    }

    public void onHide() {
        stopView();
    }

    public void onDownloadGifsFile(String giftUrl) {
        // Saves into BaseConstants.Save_gift_path under the name FileUtils.getFileName derives
        // from the URL; nothing here plays the file once it arrives.
        EasyHttp.downLoad(giftUrl)
                .savePath(BaseConstants.Save_gift_path)
                .saveName(FileUtils.getFileName(giftUrl))
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {
                        // Long arithmetic before the int cast: 512 of 2048 bytes gives 51200 /
                        // 2048 = 25.
                        int progress = (int) (bytesRead * 100 / contentLength);
                        Log.i("=====礼物下载===", "" + progress + "% ");
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(String path) {
                        Log.i("=====礼物保存路径===", "=" + path);
                        mGiftHelper.isonError = false;
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.i("=====礼物下载===", "onError=" + e.getMessage());
                    }
                });
    }


}
