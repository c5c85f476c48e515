/*
 * Runs a bottom gift panel as a DialogFragment. onCreateView inflates the subclass layout, wires
 * the pager and starts on tab 1, then getGiftList fetches the balances and the full gift list.
 * selectTab filters allGifts into tabGifts, and GiftPagerAdapter cuts tabGifts into pages of up to
 * eight, each a four-column grid; a tap sets selectedGift and rebuilds the pages. The send button
 * hands selectedGift and giftNum to the subclass's sendGift, which can call songLi to post the
 * gift and refresh the diamond balance.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.mine.RechargeActivity;
import com.torteren.secondmoveliveproject.bean.GiftListBean;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloudnew.tim.uikit.dialog.InsufficientBalanceDialog;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;
import com.viewpagerindicator.CirclePageIndicator;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The gift panel shown from the bottom: my diamonds and gold coins, the gifts of the chosen tab
 * in pages of eight, the count to send and the recharge entry. A subclass sends the chosen gift.
 */
public abstract class BaseGiftFragment extends DialogFragment {
    private static final String TAG = "GiftFragment";
    /**
     * The number of gifts per page. It also sets the page count and bounds each page's slice of
     * tabGifts in instantiateItem.
     */
    private static final int PAGE_SIZE = 8;
    /**
     * The choices of the count picker, in this order; the index of the picked row reads back into
     * this array.
     */
    private static final int[] COUNTS = {1, 10, 66, 99, 188, 520, 1314};

    TextView tv_GiftTypeOne;
    TextView tv_GiftTypeTwo;
    TextView tv_GiftTypeThree;
    TextView tv_SendGiftNum;
    ViewPager mGiftPanelViewPager;
    CirclePageIndicator circleIndicator;
    TextView tv_UserYE;
    TextView tv_jinbiNum;
    ImageView iv_imageKong;

    private Unbinder unbinder;
    /**
     * allGifts holds every gift from the last successful load. tabGifts is the subset for the
     * current tab that the pager shows, and it is rebuilt on each selectTab.
     */
    private final List<GiftListBean.GiftBean> allGifts = new ArrayList<>();
    private final List<GiftListBean.GiftBean> tabGifts = new ArrayList<>();
    /**
     * The current tab, 1 to 3, kept so that a reload stays on the tab being shown.
     */
    private int giftType = 1;
    /**
     * The count sent with the gift and shown in tv_SendGiftNum; it stays 1 until the picker
     * changes it.
     */
    private int giftNum = 1;
    /**
     * Null until a gift is tapped; the send button refuses to send while it is null.
     */
    protected GiftListBean.GiftBean selectedGift;

    protected abstract int getLayoutId();

    /**
     * Sends giftNum of the chosen gift.
     */
    protected abstract void sendGift(GiftListBean.GiftBean gift, int giftNum);

    public void show(FragmentManager manager) {
        // Uses the class's simple name as the fragment tag.
        show(manager, getClass().getSimpleName());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        tv_SendGiftNum.setText(String.valueOf(giftNum));
        // The adapter must be set before selectTab, which calls notifyDataSetChanged on it. The
        // first selectTab runs while allGifts is empty, so the empty image shows until the list
        // arrives.
        mGiftPanelViewPager.setAdapter(new GiftPagerAdapter());
        circleIndicator.setViewPager(mGiftPanelViewPager);
        selectTab(1);
        getGiftList();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is placed after super.onStart: pinned to the bottom, full width, and as tall
        // as its content. If getDialog is null, nothing changes.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void tv_GiftTypeOne() {
        selectTab(1);
    }

    public void tv_GiftTypeTwo() {
        selectTab(2);
    }

    public void tv_GiftTypeThree() {
        selectTab(3);
    }

    public void ll_chongzhi() {
        startActivity(new Intent(getActivity(), RechargeActivity.class));
        // dismissAllowingStateLoss closes the panel even after state has been saved, where a plain
        // dismiss would throw.
        dismissAllowingStateLoss();
    }

