/*
 * Collects two property-certificate photos, the front of the certificate and one held in hand,
 * uploads each as soon as it is picked, then submits both returned URLs for review. Each photo
 * button opens the Matisse picker with its own request code, and onActivityResult previews the
 * chosen file and calls uploadPhoto. uploadPhoto clears the matching slot, urlPath1 or urlPath2,
 * and refills it with the server URL when the upload succeeds. The submit button reads both slots,
 * so it works only after both uploads have finished with code 0. A successful submit sets
 * RESULT_OK and closes the screen.
 */
package com.torteren.secondmoveliveproject.activity.mine.auth

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.util.Log
import android.widget.RelativeLayout
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.utils.HelperGlide
import com.torteren.secondmoveliveproject.utils.NewGlideEngine
import com.torteren.secondmoveliveproject.utils.ToastshowUtils
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.body.UIProgressResponseCallBack
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.model.HttpParams
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/**
 * 房产认证
 */
class HouseAuthActivity : BaseActivity() {

    /**
     * Request code for the front-photo picker. uploadPhoto sends code 0 to urlPath1 and any other
     * code to urlPath2, so the two codes must stay different. Other classes can read it, but only
     * this class can change it.
     */
    var REQUEST_CODE_CHOOSE_HEAD1 = 0
        private set
    /**
     * Holds the URL from the upload response once it returns code 0. While the upload runs, or
     * after it failed, it is empty.
     */
    var urlPath1: String? = null
    /**
     * Handheld-photo slot with the same life cycle as urlPath1: a local path just after picking,
     * null during and after a failed upload, and the server URL once the upload succeeds.
     */
    var urlPath2: String? = null
    /**
     * Value 1, which lets onActivityResult and uploadPhoto tell the second picker apart from the
     * first, whose code is 0.
     */
    val REQUEST_CODE_CHOOSE_HEAD2 = 1
    //保存选择的图片集合
    var mCurrentSelectedPath: List<String> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_house_auth
    }

    override fun initData() {

    }

    override fun initView() {
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = "房产认证"
        // The front photo is checked first, so with both slots empty only its prompt shows.
        // Because uploadPhoto clears a slot, a tap during an upload or after a failed one also
        // gets the prompt.
        findViewById<RelativeLayout>(R.id.ll_sqjr).setOnClickListener {
            if (TextUtils.isEmpty(urlPath1)) {
                ToastshowUtils.showToastSafe("请上传房产证正面照片")
                return@setOnClickListener
            } else if (TextUtils.isEmpty(urlPath2)) {
                ToastshowUtils.showToastSafe("请上传手持房产证照片")
                return@setOnClickListener
            }
            submitCertificate()
        }
        // Both pickers use the same settings: one image, camera capture through the given
        // file-provider authority, portrait only. Only the request code differs, and it decides
        // which slot the result fills.
        findViewById<RoundedImageView>(R.id.ivCertificate1).setOnClickListener {
            Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .theme(R.style.Matisse_Dracula)
                .captureStrategy(CaptureStrategy(true, "com.client.yunliao.provider", "test"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(NewGlideEngine())
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(1)
                .autoHideToolbarOnSingleTap(true)
                .forResult(REQUEST_CODE_CHOOSE_HEAD1)
        }
        findViewById<RoundedImageView>(R.id.ivCertificate2).setOnClickListener {
            Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .theme(R.style.Matisse_Dracula)
                .captureStrategy(CaptureStrategy(true, "com.client.yunliao.provider", "test"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(NewGlideEngine())
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(1)
                .autoHideToolbarOnSingleTap(true)
                .forResult(REQUEST_CODE_CHOOSE_HEAD2)
        }
    }

    /**
     * 提交房产证认证
     */
    private fun submitCertificate() {
        // Sends the server URLs that uploadPhoto stored, not local paths. The checks in the submit
        // button's listener make sure both are non-empty.
        val params = HttpParams()
        params.put("image", urlPath1)
        params.put("image2", urlPath2)
        EasyHttp.post(BaseNetWorkAllApi.APP_houseAuth)
            .params(params)
            .execute(object : SimpleCallBack<String>() {
                // Failures are shown, and the screen stays open.
                override fun onError(e: ApiException) {
                    Log.i("upload_avatar", "----upload_avatar---" + e.message)
                    ToastshowUtils.showToastSafe(e.message)
                }

                override fun onSuccess(s: String) {
                    Log.i("upload_avatar", s)
                    try {
                        val jsonObject = JSONObject(s)
                        val code = jsonObject.optInt("code")
                        // RESULT_OK is set before finish so the caller, which reloads its list
                        // only on RESULT_OK, sees the success. Any other code shows the server's
                        // msg and keeps the screen open.
                        if (code == 0) {
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else {
                            ToastshowUtils.showToastSafe(jsonObject.optString("msg"))
                        }
                    } catch (e: JSONException) {
                        // A body that is not JSON is only printed. The user sees no message and
                        // can tap submit again.
                        e.printStackTrace()
                    }
                }
            })

    }

    //上传所选的证件照片
    private fun uploadPhoto(path: String?, code: Int) {
        // The progress callback does nothing. It is only passed along with the file.
        val listener: UIProgressResponseCallBack = object : UIProgressResponseCallBack() {
            override fun onUIResponseProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
            }
        }
        val file = File(path)
        // The slot stays empty until the upload returns its URL.
        if (code == REQUEST_CODE_CHOOSE_HEAD1) urlPath1 = null else urlPath2 = null
        val params = HttpParams()
        // The file goes in the multipart field "files" under its own file name.
        params.put("files", file, file.name, listener)
        EasyHttp.post(BaseNetWorkAllApi.APP_UPLOAD)
            .params(params)
            .execute(object : SimpleCallBack<String>() {
                override fun onError(e: ApiException) {
                    Log.i("upload_avatar", "----upload_avatar---" + e.message)
                    ToastshowUtils.showToastSafe(e.message)
                }

                override fun onSuccess(s: String) {
                    Log.i("upload_avatar", s)
                    try {
                        val jsonObject = JSONObject(s)
                        if (jsonObject.optInt("code") == 0) {
                            // The stored URL is the "name" of the first element of the "data"
                            // array in the response.
                            val url = jsonObject.optJSONArray("data").optJSONObject(0).optString("name")
                            // The request code captured from the call decides the slot, so two
                            // uploads running at once each fill their own field.
                            if (code == REQUEST_CODE_CHOOSE_HEAD1) {
                                urlPath1 = url
                            } else {
                                urlPath2 = url
                            }
                        } else {
                            // The slot stays null after this, so submit asks for this photo again
                            // until a new pick uploads.
                            ToastshowUtils.showToastSafe(jsonObject.optString("msg"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data, for example when the picker is closed without a choice, leaves both slots
        // and previews unchanged. resultCode is not checked.
        if (data == null) return
        if (requestCode == REQUEST_CODE_CHOOSE_HEAD1) {
            mCurrentSelectedPath = Matisse.obtainPathResult(data)
            // The loop keeps the last path. With maxSelectable(1) there is one. An empty list
            // leaves urlPath1 with its previous value.
            for (path in mCurrentSelectedPath) {
                urlPath1 = path
            }
            // The preview must load before uploadPhoto, which sets urlPath1 to null. In this order
            // the local path is shown and then uploaded.
            HelperGlide.loadImg(this, urlPath1, findViewById(R.id.ivCertificate1))
            uploadPhoto(urlPath1, REQUEST_CODE_CHOOSE_HEAD1)
        } else if (requestCode == REQUEST_CODE_CHOOSE_HEAD2) {
            mCurrentSelectedPath = Matisse.obtainPathResult(data)
            for (path in mCurrentSelectedPath) {
                urlPath2 = path
            }
            HelperGlide.loadImg(this, urlPath2, findViewById(R.id.ivCertificate2))
            uploadPhoto(urlPath2, REQUEST_CODE_CHOOSE_HEAD2)
        }
    }

}
