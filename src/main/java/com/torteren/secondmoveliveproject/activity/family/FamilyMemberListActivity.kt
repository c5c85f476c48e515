/*
 * Shows the members of one family as a list and lets the current user open a member's profile,
 * give a member an identity from a server-supplied list, or remove a member. initView reads the
 * family and its "id" from the intent extras and binds the adapter to the shared `list`. It then
 * starts two independent requests, one for the members and one for the identities. The identity
 * request fills `stringList` and `idlist` side by side, so a position in the dialog maps to an
 * identity id. After a successful appoint or kick the members are reloaded, and a kick also
 * removes the member's login code from the IM group whose id is the family id. `check` switches
 * the empty-state view on the adapter's item count after each response.
 */
package com.torteren.secondmoveliveproject.activity.family

import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.base.BaseRVAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.FamilyBean
import com.torteren.secondmoveliveproject.bean.FamilyMemberBean
import com.torteren.secondmoveliveproject.bean.IdentityBean
import com.torteren.secondmoveliveproject.dialog.ActionSheetDialog
import com.torteren.secondmoveliveproject.utils.ActivityUiUtil
import com.torteren.secondmoveliveproject.utils.HelperGlide
import com.torteren.secondmoveliveproject.utils.StateLayout
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil

import org.json.JSONException
import org.json.JSONObject

class FamilyMemberListActivity : BaseActivity() {

    /**
     * Binds rows from `list`, the same ArrayList that every successful member load clears and
     * refills in place.
     */
    lateinit var adapter: BaseRVAdapter<FamilyBean.MemberInfoBean>
    /**
     * The family passed in through the intent; its `familyid` becomes the IM group id when a
     * member is kicked.
     */
    lateinit var bean: FamilyBean
    /**
     * Identity names shown in the selection sheet, kept index-aligned with `idlist`; entries are
     * only appended, and they are loaded once from initView.
     */
    var stringList = ArrayList<String>()
    var idlist = ArrayList<IdentityBean.DataBean>()
    /**
     * Replaced with a new sheet on every call to setDialog.
     */
    private lateinit var aSdialog: ActionSheetDialog
    /**
     * Reused buffer that holds the login codes passed to the IM kick call.
     */
    private val mInviteMembers = ArrayList<String>()
    var list = ArrayList<FamilyBean.MemberInfoBean>()

    /**
     * Builds a new action sheet listing `title`, with `content` as its heading and `normalSelect`
     * passed through as the initial selection. Tapping entry p appoints `userid` to `idlist[p]`,
     * which is correct only while the two lists stay aligned.
     */
    internal fun setDialog(title: ArrayList<String>, normalSelect: Int, content: String, userid: String) {

        aSdialog = ActionSheetDialog(this@FamilyMemberListActivity, title, null)
        // An exception thrown by show is only printed, and the sheet is still configured
        // afterwards.
        try {
            if (!aSdialog.isShowing) {
                aSdialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        aSdialog.isTitleShow(true)
        aSdialog.title(content)
        aSdialog.titleTextSize_SP(16f)
        aSdialog.NormalSelect(normalSelect)
        aSdialog.isCancelShow(true)
        aSdialog.itemPressColor(0x301A476D)
        // The sheet position indexes `idlist` directly; for example, tapping the third name sends
        // `idlist[2].id` as identityId.
        aSdialog.setOnOperItemClickL { parent, view, position, l ->
            appointMemberIdentity(userid, idlist[position].id.toString())
            aSdialog.dismiss()
        }


    }

    override fun getLayoutId(): Int {
        return R.layout.activity_family_member_list
    }

    override fun initView() {


        // If the "bean" extra is missing, casting null to the non-null FamilyBean throws here.
        bean = intent.extras?.getSerializable("bean") as FamilyBean


        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).setText("成员管理")

        adapter = object : BaseRVAdapter<FamilyBean.MemberInfoBean>(this, list) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_family_people
            }

            override fun onBind(holder: BaseViewHolder?, position: Int) {
                // This local `bean` shadows the activity's family field, so inside onBind it means
                // the member in this row.
                val bean = list[position]


                HelperGlide.load(this@FamilyMemberListActivity, bean.pic, holder?.getImageView(R.id.head_image_zuzhang))
                HelperGlide.loadNoErrorImage(this@FamilyMemberListActivity, bean.medal, holder?.getImageView(R.id.iv_guizu))

                val leave = holder?.getTextView(R.id.leavele_name)
                leave!!.setText(bean.levelname)
                holder?.setTextView(R.id.zuzhang_nickname, bean.nick)
                ActivityUiUtil.setVipName(bean.isVip, (holder!!.getView(R.id.zuzhang_nickname)) as TextView)
                ActivityUiUtil.setVipLogo(bean.isVip, (holder.getView(R.id.ivVip)) as ImageView)
                holder?.setTextView(R.id.tv_Xinxi_age, bean.yearOld)

                holder?.setTextView(R.id.today_weiwang, "今日贡献:" + bean.dayPrestige + "威望")


                val age = holder?.getTextView(R.id.tv_Xinxi_age)
                val siv = holder?.getImageView(R.id.iv_sexFJ)

                // Only sex 1 gets the male icon and colour; 2 and every other value share the
                // female icon and colour.
                if (bean.sex == 1) {
                    siv?.setImageResource(R.drawable.icon_user_man)
                    age?.setTextColor(Color.parseColor("#01C1FF"))

                } else if (bean.sex == 2) {
                    siv?.setImageResource(R.drawable.icon_user_wowen)
                    age?.setTextColor(Color.parseColor("#FF28AC"))

                } else {
                    siv?.setImageResource(R.drawable.icon_user_wowen)
                    age?.setTextColor(Color.parseColor("#FF28AC"))
                }


                // Tapping the row opens that member's profile through start.
                holder?.itemView?.setOnClickListener { start(this@FamilyMemberListActivity, bean.userid) }



                // No member actions on the current user's own row
                if (userDataBean.userId == bean.userid) {
                    holder.getView(R.id.ll_caozuo).visibility = View.GONE
                } else {
                    holder.getView(R.id.ll_caozuo).visibility = View.VISIBLE

                }

                // Opens the identity sheet; if the identity request has not succeeded yet, the
                // list is empty and a toast is shown instead.
                holder.getView(R.id.tv_agree).setOnClickListener {

                    if (stringList.size > 0) {
                        setDialog(stringList, 0, "请选择成员身份", bean.userid.toString())
                    } else {
                        ToastUtil.toastShortMessage("身份列表出错")
                    }
                }
                // Passes the member's login code along so a successful kick can also remove them
                // from the IM group.
                holder.getView(R.id.tv_jujue).setOnClickListener { kickOutMember(bean.userid.toString(), bean.logincode) }

            }

        }

