/*
 * Shows one family's detail screen. It fetches the family by the "id" extra, fills the header,
 * level, ranking and leader views, and lists members through a RecyclerView adapter whose backing
 * list is refilled on each successful load. The parsed response is kept in bean and familyBean,
 * and isJoin and isZuzhang are derived from it. The join, chat, settings and report handlers all
 * read these, so they assume a load has already succeeded. Members are joined to the IM group
 * keyed by familyid on load, and returning from settings with RESULT_OK triggers a fresh load.
 */
package com.torteren.secondmoveliveproject.activity.family

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity
import com.torteren.secondmoveliveproject.activity.RankActivity
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.base.BaseRVAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.FamilyBean
import com.torteren.secondmoveliveproject.bean.MyFamilyBean
import com.torteren.secondmoveliveproject.utils.ActivityUiUtil
import com.torteren.secondmoveliveproject.utils.BlurTransformation
import com.torteren.secondmoveliveproject.utils.HelperGlide
import com.torteren.secondmoveliveproject.utils.TextExtractUtils
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.request.PostRequest
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloudnew.tim.uikit.dialog.CheckUpDialog
import com.tencent.qcloudnew.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil

import org.json.JSONException
import org.json.JSONObject

class FamilyinfoActivity : BaseActivity() {
    /**
     * Full parsed detail response. It is assigned only in a successful getFamilyinfo and is read
     * by the chat, join-request and report handlers, so it must be set before those are tapped.
     */
    lateinit var bean: MyFamilyBean
    /**
     * Shortcut to bean.data. The join button reads it to decide between a toast and the request
     * dialog.
     */
    lateinit var familyBean: FamilyBean
    /**
     * Backing list shared with the adapter. onBind indexes into it directly, so it should only
     * change together with a notify call, as getFamilyinfo does.
     */
    var list: ArrayList<FamilyBean.MemberInfoBean> = ArrayList()
    lateinit var adapter: BaseRVAdapter<FamilyBean.MemberInfoBean>
    lateinit var instance: FamilyinfoActivity

    /**
     * Join-request dialog. Each call to showJoinRoomPassDialog builds a new one and overwrites
     * this field.
     */
    private var dialogPayDail: CheckUpDialog? = null
    /**
     * Report popup and its inflated content, rebuilt on every dialogjubao call.
     */
    private lateinit var popupManagement: PopupWindow
    private lateinit var inflatetManagement: View

    /**
     * True when the server marks the user as a member (isAddFamily == 1). It decides whether the
     * top-right button opens settings or the report popup.
     */
    var isJoin: Boolean = false
    /**
     * True when the current user's id equals the family's leaderid. It is set at the end of a
     * successful load and passed on to settings.
     */
    var isZuzhang: Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_familyinfo

    override fun initView() {
        instance = this

        // Binds one member per row from the shared list. The leader header above the list is
        // filled separately in getFamilyinfo.
        adapter = object : BaseRVAdapter<FamilyBean.MemberInfoBean>(this,list){

            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_family_people
            }

            override fun onBind(holder: BaseViewHolder?, position: Int) {
                val member = this@FamilyinfoActivity.list[position]
                HelperGlide.load(
                    this@FamilyinfoActivity,
                    member.pic,
                    holder?.getImageView(R.id.head_image_zuzhang)
                )
                holder?.setTextView(R.id.zuzhang_nickname, member.nick)
                holder?.setTextView(R.id.tv_Xinxi_age, member.yearOld)
                // Contribution line is prefix, dayPrestige, suffix; for example, dayPrestige 20
                // gives 今日贡献:20威望.
                holder?.setTextView(
                    R.id.today_weiwang,
                    "今日贡献:" + member.dayPrestige + "威望"
                )
                val tvAge = holder?.getTextView(R.id.tv_Xinxi_age)
                val ivSex = holder?.getImageView(R.id.iv_sexFJ)
                // Sex 1 gets the man icon and one age color. A value of 2, or any other value
                // including an unset one, gets the other icon and color.
                if (member.sex == 1) {
                    ivSex?.setImageResource(R.drawable.icon_user_man)
                    tvAge?.setTextColor(Color.parseColor("#01C1FF"))
                } else if (member.sex == 2) {
                    ivSex?.setImageResource(R.drawable.icon_user_wowen)
                    tvAge?.setTextColor(Color.parseColor("#FF28AC"))
                } else {
                    ivSex?.setImageResource(R.drawable.icon_user_wowen)
                    tvAge?.setTextColor(Color.parseColor("#FF28AC"))
                }
                HelperGlide.loadNoErrorImage(
                   this@FamilyinfoActivity,
                    member.medal,
                    holder?.getImageView(R.id.iv_guizu)
                )
                ActivityUiUtil.setVipName(
                    member.isVip,
                    holder?.getTextView(R.id.zuzhang_nickname)
                )
                ActivityUiUtil.setVipLogo(
                    member.isVip,
                    holder?.getImageView(R.id.ivVip)
                )
                holder?.getTextView(R.id.leavele_name)!!.text = member.levelname
                // Tapping a row opens that member's profile through start, which chooses self or
                // other mode.
                holder?.itemView?.setOnClickListener{
                    this@FamilyinfoActivity.start(this@FamilyinfoActivity, member.userid)
                }
            }
        }

        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener {
            finish()
        }


