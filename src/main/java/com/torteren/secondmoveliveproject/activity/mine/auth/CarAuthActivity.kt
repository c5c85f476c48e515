/*
 * Collects a car brand or model and two photos, uploads each photo as soon as it is picked, then
 * submits the brand with both uploaded URLs for car verification. Tapping a photo opens the
 * Matisse picker with that photo's request code. onActivityResult shows the picked file and passes
 * it to uploadPhoto, which clears the matching slot and fills it with the server URL only when the
 * reply has code 0. The submit button checks the text and both slots, so it goes through only
 * after both uploads have succeeded. A successful submit returns RESULT_OK to the caller and
 * closes the screen.
 */
package com.torteren.secondmoveliveproject.activity.mine.auth

import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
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

class CarAuthActivity : BaseActivity() {
    /**
     * Holds the server URL once that photo's upload succeeds. While the upload runs, or after it
     * failed, it is empty, so submit asks for the photo again.
     */
    var urlPath1: String? = null
    /**
     * Request code 0 for the first photo; it selects urlPath1 both when the picker returns and
     * when the upload replies.
     */
    var REQUEST_CODE_CHOOSE_HEAD1 = 0
        private set
    /**
     * Request code 1 for the second photo; when uploadPhoto clears a slot, it treats any code
     * other than REQUEST_CODE_CHOOSE_HEAD1 as this one.
     */
    val REQUEST_CODE_CHOOSE_HEAD2 = 1
    /**
     * Same role as urlPath1 for the second photo: a local path briefly, then empty during the
     * upload, then the server URL.
     */
    var urlPath2: String? = null
    /**
     * Path list from the most recent picker result; each result replaces it, and it is read only
     * inside onActivityResult.
     */
    var mCurrentSelectedPath: List<String> = ArrayList()

    override fun initView() {
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "车辆认证"
        findViewById<RelativeLayout>(R.id.ll_sqjr).setOnClickListener {
            // The brand is checked before the photos, so with everything empty the user sees only
            // the brand message.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.etGraduatedSchool).text.toString())) {
                ToastshowUtils.showToastSafe("品牌/型号不能为空")
                return@setOnClickListener
            }
            // This passes only once the photo's upload has returned its URL.
            if (TextUtils.isEmpty(urlPath1)) {
                ToastshowUtils.showToastSafe("请上传行驶证正面照片")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(urlPath2)) {
                ToastshowUtils.showToastSafe("请上传手持行驶证照片")
                return@setOnClickListener
            }
            submitCertificate()
        }

