/*
 * Shows the join applications for one family and lets the viewer send a review decision for each
 * one. initView reads the FamilyBean passed in the intent extras under "bean" and builds an
 * adapter over dataBeanList. It then calls getApplyList, which refills that list from the server
 * and calls check to toggle the empty state. Each row's buttons call familyMemberExamine with type
 * "1" or "3", and a code 0 reply reloads the list. For "1" the applicant's logincode is also
 * invited into the chat group whose id is the family id, and the activity finishes once that
 * invite succeeds.
 */
package com.torteren.secondmoveliveproject.activity.family

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.base.BaseRVAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.ApplyBean
import com.torteren.secondmoveliveproject.bean.FamilyBean
import com.torteren.secondmoveliveproject.utils.HelperGlide
import com.torteren.secondmoveliveproject.utils.StateLayout
import com.torteren.secondmoveliveproject.view.RoundImageView
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.qcloudnew.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloudnew.tim.uikit.modules.group.info.GroupInfo
import com.tencent.qcloudnew.tim.uikit.modules.group.info.GroupInfoProvider
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil

import org.json.JSONException
import org.json.JSONObject

class ApplyListActivity : BaseActivity() {

    /**
     * Holds the logincode of the applicant being invited. It is filled just before
     * inviteGroupMembers and emptied only in that call's success callback.
     */
    private val mInviteMembers: ArrayList<String> = ArrayList()

    override fun initView() {
        // The family id and name in bean are used later, when an approved applicant is invited to
        // the group.
        bean = intent.extras?.getSerializable("bean") as FamilyBean
        findViewById<RelativeLayout>(R.id.rl_back)
            .setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).setText("审核")