        val recy_family_people = findViewById<RecyclerView>(R.id.recy_family_people)
        recy_family_people.layoutManager = LinearLayoutManager(this)
        recy_family_people.adapter = adapter
        val extras = intent.extras
        // Loading starts here. If the "id" extra is missing, a null id is passed straight into the
        // request parameters.
        getFamilyinfo(extras?.getString("id"))
        findViewById<RelativeLayout>(R.id.ll_sqjr).setOnClickListener {
            // Reads familyBean, so it relies on a finished load. A user already in a family only
            // gets a toast; otherwise the reason dialog opens.
            if (familyBean.isAddFamily == 1) {
                ToastUtil.toastShortMessage("您已加入其他家族。")
            } else {
                showJoinRoomPassDialog()
            }
        }
        findViewById<RelativeLayout>(R.id.rl_right).setOnClickListener {
            // Members open settings with request code 1, passing leader status under the key
            // idZuzhang along with the family data; onActivityResult reloads when settings returns
            // RESULT_OK. Non-members get the report popup instead.
            if (isJoin) {
                val bundle = Bundle()
                bundle.putBoolean("idZuzhang", isZuzhang)
                bundle.putSerializable("bean",bean.data)
                startActivityForResult(FamilySettingsActivity::class.java,bundle,1)
            }else{
                dialogjubao()
            }
        }
        findViewById<LinearLayout>(R.id.ll_chat).setOnClickListener {
            // Opens the family group chat. The group ID is familyid as a string, the same ID
            // joined in getFamilyinfo, and the family name is the title.
            val chatInfo = ChatInfo()
            chatInfo.setType(V2TIMConversation.V2TIM_GROUP)
            chatInfo.setId(bean.data.familyid.toString())
            chatInfo.setChatName(bean.data.familyname)
            val intent = Intent(this, ChatActivity::class.java)
            intent.putExtra("identity", "audience")
            intent.putExtra("chatInfo", chatInfo)
            intent.putExtra("isGroup", "true")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        findViewById<LinearLayout>(R.id.ll_sign).setOnClickListener {
            // 签到
            sign()
        }
        // Both ranking tiles open RankActivity with the same tag extra, family, so they pass
        // identical extras.
        findViewById<RelativeLayout>(R.id.rlRankWeek).setOnClickListener {
            startActivity(Intent(this, RankActivity::class.java).putExtra("tag","family"))
        }

        findViewById<RelativeLayout>(R.id.rlRankTotal).setOnClickListener {
            startActivity(Intent(this, RankActivity::class.java).putExtra("tag","family"))
        }
    }

    /**
     * Compares userid with the logged-in user's id. A match opens PersonalDetailsActivity in self
     * mode without a userid; any other id is passed as a string with other mode.
     */
    public fun start(activity: FamilyinfoActivity, userid: Int) {
        if (userid == activity.userDataBean.userId) {
            activity.startActivity(
                Intent(this, PersonalDetailsActivity::class.java).putExtra("isSelfOrOther","self")
            )
        }else{
            activity.startActivity(
                Intent(this, PersonalDetailsActivity::class.java).putExtra("userid", userid.toString())
                    .putExtra("isSelfOrOther","other")
            )
        }
    }