        // Lets the user pick one image or take a photo, in portrait only; the result comes back to
        // onActivityResult under REQUEST_CODE_CHOOSE_HEAD1.
        findViewById<RoundedImageView>(R.id.ivCertificate1).setOnClickListener {
            Matisse.from(this@CarAuthActivity)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .theme(R.style.Matisse_Dracula)
                .captureStrategy(CaptureStrategy(true, "com.client.yunliao.provider", "test"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)  // 限定方向
                .thumbnailScale(0.85f)
                .imageEngine(NewGlideEngine())
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(1)
                .autoHideToolbarOnSingleTap(true)
                .forResult(REQUEST_CODE_CHOOSE_HEAD1) // 设置作为标记的请求码
        }

        // Same picker settings as the first photo; only the request code differs, which routes the
        // result to urlPath2.
        findViewById<RoundedImageView>(R.id.ivCertificate2).setOnClickListener {
            Matisse.from(this@CarAuthActivity)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .theme(R.style.Matisse_Dracula)
                .captureStrategy(CaptureStrategy(true, "com.client.yunliao.provider", "test"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)  // 限定方向
                .thumbnailScale(0.85f)
                .imageEngine(NewGlideEngine())
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(1)
                .autoHideToolbarOnSingleTap(true)
                .forResult(REQUEST_CODE_CHOOSE_HEAD2) // 设置作为标记的请求码
        }
    }

    /**
     * Posts the brand text and both uploaded URLs as carBrand, image and image2; the click handler
     * calls it only after checking that all three are non-empty.
     */
    private fun submitCertificate() {
        val params = HttpParams()
        params.put("carBrand", findViewById<EditText>(R.id.etGraduatedSchool).text.toString())
        params.put("image", urlPath1)
        params.put("image2", urlPath2)
        EasyHttp.post(BaseNetWorkAllApi.APP_carAuth)
            .params(params)
            .execute(object : SimpleCallBack<String>() {
                // Failure is shown, the screen stays open and submit can be pressed again.
                override fun onError(e: ApiException) {
                    Log.i("upload_avatar", "----upload_avatar---" + e.message)
                    ToastshowUtils.showToastSafe(e.message)
                }

                // Code 0 hands RESULT_OK back to the caller and closes the screen, and any other
                // code shows the server's msg. A body that is not JSON is only printed, so the
                // user sees nothing.
                override fun onSuccess(s: String) {
                    Log.i("upload_avatar", s)
                    try {
                        val jsonObject = JSONObject(s)
                        if (jsonObject.optInt("code") == 0) {
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            ToastshowUtils.showToastSafe(jsonObject.optString("msg"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Uploads one local file under "files". On code 0 it writes the first URL from "data" into the
     * slot chosen by codes. Until then the slot is empty; an error is shown.
     */
    private fun uploadPhoto(path: String?, codes: Int) {
        // The file field needs a progress callback; this one ignores every progress event.
        val listener: UIProgressResponseCallBack = object : UIProgressResponseCallBack() {
            override fun onUIResponseProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
            }
        }
        val file = File(path)
        // The local path is already held by file, so clearing the field does not change what is
        // uploaded; it only makes submit refuse until the reply arrives.
        if (codes == REQUEST_CODE_CHOOSE_HEAD1) urlPath1 = null else urlPath2 = null
        val params = HttpParams()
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
                        // With any code other than 0 the slot stays null and no message is shown,
                        // so the user has to pick the photo again.
                        if (jsonObject.optInt("code") == 0) {
                            // Replace the local path with the first uploaded URL
                            val dataArray = jsonObject.optJSONArray("data")
                            // Only index 0 is used: a data array such as [{name: A}, {name: B}]
                            // leaves the slot set to A.
                            for (i in 0 until dataArray.length()) {
                                if (i == 0) {
                                    if (codes == REQUEST_CODE_CHOOSE_HEAD1) {
                                        urlPath1 = dataArray.optJSONObject(i).optString("name")
                                    } else if (codes == REQUEST_CODE_CHOOSE_HEAD2) {
                                        urlPath2 = dataArray.optJSONObject(i).optString("name")
                                    }
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_car_auth;
    }

    override fun initData() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without an Intent leaves both slots and previews as they were.
        if (data == null) return
        if (requestCode == REQUEST_CODE_CHOOSE_HEAD1) {
            mCurrentSelectedPath = Matisse.obtainPathResult(data)
            // The loop leaves the last path in the slot; with maxSelectable(1), that is the one
            // picked file.
            for (string in mCurrentSelectedPath) {
                urlPath1 = string
            }
            // The preview shows the local file at once, before the upload has produced a URL.
            HelperGlide.loadImg(this, urlPath1, findViewById<RoundedImageView>(R.id.ivCertificate1))
            uploadPhoto(urlPath1, REQUEST_CODE_CHOOSE_HEAD1)
        } else if (requestCode == REQUEST_CODE_CHOOSE_HEAD2) {
            mCurrentSelectedPath = Matisse.obtainPathResult(data)
            for (string in mCurrentSelectedPath) {
                urlPath2 = string
            }
            HelperGlide.loadImg(this, urlPath2, findViewById<RoundedImageView>(R.id.ivCertificate2))
            uploadPhoto(urlPath2, REQUEST_CODE_CHOOSE_HEAD2)
        }
    }
}
