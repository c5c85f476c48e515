/*
 * Shows a one-line notice that slides across the screen each time starJoinRoomAnimation is called
 * with a name. init inflates the layout into this view and parks the notice row one screen width
 * to the right through translationX; each call then runs a 2000 ms slide-in whose end listener
 * posts a 3000 ms slide-out after a 1000 ms pause. onHide clears the animation, restores the
 * parked position and hides the row. The constructor's context must be an Activity, because
 * getContext() is cast to Activity.
 */
package com.tencent.qcloudnew.tim.uikit.animation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.yunliao.R;

public class GiftJoinRoomView extends LinearLayout {
    Context mContext;
    View mainView;
    View ll_joinRoom;
    TextView tv_userJoin;
    /**
     * Created with the building thread's looper, so the posted slide-out runs on that thread.
     */
    private Handler handler = new Handler();

    public GiftJoinRoomView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        mainView = LayoutInflater.from(getContext()).inflate(R.layout.gift_joinroom_star_layout, this);
        ll_joinRoom = mainView.findViewById(R.id.ll_joinRoom);
        tv_userJoin = (TextView) mainView.findViewById(R.id.tv_userJoin);

        // Screen width in pixels; translating the row by it puts it one full screen to the right
        // of its layout position.
        int width = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
        ll_joinRoom.setTranslationX(width);
        ll_joinRoom.setVisibility(View.VISIBLE);
    }

    public void starJoinRoomAnimation(String userName) {
        //用于Activity是否存在
        if (((Activity) getContext()).isDestroyed() || ((Activity) getContext()).isFinishing()) {
            return;
        }
        //管理view层级  退到最前面  显示在所有view上面
        mainView.bringToFront();
        // A slide-out still waiting from an earlier join would cut this slide-in short.
        handler.removeCallbacksAndMessages(null);
        tv_userJoin.setText(userName + "加入直播间");
        // Offsets are multiples of the row's own width added to its translationX: with a 200 px
        // row on a 1080 px screen the drawn offset moves from 1080 - 600 = 480 to 1080 - 200 = 880
        // px right of its layout position.
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -3, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(2000);
        translateAnimation.setRepeatCount(0);
        // Fill-after keeps the row at its end offset during the pause instead of snapping back to
        // the parked position.
        translateAnimation.setFillAfter(true);
        //滑动动画监听
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {//开始时设置可见
                ll_joinRoom.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {//结束后延迟1秒再滑回
                // Full cycle is 2000 ms in, 1000 ms pause and 3000 ms out, so 6000 ms in total.
                // Starting again mid-cycle replaces the running animation and drops a slide-out
                // already posted for the pause.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Mirror of the slide-in, from -1 back to -3 own widths, and slower at
                        // 3000 ms.
                        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, -3, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
                        translateAnimation.setDuration(3000);
                        translateAnimation.setRepeatCount(0);
                        translateAnimation.setFillAfter(true);
                        //滑动动画监听
                        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {//结束时清除动画
                                // Removing the finished animation drops the fill-after offset, so
                                // the row returns to the translationX set in init.
                                ll_joinRoom.clearAnimation();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        ll_joinRoom.startAnimation(translateAnimation);
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ll_joinRoom.startAnimation(translateAnimation);

    }


    /**
     * Resets the row as init leaves it but GONE instead of VISIBLE; the next slide-in's
     * onAnimationStart makes it visible again.
     */
    private void stopView() {
        ll_joinRoom.clearAnimation();
        int width = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
        ll_joinRoom.setTranslationX(width);
        ll_joinRoom.setVisibility(View.GONE);
    }

    public void onHide() {
        stopView();
    }
}
