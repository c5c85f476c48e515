/*
 * Shows an H5 page whose address is the base H5 address plus the user's token and picture, with a
 * back button and a loading progress bar. initView builds the address and finds the views,
 * initWebView ties the WebView to the activity lifecycle, enables JavaScript, exposes a bridge
 * object and starts loading, and initClient installs the clients. The clients keep links on the
 * base host and scheme inside the WebView, pass other links and downloads to outside apps, and
 * animate the progress bar. Through the bridge the page can open ChatActivity and close this
 * screen. currentProgress and isAnimStart are shared by the progress callback and the two
 * animation helpers.
 */
package com.torteren.secondmoveliveproject.activity.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.client.yunliao.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.qcloudnew.tim.uikit.modules.chat.base.ChatInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {

    public static final String EXTRA_URL = "url";
    private String mUrl;
    private WebView mWebView;
    /**
     * Bar value read at each progress callback and used as the start value of the next progress
     * animation.
     */
    private int currentProgress;
    private ProgressBar mProgressBar;
    /**
     * Set when the fade-out starts and cleared when it ends, so a repeated 100% callback during
     * the fade does not start a second fade.
     */
    private boolean isAnimStart = false;
    private String TAG = "webview";
    private String mToUserId;
    private boolean isChat;
    private String mPacketId;



    @Override
    protected int getLayoutId() {
        return com.torteren.secondmoveliveproject.R.layout.activity_web_view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_title = findViewById(R.id.tv_title);
        // Fixed title, whatever page is loaded.
        tv_title.setText("测测夫妻相");
        // Query string is token first, then userImg; userDataBean must already be set when
        // initView runs, or this line throws NullPointerException.
        mUrl= BaseNetWorkAllApi.BASE_H5_URL+"?token="+userDataBean.getToken()+"&userImg="+userDataBean.getPic();
        // 不把带token的完整地址写入日志
        Log.i("mUrl","====mUrl====="+BaseNetWorkAllApi.BASE_H5_URL);
        mProgressBar = (ProgressBar) findViewById(com.torteren.secondmoveliveproject.R.id.progressBar);
        mWebView = (WebView) findViewById(com.torteren.secondmoveliveproject.R.id.mWebView);

        // mUrl and mWebView must both be set before these two calls, because initWebView loads
        // mUrl and both methods configure mWebView.
        initWebView();
        initClient();
    }

    /**
     * 加载WebView
     */
    private void initWebView() {
        //使得WebView与Activity 生命周期绑定
        getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            void resume() {
                Log.d(TAG, "resume: ");
                mWebView.onResume();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            void pause() {
                Log.d(TAG, "pause: ");
                mWebView.onPause();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            void destroy() {
                Log.d(TAG, "destroy: ");
                mWebView.destroy();
            }
        });

        // JavaScript must be on for the page to reach the $App bridge registered below.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式
        mWebView.getSettings().setDomStorageEnabled(true);//开启DOM storage
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        mWebView.getSettings().setGeolocationEnabled(true);///定位
        mWebView.getSettings().setAllowFileAccess(true);
        // The page sees the bridge as the global "$App"; only methods marked @JavascriptInterface
        // can be called from it.
        mWebView.addJavascriptInterface(new AndroidJavaScriptEnd(), "$App");//参数1是交互的java对象，参数2是js中使用的对象名。
        mWebView.loadUrl(mUrl);
    }

    /**
     * Bridge object; its methods are called from page JavaScript on a WebView background thread,
     * not the main thread.
     */
    public class AndroidJavaScriptEnd{

        @JavascriptInterface
        public void onItemClick(String Msg) {
            Log.i("tag","msg:"+Msg);
            try {
                // Msg must be a JSON object; on malformed text the JSONException is caught, the
                // stack trace printed, and nothing else happens. optString gives "" for a missing
                // key, so the chat still opens with an empty id or name.
                JSONObject jsonObject = new JSONObject(Msg);
                String nick = jsonObject.optString("nick");
                String txCode = jsonObject.optString("txCode");
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(1);
                chatInfo.setId(txCode+"");
                chatInfo.setChatName(nick+"");

                Intent intent = new Intent(WebViewActivity.this, ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                // NEW_TASK flag, then finish closes this page so Back from the chat does not
                // return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 配置Client
     */
    private void initClient() {
        // 设置WebViewClient
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView1, String s, Bitmap bitmap) {
                // Makes the bar visible and opaque again, because the fade-out leaves it GONE at
                // alpha 0.
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setAlpha(1f);
                super.onPageStarted(webView1, s, bitmap);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Same host and scheme as the base H5 address stay in the WebView; anything else
                // goes to ACTION_VIEW, and any failure there, such as no app to handle it, is
                // silently ignored.
                if (isH5Page(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                // Always true, so the WebView never navigates by itself; every load goes through
                // the branch above.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Errors are only logged; the page is not reloaded and the bar is not hidden here.
                Log.e("zq", "onReceivedError");
            }
        });

        //设置下载
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                try {

                    // Downloads are not handled in the app; the URL is handed to whichever app
                    // handles ACTION_VIEW, and failures are ignored.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);


                } catch (Exception e) {
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            //获取加载的进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Read before the bar changes, so the next animation starts from the value now on
                // screen.
                currentProgress = mProgressBar.getProgress();
                // Example: 40 then 70 animates 40 to 70 over 300 ms; the first 100 sets the bar to
                // 100 and fades it out. A later 100 during the fade has isAnimStart true, so it
                // falls to the else branch and only animates toward 100.
                if (newProgress >= 100 && !isAnimStart) {
                    // 防止调用多次动画
                    isAnimStart = true;
                    mProgressBar.setProgress(newProgress);
                    // 开启属性动画让进度平滑消失
                    startDismissAnimation(mProgressBar.getProgress());
                } else {
                    startProgressAnimation(newProgress);
                }


            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

    }

    /**
     * Matches host and scheme case-insensitively and ignores path, port and query. A null URL or a
     * URL with no host or scheme gives false; if the base address has no host,
     * equalsIgnoreCase(null) is false too.
     */
    private boolean isH5Page(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(BaseNetWorkAllApi.BASE_H5_URL);
        return target.getHost() != null && target.getScheme() != null
                && target.getHost().equalsIgnoreCase(base.getHost())
                && target.getScheme().equalsIgnoreCase(base.getScheme());
    }

    /**
     * progressBar递增动画
     */
    private void startProgressAnimation(int newProgress) {
        // Animates the bar's "progress" property through setProgress, from currentProgress to
        // newProgress, slowing toward the end.
        ObjectAnimator animator = ObjectAnimator.ofInt(mProgressBar, "progress", currentProgress, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * progressBar消失动画
     */
    private void startDismissAnimation(final int progress) {
        // Fades the bar out over 1500 ms while the update listener fills the rest of the bar
        // toward 100. Example: progress 80 at fraction 0.5 gives 80 + 20 * 0.5 = 90; from
        // onProgressChanged progress is already 100, so the offset is 0 and the bar stays full.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mProgressBar, "alpha", 1.0f, 0.0f);
        animator.setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = valueAnimator.getAnimatedFraction();
                int offset = 100 - progress;
                mProgressBar.setProgress((int) (progress + offset * fraction));
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resets the bar for the next page load and clears the flag so the next 100% can
                // fade again.
                mProgressBar.setProgress(0);
                mProgressBar.setVisibility(View.GONE);
                isAnimStart = false;
            }
        });
        animator.start();
    }
    //设置返回键

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity instead of going back in the WebView history; false is returned
        // for every key, so no key event is marked as handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
}
