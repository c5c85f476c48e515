/*
 * Lets a family member view and edit a family's settings, with a different set of actions for the
 * family leader than for ordinary members, based on a flag and a serialized FamilyBean passed in
 * the launching intent. initView reads those extras first, then sets labels, visibility and click
 * handlers that lead to other screens, confirmation dialogs or server calls. Results from the name
 * editor, the notice editor and the image picker come back through onActivityResult, which sends
 * each to a POST request. Successful server calls also update the matching IM group (leave, delete
 * or rename) and set RESULT_OK so the caller can refresh.
 */
package com.torteren.secondmoveliveproject.activity.family

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity
import com.torteren.secondmoveliveproject.activity.mine.EditQianMingActivity
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.bean.FamilyBean
import com.torteren.secondmoveliveproject.utils.HelperGlide
import com.torteren.secondmoveliveproject.utils.NewGlideEngine
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.body.UIProgressResponseCallBack
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.model.HttpParams
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloudnew.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloudnew.tim.uikit.dialog.CheckUpDialog
import com.tencent.qcloudnew.tim.uikit.modules.group.info.GroupInfo
import com.tencent.qcloudnew.tim.uikit.modules.group.info.GroupInfoProvider
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.io.File
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FamilySettingsActivity : BaseActivity() {
    /**
     * Notice dialog from the IM UI kit, built fresh on each showJoinRoomPassDialog call; it is
     * separate from the project's own CheckUpDialog stored in dialogSryletwo.
     */
    private var dialogPayDail: CheckUpDialog? = null
    /**
     * Set once in initView from the "bean" extra; all later requests read its id, familyid, name,
     * picture and notice.
     */
    lateinit var bean: FamilyBean

    // true when the current user is the family leader
    var isLeader = false

    /**
     * Assigned only in upEditData, so it must not be read before an image has been picked.
     */
    lateinit var headPath: String
    override fun getLayoutId(): Int {
        return R.layout.activity_family_settings
    }

    /**
     * Every handler below reads isLeader and bean, so both are set before any listener is
     * attached.
     */
    override fun initView() {
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).setText("家族设置")
        // Comparing with true makes a missing extras bundle or a missing key count as a
        // non-leader.
        isLeader = intent.extras?.getBoolean("idZuzhang", false) == true
        bean = intent.extras?.getSerializable("bean") as FamilyBean
        // The same two views (tv_type and tv_quit_family) change meaning by role: for the leader
        // they open member management and disband the family, for others they report it and leave
        // it.
        if (isLeader) {
            findViewById<TextView>(R.id.tv_type).setText("成员管理")
            findViewById<TextView>(R.id.tv_quit_family).setText("解散群组")
            findViewById<LinearLayout>(R.id.ll_apply_list).visibility = View.VISIBLE
            findViewById<RoundedImageView>(R.id.ivFamilyIcon).isClickable = true
        } else {
            findViewById<TextView>(R.id.tv_type).setText("举报")
            findViewById<TextView>(R.id.tv_quit_family).setText("退出群组")
            findViewById<RoundedImageView>(R.id.ivFamilyIcon).isClickable = false
        }
        // Shows the picture stored on the server; after a new pick it is replaced by the local
        // file in upEditData.
        HelperGlide.loadImg(this, bean.pic, findViewById<ImageView>(R.id.ivFamilyIcon))

        findViewById<RoundedImageView>(R.id.ivFamilyIcon).setOnClickListener {
            // The picker opens only when requestPermission() returns true and the user is the
            // leader, so a non-leader tap does nothing even if the view gets clicked.
            if (requestPermission() && isLeader) {
                Matisse.from(this)
                        .choose(MimeType.ofImage(), false)
                        .countable(true)
                        .capture(true)
                        .theme(R.style.Matisse_Dracula)
                        .captureStrategy(CaptureStrategy(true, "com.client.yunliao.provider", "test"))
                        .maxSelectable(1)// 图片选择的最多数量
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(NewGlideEngine())
                        .showSingleMediaType(true)
                        .originalEnable(true)
                        .maxOriginalSize(1)
                        .autoHideToolbarOnSingleTap(true)
                        .forResult(REQUEST_CODE_CHOOSE_Head);
            }
        }
        // Opens a confirmation dialog, and nothing is sent until it is confirmed.
        findViewById<TextView>(R.id.tv_quit_family).setOnClickListener {
            showPopByPay()
        }

        findViewById<TextView>(R.id.tv_type).setOnClickListener {
            if (isLeader) {
                val extras = intent.extras
                // Adds the family id as a string to the extras passed to the member list; the rest
                // of this screen's extras go along with it.
                extras?.putString("id", bean.id.toString())
                startActivity(FamilyMemberListActivity::class.java, extras)
            } else {
                // Report screen gets a fixed type value and the family id, so it knows which
                // entity is reported.
                startActivity(Intent(this, ReportActivity::class.java)
                        .putExtra("leixing", "jiazu")
                        .putExtra("JubaoID", bean.id.toString()))
            }
        }
        findViewById<LinearLayout>(R.id.ll_apply_list).setOnClickListener {
            startActivity(ApplyListActivity::class.java, intent.extras)
        }

        findViewById<TextView>(R.id.tv_familyname).setText(bean.familyname);

        // Leaders edit the notice through the shared text editor (result code 3000); other members
        // only get a read-only dialog showing the current notice.
        findViewById<LinearLayout>(R.id.ll_accountSafety).setOnClickListener {
            if (isLeader) {
                var intent = Intent(this, EditQianMingActivity::class.java)
                intent.putExtra("type", "family_noticy")
                startActivityForResult(intent, 3000)
            } else {
                showJoinRoomPassDialog()
            }
        }
        // Only leaders can rename; the edited text comes back with result code 2000.
        findViewById<LinearLayout>(R.id.ll_family_name).setOnClickListener {
            if (isLeader) {
                var intent = Intent(this, EditQianMingActivity::class.java)
                intent.putExtra("type", "family_name")
                startActivityForResult(intent, 2000)
            }
        }
    }

    /**
     * Calls the server with the family's id first; the IM group, keyed by familyid instead, is
     * left only after the server returns code 0.
     */
    private fun quitFamily(fid: String) {
        EasyHttp.post(BaseNetWorkAllApi.APP_quitFamily)
                .params("fid", fid)
                .accessToken(true)
                .timeStamp(true)
                .execute(object : SimpleCallBack<String>() {
                    override fun onError(e: ApiException?) {
                        hideLoading()
                    }

                    // Any code other than 0 keeps the screen open and only shows the server's msg
                    // text; a body that is not JSON is only logged.
                    override fun onSuccess(s: String?) {
                        hideLoading()
                        try {
                            var jsonObject: JSONObject = JSONObject(s)
                            var code = jsonObject.getInt("code")
                            if (code == 0) {
                                val groupInfo = GroupInfo()
                                groupInfo.id = bean.familyid.toString()
                                groupInfo.chatName = bean.familyname
                                val groupInfoProvider = GroupInfoProvider()
                                // The provider gets the group id and name before quitGroup, which
                                // acts on whatever group was loaded.
                                groupInfoProvider.loadGroupInfo(groupInfo)
                                groupInfoProvider.quitGroup(object : IUIKitCallBack {
                                    override fun onSuccess(data: Any?) {
                                        setResult(Activity.RESULT_OK)
                                    }

                                    override fun onError(module: String?, errCode: Int, errMsg: String?) {
                                    }

                                })
                                // RESULT_OK is set and the screen closes right away, without
                                // waiting for the IM quit callback, so the leave is reported even
                                // if that callback later fails.
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                            // Runs for every parsed response, so the server message is also shown
                            // after a successful leave.
                            ToastUtil.toastLongMessage(jsonObject.getString("msg"))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                })
    }

    /**
     * Mirrors quitFamily for the leader, but sends the id under the parameter "id" and deletes the
     * IM group instead of leaving it.
     */
    private fun DisbandFamily(fid: String) {
        EasyHttp.post(BaseNetWorkAllApi.APP_DisbandFamily)
                .params("id", fid)
                .accessToken(true)
                .timeStamp(true)
                .execute(object : SimpleCallBack<String>() {
                    override fun onError(e: ApiException?) {
                        hideLoading()
                    }

                    override fun onSuccess(s: String?) {
                        hideLoading()
                        try {
                            var jsonObject: JSONObject = JSONObject(s)
                            var code = jsonObject.getInt("code")
                            if (code == 0) {
                                val groupInfo = GroupInfo()
                                groupInfo.id = bean.familyid.toString()
                                groupInfo.chatName = bean.familyname
                                val groupInfoProvider = GroupInfoProvider()
                                groupInfoProvider.loadGroupInfo(groupInfo)
                                // The IM group is deleted only after the server has accepted the
                                // disband.
                                groupInfoProvider.deleteGroup(object : IUIKitCallBack {
                                    override fun onSuccess(data: Any?) {
                                        setResult(Activity.RESULT_OK)
                                    }

                                    override fun onError(module: String?, errCode: Int, errMsg: String?) {
                                    }
                                })
                                // As in quitFamily, the screen closes without waiting for the IM
                                // delete result.
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                            ToastUtil.toastLongMessage(jsonObject.getString("msg"))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                })
    }

    /**
     * Confirmation dialog for leaving or disbanding; a new instance replaces the old one each time
     * showPopByPay runs.
     */
    private var dialogSryletwo: com.torteren.secondmoveliveproject.dialog.CheckUpDialog? = null
    private fun showPopByPay() {
        dialogSryletwo = com.torteren.secondmoveliveproject.dialog.CheckUpDialog(this, R.style.MyDialog)
        dialogSryletwo!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogSryletwo!!.setContentView(R.layout.activity_kaitongpay_dialog)
        // With cancel turned off, back and outside taps do not close it; only the close icon or
        // the confirm button do.
        dialogSryletwo!!.setCancelable(false)
        dialogSryletwo!!.findViewById<View>(R.id.iv_closeIcon).setOnClickListener() { dialogSryletwo!!.dismiss() }
        var tv_goumaiGift = dialogSryletwo!!.findViewById<TextView>(R.id.tv_goumaiGift)
        dialogSryletwo!!.findViewById<TextView>(R.id.tv_hint).setText("提示")
        if (isLeader) {
            tv_goumaiGift.setText("确定解散家族吗？")
        } else {
            tv_goumaiGift.setText("确定退出该家族吗？")
        }
        // Confirm closes the dialog before the request, and isLeader picks disband or leave, both
        // using bean.id.
        dialogSryletwo!!.findViewById<View>(R.id.tv_payBuy).setOnClickListener {
            dialogSryletwo!!.dismiss()
            if (isLeader) {
                DisbandFamily(bean.id.toString())
            } else {
                quitFamily(bean.id.toString())
            }
        }
        dialogSryletwo!!.show()
    }

    override fun initData() {
    }

    /**
     * Sends the new name to the server; only after code 0 does it update the on-screen label and
     * rename the IM group (groupID = familyid) so both stay in step.
     */
    private fun UpdaterFamilyname(familyName: String) {
        showLoading()
        EasyHttp.post(BaseNetWorkAllApi.APP_saveFamilyName)
                .params("familyName", familyName)
                .accessToken(true)
                .timeStamp(true)
                .execute(object : SimpleCallBack<String>() {
                    override fun onError(e: ApiException?) {
                        hideLoading()
                    }

                    override fun onSuccess(s: String?) {
                        hideLoading()
                        try {
                            var jsonObject: JSONObject = JSONObject(s)
                            var code = jsonObject.getInt("code")
                            if (code == 0) {
                                setResult(Activity.RESULT_OK)
                                findViewById<TextView>(R.id.tv_familyname).setText(familyName)
                                val info = V2TIMGroupInfo()
                                info.groupID = bean.familyid.toString()
                                info.groupName = familyName
                                // The IM rename result is ignored both ways; the server name has
                                // already been saved.
                                V2TIMManager.getGroupManager().setGroupInfo(info, object : V2TIMCallback {
                                    override fun onSuccess() {
                                    }

                                    override fun onError(code: Int, desc: String) {
                                    }
                                })
                            }
                            ToastUtil.toastLongMessage(jsonObject.getString("msg"))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                })
    }

    /**
     * Saves the notice on the server only; bean.familynotice is not updated here, so the notice
     * dialog keeps showing the value the screen was opened with.
     */
    private fun UpdaterFamilynoticy(familyNotice: String) {
        showLoading()
        EasyHttp.post(BaseNetWorkAllApi.APP_saveFamilyNotice)
                .params("familyNotice", familyNotice)
                .accessToken(true)
                .timeStamp(true)
                .execute(object : SimpleCallBack<String>() {
                    override fun onError(e: ApiException?) {
                        hideLoading()
                    }

                    override fun onSuccess(s: String?) {
                        hideLoading()
                        try {
                            var jsonObject: JSONObject = JSONObject(s)
                            var code = jsonObject.getInt("code")
                            if (code == 0) {
                                setResult(Activity.RESULT_OK)

                            }
                            ToastUtil.toastLongMessage(jsonObject.getString("msg"))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                })
    }

    /**
     * Request code for the image picker; it differs from 2000 (name) and 3000 (notice) so the
     * branches in onActivityResult cannot collide.
     */
    var REQUEST_CODE_CHOOSE_Head = 17
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picker or editor returning without a data intent is ignored; dispatch otherwise depends
        // only on requestCode, not resultCode.
        if (data == null) {
            return
        }
        // The name and notice editors return their text in the "Result" extra; the picker branch
        // does not use it.
        var text = data.getStringExtra("Result");
        if (requestCode == 2000) {
            UpdaterFamilyname(text!!)
        } else if (requestCode == 3000) {
            UpdaterFamilynoticy(text!!)
        } else if (requestCode == REQUEST_CODE_CHOOSE_Head) {
            upEditData(data)
        }
    }

    /**
     * Runs in two steps: the chosen file is uploaded, then the stored name the server returns is
     * passed to savePic. The preview changes at once, before either step succeeds.
     */
    private fun upEditData(data: Intent) {
        var mSelected = Matisse.obtainPathResult(data)
        // Only the first path is used, which matches the picker's limit of one image.
        headPath = mSelected[0]
        HelperGlide.loadImg(this, headPath, findViewById<ImageView>(R.id.ivFamilyIcon))

        val params = HttpParams()
        val responseCallBack = object : UIProgressResponseCallBack() {
            override fun onUIResponseProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
                // Integer percentage of the upload, e.g. 512 of 2048 bytes gives 512 * 100 / 2048
                // = 25.
                val progress = bytesRead * 100 / contentLength
            }
        }
        var file = File(headPath)
        // The file goes as a multipart part named "files" with its own file name, and reports
        // progress through the callback above.
        params.put("files", file, file.name, responseCallBack)
        EasyHttp.post(BaseNetWorkAllApi.APP_UPLOAD).params(params)
                .execute(object : SimpleCallBack<String>() {
                    override fun onError(e: ApiException?) {
                        hideLoading()
                    }
                    override fun onSuccess(t: String?) {
                        hideLoading()
                        try {
                            var jsonObject: JSONObject = JSONObject(t)
                            var code = jsonObject.getInt("code")
                            if (code == 0) {
                                Log.i("upload", "----" + t)
                                // Expects "data" to be an array whose first object has a "name"
                                // field; that value is what savePic stores as the family picture.
                                var array: JSONArray = jsonObject.optJSONArray("data")
                                var headUrl = array.optJSONObject(0).optString("name")
                                savePic(headUrl)
                            } else {
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"))
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                })
    }

    /**
     * Second step of the picture change: records the uploaded file's name as the family's pic and
     * sets RESULT_OK on code 0.
     */
    private fun savePic(headUrl: String) {
        val params = HttpParams()
        params.put("pic", headUrl)
        EasyHttp.post(BaseNetWorkAllApi.APP_SAVE_FAMILYPIC)
                .params(params)
                .execute(object : SimpleCallBack<String>() {
                    override fun onError(e: ApiException?) {
                        hideLoading()
                    }

                    override fun onSuccess(t: String) {
                        hideLoading()
                        var code: Int
                        try {
                            val jsonObject = JSONObject(t)
                            code = jsonObject.getInt("code")
                            if (code == 0) {
                                setResult(Activity.RESULT_OK)
                            }
                            ToastUtil.toastLongMessage(jsonObject.getString("msg"))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }
                })
    }

    /**
     * Read-only view for non-leaders; the text comes from bean.familynotice as loaded when the
     * screen opened.
     */
    private fun showJoinRoomPassDialog() {
        dialogPayDail = CheckUpDialog(this, R.style.MyDialog)
        dialogPayDail!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogPayDail!!.setContentView(R.layout.dialof_family_noticy)
        val tv_notivty = dialogPayDail!!.findViewById<TextView>(R.id.tv_notivty)
        dialogPayDail!!.findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dialogPayDail!!.dismiss()
        }
        tv_notivty.setText(bean.familynotice)
        dialogPayDail!!.show()
    }
}
