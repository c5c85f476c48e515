package com.torteren.secondmoveliveproject.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.DbOpenHelper;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoSession;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;
import com.torteren.secondmoveliveproject.animation.GiftSvagPlayView;
import com.torteren.secondmoveliveproject.dialog.LoadingUtils;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for activities. It shows getLayoutId(), binds views with ButterKnife, loads the current user
 * from the local database and then runs initData() and initView(), in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final int REQUEST_PERMISSION_CODE = 1000;
    private static Activity foregroundActivity;
    private LoadingUtils mLoading;
    public UserDataBean userDataBean;
    public GiftSvagPlayView giftSvagPlayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every screen is kept in ActivityCollor so that finshAll can close them all on logout.
        ActivityCollor.addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // A new helper and session are opened for every screen, and the helper is closed once the
        // user is read. The first row with States == 1 is taken as the current user.
        DbOpenHelper dbOpenHelper = new DbOpenHelper(this,
                "USER_DATA_BEAN");
        DaoMaster daoMaster = new DaoMaster(dbOpenHelper.getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        UserDataBeanDao userDataBeanDao = daoSession.getUserDataBeanDao();
        List<UserDataBean> userAllDataList = userDataBeanDao.queryBuilder()
                .where(UserDataBeanDao.Properties.States.eq(1)).list();
        dbOpenHelper.close();

        if (userAllDataList != null && userAllDataList.size() > 0) {
            userDataBean = userAllDataList.get(0);
        }

        // From here on userDataBean is never null. With no matching row it is an empty bean whose
        // fields hold their defaults.
        if (userDataBean == null) {
            userDataBean = new UserDataBean();
        }

        // initData runs before initView: screens read intent extras and build their lists in
        // initData, and initView uses them (MainActivity switches to the tab named by the intent
        // among the fragments initData created; FollowersAndFansActivity and
        // RoomFansTuanActivity read in initView the extras taken in initData).
        initData();
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onResume() {
        super.onResume();
        foregroundActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Unregistering only when registered lets subclasses register on EventBus without having
        // to unregister themselves.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ActivityCollor.removeActivity(this);
        if (foregroundActivity == this) {
            foregroundActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Subclasses that register on EventBus override this with @Subscribe.
     */
    public void onMessageEvent(Object event) {

    }

    /**
     * The activity resumed last, or null once it is destroyed.
     */
    public static Activity getForegroundActivity() {
        return foregroundActivity;
    }

    public void showLoading() {
        // One loading dialog is reused per activity, created on the first call.
        if (mLoading == null) {
            mLoading = new LoadingUtils(this);
        }
        mLoading.setTitle("加载中~");
        mLoading.showLoadingDialog();
    }

    public void showLoading(String title) {
        if (mLoading == null) {
            mLoading = new LoadingUtils(this);
        }
        mLoading.setTitle(title);
        mLoading.showLoadingDialog();
    }

    public void hideLoading() {
        if (mLoading != null) {
            mLoading.dismissLoadingDialog();
        }
    }

    /**
     * Fills the shared title bar: tv_title, tilt_right_tv (hidden when rightText is empty) and the
     * back button rl_back, which finishes the screen.
     */
    public void initTitle(String title, String rightText, boolean isShowBack) {
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tilt_right_tv = findViewById(R.id.tilt_right_tv);
        View rl_back = findViewById(R.id.rl_back);
        tv_title.setText(title);
        tilt_right_tv.setText(rightText);
        tilt_right_tv.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
        rl_back.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //动态适配title栏
    public void columnTitle() {
        // The layout is drawn under a transparent status bar, so a header picture reaches the top
        // of the screen.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * true: transparent status bar over the content (as columnTitle). false: a white status bar
     * with dark icons above the content.
     */
    public void statusbar(boolean isTransparent) {
        if (isTransparent) {
            columnTitle();
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        }
    }

    /**
     * Camera and storage, as picking or taking a picture needs. Returns true when all are granted;
     * otherwise asks for the missing ones and returns false.
     */
    public boolean requestPermission() {
        String[] permissions = {Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
            }
        }
        if (deniedList.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, deniedList.toArray(new String[0]), REQUEST_PERMISSION_CODE);
        return false;
    }

    //下载礼物
    public void onDownloadGifsFile(String gift) {
        // The play view downloads the file under BaseConstants.Save_gift_path with the name
        // FileUtils derives from the URL.
        getGiftTopViewNew().onDownloadGifsFile(gift);
    }

    public GiftSvagPlayView getGiftTopViewNew() {
        // One play view is created lazily and kept for the activity's lifetime.
        if (giftSvagPlayView == null) {
            giftSvagPlayView = new GiftSvagPlayView(this);
        }
        return giftSvagPlayView;
    }

    public static boolean isWeiboInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The token is no longer valid: the stored user and the preferences are cleared, every screen
     * is closed and the login screen opens.
     */
    public static void logout(Activity activity) {
        DaoMaster.newDevSession(activity, "USER_DATA_BEAN").getUserDataBeanDao().deleteAll();
        SharedPreferencesUtils.SharedPreRemove(activity);
        ActivityCollor.finshAll();
        activity.startActivity(new Intent(activity, QuickLoginActivity.class));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        // A null bundle means the intent carries no extras.
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