    public void ll_SendGiftNum() {
        String[] items = new String[COUNTS.length];
        for (int i = 0; i < COUNTS.length; i++) {
            items[i] = String.valueOf(COUNTS[i]);
        }
        // The picked row index maps straight back to COUNTS, e.g. the third row gives 66.
        new AlertDialog.Builder(getActivity()).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                giftNum = COUNTS[which];
                tv_SendGiftNum.setText(String.valueOf(giftNum));
            }
        }).show();
    }

    public void tv_sendFigt() {
        if (selectedGift == null) {
            ToastUtil.toastShortMessage("请选择礼物");
            return;
        }
        sendGift(selectedGift, giftNum);
    }

    /**
     * After a send: the new diamond balance.
     */
    protected void setDiamonds(String diamonds) {
        // Skipped when the label is null, since a send answer can arrive after the views are gone.
        if (tv_UserYE != null) {
            tv_UserYE.setText(diamonds);
        }
    }

    /**
     * Sends giftNum of the gift to userId (APP_SONGLINUM). Code 0 shows the new diamond balance and
     * runs onSent; 1002 offers a recharge; any other code or a network error shows the message.
     */
    protected void songLi(String userId, GiftListBean.GiftBean gift, int giftNum, final Runnable onSent) {
        // userid, giftid and giftnum are sent as strings, with accessToken and timeStamp switched
        // on for the request.
        EasyHttp.post(BaseNetWorkAllApi.APP_SONGLINUM)
                .params("userid", userId)
                .params("giftid", gift.getId() + "")
                .params("giftnum", giftNum + "")
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.toastShortMessage("" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    setDiamonds(data.optString("diamonds"));
                                }
                                // onSent runs after the balance update. It also runs when the
                                // answer carries no data object.
                                onSent.run();
                            } else if (code == 1002 && getActivity() != null) {
                                InsufficientBalanceDialog.createDialog(getActivity());
                            } else {
                                ToastUtil.toastShortMessage(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON is only logged, and the user sees nothing.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The tab highlight, the filter and the pager reset all come from type. Gifts whose type
     * matches no tab never appear.
     */
    private void selectTab(int type) {
        giftType = type;
        tv_GiftTypeOne.setSelected(type == 1);
        tv_GiftTypeTwo.setSelected(type == 2);
        tv_GiftTypeThree.setSelected(type == 3);
        tabGifts.clear();
        for (GiftListBean.GiftBean gift : allGifts) {
            if (gift.getType() == type) {
                tabGifts.add(gift);
            }
        }
        // An empty tab shows the empty image, and with zero pages the pager is empty.
        iv_imageKong.setVisibility(tabGifts.isEmpty() ? View.VISIBLE : View.GONE);
        mGiftPanelViewPager.getAdapter().notifyDataSetChanged();
        // Each tab starts on its first page, so a page index left over from a longer tab cannot
        // exceed the new page count.
        mGiftPanelViewPager.setCurrentItem(0);
    }

    private void getGiftList() {
        EasyHttp.post(BaseNetWorkAllApi.APP_GIFT_LIST)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.i(TAG, "getGiftList onError " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        // Stops when the panel's views are not there, so a late answer does not
                        // write into a closed panel.
                        if (tv_UserYE == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.optInt("code") != 0) {
                                ToastUtil.toastShortMessage(jsonObject.optString("msg"));
                                return;
                            }
                            // The body is parsed twice: once to check code and msg, then by Gson
                            // into GiftListBean for the balances and list.
                            GiftListBean bean = new Gson().fromJson(s, GiftListBean.class);
                            tv_UserYE.setText(bean.getData().getDiamonds());
                            tv_jinbiNum.setText(bean.getData().getJinbi());
                            allGifts.clear();
                            // A null list leaves allGifts empty, so every tab shows the empty
                            // image.
                            if (bean.getData().getList() != null) {
                                allGifts.addAll(bean.getData().getList());
                            }
                            // Refilters using the tab already chosen instead of returning to tab
                            // 1.
                            selectTab(giftType);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * One page per eight gifts of the tab, four to a row.
     */
    private class GiftPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Rounds up: 17 gifts give (17 + 7) / 8 = 3 pages, the last holding one gift, and 0
            // gifts give 0 pages.
            return (tabGifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every notifyDataSetChanged drop and rebuild all pages. That is
            // how tab changes and selection highlights reach pages already on screen.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is the RecyclerView itself, because instantiateItem returns
            // it.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            // The page's slice of tabGifts, e.g. page 2 of 17 gifts covers indices 16 to 17, one
            // gift. subList returns a view onto tabGifts, not a copy.
            final List<GiftListBean.GiftBean> gifts = tabGifts.subList(page * PAGE_SIZE,
                    Math.min(tabGifts.size(), (page + 1) * PAGE_SIZE));
            RecyclerView recyclerView = new RecyclerView(container.getContext());
            recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), 4));
            recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_gift_panel, parent, false)) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
                    final GiftListBean.GiftBean gift = gifts.get(position);
                    ((TextView) holder.itemView.findViewById(R.id.tv_gift_name)).setText(gift.getName());
                    ((TextView) holder.itemView.findViewById(R.id.tv_gift_price)).setText(gift.getPrice() + "钻石");
                    Glide.with(holder.itemView).load(gift.getImg()).into((ImageView) holder.itemView.findViewById(R.id.iv_gift_img));
                    // Highlights by reference, so only the exact object held in selectedGift shows
                    // as chosen. After a reload fills allGifts with new objects, no cell matches
                    // it.
                    holder.itemView.setSelected(gift == selectedGift);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedGift = gift;
                            // Rebuilds every page through POSITION_NONE, so the old highlight
                            // clears even when it is on another page.
                            mGiftPanelViewPager.getAdapter().notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    return gifts.size();
                }
            });
            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
