/*
 * Packs every path into one multipart HttpParams, shows the activity's loading dialog, then posts
 * with an access token and a time stamp. Both callbacks hide the dialog before anything else. On
 * success the JSON body is checked for a non-zero code, which ends with a toast. Otherwise the
 * name of each element of data is collected, and that list is the only thing passed to onUploaded.
 * A request error or a body that is not valid JSON ends without calling onUploaded.
 */
package com.torteren.secondmoveliveproject.utils;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.torteren.secondmoveliveproject.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads picked files (APP_UPLOAD, each in the form field "files") while the screen shows its
 * loading dialog, and hands back their addresses in the order posted. A failure shows the
 * server's msg and hands back nothing.
 */
public class UploadUtils {

    public interface OnUploaded {
        void onUploaded(List<String> urls);
    }

    /**
     * An empty paths list still sends the request, with no file parts.
     */
    public static void upload(final BaseActivity activity, List<String> paths, final OnUploaded onUploaded) {
        HttpParams params = new HttpParams();
        for (String path : paths) {
            File file = new File(path);
            // The fourth argument is null here, whereas the upload test passes a progress callback
            // in that position.
            params.put("files", file, file.getName(), null);
        }
        // Shown before execute so that either callback can hide it; every path through both
        // callbacks hides it.
        activity.showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_UPLOAD)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Only the dialog is closed: there is no toast, and onUploaded is never
                        // called.
                        activity.hideLoading();
                    }

                    @Override
                    public void onSuccess(String s) {
                        activity.hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // optInt gives 0 when code is absent, so a body with no code field is
                            // handled as a success.
                            if (jsonObject.optInt("code") != 0) {
                                ToastshowUtils.showToastSafe(jsonObject.optString("msg"));
                                return;
                            }
                            JSONArray data = jsonObject.optJSONArray("data");
                            List<String> urls = new ArrayList<>();
                            // The list keeps the order of data. For example, two entries give a
                            // two-element list with their names in that order.
                            for (int i = 0; i < data.length(); i++) {
                                urls.add(data.optJSONObject(i).optString("name"));
                            }
                            onUploaded.onUploaded(urls);
                        } catch (JSONException e) {
                            // A malformed body is only logged; the dialog is already hidden and
                            // onUploaded is not called.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
