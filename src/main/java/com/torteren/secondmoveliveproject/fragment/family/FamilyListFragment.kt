/*
 * Shows a list of families in one of several modes, chosen by the "param1" argument that
 * newInstance stores and initView reads. In "my" mode one request fetches the user's single family
 * and toggles between the list and a create-family button. In "local" mode the city list is
 * fetched first, and the saved city is resolved to a city id before the paged list request runs.
 * Every other mode goes straight to the paged list, with "familyrank" using type 5. All requests
 * share the url, pageon, type and cityid fields and fill dataBeanList, which the adapter reads, so
 * initView must create the adapter before any response arrives.
 */
package com.torteren.secondmoveliveproject.fragment.family

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.family.CreatFamilyActivity
import com.torteren.secondmoveliveproject.activity.family.FamilyinfoActivity
import com.torteren.secondmoveliveproject.base.BaseFragment
import com.torteren.secondmoveliveproject.base.BaseRVAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.CityJsonBean
import com.torteren.secondmoveliveproject.bean.FamilyBean
import com.torteren.secondmoveliveproject.bean.FamilyListBean
import com.torteren.secondmoveliveproject.bean.MyFamilyBean
import com.torteren.secondmoveliveproject.utils.HelperGlide
import com.torteren.secondmoveliveproject.utils.StateLayout
import com.torteren.secondmoveliveproject.utils.TextExtractUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils
import com.tencent.qcloudnew.tim.uikit.dialog.CheckUpDialog
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * The argument keys, private to this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class FamilyListFragment : BaseFragment() {
    /**
     * Chosen by mode in initView before the first request; getList and getMyFamily both post to
     * it, so calling them before initView would throw because it is lateinit.
     */
    lateinit var url: String
    /**
     * One-based page number sent as "pageno"; refresh resets it to 1 and load-more adds 1, and
     * getList's callbacks use it to decide between replacing and appending rows.
     */
    var pageon = 1
    /**
     * Sent as the "type" parameter of the list request; it stays "1" except in "familyrank" mode,
     * where initView sets "5".
     */
    var type = "1"
    /**
     * Mode taken from the fragment arguments; it is null when no arguments were supplied, which
     * sends initView to the plain list branch.
     */
    var param1: String? = null
    /**
     * The adapter is built on this same list instance, so callbacks change it in place and then
     * call notifyDataSetChanged instead of handing the adapter a new list.
     */
    var dataBeanList: ArrayList<FamilyBean> = ArrayList()
    lateinit var adapter: BaseRVAdapter<FamilyBean>
    /**
     * Province entries from the city request, each holding a citiesList that getCityAdress
     * searches for the saved city.
     */
    private val dataBeansCity = mutableListOf<CityJsonBean.DataBean.ListBean>()
    private var dialogPayDail: CheckUpDialog? = null
    /**
     * Sent as "addrshi" with every list request; it stays "0" unless local mode finds a matching
     * city, and then holds that city's id as a string.
     */
    var cityid = "0"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_family_list
    }

    override fun initView() {
        // Binds each FamilyBean row from dataBeanList by position; the click handler and button
        // visibility depend on both the current mode and the row's own fields.
        adapter = object : BaseRVAdapter<FamilyBean>(getActivity(), dataBeanList) {
            override fun onBind(holder: BaseViewHolder?, position: Int) {
                val bean: FamilyBean = dataBeanList.get(position)
                HelperGlide.load(getActivity(), bean.pic, holder?.getImageView(R.id.head_image_fujin))
                holder?.setTextView(R.id.tv_name_fj, bean.familyname)
                holder?.setTextView(R.id.family_notic, bean.familynotice)
                holder?.setTextView(R.id.tv_number, "成员:"+bean.familycount)
                holder?.setTextView(R.id.family_prestigenum, "日声望值:"+bean.prestigenum)
                holder?.setTextView(R.id.family_leave, "王者" + TextExtractUtils.intToRoman(bean.familylevel))

                val rl_chatLL: View? = holder?.getView(R.id.rl_chatLL)
                // The chat area is hidden for the user's own family in "my" mode and left as
                // inflated in the other modes.
                if (param1 == "my" && rl_chatLL != null) {
                    rl_chatLL.visibility = View.GONE
                }

                // In "my" mode a family that is not in use reports why: status 1 and 2 disabled,
                // 3 under review, and 4 rejected. A family in use (status 0), and every row of the
                // other modes, opens the detail screen with the id passed as a string.
                holder?.itemView?.setOnClickListener {
                    if (param1 == "my" && bean.status != 0) {
                        if (bean.status == 0) {
                           showJoinRoomPassDialog(bean.id.toString())
                        } else if (bean.status == 1) {
                            ToastUtil.toastShortMessage("家族已禁用")
                        } else if (bean.status == 2) {
                            ToastUtil.toastShortMessage("家族已禁用")
                        } else if (bean.status == 3) {
                            ToastUtil.toastShortMessage("家族审核中")
                        } else if (bean.status == 4) {
                            ToastUtil.toastShortMessage("家族审核拒绝")
                        } else if (bean.status == 0) {
                            val bundle = Bundle()
                            bundle.putString("id", bean.id.toString())
                            startActivity(FamilyinfoActivity::class.java, bundle)
                        }
                    } else {
                        val bundle = Bundle()
                        bundle.putString("id", bean.id.toString())
                        startActivity(FamilyinfoActivity::class.java, bundle)
                    }
                }

                // isAddFamily values 0 and 1 hide the tv_go view, and any other value shows it;
                // for example, 2 makes it visible. Both branches force the view non-null, so the
                // item layout must contain tv_go.
                var isadd:Int=bean.isAddFamily
                var tv_go=holder?.getTextView(R.id.tv_go)
                if(isadd==0||isadd==1){
                    tv_go!!.visibility=View.GONE
                }else{
                    tv_go!!.visibility=View.VISIBLE
                }


            }

            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_family
            }
        }
        // The RecyclerView is wired before the mode is read, so the adapter is attached before any
        // request can call notifyDataSetChanged.
        requireView().findViewById<RecyclerView>(R.id.recy_fanily).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        // Without arguments, param1 stays null and the fragment falls through to list mode with
        // type "1".
        val bundle = this.arguments
        if (bundle != null) {
            param1 = bundle.getString("param1")
        }
        if (param1 == "my") {
            url = BaseNetWorkAllApi.APP_MYJOINFAMILY
            getMyFamily()

        } else if (param1 == "local") {
            url = BaseNetWorkAllApi.APP_FamilyLis
            getCityAdress()
        } else {
            url = BaseNetWorkAllApi.APP_FamilyLis
            // List modes never show the create-family button; in "my" mode getMyFamily decides
            // which of these two views is visible.
            requireView().findViewById<View>(R.id.re_add).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.re_recy).setVisibility(View.VISIBLE)
            if (param1 == "familyrank") {
                type = "5"
            }
            getList()
        }

        // The create button is wired in every mode, but it only shows where getMyFamily makes it
        // visible.
        requireView().findViewById<RelativeLayout>(R.id.re_add).setOnClickListener {
            startActivity(CreatFamilyActivity::class.java)
        }
        // In "my" mode a refresh reloads the single family; in other modes it resets to page 1 so
        // getList replaces the rows. The spinner is stopped right away, without waiting for the
        // response.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout_nearby).setOnRefreshListener {
            if (param1 == "my") {
                getMyFamily()
            } else {
                pageon = 1
                getList()
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout_nearby).finishRefresh(true)
        }

        // Outside "my" mode the next page is requested; the indicator is closed here at once, and
        // again in getList's callbacks.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout_nearby).setOnLoadMoreListener(object :
            OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (param1 != "my") {
                    pageon = pageon + 1
                    getList()
                }
                refreshLayout.finishLoadMore()

            }
        })
        // Load-more is switched off right after its listener is attached, so the paging branch
        // runs only while it is enabled.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout_nearby).setEnableLoadMore(false)
    }

    /**
     * Chooses between the list and the empty-state view from the adapter's current item count. An
     * empty result hides the refresh layout and shows the StateLayout empty view; any rows show
     * the list again.
     */
    private fun check() {
        val itemCount = adapter.getItemCount()
        if (itemCount == 0) {
            requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout_nearby).setVisibility(View.GONE)
            // The view lookups are null-safe because network callbacks can arrive after the
            // fragment's view is destroyed, when requireView would throw.
            if (view?.findViewById<View?>(R.id.state_layout) != null) {
                requireView().findViewById<StateLayout>(R.id.state_layout).setVisibility(View.VISIBLE)
                requireView().findViewById<StateLayout>(R.id.state_layout).showEmptyView()
            }
        } else {
            if (view?.findViewById<View?>(R.id.state_layout) != null) {
                requireView().findViewById<StateLayout>(R.id.state_layout).setVisibility(View.GONE)
            }
            if (view?.findViewById<View?>(R.id.smartrefreshlayout_nearby) != null) {
                requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout_nearby)
                    .setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Requests one page for the current url, type and cityid with the access token and timestamp
     * flags set. A response with code 0 replaces the rows when pageon is 1 and appends them
     * otherwise; any other code only stops the active refresh or load-more indicator.
     */
    private fun getList() {
        EasyHttp.post(url)
            .params("pageno", "" + pageon)
            .params("type", type)
            .params("addrshi", cityid)
            .accessToken(true)
            .timeStamp(true)
            .execute(object : SimpleCallBack<String>() {
                override fun onError(e: ApiException) {
                    hideLoading()
                    Log.i("====魅力值明细=onError==", e.message + "==")
                    // The indicator to stop follows the page number: page 1 came from a refresh,
                    // and later pages came from load-more.
                    if (pageon == 1) {
                        if (view?.findViewById<View?>(R.id.smartrefreshlayout_nearby) != null) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout_nearby)
                                .finishRefresh(true)
                        }
                    } else {
                        if (view?.findViewById<View?>(R.id.smartrefreshlayout_nearby) != null) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout_nearby).finishLoadMore()
                        }
                    }
                    if (view?.findViewById<View?>(R.id.state_layout) != null) {
                        // A failed request switches the state layout to its no-network view, but
                        // the rows already loaded stay in dataBeanList.
                        requireView().findViewById<StateLayout>(R.id.state_layout).showNoNetworkView()
                    }

                }

                override fun onSuccess(s: String) {
                    hideLoading()
                    Log.e("====魅力值明细=Oneo==", "===" + s)
                    try {
                        val jsonObject = JSONObject(s)
                        val code = jsonObject.getInt("code")
                        if (code == 0) {
                            val bean = Gson().fromJson(s, FamilyListBean::class.java)
                            val data = bean.data
                            // Page 1 replaces everything, so a refresh after three loaded pages
                            // leaves only the rows of the new first page.
                            if (pageon == 1) {
                                dataBeanList.clear()
                                dataBeanList.addAll(data)
                                if (view?.findViewById<View?>(R.id.smartrefreshlayout_nearby) != null) {
                                    requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout_nearby)
                                        .finishRefresh(true)
                                }
                            } else {
                                // An empty later page marks the end of the data, and
                                // finishLoadMore still runs right after it on the same layout.
                                if (data.size == 0) {
                                    if (view?.findViewById<View?>(R.id.smartrefreshlayout_nearby) != null) {
                                        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout_nearby)
                                            .finishLoadMoreWithNoMoreData()
                                    }
                                }
                                dataBeanList.addAll(data)
                                if (view?.findViewById<View?>(R.id.smartrefreshlayout_nearby) != null) {
                                    requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout_nearby)
                                        .finishLoadMore()
                                }
                            }
                            adapter.notifyDataSetChanged()
                            // check runs after the adapter is notified, so it reads the updated
                            // item count.
                            check()
                        }else{
                            // A non-zero code leaves the list as it was and only closes whichever
                            // gesture started the request.
                            if (pageon == 1) {
                                if (view?.findViewById<View?>(R.id.smartrefreshlayout_nearby) != null) {
                                    requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout_nearby)
                                        .finishRefresh(true)
                                }
                            } else {
                                if (view?.findViewById<View?>(R.id.smartrefreshlayout_nearby) != null) {
                                    requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout_nearby).finishLoadMore()
                                }
                            }
                        }
                    } catch (e1: JSONException) {
                        // A response that is not valid JSON, or has no integer "code", ends here,
                        // and none of the indicator calls above run.
                        e1.printStackTrace()
                    }

                }
            })
    }

    /**
     * Fetches the user's family as a single object rather than a page, so only one row is ever
     * shown, even though pageno is sent.
     */
    private fun getMyFamily() {
        EasyHttp.post(url)
            .params("pageno", "" + pageon)
            .accessToken(true)
            .timeStamp(true)
            .execute(object : SimpleCallBack<String>() {
                override fun onError(e: ApiException) {
                    hideLoading()
                }

                override fun onSuccess(s: String) {
                    hideLoading()
                    Log.i("====魅力值明细=Oneo==", "===" + s)
                    try {
                        val jsonObject = JSONObject(s)
                        val code = jsonObject.getInt("code")
                        if (code == 0) {
                            val bean = Gson().fromJson(s, MyFamilyBean::class.java)
                            // A null data field means the user has no family, so the create button
                            // replaces the list.
                            if (bean.data != null) {
                                dataBeanList.clear()
                                dataBeanList.add(bean.data)
                                adapter.notifyDataSetChanged()
                                requireView().findViewById<View>(R.id.re_add).setVisibility(View.GONE)
                                requireView().findViewById<View>(R.id.re_recy).setVisibility(View.VISIBLE)
                            } else {
                                requireView().findViewById<View>(R.id.re_add).setVisibility(View.VISIBLE)
                                requireView().findViewById<View>(R.id.re_recy).setVisibility(View.GONE)
                            }
                        } else {
                            // Any non-zero code is treated the same as having no family.
                            requireView().findViewById<View>(R.id.re_add).setVisibility(View.VISIBLE)
                            requireView().findViewById<View>(R.id.re_recy).setVisibility(View.GONE)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * 获取城市
     */
    private fun getCityAdress() {
        // Loads the province and city list once for local mode; only a code-0 response goes on to
        // getList, so an error or another code leaves the local list unloaded.
        EasyHttp.post(BaseNetWorkAllApi.APP_sslist)
            .accessToken(true)
            .timeStamp(true)
            .execute(object : SimpleCallBack<String>() {
                override fun onError(e: ApiException) {
                }

                override fun onSuccess(s: String) {
                    try {
                        val jsonObject = JSONObject(s)
                        val code = jsonObject.getInt("code")
                        if (code == 0) {
                            val bean = Gson().fromJson(s, CityJsonBean::class.java)
                            val data = bean.data
                            dataBeansCity.clear()
                            dataBeansCity.addAll(data.list)

                            // Matches a saved "city" preference as a substring of each city
                            // name. The scan covers every province, so the last matching city
                            // wins; with none saved, no city is chosen.
                            var getCity = SharedPreferencesUtils.getString(getActivity(), "city", "")

                            for (out in dataBeansCity) {
                                for (inside in out.citiesList) {
                                    var city = inside.city
                                    if (getCity != "" && city.contains(getCity)) {
                                        cityid = inside.cityid.toString()
                                    }
                                }
                            }
                            // The list request runs after the loop, so it sends whatever cityid
                            // the match produced, or "0".
                            getList()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }


    /**
     * Builds a new dialog on each call and replaces the earlier reference; s is the family id
     * forwarded to shengq.
     */
    internal fun showJoinRoomPassDialog(s:String) {
        dialogPayDail = CheckUpDialog(getActivity(), R.style.MyDialog)
        dialogPayDail!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogPayDail!!.setContentView(R.layout.shengqing_family)
        val passET: EditText = dialogPayDail!!.findViewById<View>(R.id.et_RoomPass) as EditText
        dialogPayDail!!.findViewById<View>(R.id.tv_queding).setOnClickListener {
            val reason = passET.text.toString()
            // An empty reason shows a toast and keeps the dialog open, without sending any
            // request.
            if (TextUtils.isEmpty(reason)) {
                ToastUtil.toastShortMessage("请输入申请理由")
                return@setOnClickListener
            }
           // The dialog closes as soon as the request is sent; the result arrives later as a toast
           // from shengq.
           shengq(s,passET.text.toString())
            dialogPayDail!!.dismiss()
        }
        dialogPayDail!!.findViewById<View>(R.id.tv_quqxiao).setOnClickListener {
            dialogPayDail!!.dismiss()
        }
        dialogPayDail!!.show()
    }

    /**
     * Posts the family id as "fid" together with the typed reason. Whatever the code's value, a
     * response that has one reloads the list and shows the server's "msg".
     */
    private fun shengq(s:String,add_reason:String) {
        var requsts= EasyHttp.post(BaseNetWorkAllApi.APP_JOINFamily)
            requsts.params("fid",s)
        requsts.params("add_reason",add_reason)
            .accessToken(true)
            .timeStamp(true)

            .execute(object : SimpleCallBack<String>() {
                override fun onError(e: ApiException) {
                    hideLoading()
                }

                override fun onSuccess(s: String) {
                    hideLoading()
                    Log.i("====魅力值明细=Oneo==", "===" + s)
                    try {
                        val jsonObject = JSONObject(s)
                        // The value is discarded; this call only makes a response without an
                        // integer "code" throw, which skips the reload and the toast.
                        jsonObject.getInt("code")
                            getList()
                            ToastUtil.toastLongMessage(jsonObject.getString("msg"))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Puts the mode under the "param1" key, the same key initView reads back.
     */
    companion object {
        /**
         * Lets Java callers use newInstance as a static method, without going through the
         * companion object.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            FamilyListFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                }
            }
    }
}
