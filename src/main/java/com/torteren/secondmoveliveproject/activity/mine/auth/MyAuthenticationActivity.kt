/*
 * Lists the user's certification types and lets them open the screen for each type that is not yet
 * passed or pending. getAuthList posts to the auth-list API, parses the reply with Gson and
 * refills the shared list in place for the adapter. Each row shows a logo, a name, a diamond
 * reward and a status badge, and a row tap picks the child screen from authNameEn. Every child is
 * started with the same request code. onActivityResult reloads the list when a child returns
 * RESULT_OK, which refreshes the row states.
 */
package com.torteren.secondmoveliveproject.activity.mine.auth

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.mine.RealPersonAuthActivity
import com.torteren.secondmoveliveproject.activity.mine.RealPersonManActivity
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.base.BaseRVAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.AuthListBean
import com.torteren.secondmoveliveproject.utils.HelperGlide
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.model.HttpParams

class MyAuthenticationActivity:BaseActivity() {

    /**
     * Request code 0, used for every child screen. onActivityResult ignores the request code, so
     * the children cannot be told apart by it.
     */
    var CODE=0
    lateinit var authAdapter:BaseRVAdapter<AuthListBean.DataBean.ListBean>
    /**
     * The adapter holds this same instance. getAuthList clears and refills it rather than
     * replacing it, so the adapter always sees the current rows.
     */
    var list=ArrayList<AuthListBean.DataBean.ListBean>()
    override fun getLayoutId(): Int {
        return R.layout.activity_my_authentication
    }

    override fun initData() {

    }

    override fun initView() {
        val activity = this
        findViewById<ImageView>(R.id.tilt_left_img).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text="我的认证"

        statusbar(false)

        val smartRefreshLayout = findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.smartrefreshlayout)
        smartRefreshLayout.setOnRefreshListener {
            getAuthList()
            // The spinner is stopped right after the request starts, not when the reply arrives.
            // The showLoading dialog covers the wait.
            findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.smartrefreshlayout).isRefreshing = false

        }

        authAdapter=object :BaseRVAdapter<AuthListBean.DataBean.ListBean>(activity,list){

            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_myauth
            }

            // Rows are recycled, so each status branch sets the visibility of both go_auth and
            // already_img. Otherwise a reused row could keep the wrong badge.
            override fun onBind(holder: BaseViewHolder, position: Int) {
                val bean = list[position]
                HelperGlide.loadImg(this@MyAuthenticationActivity,bean.logo,holder.getView(R.id.img_type) as ImageView)
                holder.setTextView(com.client.yunliao.R.id.tv_title,bean.authName)
                holder.setTextView(R.id.tv_money,"赠送"+bean.give+"钻石")
                val goAuth = holder.getView(R.id.go_auth) as TextView
                // Status 0 and any value other than 1 or 2, such as a rejected review, both show
                // "去认证". Status 1 shows "审核中", and status 2 shows only the passed image.
                if (bean.status==0) {
                    //未认证
                    holder.getView(R.id.go_auth).visibility=View.VISIBLE
                    holder.getView(R.id.already_img).visibility=View.GONE
                    goAuth.setText("去认证")
                }else if (bean.status==1) {
                    //已申请
                    holder.getView(R.id.go_auth).visibility=View.VISIBLE
                    holder.getView(R.id.already_img).visibility=View.GONE
                    goAuth.setText("审核中")
                }else if (bean.status==2) {
                    //已认证
                    holder.getView(R.id.already_img).visibility=View.VISIBLE
                    holder.getView(R.id.go_auth).visibility=View.GONE
                }else {
                    //审核未通过
                    holder.getView(R.id.go_auth).visibility=View.VISIBLE
                    holder.getView(R.id.already_img).visibility=View.GONE
                    goAuth.setText("去认证")
                }

                val ll = holder.getView(R.id.ll)

                ll.setOnClickListener {
                    // Taps on pending (1) or passed (2) rows do nothing. Only the other statuses
                    // open a screen.
                    if (bean.status==2||bean.status==1) {

                    }else {
                        // The child screen is chosen by exact match on authNameEn. A name that
                        // matches none of the six values does nothing when tapped.
                        if (bean.authNameEn.equals("EDU_AUTH")) {
                            //学历认证
                            activity.startActivityForResult(EduAuthActivity::class.java, CODE)
                        }else if (bean.authNameEn.equals("REAL_NAME_AUTH")) {
                            //实名认证
                            activity.startActivityForResult(ReallyAuthActivity::class.java, CODE)
                        }
                        else if (bean.authNameEn.equals("CAR_AUTH")) {
                            //车产认证
                            activity.startActivityForResult(CarAuthActivity::class.java, CODE)
                        }
                        else if (bean.authNameEn.equals("HOUSE_AUTH")) {
                            //房产认证
                            activity.startActivityForResult(HouseAuthActivity::class.java, CODE)
                        } else if (bean.authNameEn.equals("VOICE")) {
                            //语音认证
                            activity.startActivityForResult(VoiceRecordActivity::class.java, CODE)
                        } else if (bean.authNameEn.equals("REAL_AUTH")) {
                            //真人认证
                            if ("1".equals(userDataBean.sex)) {
                                // For REAL_AUTH, a user whose sex is the string "1" gets
                                // RealPersonManActivity, and all others get
                                // RealPersonAuthActivity.
                                activity.startActivityForResult(RealPersonManActivity::class.java, CODE)
                            } else {
                                activity.startActivityForResult(RealPersonAuthActivity::class.java, CODE)
                            }
                        }
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.recy_auth).adapter=authAdapter
        findViewById<RecyclerView>(R.id.recy_auth).layoutManager=LinearLayoutManager(activity)
        // Nested scrolling is off, so the list scrolls with its parent instead of on its own.
        findViewById<RecyclerView>(R.id.recy_auth).setNestedScrollingEnabled(false)

        // First load. Later reloads come from pull-to-refresh and from onActivityResult.
        getAuthList()


        findViewById<TextView>(R.id.tvRule).setOnClickListener {
            //规则
            startActivity(AuthRuleActivity::class.java)
        }
    }

    private fun getAuthList() {
        val params = HttpParams()
        showLoading("正在加载~~~")
        // The request asks the HTTP library to add the access token and a timestamp. The params
        // object is empty.
        EasyHttp.post(BaseNetWorkAllApi.APP_AUTH_LIST)
            .accessToken(true)
            .params(params)
            .timeStamp(true)
            .execute(object :SimpleCallBack<String>(){
                override fun onSuccess(t: String?) {
                    hideLoading()
                    val bean = Gson().fromJson(t, AuthListBean::class.java)
                    // A non-zero code leaves the old rows on screen without a message.
                    if (bean.code==0) {
                        list.clear()
                        list.addAll(bean.data.list)
                        authAdapter.notifyDataSetChanged()
                    }
                }

                // A network or API error only closes the loading dialog. The current rows stay and
                // nothing is shown to the user.
                override fun onError(e: ApiException) {
                    hideLoading()
                }

            })
    }

    /**
     * The list reloads only on RESULT_OK, which the certification screens set after a successful
     * submit. A cancelled child leaves the list as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This log line prints on every result, even when no reload follows.
        Log.i("tag", "----------数据刷新----------")
        //刷新验证列表状态
        if (resultCode == Activity.RESULT_OK) {
            getAuthList()
        }
    }
}
