/*
 * Collects a family name, notice, avatar and city, then creates the family on the server and a
 * matching IM group. On open, initView starts loading the province and city list into
 * dataBeansCity. The city popup reads that list and stores the chosen indices in cityPositionLeft
 * and citypositionRight, which creatfamily reads later. A picked photo goes from Matisse through
 * onActivityResult to uploadImg, which stores the server's file name in headUrl. On submit the
 * name, notice and headUrl are checked; creatfamily then posts the form and, on code 0, creates
 * the IM group under the returned family id and sets its face to headUrl.
 */
package com.torteren.secondmoveliveproject.activity.family

import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.base.BaseRVAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.CityJsonBean
import com.torteren.secondmoveliveproject.bean.FamilyCreatBean
import com.torteren.secondmoveliveproject.utils.HelperGlide
import com.torteren.secondmoveliveproject.utils.NewGlideEngine
import com.torteren.secondmoveliveproject.utils.ToastshowUtils
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.body.ProgressResponseCallBack
import com.tencent.RxRetrofitHttp.body.UIProgressResponseCallBack
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.model.HttpParams
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloudnew.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloudnew.tim.uikit.modules.chat.GroupChatManagerKit
import com.tencent.qcloudnew.tim.uikit.modules.group.info.GroupInfo
import com.tencent.qcloudnew.tim.uikit.modules.group.member.GroupMemberInfo
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

import java.io.File

import org.json.JSONException
import org.json.JSONObject

/**
 * BaseActivity drives the screen through getLayoutId, initView and initData; only initView does
 * work here.
 */
class CreatFamilyActivity : BaseActivity() {
    /**
     * Rebuilt each time the popup opens. Its click handler uses baseRVAdapterRight with !!, which
     * holds because the right adapter is assigned before the popup is shown.
     */
    private var baseRVAdapterLeft: BaseRVAdapter<CityJsonBean.DataBean.ListBean>? = null
    var baseRVAdapterRight: BaseRVAdapter<CityJsonBean.DataBean.ListBean.CitiesListBean>? = null
    /**
     * Matisse returns the picked image through onActivityResult under this code.
     */
    var REQUEST_CODE_CHOOSE_Head = 17
    /**
     * Local path of the picked image, used for the preview and as the upload source.
     */
    var headPath: String = ""
    /**
     * Server-side name of the uploaded avatar; empty until an upload succeeds, and sent as "pic"
     * when the family is created.
     */
    var headUrl: String = ""
    /**
     * Passed as the member details of the new group; this class never adds to it.
     */
    private val mMembers: MutableList<GroupMemberInfo> = ArrayList<GroupMemberInfo>()
    /**
     * Index of the chosen province in dataBeansCity; -1 means none has been tapped yet.
     */
    var cityPositionLeft = -1
    /**
     * Index of the chosen city in citiesListBeans; -1 until a city is tapped, and reset to 0
     * whenever a province is tapped.
     */
    var citypositionRight = -1
    /**
     * Filled only by getCityAdress when its reply has code 0.
     */
    var dataBeansCity = ArrayList<CityJsonBean.DataBean.ListBean>()
    /**
     * Cities of the province shown in the popup. It is a val, so it is cleared and refilled, never
     * replaced; the right adapter was built over this same list.
     */
    val citiesListBeans = ArrayList<CityJsonBean.DataBean.ListBean.CitiesListBean>()

    override fun getLayoutId(): Int {
        return R.layout.activity_creat_family
    }

    override fun initView() {
        // The city list loads in the background, so opening the popup before the reply arrives
        // shows empty lists.
        this.getCityAdress()
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).setText("创建家族")
        val tv_right = findViewById<TextView>(R.id.tilt_right_tv)
        tv_right.setText("规则")
        // The "rules" button in the title bar exists but is hidden on this screen.
        tv_right.setVisibility(View.GONE)

        findViewById<ImageView>(R.id.img_add).setOnClickListener(View.OnClickListener { v ->
            selectPhoto()
        })

