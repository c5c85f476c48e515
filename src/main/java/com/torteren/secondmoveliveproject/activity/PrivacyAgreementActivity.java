/*
 * Shows a privacy agreement page in a WebView, with a progress bar that animates toward each
 * reported value and fades out once loading reaches 100. initView configures the WebView, ties its
 * resume, pause and destroy to the activity lifecycle and starts loading a fixed page. It then
 * installs the clients: the WebViewClient shows the bar when a page starts, and the
 * WebChromeClient drives progress and replaces the header title. currentProgress and isAnimStart
 * are shared between the progress callback and the fade animation. The back key and the rl_back
 * button step back through WebView history before they close the activity.
 */
package com.torteren.secondmoveliveproject.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;

//隐私协议
public class PrivacyAgreementActivity extends BaseActivity {


   @BindView(com.client.yunliao.R.id.tv_title)
    TextView  tvTitle;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * The bar's progress when the latest callback arrived. It is the start value of the next
     * increment animation.
     */
    private int currentProgress;
    /**
     * True while the fade-out runs. onProgressChanged sets it at 100 and the fade's end listener
     * clears it, so a repeated 100 callback does not start a second fade.
     */
    private boolean isAnimStart = false;

    @Override
    protected void initData() {
        // Initial header text, which onReceivedTitle may later replace with the page's own title.
        tvTitle.setText("隐私协议");
    }

    @Override
    protected void initView() {
        initWebView();
        initClient();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_agreement;
    }

    private void initWebView() {
        // 生命周期绑定
        getLifecycle().addObserver(new LifecycleObserver() {

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            void resume() {
                Log.d("", "resume: ");
                mWebView.onResume();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            void pause() {
                Log.d("TAG", "pause: ");
                mWebView.onPause();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            void destroy() {
                Log.d("", "destroy: ");
                mWebView.destroy();
            }

        });

        mWebView.getSettings().setJavaScriptEnabled(true);//是否允许执行js
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //开启DOM storage API 功能
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        //设置是否支持变焦
        mWebView.getSettings().setBuiltInZoomControls(false);
        //设置WebView的渲染优先级
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //地理定位
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        //设置WebView字体大小
        mWebView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
        mWebView.loadUrl("https://www.app-host.example/reamrks/Privacy.html");

    }

    private void initClient() {
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //开始加载网页时要做的工作
                mProgressBar.setVisibility(View.VISIBLE);
                // The previous fade leaves alpha at 0. Without this reset, the bar would stay
                // invisible on the next page.
                mProgressBar.setAlpha(1);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded inside this WebView instead of an external app.
                // Returning true tells WebView the app has handled the URL.
                view.loadUrl(url);//跳转至URL处
                return true;
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.e("zq", "onReceivedError");
            }

        });

        // Downloads are passed to any app that handles ACTION_VIEW for the URL. When none exists,
        // startActivity throws and the exception is swallowed.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));;
                    startActivity(intent);
                } catch (Exception e) {
                    // 没有可处理下载的应用时忽略
                }

            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Read before branching so the increment animation starts from what the bar shows
                // now. For example, with the bar at 40 and newProgress 70, it animates from 40 to
                // 70.
                currentProgress = mProgressBar.getProgress();
                // At 100 the bar is set to full and the fade starts once. A further 100 callback
                // while isAnimStart is true falls to the else branch and animates toward 100
                // instead.
                if (newProgress >= 100 && !isAnimStart) {
                    // 防止调用多次动画
                    isAnimStart = true;
                    mProgressBar.setProgress(newProgress);
                    // 开启属性动画让进度条平滑消失
                    startDismissAnimation(mProgressBar.getProgress());
                } else {
                    // 开启属性动画让进度条平滑递增
                    startProgressAnimation(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title containing "http", such as a page that reports its URL as its title, is
                // replaced with the fixed header text.
                if(title.contains("http")){
                    tvTitle.setText("隐私协议");
                }else {
                    tvTitle.setText(title);
                }
            }


        });
    }

    /**
     * 进度条变化时的动画
     */
    private void startProgressAnimation(int newProgress) {
        // Animates the bar's progress property from currentProgress to newProgress over 300 ms,
        // slowing down near the end.
        ObjectAnimator animator = ObjectAnimator.ofInt(mProgressBar, "progress", currentProgress, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * 动画效果让进度条填满然后慢慢隐藏的动画
     */
    private void startDismissAnimation(final int progress) {
        // Fades the bar from opaque to transparent over 1500 ms, while the update listener below
        // fills in any remaining progress.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mProgressBar, "alpha", 1.0f, 0.0f);
        animator.setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // 过程中系数0到1的变化
                float fraction = valueAnimator.getAnimatedFraction();
                // Covers the gap to 100 in step with the fade. With progress 90 and fraction 0.5,
                // the bar shows 90 + 10 × 0.5 = 95. With progress 100, the offset is 0 and the bar
                // stays full.
                int offset = 100 - progress;
                mProgressBar.setProgress((int) (progress + offset * fraction));
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Leaves the bar empty and GONE until the next onPageStarted shows it. Clearing
                // isAnimStart lets the next load fade again.
                mProgressBar.setProgress(0);
                mProgressBar.setVisibility(View.GONE);
                isAnimStart = false;
            }
        });
        animator.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Going back switches the cache mode to LOAD_NO_CACHE, so the earlier page is fetched
            // again. The setting stays in effect for every later load in this WebView.
            if (mWebView.canGoBack()) {//判断是否可以回退
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                mWebView.goBack();
            } else {
                finish();
            }

        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the rl_back click. The views must already be in the
        // window, so this call follows super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * The header back button behaves like the back key: it steps back in WebView history, and with
     * no history left it closes the activity.
     */
    @OnClick(R.id.rl_back)
    public void onClick() {
        if (mWebView.canGoBack()) {//判断是否可以回退
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
