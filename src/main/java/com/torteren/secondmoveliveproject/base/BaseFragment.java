/*
 * Base class for screen fragments. When the view is created, it loads the current user from the
 * local database, inflates the subclass layout and binds views to fields. After the view exists,
 * it runs lazyLoad, which calls initData only while the fragment is visible. A
 * FragmentUserVisibleController receives the resume, pause, activity-created and visible-hint
 * events and answers the visibility queries. Shared helpers show a loading dialog, download a gift
 * file, make one gift animation view and start activities with an optional Bundle.
 */
package com.torteren.secondmoveliveproject.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torteren.secondmoveliveproject.SqlitUtils.DbOpenHelper;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoSession;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.animation.GiftSvagPlayView;
import com.torteren.secondmoveliveproject.dialog.LoadingUtils;
import com.torteren.secondmoveliveproject.fragment.FragmentUserVisibleController;
import com.torteren.secondmoveliveproject.utils.FileUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseConstants;
import com.tencent.RxRetrofitHttp.callback.DownloadProgressCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements FragmentUserVisibleController.UserVisibleCallback {
    /**
     * Set true in onViewCreated and cleared by lazyLoad when it runs initData, so lazyLoad starts
     * initData at most once per created view.
     */
    protected boolean mIsPrepare;
    private Unbinder unbinder;
    private FragmentUserVisibleController userVisibleController = new FragmentUserVisibleController(this, this);
    private LoadingUtils mLoading;
    public UserDataBean userDataBean;
    public GiftSvagPlayView giftSvagPlayView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A new helper and session are opened every time the view is created, and the helper is
        // closed once the user is read. The first row with States == 1 is taken as the current user.
        DbOpenHelper dbOpenHelper = new DbOpenHelper(getActivity(),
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

        // Falls back to an empty bean, so onCreateView always leaves userDataBean non-null.
        if (userDataBean == null) {
            userDataBean = new UserDataBean();
        }

        // Inflated with no parent, so the layout root's layout_ attributes are not applied; views
        // are bound before initData so it can use the bound fields.
        View view = inflater.inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        // initData runs here on every view creation and can run again from lazyLoad when the
        // fragment is already visible, so an override may be called twice for one view.
        initData();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, fields bound in onCreateView must not be used.
        unbinder.unbind();
    }


    protected abstract void initView();

    protected void initData() {

    }

    protected abstract int getLayoutId();

    @Override
    public void onResume() {
        super.onResume();
        userVisibleController.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        userVisibleController.pause();
    }


    @Override
    public void onDestroy() {
        // Subclasses that registered with the default EventBus are unregistered here; the check
        // skips fragments that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Both overloads reuse one LoadingUtils, made on first use with the activity attached at that
     * time, and set its title before each show.
     */
    public void showLoading() {
        if (mLoading == null) {
            mLoading = new LoadingUtils(getActivity());
        }
        mLoading.setTitle("加载中~");
        mLoading.showLoadingDialog();
    }

    public void showLoading(String title) {
        if (mLoading == null) {
            mLoading = new LoadingUtils(getActivity());
        }
        mLoading.setTitle(title);
        mLoading.showLoadingDialog();
    }

    /**
     * Does nothing if no loading dialog was ever made.
     */
    public void hideLoading() {
        if (mLoading != null) {
            mLoading.dismissLoadingDialog();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userVisibleController.activityCreated();
    }


    //下载礼物
    public void onDownloadGifsFile(String gift) {
        // The file name comes from the URL and the file goes to the shared gift folder; progress,
        // completion and errors are only logged, and nothing is reported to the caller.
        String fileName = FileUtils.getFileName(gift);
        EasyHttp.downLoad(gift)
                .savePath(BaseConstants.Save_gift_path)
                .saveName(fileName)
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {
                        // Multiplies before dividing, in long arithmetic, so small ratios are not
                        // lost: 512 bytes of 2048 gives 51200 / 2048 = 25.
                        int percent = (int) (bytesRead * 100 / contentLength);
                        Log.i("=====礼物下载===", percent + "% ");
                    }

                    @Override
                    public void onComplete(String path) {
                        Log.i("=====礼物保存路径===", "=" + path);
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.i("=====礼物下载===", "onError=" + e.getMessage());
                    }
                });
    }

    public GiftSvagPlayView getGiftTopViewNew() {
        // Made once with the context of the first call; later calls return the same view.
        if (giftSvagPlayView == null) {
            giftSvagPlayView = new GiftSvagPlayView(getContext());
        }
        return giftSvagPlayView;
    }

    /**
     * Empty here; subclasses override it to react when visibility changes.
     */
    @Override
    public void onVisibleToUserChanged(boolean isVisible, boolean invokeInResumeOrPause) {

    }

    @Override
    public void setWaitingShowToUser(boolean waitingShowToUser) {
        userVisibleController.setWaitingShowToUser(waitingShowToUser);
    }

    @Override
    public boolean isWaitingShowToUser() {
        return userVisibleController.isWaitingShowToUser();
    }

    @Override
    public boolean isVisibleToUser() {
        return userVisibleController.isVisibleToUser();
    }

    /**
     * Goes straight to Fragment's own setUserVisibleHint, skipping the override below that
     * forwards the hint to the controller.
     */
    @Override
    public void callSuperSetUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsPrepare = true;
        lazyLoad();
    }


    /**
     * initData runs only when visible and prepared and clears the flag, while initView runs on
     * every call, including when the fragment is not yet visible.
     */
    protected void lazyLoad() {
        if (isVisibleToUser() && mIsPrepare) {
            mIsPrepare = false;
            initData();
        }
        initView();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisibleController.setUserVisibleHint(isVisibleToUser);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        // requireNonNull throws NullPointerException when the fragment is not attached and
        // getContext returns null; the other start helpers behave the same way.
        intent.setClass(Objects.requireNonNull(getContext()), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(Objects.requireNonNull(getContext()), cls);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        // Passes a null Bundle, so the started activity gets no extras.
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(Objects.requireNonNull(getContext()), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }


}
