/*
 * Extends a face liveness capture screen to send the captured face for real-name checking.
 * onCreate reads the type, name and idCard extras; when the base class reports completion with
 * status OK, the image whose key has the largest third underscore-separated field is picked. Only
 * for type "account" is it posted with the name and ID number, and a reply code of 0 returns
 * RESULT_OK and closes the screen. On a detection timeout a dialog that cannot be dismissed is
 * shown and the activity is paused by hand; the dialog's two callbacks either resume capture or
 * close.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.torteren.secondmoveliveproject.dialog.TimeoutDialog;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the timeout dialog's listener, so that dialog calls onRecollect or onReturn
 * here.
 */
public class FaceLivenessExpActivity extends FaceLivenessActivity implements TimeoutDialog.OnTimeoutDialogClickListener {
    private TimeoutDialog mTimeoutDialog;
    private String type;
    private String name;
    private String idCard;

    public static String img;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each extra is null when the caller did not put it in the intent; name and idCard are
        // posted as they are.
        type = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");
        idCard = getIntent().getStringExtra("idCard");
    }

    @Override
    public void onLivenessCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageMap,
                                     HashMap<String, ImageInfo> base64ImageMap2, int currentLiveness) {
        super.onLivenessCompletion(status, message, base64ImageMap, base64ImageMap2, currentLiveness);
        // Success needs both the OK status and the base class's mIsCompletion flag; other statuses
        // than timeout do nothing here.
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            getBestImage(base64ImageMap, base64ImageMap2);
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            if (mViewBg != null) {
                mViewBg.setVisibility(View.VISIBLE);
            }
            showMessageDialog();
        }


    }


    /**
     * Only the second map is read to choose the image.
     */
    private void getBestImage(HashMap<String, ImageInfo> base64ImageMap, HashMap<String, ImageInfo> base64ImageMap2) {
        // With no images nothing is posted and the screen stays open.
        if (base64ImageMap2 == null || base64ImageMap2.size() <= 0) {
            return;
        }
        List<Map.Entry<String, ImageInfo>> list = new ArrayList<Map.Entry<String, ImageInfo>>(
                base64ImageMap2.entrySet());

        // 按 key 中第三段的数值从大到小排序，取第一张作为最佳图片
        Collections.sort(list, new Comparator<Map.Entry<String, ImageInfo>>() {
            @Override
            public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                // Comparing the second key's value to the first's sorts in descending order: keys
                // "x_y_0.9" and "x_y_0.7" put the 0.9 entry first. A key with fewer than three
                // parts throws ArrayIndexOutOfBoundsException, and a non-numeric third part throws
                // NumberFormatException.
                String[] objects1 = o1.getKey().split("_");
                String[] objects2 = o2.getKey().split("_");
                return Float.valueOf(objects2[2]).compareTo(Float.valueOf(objects1[2]));
            }
        });

        String bestImage = list.get(0).getValue().getBase64();
        // For any other type the best image is computed but nothing is sent.
        if ("account".equals(type)) {
            initData(bestImage);
        }

    }

    private void initData(String image) {
        EasyHttp.post(BaseNetWorkAllApi.APP_realNameAuth)
                .params("realName", name)
                .params("idNum", idCard)
                .params("image", image)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // The error is shown and the user stays on this screen, as for a refused code.
                        Log.i("tag", "33333333333333" + e.getMessage());
                        ToastUtil.toastShortMessage(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("tag", "33333333333333" + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // optInt yields 0 when "code" is absent, so a body without it is taken
                            // as success.
                            if (jsonObject.optInt("code") == 0) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtil.toastShortMessage(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * The dialog cannot be cancelled by back or an outside touch, so the user has to pick one of
     * its two buttons. onPause is called directly here, and onRecollect pairs it with onResume.
     */
    private void showMessageDialog() {
        mTimeoutDialog = new TimeoutDialog(this);
        mTimeoutDialog.setDialogListener(this);
        mTimeoutDialog.setCanceledOnTouchOutside(false);
        mTimeoutDialog.setCancelable(false);
        mTimeoutDialog.show();
        onPause();
    }

    @Override
    public void finish() {
        super.finish();
    }

    // mTimeoutDialog 重新采集回调点击
    @Override
    public void onRecollect() {
        // The field stays null until the timeout dialog has been shown once.
        if (mTimeoutDialog != null) {
            mTimeoutDialog.dismiss();
        }
        if (mViewBg != null) {
            mViewBg.setVisibility(View.GONE);
        }
        // Undoes the manual onPause from showMessageDialog.
        onResume();
    }

    // mTimeoutDialog 返回回调点击
    @Override
    public void onReturn() {
        if (mTimeoutDialog != null) {
            mTimeoutDialog.dismiss();
        }
        // No result is set on this path, so the caller receives RESULT_CANCELED.
        finish();
    }


}