    private fun getFamilyinfo(id: String?) {
        // The loading indicator is hidden in both callbacks. An error only hides it and leaves the
        // screen unfilled.
        showLoading()
        val post: PostRequest =
            EasyHttp.post(BaseNetWorkAllApi.APP_FamilyDetail)
                .params("id", id)

        post.accessToken(true).timeStamp(true).execute(object : SimpleCallBack<String>() {
            override fun onError(e: ApiException) {
                hideLoading()
            }

            override fun onSuccess(s: String) {
                hideLoading()
                Log.i("====家族详情===", "===$s")
                try {
                    val `object` = JSONObject(s)
                    // Code 0 means success. Any other code shows the server msg and closes the
                    // screen. A body that is not JSON or lacks code is caught below and only
                    // printed, leaving the views empty.
                    val code = `object`.getInt("code")
                    if (code == 0) {
                        val gson = Gson()
                        // Gson parses the same body again into MyFamilyBean. From here on, bean
                        // and familyBean become usable by the click handlers.
                        bean = gson.fromJson(s, MyFamilyBean::class.java)
                        familyBean = bean.data

                        HelperGlide.load(
                            this@FamilyinfoActivity,
                            familyBean.pic,
                            findViewById<RoundedImageView>(R.id.head_image_fujin)
                        )
                        // A second load of the same family picture, blurred, fills the header
                        // background view.
                        Glide.with(this@FamilyinfoActivity)
                            .load(familyBean.pic)
                            .apply(RequestOptions.bitmapTransform(BlurTransformation(15,1))).into(findViewById<RoundedImageView>(R.id.img_back));
                        Glide.with(this@FamilyinfoActivity).load(familyBean.leaderInfo.medal)
                            .into(findViewById<ImageView>(R.id.iv_guizus));
                        ActivityUiUtil.setVipName(familyBean.leaderInfo.isVip,findViewById(R.id.zuzhang_nickname))
                        ActivityUiUtil.setVipLogo(familyBean.leaderInfo.isVip,findViewById(R.id.ivLeaderVip))
                        findViewById<TextView>(R.id.tv_title).text = familyBean.familyname
                        findViewById<TextView>(R.id.family_id).text =
                            "家族ID:" + familyBean.familyid
                        // The level label is the prefix plus intToRoman of familylevel.
                        // next_leave_text uses familylevel + 1, so level 3 formats 3 here and 4
                        // for the next level.
                        findViewById<TextView>(R.id.family_leave).text =
                            "王者" + TextExtractUtils.intToRoman(familyBean.familylevel)
                        findViewById<TextView>(R.id.family_notic).text = familyBean.familynotice
                        findViewById<TextView>(R.id.tv_name_fj).text = familyBean.familyname
                        findViewById<TextView>(R.id.leave).text =
                            "王者" + TextExtractUtils.intToRoman(familyBean.familylevel)
                        findViewById<TextView>(R.id.next_leave_text).text =
                            "王者" + TextExtractUtils.intToRoman(familyBean.familylevel + 1)
                        // Shows current over max prestige; for example, prestigenum 350 and
                        // levelMaxPrestige 1000 give 350/1000. The progress bar below uses the
                        // same two values.
                        findViewById<TextView>(R.id.tvLevel).text =
                            familyBean.prestigenum.toString() + "/" + familyBean.levelMaxPrestige
                        findViewById<TextView>(R.id.week_Soundnet).text = familyBean.weekRanking.toString()
                        findViewById<TextView>(R.id.all_Soundnet).text = familyBean.allRanking.toString()
                        // Members see the mine_re block and are joined to the IM group keyed by
                        // familyid. Both callbacks are empty, so the outcome of the join is not
                        // acted on. Non-members see the join button instead.
                        if (familyBean.isAddFamily == 1) {
                            findViewById<LinearLayout>(R.id.mine_re).setVisibility(View.VISIBLE)
                            //加入群聊
                            V2TIMManager.getInstance().joinGroup(bean.data.familyid.toString(),"",object : V2TIMCallback{
                                override fun onSuccess() {

                                }

                                override fun onError(code: Int, desc: String?) {

                                }

                            })
                        } else {
                            findViewById<RelativeLayout>(R.id.ll_sqjr).setVisibility(View.VISIBLE)
                        }
                        // Derived from the same flag as the visibility switch above, so button
                        // visibility and the settings/report choice agree.
                        isJoin = familyBean.isAddFamily == 1
                        // max is set before progress, so the progress value is clamped against the
                        // new maximum rather than the previous one.
                        findViewById<ProgressBar>(R.id.progressbar_levle).max =
                            familyBean.levelMaxPrestige
                        findViewById<ProgressBar>(R.id.progressbar_levle).progress =
                            familyBean.prestigenum
                        HelperGlide.load(
                            this@FamilyinfoActivity,
                            familyBean.leaderInfo.pic,
                            findViewById<RoundedImageView>(R.id.head_image_zuzhang)
                        )
                        findViewById<TextView>(R.id.zuzhang_nickname).text =
                            familyBean.leaderInfo.nick
                        Log.d(
                            "===================列表数量",
                            bean.data.memberInfo.size.toString() + ""
                        )
                        // Replaces the member list in place and refreshes every row, so repeated
                        // loads after returning from settings do not duplicate members.
                        list.clear()
                        list.addAll(bean.data.memberInfo)
                        adapter.notifyDataSetChanged()
                        findViewById<TextView>(R.id.zuzhang_gongxian).text =
                            "今日贡献:" + familyBean.leaderInfo.dayPrestige + "威望"
                        // Applies the same sex-to-icon rule as the member rows, here to the leader
                        // header.
                        if (familyBean.leaderInfo.sex == 1) {
                            findViewById<ImageView>(R.id.iv_sexFJ).setImageResource(R.drawable.icon_user_man)
                            findViewById<TextView>(R.id.tv_Xinxi_age).setTextColor(
                                Color.parseColor(
                                    "#01C1FF"
                                )
                            )
                        } else if (familyBean.leaderInfo.sex == 2) {
                            findViewById<ImageView>(R.id.iv_sexFJ).setImageResource(R.drawable.icon_user_wowen)
                            findViewById<TextView>(R.id.tv_Xinxi_age).setTextColor(
                                Color.parseColor(
                                    "#FF28AC"
                                )
                            )
                        } else {
                            findViewById<ImageView>(R.id.iv_sexFJ).setImageResource(R.drawable.icon_user_wowen)
                            findViewById<TextView>(R.id.tv_Xinxi_age).setTextColor(
                                Color.parseColor(
                                    "#FF28AC"
                                )
                            )
                        }
                        // Tapping the leader header opens the leader's profile through start with
                        // leaderid.
                        findViewById<RelativeLayout>(R.id.re_Leader)
                            .setOnClickListener(View.OnClickListener {
                                start(this@FamilyinfoActivity, familyBean.leaderid)
                            })
                        // Member count label; for example, familycount 12 and familyMaxCount 50
                        // give 家族成员(12/50).
                        findViewById<TextView>(R.id.family_people).text =
                            "家族成员(" + familyBean.familycount + "/" + familyBean.familyMaxCount + ")"
                        // Computed last, so settings only receives the correct leader status after
                        // a full successful load.
                        isZuzhang = userDataBean.userId == familyBean.leaderid
                    } else {
                        ToastUtil.toastShortMessage(`object`.optString("msg"))
                        finish()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * The reason must be non-empty. A filled reason is sent with bean.data.id as the family id,
     * and the dialog closes without waiting for the reply.
     */
    private fun showJoinRoomPassDialog() {
        dialogPayDail = CheckUpDialog(this, R.style.MyDialog)
        dialogPayDail!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogPayDail!!.setContentView(R.layout.shengqing_family)
        var et_RoomPass = dialogPayDail!!.findViewById<EditText>(R.id.et_RoomPass)
        dialogPayDail!!.findViewById<View>(R.id.tv_queding).setOnClickListener {
            if (TextUtils.isEmpty(et_RoomPass.text.toString())) {
                ToastUtil.toastShortMessage("请输入申请理由")
                return@setOnClickListener
            }
            shengq(bean.data.id.toString(), et_RoomPass.text.toString())
            dialogPayDail!!.dismiss()
        }
        dialogPayDail!!.findViewById<View>(R.id.tv_quqxiao).setOnClickListener {
            dialogPayDail!!.dismiss()
        }
        dialogPayDail!!.show()
    }

    /*
     * 申请加入家族
     * */
    private fun shengq(id: String, add_reason: String) {
        // Sends fid and add_reason. Whatever code the server returns, its msg is shown as a long
        // toast.
        val post: PostRequest =
            EasyHttp.post(BaseNetWorkAllApi.APP_JOINFamily)
                .params("fid", id).params("add_reason", add_reason)

        post.accessToken(true).timeStamp(true).execute(object : SimpleCallBack<String>() {
            override fun onError(e: ApiException) {
                hideLoading()
            }

            override fun onSuccess(s: String) {
                hideLoading()
                Log.i("====魅力值明细=Oneo==", "===$s")
                try {
                    val `object` = JSONObject(s)
                    val code = `object`.getInt("code")
                    ToastUtil.toastLongMessage(`object`.getString("msg"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Check-in request with no parameters beyond the shared token and timestamp setup. The server
     * msg is toasted for any code.
     */
    private fun sign() {
        val post: PostRequest =
            EasyHttp.post(BaseNetWorkAllApi.APP_familypunchIn)

        post.accessToken(true).timeStamp(true).execute(object : SimpleCallBack<String>() {
            override fun onError(e: ApiException) {
                hideLoading()
            }

            override fun onSuccess(s: String) {
                hideLoading()
                try {
                    val `object` = JSONObject(s)
                    val code = `object`.getInt("code")
                    ToastUtil.toastLongMessage(`object`.getString("msg"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun dialogjubao() {
        // Each call creates a new view and popup, replacing the previous ones held in these
        // fields.
        inflatetManagement = View.inflate(this, R.layout.room_dongtai_remove_layout, null)
        popupManagement = PopupWindow(
            inflatetManagement,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupManagement.setFocusable(true) // 设置PopupWindow可获得焦点
        popupManagement.setOutsideTouchable(true) // 设置PopupWindow外部可触摸
        popupManagement.setAnimationStyle(R.style.anim_menu_bottombar)
        //弹出popupWindow时设置屏幕背景半透明
        val attributes = window.attributes
        // Window alpha drops to 0.8 while the popup is open. The dismiss listener below sets it
        // back to 1, and it also runs when an outside tap dismisses the focusable,
        // outside-touchable popup.
        attributes.alpha = 0.8f
        window.attributes = attributes
        //关闭时恢复屏幕背景不透明
        popupManagement.setOnDismissListener {
            val attr = window.attributes
            attr.alpha = 1f
            window.attributes = attr
        }
        inflatetManagement.findViewById<TextView>(R.id.tv_itemOnclick).text = "举报"
        // The single action reports this family: ReportActivity receives the type jiazu and the
        // family id from bean.data.id.
        inflatetManagement.findViewById<View>(R.id.ll_remove).setOnClickListener {
            popupManagement.dismiss()
            startActivity(
                Intent(this, ReportActivity::class.java).putExtra(
                    "leixing",
                    "jiazu"
                ).putExtra("JubaoID", bean.data.id.toString())
            )
        }
        inflatetManagement.findViewById<View>(R.id.tv_dismiss).setOnClickListener {
            popupManagement.dismiss()
        }
        // The popup is shown at the bottom of the window, using user_linyout only to supply the
        // window token.
        popupManagement.showAtLocation(
            findViewById<View>(R.id.user_linyout),
            Gravity.BOTTOM,
            0,
            0
        )
    }

    override fun initData() {
    }

    /**
     * Any request code with RESULT_OK reloads. The id is read again from this activity's own
     * launch intent, not from the returned data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            //更新家族资料
            val extras = intent.extras
            getFamilyinfo(extras?.getString("id"))
        }
    }
}