        // onBind reads dataBeanList directly rather than a copy, so rows always show what
        // getApplyList last put into that list.
        baseRVAdapter = object : BaseRVAdapter<ApplyBean.DataBean>(this, dataBeanList) {
            override fun onBind(holder: BaseViewHolder, position: Int) {
                val roundImageView: RoundImageView =
                    holder.getView(com.client.yunliao.R.id.head_image_fujin) as RoundImageView
                HelperGlide.loadHead(
                    this@ApplyListActivity,
                    dataBeanList.get(position).pic,
                    roundImageView
                )

                val llControl = holder.getView(R.id.llControl) as LinearLayout
                if (userDataBean.userId == dataBeanList[position].userid) {
                    // 如果是当前用户，就不显示按钮
                    llControl.setVisibility(View.GONE)
                } else {
                    llControl.setVisibility(View.VISIBLE)
                }

                holder.getTextView(com.client.yunliao.R.id.tv_name_fj)
                    .setText(dataBeanList.get(position).nick)
                holder.getTextView(R.id.tv_qianming)
                    .setText("申请理由：" + dataBeanList.get(position).add_reason)
                val iv_Sex = holder.getImageView(R.id.iv_Sex)
                // A sex of 1 shows man_icon and 2 shows girl_icon; any other value, such as 0,
                // falls back to sex_icon_moren.
                if (dataBeanList.get(position).sex == 1) {
                    iv_Sex.setImageResource(R.drawable.man_icon)
                } else if (dataBeanList.get(position).sex == 2) {
                    iv_Sex.setImageResource(R.drawable.girl_icon)
                } else {
                    iv_Sex.setImageResource(R.drawable.sex_icon_moren)
                }
                val tv_agree = holder.getView(R.id.tv_agree)
                // Sends type "1", which familyMemberExamine treats as approval and follows with a
                // group invite.
                tv_agree.setOnClickListener(View.OnClickListener {
                    familyMemberExamine(
                        dataBeanList.get(position).userid.toString(), "1",
                        dataBeanList.get(position).logincode
                    )
                })
                val tv_jujue = holder.getView(R.id.tv_jujue)
                // Sends type "3", which only reports the decision to the server and reloads the
                // list; no group invite is made.
                tv_jujue.setOnClickListener(View.OnClickListener {
                    familyMemberExamine(
                        dataBeanList.get(position).userid.toString(), "3",
                        dataBeanList.get(position).logincode
                    )
                })
            }

            override fun getLayoutId(viewType: Int): Int {
                return R.layout.recy_apply_item
            }
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recy_applylist)
        recyclerView.setAdapter(baseRVAdapter)
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        // Called last so that baseRVAdapter, a lateinit, is assigned before the response callback
        // calls notifyDataSetChanged on it.
        getApplyList()
    }

    /**
     * Initialised at construction, so it already exists when initView runs even though it is
     * declared below it.
     */
    private val dataBeanList: ArrayList<ApplyBean.DataBean> = ArrayList()

    /**
     * 获取申请列表
     */
    private fun getApplyList() {
        // The request carries no params of its own, only the access token and timestamp flags. The
        // reply is parsed twice: first as a JSONObject to read code, then with Gson into
        // ApplyBean.
        EasyHttp.post(BaseNetWorkAllApi.APP_APPLYLIST)
            .accessToken(true)
            .timeStamp(true)
            .execute(object : SimpleCallBack<String>() {


                override fun onSuccess(s: String) {
                    Log.i("====城市onSuccess==", s + "==")
                    try {
                        val jsonObject = JSONObject(s)
                        val code = jsonObject.getInt("code")
                        if (code == 0) {
                            val applyBean = Gson().fromJson(
                                s,
                                ApplyBean::class.java
                            )
                            // A null data field leaves the previous rows in place instead of
                            // clearing them.
                            if (applyBean.data != null) {
                                dataBeanList.clear()
                                dataBeanList.addAll(applyBean.data)
                                baseRVAdapter.notifyDataSetChanged()
                            }
                        }
                        // Runs for any reply that parses, even one with a non-zero code, so the
                        // empty view reflects whatever the adapter holds. For example, a first
                        // load answered with code 1 leaves 0 items, and the empty view is shown.
                        check()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // A network or API failure shows the empty view without touching the list.
                override fun onError(e: ApiException) {
                    if (findViewById<StateLayout>(R.id.state_layout) != null) {
                        findViewById<StateLayout>(R.id.state_layout).setVisibility(View.VISIBLE)
                        findViewById<StateLayout>(R.id.state_layout).showEmptyView()
                    }
                }
            })
    }

    /**
     * Toggles state_layout from the adapter's item count: 0 items shows it with the empty view,
     * and any other count hides it. The null checks skip this when the layout has no state_layout.
     */
    private fun check() {
        if (baseRVAdapter.itemCount == 0) {
            if (findViewById<StateLayout>(R.id.state_layout) != null) {
                findViewById<StateLayout>(R.id.state_layout).setVisibility(View.VISIBLE)
                findViewById<StateLayout>(R.id.state_layout).showEmptyView()
            }
        } else {
            if (findViewById<StateLayout>(R.id.state_layout) != null) {
                findViewById<StateLayout>(R.id.state_layout).setVisibility(View.GONE)
            }
        }
    }

    /**
     * Set in initView and read only when an approval succeeds.
     */
    lateinit var bean: FamilyBean

    /**
     * 家族审核
     */
    internal fun familyMemberExamine(userid: String, typ: String, logincode: String) {
        // The loading view is hidden in both callbacks; in onSuccess this happens before the reply
        // is parsed.
        showLoading()
        EasyHttp.post(BaseNetWorkAllApi.APP_familyMemberExamine)
            .params("mid", userid)
            .params("type", typ)
            .accessToken(true)
            .timeStamp(true)
            .execute(object : SimpleCallBack<String>() {


                override fun onSuccess(s: String) {
                    Log.i("tag", "家族审核" + s)
                    try {
                        hideLoading()
                        val jsonObject = JSONObject(s)
                        val code = jsonObject.getInt("code")
                        if (code == 0) {
                            if (typ == "1") {
                                //如果是同意则添加到这个群中
                                val info = GroupInfo()
                                // The group id is the family id as a string, so approval targets
                                // the chat group that shares the family's id.
                                info.setId(bean.familyid.toString())
                                info.setChatName(bean.familyname)
                                info.setGroupType("Meeting") //会议群

                                mInviteMembers.add(logincode)
                                val mGroupInfoProvider = GroupInfoProvider()
                                mGroupInfoProvider.loadGroupInfo(info)
                                mGroupInfoProvider.inviteGroupMembers(
                                    mInviteMembers,
                                    object : IUIKitCallBack {


                                        override fun onSuccess(data: Any?) {
                                            if (data is String) {
                                                ToastUtil.toastLongMessage(data)
                                            } else {
                                                ToastUtil.toastLongMessage("邀请成员成功")
                                            }
                                            mInviteMembers.clear()
                                            finish()
                                        }


                                        // A failed invite is only logged. The server decision
                                        // already stands and the activity stays open.
                                        override fun onError(module: String?, errCode: Int, errMsg: String?) {
                                            Log.d(
                                                "邀请成员失败",
                                                "邀请成员失败:" + errCode + "=" + errMsg
                                            )
                                        }
                                    })
                            }


                            // Runs right after the invite is started, without waiting for its
                            // callback, and for both approval and type "3".
                            getApplyList()
                            ToastUtil.toastLongMessage("操作成功")
                        } else {
                            // For a non-zero code the server's msg is shown and the list is not
                            // reloaded.
                            ToastUtil.toastLongMessage(jsonObject.optString("msg"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: ApiException) {
                    hideLoading()
                    ToastUtil.toastShortMessage(e.message)
                }
            })
    }

    /**
     * Assigned in initView; getApplyList and check both depend on it being set first.
     */
    lateinit var baseRVAdapter: BaseRVAdapter<ApplyBean.DataBean>

    override fun getLayoutId(): Int {
        return R.layout.activity_apply_list
    }

    /**
     * Nothing is loaded here; the first request is made from initView.
     */
    override fun initData() {}
}
