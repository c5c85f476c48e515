/*
 * Collects a graduation school, an education level and two certificate photos for education
 * verification. Tapping a photo opens the Matisse picker. The picked file is previewed and handed
 * to uploadPhoto, which empties that photo's slot and then stores the first URL the server
 * returns. The submit button requires both text fields and both slots to be filled, so it can only
 * post after both uploads have answered with code 0. A successful post sets RESULT_OK and finishes
 * the screen; a failed one leaves the screen open with the fields as they are.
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
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class EduAuthActivity : BaseActivity() {
    /**
     * Request code 0 for the certificate photo; it is compared both in onActivityResult and in the
     * upload reply to choose urlPath1.
     */
    var REQUEST_CODE_CHOOSE_HEAD1 = 0
        private set
    /**
     * Request code 1 for the handheld certificate photo; in uploadPhoto, any code other than
     * REQUEST_CODE_CHOOSE_HEAD1 clears urlPath2.
     */
    val REQUEST_CODE_CHOOSE_HEAD2 = 1
    /**
     * Holds the server URL once the photo's upload succeeds. While the upload runs, or after it
     * failed, it is empty, so submit asks for the photo again.
     */
    var urlPath1: String? = null
    /**
     * Second photo slot, with the same life cycle as urlPath1: a local path, then empty during the
     * upload, then the server URL.
     */
    var urlPath2: String? = null

    /**
     * Most recent picker result; it is overwritten on every return from the picker.
     */
    var mCurrentSelectedPath: List<String> = ArrayList()

    override fun initView() {
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "学历认证"
        findViewById<RelativeLayout>(R.id.ll_sqjr).setOnClickListener {
            // The checks run in screen order, and only the first empty item is reported; e.g. an
            // empty school and education produce just the school message.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.etGraduatedSchool).text.toString())) {
                ToastUtil.toastShortMessage("毕业院校不能为空")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(findViewById<EditText>(R.id.etEducation).text.toString())) {
                ToastUtil.toastShortMessage("学历不能为空")
                return@setOnClickListener
            }

            // This passes only once the photo's upload has returned its URL.
            if (TextUtils.isEmpty(urlPath1)) {
                ToastUtil.toastShortMessage("请上传毕业证书照片")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(urlPath2)) {
                ToastUtil.toastShortMessage("请上传手持毕业证书照片")
                return@setOnClickListener
            }
            submitCertificate()
        }

        // A single image from the gallery or camera, in portrait only, returned to
        // onActivityResult under REQUEST_CODE_CHOOSE_HEAD1.
        findViewById<RoundedImageView>(R.id.ivCertificate1).setOnClickListener {
            Matisse.from(this@EduAuthActivity)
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

        // Identical picker settings; REQUEST_CODE_CHOOSE_HEAD2 sends the result to urlPath2 and
        // the second preview.
        findViewById<RoundedImageView>(R.id.ivCertificate2).setOnClickListener {
            Matisse.from(this@EduAuthActivity)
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
     * Sends school, education and the two uploaded URLs as image and image2, reading the text
     * fields again at the moment of submission.
     */
    private fun submitCertificate() {
        val params = HttpParams()
        params.put("school", findViewById<EditText>(R.id.etGraduatedSchool).text.toString())
        params.put("education", findViewById<EditText>(R.id.etEducation).text.toString())
        params.put("image", urlPath1)
        params.put("image2", urlPath2)
        EasyHttp.post(BaseNetWorkAllApi.APP_eduAuth)
            .params(params)
            .execute(object : SimpleCallBack<String>() {
                // Failure is shown, the user stays on the screen and can retry.
                override fun onError(e: ApiException) {
                    Log.i("upload_avatar", "----upload_avatar---" + e.message)
                    ToastshowUtils.showToastSafe(e.message)
                }

                // Only code 0 counts as success and closes the screen with RESULT_OK; for other
                // codes the server's msg is shown. A JSON parse failure is only printed.
                override fun onSuccess(s: String) {
                    Log.i("upload_avatar", s)
                    try {
                        val jsonObject = JSONObject(s)
                        if (jsonObject.optInt("code") == 0) {
                            setResult(RESULT_OK);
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
     * Uploads one local file under "files". On code 0 the first URL in "data" replaces the local
     * path in the slot chosen by codes. Until then the slot is empty; an error is shown.
     */
    private fun uploadPhoto(path: String?, codes: Int) {
        // The file form field needs a progress listener; this one does nothing with the byte
        // counts.
        val listener: UIProgressResponseCallBack =
            object : UIProgressResponseCallBack() {
                override fun onUIResponseProgress(
                    bytesRead: Long,
                    contentLength: Long,
                    done: Boolean
                ) {
                }
            }

        val file = File(path)
        // The path parameter has already been turned into file, so emptying the slot here keeps
        // submit blocked until this upload succeeds, without touching the file being sent.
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
                        // A reply with a nonzero code leaves the slot empty and shows no message;
                        // the photo has to be picked again.
                        if (jsonObject.optInt("code") == 0) {
                            // Replace the local path with the first uploaded URL
                            val dataArray = jsonObject.optJSONArray("data")
                            var i = 0
                            // Walks the array but acts only when i is 0, so exactly the first
                            // entry's name is stored; e.g. three entries still set the slot once.
                            while (i < dataArray.length()) {
                                if (i == 0) {
                                    if (codes == REQUEST_CODE_CHOOSE_HEAD1) {
                                        urlPath1 = dataArray.optJSONObject(i).optString("name")
                                    } else if (codes == REQUEST_CODE_CHOOSE_HEAD2) {
                                        urlPath2 = dataArray.optJSONObject(i).optString("name")
                                    }
                                }
                                i++
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edu_auth;
    }

    override fun initData() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the picker without an Intent changes nothing.
        if (data == null) return
        if (requestCode == REQUEST_CODE_CHOOSE_HEAD1) {
            mCurrentSelectedPath = Matisse.obtainPathResult(data)
            // The last entry wins; with maxSelectable(1) the list holds the single chosen path.
            for (string in mCurrentSelectedPath) {
                urlPath1 = string
            }
            // The preview loads from the local path right away, while the slot is about to be
            // emptied by uploadPhoto.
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
