/*
 * Sets up process-wide state when the app starts: onCreate stores itself in three static
 * references, records the main thread and a Handler on it, starts the SVGA parser, HTTP client,
 * image-viewer loader, crash reporting and IM kit, then works out its external folders. Other code
 * reaches the app, its context and its flags through static members, so these only hold real
 * values after onCreate has run. A name-keyed map lets any screen finish another one registered
 * under that name.
 */
package com.torteren.secondmoveliveproject.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.opensource.svgaplayer.SVGAParser;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoSession;
import com.torteren.secondmoveliveproject.TXKit.ConfigHelper;
import com.torteren.secondmoveliveproject.lookimage.TestImageLoader;
import com.torteren.secondmoveliveproject.lookimage.ZoomMediaLoader;
import com.torteren.secondmoveliveproject.utils.ActivityUiUtil;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.qcloudnew.tim.uikit.TUIKit;
import com.tencent.qcloudnew.tim.uikit.base.TXAppLication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class BaseAppLication extends TXAppLication {

    /**
     * The switches and the liveness list are plain static fields with no locking; each new process
     * starts them at these values, and they keep whatever other code writes until the process
     * ends.
     */
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();
    public static boolean isSvgaShow = true;
    public static boolean isLivenessRandom = true;
    public static boolean isOpenSound = true;
    public static boolean isActionLive = true;
    public static boolean isFirstEnter = true;
    public static Context mContext;
    private static final String TAG = "BaseAppLication";
    private boolean isRunInBackground;
    private static int mMainThreadId = -1;
    private static Handler mMainThreadHandler;
    public static BaseAppLication sApplication;
    public String mAppDir;
    public String mVoicesDir;


    /**
     * Built around one host name; when that host is null or empty, verify rejects every hostname.
     */
    public static class UnSafeHostnameVerifier implements HostnameVerifier {
        private String host;

        public UnSafeHostnameVerifier(String host) {
            this.host = host;
            Log.i("###############== ", host);
        }

        /**
         * Accepts only the configured host itself, and only when the session's certificate is
         * valid for it by the platform's standard check.
         */
        @Override
        public boolean verify(String hostname, SSLSession session) {
            if (host != null && !"".equals(host) && this.host.equalsIgnoreCase(hostname)
                    && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)) {
                return true;
            } else {
                return false;
            }
        }
    }

    private DaoSession daoSession;

    // Screens kept by name, so that one screen can close another (the live rooms).
    private static final Map<String, Activity> destoryMap = new HashMap<>();

    /**
     * Putting a second screen under a name already in use replaces the first without finishing it;
     * the map keeps each screen referenced until destoryActivity removes it.
     */
    public static void addDestoryActivity(Activity activity, String name) {
        destoryMap.put(name, activity);
    }

    /**
     * Closes the screen kept under this name, if one is.
     */
    public static void destoryActivity(String name) {
        Activity activity = destoryMap.remove(name);
        if (activity != null) {
            activity.finish();
        }
    }


    /**
     * One LayoutParams object exists per app and the getter hands out that same object, so a
     * change made by one caller is seen by every other.
     */
    private WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

    /**
     * getInstanceKit, getInstance and getApplication all return this object once onCreate has run,
     * and null before it.
     */
    public static BaseAppLication getInstanceKit() {
        return sApplication;
    }

    private static BaseAppLication INSTANCE = null;

    public static BaseAppLication getInstance() {
        return INSTANCE;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // These are set ahead of the SDK setup below, so the static accessors already return this
        // instance during that setup.
        INSTANCE = this;
        mContext = this;
        sApplication = this;
        // onCreate runs on the main thread, so this id and the Handler made next belong to it; a
        // Handler made with no Looper binds to the current thread's.
        mMainThreadId = android.os.Process.myTid();
        mMainThreadHandler = new Handler();
        SVGAParser.Companion.shareParser().init(mContext);
        EasyHttp.init(this);

        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        String processName = ActivityUiUtil.getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crash reports upload only from the process whose name equals the package name, or when
        // the process name cannot be found; other processes of the app do not upload.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(context, "buglyId", true, strategy);

        // IM SDK AppID placeholder
        TUIKit.init(this, 0, new ConfigHelper().getConfigs());
        initFile();
    }

    /**
     * When external storage is unavailable, getExternalFilesDir returns null and both mAppDir and
     * mVoicesDir stay null, so callers must check them.
     */
    private void initFile() {
        File file = getExternalFilesDir(null);
        if (file == null) {
            return;
        }
        if (file != null) {
            mAppDir = file.getAbsolutePath();
        }
        // The voices path is the music folder under the same app-specific root; mkdirs creates it,
        // with any missing parents, when it is absent.
        File musicDir = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (!musicDir.exists()) {
            musicDir.mkdirs();
        }
        mVoicesDir = musicDir.getAbsolutePath();
    }

    /**
     * 获取主线程ID
     */
    public static int getMainThreadId() {
        return mMainThreadId;
    }

    public Handler getMainThreadHandler() {
        return mMainThreadHandler;
    }


    private void back2App(Activity activity) {
        isRunInBackground = false;
    }


    public WindowManager.LayoutParams getMywmParams() {
        return wmParams;
    }

    public static Context getAppContext() {
        // Throws NullPointerException if called before onCreate has set sApplication.
        return sApplication.getApplicationContext();
    }

    public static BaseAppLication getApplication() {
        return sApplication;
    }


    /**
     * 清除用户信息
     */
    public void removerUser() {
        // Removes every key in the private Activity_config preferences; commit writes
        // synchronously and returns only once the change is stored.
        SharedPreferences shared = getSharedPreferences("Activity_config", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.clear();
        editor.commit();
    }


}