        // Submit checks run in order: name, then notice, then avatar. The first empty one shows a
        // toast and stops. The city check happens inside creatfamily.
        findViewById<RelativeLayout>(R.id.ll_sqjr).setOnClickListener(View.OnClickListener { v ->
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.tv_family_name).getText().toString())) {
                ToastUtil.toastLongMessage("请输入家族名称")
                return@OnClickListener
            }
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.tv_family_kouhao).getText().toString())) {
                ToastUtil.toastLongMessage("请输入家族公告")
                return@OnClickListener
            }
            // Blocks submission while the avatar upload is still running or has failed, because
            // headUrl is set only on a successful reply.
            if (TextUtils.isEmpty(headUrl)) {
                ToastUtil.toastLongMessage("请选择家族头像")
                return@OnClickListener
            }
            creatfamily()
        })

        findViewById<TextView>(R.id.tv_address).setOnClickListener(View.OnClickListener { v ->
            showPopSetCity()
        })
    }

    /**
     * Opens the picker only when requestPermission returns true. It allows one image, from the
     * gallery or the camera, and returns through onActivityResult.
     */
    private fun selectPhoto(){
        if (requestPermission()) {
            Matisse.from(this@CreatFamilyActivity)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .theme(R.style.Matisse_Dracula)
                .captureStrategy(
                    CaptureStrategy(true, "com.client.yunliao.provider", "test")
                )
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(NewGlideEngine())
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(1)
                .autoHideToolbarOnSingleTap(true)
                .forResult(REQUEST_CODE_CHOOSE_Head)
        }
    }
    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An intent without data carries no picked paths, so nothing is uploaded.
        if (data == null) {
            return
        }
        if (requestCode == REQUEST_CODE_CHOOSE_Head) {
            uploadImg(data)
        }
    }

    private fun uploadImg(data: Intent) {
        // Uses only the first path, since the picker allows one selection.
        val pathList= Matisse.obtainPathResult(data)
        headPath=pathList[0]
        // The preview appears before the upload ends. headUrl is cleared here and set only after a
        // successful upload, so the avatar check in the submit handler blocks creation until then.
        headUrl = ""
        HelperGlide.loadHead(this,headPath,findViewById(R.id.img_add))
        val responseCallBack: ProgressResponseCallBack = object : UIProgressResponseCallBack() {
            override fun onUIResponseProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
                // Percentage read so far; for example, 512 of 2048 bytes gives 25.
                val progress = bytesRead * 100 / contentLength
            }
        }
        var file = File(headPath)
        val httpParams = HttpParams()
        // The image is sent as the multipart field "files".
        httpParams.put("files",file, file.getName(), responseCallBack)
        EasyHttp.post(BaseNetWorkAllApi.APP_UPLOAD)
            .params(httpParams)
            .execute(object : SimpleCallBack<String>() {
                override fun onError(e: ApiException) {
                    Log.i("upload_avatar","----upload_avatar---"+e.message)
                }

                // Expects {"code":0,"data":[{"name":...}]} and keeps the first entry's name as
                // headUrl. A non-zero code toasts "msg" and leaves headUrl empty, so submission
                // stays blocked.
                override fun onSuccess(string: String) {
                    Log.i("upload_avatar","$string")
                    try {
                        val jsonObject = JSONObject(string)
                        val code = jsonObject.optInt("code")
                        if (code == 0) {
                            val dataArry = jsonObject.optJSONArray("data")
                            if (dataArry != null && dataArry.length() > 0) {
                                val dataObj = dataArry.optJSONObject(0)
                                headUrl=dataObj.optString("name")
                            }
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
     * Builds the create request from the two text fields, headUrl and the selected city id.
     */
    private fun creatfamily(){
        var httpParams=HttpParams()
        httpParams.put("familyname",findViewById<EditText>(R.id.tv_family_name).text.toString())
        httpParams.put("familynotice",findViewById<EditText>(R.id.tv_family_kouhao).text.toString())
        httpParams.put("pic",headUrl)
        // citiesListBeans is filled only inside showPopSetCity, so the city popup must have been
        // opened at least once, after the list loaded. If the popup was opened but no city was
        // tapped, citypositionRight is still -1 and "0" is sent.
        if(citiesListBeans.size>0){
            if(citypositionRight>=0){
                httpParams.put("addrshi",citiesListBeans.get(citypositionRight).cityid.toInt().toString())
            }else{
                httpParams.put("addrshi","0")
            }
        }else{
            ToastUtil.toastLongMessage("请选择城市")
            return
        }
        // The loading indicator is hidden in both callbacks before anything else runs.
        showLoading()
        EasyHttp.post(BaseNetWorkAllApi.APP_createFamily).params(httpParams)
            .accessToken(true) //表示使用token
            .timeStamp(true) //表示添加时间戳
            .execute(object : SimpleCallBack<String>() {
                override fun onError(e: ApiException) {
                    hideLoading()
                    ToastshowUtils.showToastSafe(e.message)
                }
                override fun onSuccess(json: String) {
                    hideLoading()
                    try {
                        val jsonObject = JSONObject(json)
                        // getInt throws JSONException when "code" is missing; that case is caught
                        // below and only printed.
                        val code = jsonObject.getInt("code")
                        if (code == 0) {
                            // The full reply is parsed again with Gson to read the new family's id
                            // and name.
                            val fromJson=Gson().fromJson(json,FamilyCreatBean::class.java)
                            val groupInfo = GroupInfo()
                            // The IM group id equals the server's family id, so the family and its
                            // chat share one id.
                            groupInfo.setId(fromJson.getData().getFamilyid().toString())
                            groupInfo.setChatName(fromJson.getData().getFamilyname())
                            groupInfo.setGroupName(fromJson.getData().getFamilyname())
                            groupInfo.setMemberDetails(mMembers)
                            groupInfo.setGroupType("Meeting")
                            groupInfo.setJoinType(2)
                            groupInfo.setIsFamily("1")
                            // The group is created only after the server has created the family;
                            // see the error branch below.
                            GroupChatManagerKit.createGroupChat(groupInfo,
                                object :IUIKitCallBack{
                                    override fun onSuccess(data: Any?) {
                                        // The avatar is set in a separate call after the group
                                        // exists. Its result is ignored, and the success toast and
                                        // finish run without waiting for it.
                                        val v2TIMGroupInfo=V2TIMGroupInfo()
                                        v2TIMGroupInfo.groupID=fromJson.getData().getFamilyid().toString()
                                        v2TIMGroupInfo.faceUrl=headUrl
                                        V2TIMManager.getGroupManager().setGroupInfo(v2TIMGroupInfo,object :V2TIMCallback{
                                            override fun onSuccess() {
                                            }

                                            override fun onError(code: Int, desc: String) {
                                            }

                                        })
                                        ToastUtil.toastLongMessage("创建成功")
                                        finish()
                                    }

                                    // The family exists on the server even when its IM group could
                                    // not be made: the error is shown and the screen closes, so a
                                    // second tap does not create the family again.
                                    override fun onError(module: String?, errCode: Int, errMsg: String?) {
                                        ToastshowUtils.showToastSafe(errMsg)
                                        finish()
                                    }
                                })
                        } else {
                            // A non-zero code shows the server's "msg" and keeps the screen open,
                            // so the user can edit and submit again.
                            ToastshowUtils.showToastSafe(jsonObject.getString("msg"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }


    //底部弹窗
    private fun showPopSetCity() {
        // Each call builds a new popup and new adapters. The selection state lives in the activity
        // fields, so it survives between openings.
        val view = View.inflate(this, R.layout.activity_city_dialog, null)
        val popupWindow =
            PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        popupWindow.setFocusable(true)
        popupWindow.setOutsideTouchable(true)
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar)
        val ad: WindowManager.LayoutParams = this@CreatFamilyActivity.getWindow().getAttributes()
        // The activity window is dimmed to 0.8 alpha while the popup is shown; the dismiss
        // listener restores it to 1.
        ad.alpha = 0.8f
        this@CreatFamilyActivity.getWindow().setAttributes(ad)
        popupWindow.setOnDismissListener(PopupWindow.OnDismissListener {
            val ad: WindowManager.LayoutParams = this@CreatFamilyActivity.getWindow().getAttributes()
            ad.alpha = 1f
            this@CreatFamilyActivity.getWindow().setAttributes(ad)
        })
        view.findViewById<TextView>(R.id.tv_title_dialog).setText("请选择城市")
        val recyclerleft = view.findViewById<RecyclerView>(R.id.recy_left_sheng)
        val recyclerRight = view.findViewById<RecyclerView>(R.id.recy_right_city)
        val mLinearLayoutManager1 = LinearLayoutManager(this)
        mLinearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL)
        recyclerleft.setLayoutManager(mLinearLayoutManager1)
        val mLinearLayoutManager2 = LinearLayoutManager(this)
        mLinearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL)
        recyclerRight.setLayoutManager(mLinearLayoutManager2)
        // Province list; the selected row (cityPositionLeft) is drawn in black and the rest in
        // main_text9.
        baseRVAdapterLeft =
            object : BaseRVAdapter<CityJsonBean.DataBean.ListBean>(this@CreatFamilyActivity, dataBeansCity) {
                override fun onBind(holder: BaseViewHolder, position: Int) {
                    val shen = holder.getTextView(R.id.tv_sf_or_City)
                    shen.setText(dataBeansCity.get(position).province + "")
                    // Only the first row shows the view_line divider.
                    if (position == 0) {
                        holder.getView(R.id.view_line).setVisibility(View.VISIBLE)
                    } else {
                        holder.getView(R.id.view_line).setVisibility(View.GONE)
                    }
                    if (cityPositionLeft == position) {
                        shen.setTextColor(this@CreatFamilyActivity.getResources().getColor(R.color.black))
                    } else {
                        shen.setTextColor(this@CreatFamilyActivity.getResources().getColor(R.color.main_text9))
                    }
                    // Tapping a province swaps in its cities and selects the first one (index 0).
                    // It then refreshes both lists, so the city index always refers to the current
                    // province.
                    shen.setOnClickListener(View.OnClickListener { v: View? ->
                        citiesListBeans.clear()
                        citypositionRight = 0
                        cityPositionLeft = position
                        citiesListBeans.addAll(dataBeansCity.get(position).getCitiesList())
                        notifyDataSetChanged()
                        baseRVAdapterRight!!.notifyDataSetChanged()
                    })
                }

                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.recy_left_item_layout
                }
            }
        // Fills the city list before the right adapter exists. It uses the first province when
        // none has been chosen, otherwise the chosen one, so reopening the popup shows the earlier
        // choice.
        if (dataBeansCity.size > 0 && cityPositionLeft == -1) {
            citiesListBeans.clear()
            citiesListBeans.addAll(dataBeansCity.get(0).getCitiesList())
        } else if (dataBeansCity.size > 0) {
            citiesListBeans.clear()
            citiesListBeans.addAll(dataBeansCity.get(cityPositionLeft).getCitiesList())
        }
        recyclerleft.setAdapter(baseRVAdapterLeft)
        // City list over citiesListBeans; the selected row (citypositionRight) is drawn in black.
        baseRVAdapterRight = object :
            BaseRVAdapter<CityJsonBean.DataBean.ListBean.CitiesListBean>(this@CreatFamilyActivity, citiesListBeans) {
            override fun onBind(holder: BaseViewHolder, position: Int) {
                val shen = holder.getTextView(R.id.tv_sf_or_City)
                if (position == 0) {
                    holder.getView(R.id.view_line).setVisibility(View.VISIBLE)
                } else {
                    holder.getView(R.id.view_line).setVisibility(View.GONE)
                }
                if (citypositionRight == position) {
                    shen.setTextColor(this@CreatFamilyActivity.getResources().getColor(R.color.black))
                } else {
                    shen.setTextColor(this@CreatFamilyActivity.getResources().getColor(R.color.main_text9))
                }
                shen.setText(citiesListBeans.get(position).city + "")
                // Tapping a city only records its index and redraws; the address label changes
                // only on confirm.
                shen.setOnClickListener(View.OnClickListener { v: View? ->
                    citypositionRight = position
                    notifyDataSetChanged()
                })
            }

            override fun getLayoutId(viewType: Int): Int {
                return R.layout.recy_left_item_layout
            }
        }
        recyclerRight.setAdapter(baseRVAdapterRight)
        // Closes without updating the address label. Indices tapped in this popup are already
        // stored, however, and creatfamily will use them.
        view.findViewById<View>(R.id.tv_finish).setOnClickListener(View.OnClickListener { v: View? ->
            popupWindow.dismiss()
        })
        // Confirm writes the selected city's name into tv_address. It shows a toast only when the
        // current province has no cities.
        view.findViewById<View>(R.id.tv_city_queding).setOnClickListener(View.OnClickListener { v: View? ->
            popupWindow.dismiss()
            if (citiesListBeans.size > 0) {
                if (citypositionRight >= 0) {
                    findViewById<TextView>(R.id.tv_address)
                        .setText("" + citiesListBeans.get(citypositionRight).city)
                }
            } else {
                ToastshowUtils.showToastSafe("请选择城市")
            }
        })
        popupWindow.showAtLocation(this@CreatFamilyActivity.findViewById<View>(R.id.all_linyout), Gravity.BOTTOM, 0, 0)
    }


    /**
     * Replaces dataBeansCity with the province list on code 0. Network errors are ignored, so the
     * popup then stays empty.
     */
    private fun getCityAdress() {
        EasyHttp.post(BaseNetWorkAllApi.APP_sslist).accessToken(true)
            .timeStamp(true)
            .execute(object : SimpleCallBack<String>() {
                override fun onSuccess(s: String) {
                    try {
                        val jsonObject = JSONObject(s)
                        val code = jsonObject.getInt("code")
                        if (code == 0) {
                            val bean = Gson().fromJson(s, CityJsonBean::class.java)
                            dataBeansCity.clear()
                            dataBeansCity.addAll(bean.getData().getList())
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                override fun onError(e: ApiException) {
                }
            })
    }

}
