/*
 * Lists dress-up items of one type in a three-column grid, loaded from APP_DRESS_LIST with the
 * type that getDressType returns and that subclasses override. Each cell's button shows in use,
 * use or buy according to the item's isUse and isBuy flags. A tap on the button sends the item id
 * to APP_DRESS_USE or APP_DRESS_BUY, and a success reloads the whole list so the flags come back
 * fresh from the server. dataBeanList is shared by the adapter and the network callbacks, which
 * replace its contents in place.
 */
package com.torteren.secondmoveliveproject.activity.mine.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.mine.RechargeActivity;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.DressUpBean;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Head frames of the dress-up mall (APP_DRESS_LIST type 1). Tapping a frame previews it on the
 * user's avatar through the hosting activity's HeadFramListener; the button buys it with diamonds
 * (code 1002: not enough, go to recharge) or puts on a frame the user owns.
 */
public class PictureFrameFragment extends BaseFragment {

    /**
     * Implemented by the hosting activity to receive the url of a tapped frame; the fragment calls
     * it only when getDressType() is 1.
     */
    public interface HeadFramListener {
        void sendHeadFramValue(String headFram);
    }

    /**
     * The one list the adapter reads. Loads clear and refill it rather than replace it, so the
     * adapter keeps pointing at the current data.
     */
    private List<DressUpBean.DataBean> dataBeanList = new ArrayList<>();
    private BaseRVAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dress_up;
    }

    /**
     * 1 head frames, 2 mounts.
     */
    protected int getDressType() {
        // Sent as the "type" parameter of the list request; subclasses return other values to
        // reuse this screen for other item kinds.
        return 1;
    }

    @Override
    protected void initView() {
        // Relies on the fragment's view already existing, since getView() returns null before the
        // view is created.
        RecyclerView recy_dress = getView().findViewById(R.id.recy_dress);
        recy_dress.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new BaseRVAdapter(getActivity(), dataBeanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_dress_up;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                DressUpBean.DataBean bean = dataBeanList.get(position);
                HelperGlide.loadImg(getActivity(), bean.getPic(), holder.getImageView(R.id.iv_dressPic));
                holder.getTextView(R.id.tv_dressName).setText(bean.getName());
                // For example, price 30 and days 7 show as "30钻石/7天".
                holder.getTextView(R.id.tv_dressPrice).setText(bean.getPrice() + "钻石/" + bean.getDays() + "天");
                TextView tv_dressBtn = holder.getTextView(R.id.tv_dressBtn);
                // isUse is checked first, so an item that is both bought and in use shows 使用中 with
                // its button disabled.
                if (bean.getIsUse() == 1) {
                    tv_dressBtn.setText("使用中");
                    tv_dressBtn.setEnabled(false);
                } else if (bean.getIsBuy() == 1) {
                    tv_dressBtn.setText("使用");
                    tv_dressBtn.setEnabled(true);
                } else {
                    tv_dressBtn.setText("购买");
                    tv_dressBtn.setEnabled(true);
                }
                tv_dressBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An owned item (isBuy 1) goes to the use endpoint; any other item goes to
                        // buy.
                        dressAction(bean.getIsBuy() == 1 ? BaseNetWorkAllApi.APP_DRESS_USE : BaseNetWorkAllApi.APP_DRESS_BUY, bean.getId());
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only head frames are previewed. Mounts (type 2) ignore cell taps, and so
                        // does any host that does not implement the listener.
                        if (getDressType() == 1 && getActivity() instanceof HeadFramListener) {
                            ((HeadFramListener) getActivity()).sendHeadFramValue(bean.getUrl());
                        }
                    }
                });
            }
        };
        recy_dress.setAdapter(adapter);
        getDressList();
    }

    private void getDressList() {
        EasyHttp.post(BaseNetWorkAllApi.APP_DRESS_LIST)
                .params("type", getDressType() + "")
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // A network failure is only logged, and the grid keeps whatever it showed
                        // before.
                        Log.i("=====装扮列表=onError==", e.getMessage() + "==");
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only code 0 is parsed into DressUpBean. Any other code shows the
                            // server's msg and leaves the list as it was.
                            if (jsonObject.getInt("code") == 0) {
                                DressUpBean dressUpBean = new Gson().fromJson(s, DressUpBean.class);
                                dataBeanList.clear();
                                dataBeanList.addAll(dressUpBean.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastshowUtils.showToastSafe(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Buys (APP_DRESS_BUY) or puts on (APP_DRESS_USE) one item, then reloads the list.
     */
    private void dressAction(String url, int id) {
        EasyHttp.post(url)
                .params("id", id + "")
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.i("=====装扮=onError==", e.getMessage() + "==");
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            // The server's msg is shown for every code, whether the request
                            // succeeded or not.
                            ToastshowUtils.showToastSafe(jsonObject.getString("msg"));
                            // On code 0 the list is fetched again to refresh isBuy and isUse. Code
                            // 1002 (not enough diamonds) opens RechargeActivity. Any other code
                            // only shows the message.
                            if (code == 0) {
                                getDressList();
                            } else if (code == 1002) {
                                startActivity(new Intent(getActivity(), RechargeActivity.class));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