        val rv_fmn = findViewById<RecyclerView>(R.id.recy_applylist)
        rv_fmn.adapter = adapter

        rv_fmn.layoutManager = LinearLayoutManager(this)

        // Falls back to "0" when the "id" key is absent; appoint and kick read the same extra
        // again before they reload.
        val id = intent.extras!!.getString("id", "0")
        // The two requests are independent, and either response may arrive first.
        getFamilyMembers(id)

        getIdentityList()



    }

    private fun getFamilyMembers(id: String) {
        EasyHttp.post(BaseNetWorkAllApi.APP_getFamilyMembers)
                .params("id", id)
                .accessToken(true)
                .timeStamp(true)
                .execute(object : SimpleCallBack<String>() {
                    override fun onError(e: ApiException) {


                        // A failed member request shows the empty state even if rows from an
                        // earlier load are still displayed.
                        if (findViewById<StateLayout>(R.id.state_layout) != null) {
                            findViewById<StateLayout>(R.id.state_layout).visibility = View.VISIBLE
                            findViewById<StateLayout>(R.id.state_layout).showEmptyView()
                        }
                    }

                    override fun onSuccess(response: String) {
                        Log.i("====成员列表==", "$response==")
                        try {
                            val jsonO = JSONObject(response)
                            val code = jsonO.getInt("code")
                            // When the code is non-zero or `data` is null, the previous rows stay
                            // in place, but check still runs.
                            if (code == 0) {

                                // The response is parsed twice: once as a JSONObject to read
                                // `code`, then by Gson into the typed bean.
                                val bean = Gson().fromJson(response, FamilyMemberBean::class.java)

                                if (bean.data != null) {
                                    list.clear()
                                    list.addAll(bean.data)
                                    adapter.notifyDataSetChanged()
                                }
                            }

                            check()


                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }
                })
    }

    /**
     * Compares the id with the logged-in user's id. The user's own id opens the self profile with
     * no userid extra; any other id is sent as a string with "other".
     */
    internal fun start(activity: FamilyMemberListActivity, userid: Int) {

        if (userid == activity.userDataBean.userId) {
            activity.startActivity(Intent(this, PersonalDetailsActivity::class.java).putExtra("isSelfOrOther", "self"))
        } else {
            activity.startActivity(Intent(this, PersonalDetailsActivity::class.java).putExtra("userid", "$userid").putExtra("isSelfOrOther", "other"))
        }
    }

    /**
     * The null checks allow for a layout without `state_layout`; the empty view is shown only when
     * the adapter has no items.
     */
    private fun check() {
        if (adapter.itemCount == 0) {
            if (findViewById<StateLayout>(R.id.state_layout) != null) {
                findViewById<StateLayout>(R.id.state_layout).visibility = View.VISIBLE
                findViewById<StateLayout>(R.id.state_layout).showEmptyView()
            }
        } else {
            if (findViewById<StateLayout>(R.id.state_layout) != null) {
                findViewById<StateLayout>(R.id.state_layout).visibility = View.GONE
            }
        }

    }

    private fun getIdentityList() {
        EasyHttp.post(BaseNetWorkAllApi.APP_getIdentityList)
                .accessToken(true)
                .timeStamp(true)
                .execute(object : SimpleCallBack<String>() {

                    // Failures are ignored, so the identity list stays empty and the row's appoint
                    // button falls back to its toast.
                    override fun onError(e: ApiException) {

                    }

                    override fun onSuccess(response: String) {
                        Log.i("====成员身份==", "$response==")
                        try {
                            val jsonO = JSONObject(response)
                            val code = jsonO.getInt("code")
                            if (code == 0) {

                                val bean = Gson().fromJson(response, IdentityBean::class.java)
                                // The name and its item are appended in the same step, which keeps
                                // `stringList[i]` and `idlist[i]` referring to the same identity.
                                for (item in bean.data) {
                                    stringList.add(item.name)
                                    idlist.add(item)
                                }

                            }


                            // This call reflects the member list, not the identities just loaded.
                            check()


                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }
                })

    }

    /**
     * Shows the loading indicator and hides it in both callbacks. Code 0 reloads the members so
     * the new identity appears; any other code shows the server's `msg`.
     */
    private fun appointMemberIdentity(memberId: String, identityId: String) {
        showLoading()
        EasyHttp.post(BaseNetWorkAllApi.APP_appointMemberIdentity)
                .params("MemberId", memberId)
                .params("identityId", identityId)
                .accessToken(true)
                .timeStamp(true)
                .execute(object : SimpleCallBack<String>() {
                    override fun onSuccess(response: String) {

                        try {
                            // The indicator is hidden before parsing, so a JSONException does not
                            // leave it showing.
                            hideLoading()
                            val jsonObject = JSONObject(response)
                            val code = jsonObject.getInt("code")
                            if (code == 0) {
                                val id = intent.extras!!.getString("id", "0")
                                getFamilyMembers(id)
                                ToastUtil.toastLongMessage("操作成功")
                            } else {
                                ToastUtil.toastLongMessage(jsonObject.optString("msg"))
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }

                    override fun onError(e: ApiException) {
                        hideLoading()
                    }
                })
    }

    /**
     * The server removal comes first, and the IM group kick runs only when the server returns code
     * 0, before the list is reloaded.
     */
    internal fun kickOutMember(memberId: String, logcode: String) {
        showLoading()
        EasyHttp.post(BaseNetWorkAllApi.APP_kickOutMember)
                .params("memberId", memberId)
                .accessToken(true)
                .timeStamp(true)
                .execute(object : SimpleCallBack<String>() {
                    override fun onSuccess(response: String) {

                        try {
                            hideLoading()
                            val jsonObject = JSONObject(response)
                            val code = jsonObject.getInt("code")
                            if (code == 0) {
                                // The IM call's callbacks are empty, so the reload and the toast
                                // neither wait for its result nor depend on it.
                                kitcTencent(logcode)
                                val id = intent.extras!!.getString("id", "0")
                                getFamilyMembers(id)
                                ToastUtil.toastLongMessage("操作成功")
                            } else {
                                ToastUtil.toastLongMessage(jsonObject.optString("msg"))
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }

                    override fun onError(e: ApiException) {
                        hideLoading()
                    }
                })
    }

    // Removes the member from the family's IM group as well
    private fun kitcTencent(logcode: String) {
        // The buffer is cleared first so the kick request carries exactly this one login code.
        mInviteMembers.clear()
        mInviteMembers.add(logcode)
        // The family id, converted to a string, is used as the IM group id, and an empty reason is
        // sent.
        V2TIMManager.getGroupManager().kickGroupMember(bean.familyid.toString(), mInviteMembers, "",
                object : V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> {
                    override fun onSuccess(v2TIMGroupMemberOperationResults: List<V2TIMGroupMemberOperationResult>) {

                    }

                    override fun onError(code: Int, desc: String) {
                    }
                })
    }

    /**
     * Nothing loads here; initView starts both requests.
     */
    override fun initData() {

    }
}
