/*
 * Shows the user's cart from a server list, lets the user tick items and change quantities, and
 * either sends the ticked items to checkout or deletes them. Server replies fill mList, and the
 * adapter reports ticks, total changes and quantity taps back through a listener that drives
 * checkisAll, setMoney and changenum. The select-all box, the total and the bottom button all read
 * or write the same check flag on each CartinfoBean. mEditMode decides whether the bottom button
 * checks out or deletes.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.bean.CartinfoBean;
import com.torteren.secondmoveliveproject.bean.Confimorder;
import com.torteren.secondmoveliveproject.utils.SpacesItemDecoration;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cart screen with two modes. BUY totals the checked items and goes to checkout; DELETE removes
 * the checked items from the cart. The adapter is created over mList, and getList refills that
 * same list in place before notifying the adapter.
 */
public class ShoppingCartActivity extends BaseActivity {

    /**
     * Title button that toggles mEditMode; unlike the other views, its id comes from
     * com.client.yunliao.R.
     */
    @BindView(com.client.yunliao.R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.recy_cart)
    RecyclerView recyCart;
    @BindView(R.id.checkboxAll)
    CheckBox checkboxAll;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.hj)
    TextView hj;
    /**
     * Shows the value setMoney writes; hidden together with hj in DELETE mode.
     */
    @BindView(R.id.all_money)
    TextView text_money;
    @BindView(R.id.go_pay)
    TextView go_pay;
    /**
     * Shown in place of the list when the list request returns a non-zero code; tapping it
     * requests the list again.
     */
    @BindView(R.id.no_data_container)
    FrameLayout noDataContainer;


    private ShoppingCartAdapter shoppingCartAdapter;

    /**
     * The list the adapter shows; it is never replaced, only cleared and refilled, so the
     * adapter's reference stays valid.
     */
    private List<CartinfoBean> mList = new ArrayList<>();

    private static final int BUY = 0;
    private static final int DELETE = 1;
    /**
     * Starts in BUY; only updataEditMode changes it, flipping between BUY and DELETE and passing
     * the new value to the adapter.
     */
    private int mEditMode = BUY;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests the cart as soon as the screen is created; the reply's callback uses
        // shoppingCartAdapter and checkboxAll, so both must be set before a reply arrives.
        getList();
    }

    @Override
    protected void initView() {
        // The label matches the starting BUY mode; updataEditMode switches it between this and
        // "删除".
        tvTitleRight.setText("管理");
        initRecy();
    }

    private void initRecy() {
        shoppingCartAdapter = new ShoppingCartAdapter(mList);
        recyCart.setLayoutManager(new LinearLayoutManager(this));
        recyCart.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_10)));
        recyCart.setAdapter(shoppingCartAdapter);
        shoppingCartAdapter.setOnItemClickListener(new ShoppingCartAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int index) {
                // Syncs the select-all box with the items; only a tap on the box rewrites them.
                checkboxAll.setChecked(checkisAll());
            }

            @Override
            public void MoneyChangeListener() {
                setMoney();
            }

            @Override
            public void numChangeListerren(String id, String type) {
                changenum(id, type);
            }
        });
    }

    //判断是否全部勾选
    private boolean checkisAll() {
        // Stops at the first unchecked item; an empty list returns true, so an empty cart reports
        // everything as ticked.
        for (int i = 0; i < mList.size(); i++) {
            if (!mList.get(i).isCheck()) {
                return false;
            }
        }
        return true;
    }

    //获取选中List
    private ArrayList<Confimorder> getcheckList() {
        // Builds a new list on each call, copying only the fields checkout reads and putting the
        // goods id into gcId; an empty result means nothing is ticked.
        ArrayList<Confimorder> arrayList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isCheck()) {
                Confimorder confimorder = new Confimorder();
                confimorder.setGcId(mList.get(i).getGoodsId());
                confimorder.setGoodsName(mList.get(i).getGoodsName());
                confimorder.setGoodsPrice(mList.get(i).getGoodsPrice());
                confimorder.setSize(mList.get(i).getSize());
                confimorder.setMainImage(mList.get(i).getMainImage());
                arrayList.add(confimorder);
            }
        }
        return arrayList;
    }

    //选中的商品id
    private String getcheckIds() {
        // Puts a comma after each ticked id, so ids 3 and 7 give "3,7,"; nothing ticked gives "",
        // which onClick checks before DeleteCarts cuts the trailing comma.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < mList.size(); i++) {
            CartinfoBean cartinfoBean = mList.get(i);
            if (cartinfoBean.isCheck()) {
                buffer.append(cartinfoBean.getId());
                buffer.append(",");
            }
        }
        return buffer.toString();

    }

    // 设置金额
    double allMoney = 0.00;

    /**
     * Rebuilds the total from zero on each call by summing getMoney() of the checked items as
     * decimals, e.g. 12.5 + 3.0 shows "15.5" and 0.1 + 0.2 shows "0.3". The stored allMoney is the
     * amount passed to checkout.
     */
    private void setMoney() {
        allMoney = 0.00;
        for (int i = 0; i < mList.size(); i++) {
            CartinfoBean cartinfoBean = mList.get(i);
            if (cartinfoBean.isCheck()) {
                allMoney = BigDecimal.valueOf(allMoney).add(BigDecimal.valueOf(cartinfoBean.getMoney())).doubleValue();
            }
        }
        text_money.setText(String.valueOf(allMoney));
    }

    //设置呗勾选或未勾选
    private void setType(boolean b) {
        // Overwrites every item's flag, then redraws the list and recomputes the total; with false
        // the total becomes 0.0.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setCheck(b);
        }
        shoppingCartAdapter.notifyDataSetChanged();
        setMoney();
    }


    @OnClick({R.id.no_data_container, R.id.go_pay, com.client.yunliao.R.id.tv_title_right, R.id.checkboxAll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.no_data_container:
                getList();
                break;
            case com.client.yunliao.R.id.tv_title_right:
                updataEditMode();
                break;
            case R.id.go_pay:
                if (mEditMode == BUY) {
                    // getcheckList is built twice here, once for the size test and once for the
                    // list handed on, and allMoney is the value from the last setMoney call.
                    if(getcheckList().size()>0){
                        CommodityOrderActivity.forward(getcheckList(), allMoney, "1","my");
                    }else{
                        ToastUtil.toastShortMessage("请至少选择一件商品");
                    }
                } else {
                    // In DELETE mode the test is on the id string, which is empty only when no
                    // item is ticked.
                    if (TextUtils.isEmpty(getcheckIds())) {
                        ToastUtil.toastShortMessage("请至少选择一件商品");
                    } else {
                        DeleteCarts(getcheckIds());
                    }
                }
                break;
            // The tap has already toggled the box; every item takes its new state.
            case R.id.checkboxAll:
                setType(checkboxAll.isChecked());
                break;
        }
    }

    private void updataEditMode() {
        // BUY to DELETE hides the total and relabels both buttons "删除"; the else branch restores
        // the BUY labels and shows the total again.
        if (mEditMode == BUY) {
            tvTitleRight.setText("删除");
            hj.setVisibility(View.GONE);
            text_money.setVisibility(View.GONE);
            go_pay.setText("删除");
            mEditMode = DELETE;
        } else {
            tvTitleRight.setText("管理");
            hj.setVisibility(View.VISIBLE);
            text_money.setVisibility(View.VISIBLE);
            go_pay.setText("去结算");
            mEditMode = BUY;
        }
        // The adapter gets every mode change, so its rows follow the same mode as the bottom
        // button.
        shoppingCartAdapter.setEditMode(mEditMode);
    }


    /*======================================================接口=========================================================*/

    //  购物车列表
    private void getList() {
        Map<String, String> params = new HashMap<>();
        // Only the access token identifies the user in this request.
        params.put("access_token", userDataBean.getToken());
        EasyHttp.post(BaseNetWorkAllApi.APP_MYCARTGOODS)
                .params(params)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // A code of 0 means success. On success the list is filled anew and the
                            // adapter notified, with nothing ticked and the total recomputed; any
                            // other code shows the empty view in place of the list.
                            if (object.optInt("code") == 0) {
                                noDataContainer.setVisibility(View.GONE);
                                recyCart.setVisibility(View.VISIBLE);
                                mList.clear();
                                mList.addAll(new Gson().fromJson(object.optJSONArray("data").toString(), new TypeToken<List<CartinfoBean>>() {}.getType()));
                                shoppingCartAdapter.notifyDataSetChanged();
                                // This clears only the box, not the items; setMoney then sums
                                // whatever check flags the parsed beans carry.
                                checkboxAll.setChecked(false);
                                setMoney();
                            } else {
                                noDataContainer.setVisibility(View.VISIBLE);
                                recyCart.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });


    }

    //    修改商品数量
    private void changenum(String id, String type) {
        // Sends the item id and the adapter's type string unchanged; mList and the total are not
        // touched here, and only a non-zero code shows the server's msg.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", userDataBean.getToken());
        params.put("id", id);
        params.put("type", type);

        EasyHttp.post(BaseNetWorkAllApi.APP_MALL_NUM)
                .params(params)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.optInt("code") != 0) {
                                ToastUtil.toastShortMessage(object.optString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //    删除商品
    private void DeleteCarts(String ids) {
        // The loading indicator is hidden on both error and success, so it does not stay on
        // screen.
        showLoading("正在加载~");
        Map<String, String> params = new HashMap<>();
        params.put("access_token", userDataBean.getToken());
        // Cuts the trailing comma left by getcheckIds, e.g. "3,7," becomes "3,7"; an empty string
        // would throw here, which the caller rules out before calling.
        params.put("ids", ids.substring(0, ids.length() - 1));
        params.put("userId", userDataBean.getUserId() + "");
        EasyHttp.post(BaseNetWorkAllApi.APP_DELCART)
                .params(params)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.optInt("code") == 0) {
                                // Reloading refills mList, clears the select-all box and
                                // recomputes the total, so the deleted items and their amounts
                                // disappear.
                                getList();
                                ToastUtil.toastShortMessage("删除成功");
                            } else {
                                ToastUtil.toastShortMessage(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 启动本类
     */
    public static void forward(int id) {
        // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed for
        // startActivity to launch from it.
        Intent intent = new Intent(BaseAppLication.getAppContext(), ShoppingCartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        BaseAppLication.getAppContext().startActivity(intent);
    }
}
