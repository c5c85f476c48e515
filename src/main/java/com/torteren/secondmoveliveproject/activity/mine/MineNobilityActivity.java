/*
 * Shows the nobility tiers loaded from the server and lets the user pick one, view what it
 * unlocks, and buy it with diamonds. Each onResume posts to the tier-list endpoint, replaces
 * listBeanList, shows the selected tier's price and calls initSetData, which builds the title row
 * and the privilege grid. Both adapters and the purchase request read the shared positionItem
 * index, and tapping a title updates it and redraws both. Buying goes through a confirm dialog,
 * then a POST with the selected tier id; a nonzero result code opens a failure dialog, and code
 * 1002 offers a jump to RechargeActivity.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.NobilityGZBean;
import com.torteren.secondmoveliveproject.dialog.CheckUpDialog;
import com.torteren.secondmoveliveproject.dialog.NobleTipDialog;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MineNobilityActivity extends BaseActivity {
    @BindView(R.id.recy_title)
    RecyclerView recy_title;
    @BindView(R.id.iv_imageBanner)
    ImageView iv_imageBanner;
    @BindView(R.id.recy_guizu_view)
    RecyclerView recy_guizu_view;
    @BindView(R.id.tv_guizuType)
    TextView tv_guizuType;
    @BindView(R.id.tvNobleContent)
    TextView tvNobleContent;//下一个爵位
    /**
     * Adapter of the privilege grid, built in initSetData; the title click handler calls
     * notifyDataSetChanged on it, which works because initSetData creates it in the same call that
     * sets up the clickable titles.
     */
    private BaseRVAdapter baseRVAdapter;
    /**
     * Index into listBeanList of the selected tier, starting at the first one. It is not reset
     * when onResume reloads the list, so the same index is selected again and must still be within
     * the new list's size.
     */
    private int positionItem = 0;
    @BindView(R.id.tv_lijikaitong)
    TextView tv_lijikaitong;
    @BindView(R.id.tv_money)
    TextView tv_money;
    /**
     * Empty on purpose: the title is set in initData and all content is built after the network
     * load started from onResume.
     */
    @Override
    protected void initView() {

    }
    /**
     * The button only opens the confirmation dialog; no request is sent until the user confirms
     * inside it.
     */
    @OnClick({R.id.tv_lijikaitong})
    public void tv_lijikaitong() {
        showPopByPay();
    }
    private CheckUpDialog dialogSryletwo;
    private CheckUpDialog dialogPayDail;
    //    开通贵族
    private void showPopByPay() {
        // A new dialog is built on every tap and stored in the field; the close and confirm
        // listeners read the field, so they act on the dialog shown most recently.
        dialogSryletwo = new CheckUpDialog(MineNobilityActivity.this, R.style.MyDialog);
        dialogSryletwo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSryletwo.setContentView(R.layout.activity_kaitongpay_dialog);
        dialogSryletwo.setCancelable(false);
        dialogSryletwo.findViewById(R.id.iv_closeIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //支付框关闭
                dialogSryletwo.dismiss();
            }
        });

        TextView tv_goumaiGift = dialogSryletwo.findViewById(R.id.tv_goumaiGift);
        // The prompt joins the price currently in tv_money with the status line in tv_guizuType,
        // so it always matches whichever tier was last selected in the title row.
        tv_goumaiGift.setText("是否花费" + tv_money.getText().toString() + "钻石" + tv_guizuType.getText().toString());

        //确认开通
        dialogSryletwo.findViewById(R.id.tv_payBuy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts, so a second confirm tap cannot send
                // the purchase twice from the same dialog.
                dialogSryletwo.dismiss();
                getBtnPayData();
            }
        });
        dialogSryletwo.show();
    }
    private void getBtnPayData() { // 开通贵族
        HttpParams httpParams = new HttpParams();
        // The server receives the id of the selected tier as a string, looked up by positionItem
        // in the list from the most recent load.
        httpParams.put("guizuid", "" + listBeanList.get(positionItem).getId());
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_noblesOpen)
                .params(httpParams)
                .accessToken(true)
                .timeStamp(true);
        // hideLoading runs on both paths. Code 0 shows the server message and closes this screen;
        // any other code goes to the failure dialog with the server's text. A reply that is not
        // JSON, or lacks "code" or "msg", only prints a stack trace.
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                Log.i("====开通贵族onError==", "==" + e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                Log.i("====开通贵族onSuccess==", "==" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        ToastshowUtils.showToastSafe(jsonObject.getString("msg"));
                        finish();
                    } else {
                        String msg = jsonObject.getString("msg");
                        showPopByPayFail(code, msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }
    //支付错误提示
    private void showPopByPayFail(int code, String msg) {
        // Built the same way as the confirm dialog: no title bar, and not cancelable, so only the
        // close icon or the action button dismisses it.
        dialogPayDail = new CheckUpDialog(MineNobilityActivity.this, R.style.MyDialog);
        dialogPayDail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPayDail.setContentView(R.layout.activity_buypay_fail_dialog);
        dialogPayDail.setCancelable(false);
        dialogPayDail.findViewById(R.id.iv_closeIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //支付框关闭
                dialogPayDail.dismiss();
            }
        });
        TextView tv_goumaiTS = dialogPayDail.findViewById(R.id.tv_goumaiTS);
        TextView tv_GoChongzhi = dialogPayDail.findViewById(R.id.tv_GoChongzhi);//去充值，确定按钮
        // Appending an empty string makes a null msg show as the text "null" rather than passing
        // null to setText.
        tv_goumaiTS.setText(msg + "");
        // Code 1002 switches the button to the recharge label and action; every other code shows a
        // plain confirm button that only dismisses. Example: code 1002 gives "去充值", and a tap
        // dismisses and opens RechargeActivity.
        if (code == 1002) {
            tv_GoChongzhi.setText("去充值");
        } else {
            tv_GoChongzhi.setText("确定");
        }
        tv_GoChongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPayDail.dismiss();
                if (code == 1002) {
                    //去充值--充值页面
                    startActivity(new Intent(MineNobilityActivity.this, RechargeActivity.class));
                }
            }
        });
        dialogPayDail.show();
    }

    /**
     * The tier list is fetched again each time the screen becomes visible, for example after
     * coming back from RechargeActivity, so the status reflects the latest server data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDengjiList();  //初始化数据
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_nobility;
    }
    @Override
    protected void initData() {
        initTitle("贵族等级", "", true);
    }
    /**
     * Index of the user's current tier in listBeanList, found by matching ids in initSetData and
     * the title click handler; it is only written when a match exists.
     */
    private int level;
    private List<NobilityGZBean.DataBean.ListBean> listBeanList = new ArrayList<>();

    /**
     * Needs a non-empty listBeanList with positionItem in range. For a noble user, a tier counts
     * as reached when its id is at most the user's nobleid. Example: nobleid 3, selected id 2
     * gives "已开通" with the button disabled; selected id 4 gives "未开通" with it enabled. The title
     * row and privilege grid are then rebuilt from scratch.
     */
    private void initSetData() {

        if (userDataBean.getIsguizu() == 1) {//判断是否开通
            if (listBeanList.get(positionItem).getId() <= userDataBean.getNobleid()) {
                tv_lijikaitong.setText("已开通");
                tv_lijikaitong.setEnabled(false);
                tv_guizuType.setText("您已达到" + listBeanList.get(positionItem).getName() + "等级");
            } else {
                tv_guizuType.setText("您未达到" + listBeanList.get(positionItem).getName() + "等级");
                tv_lijikaitong.setText("未开通");
                tv_lijikaitong.setEnabled(true);
            }
            // No break, so if several entries share the user's nobleid, the last one wins. With no
            // match, level keeps its earlier value, which is 0 before any match.
            for (int i = 0; i < listBeanList.size(); i++) {
                if (listBeanList.get(i).getId() == userDataBean.getNobleid()) {
                    level = i;
                }
            }
            Log.i("guizu", "------level------" + level);
            Log.i("guizu", "-------listBeanList-----" + listBeanList.size());
            // The gap to the next tier uses the overNext of the entry after level. Example: five
            // tiers and level 2 read index 3. At the last index nothing is written, so
            // tvNobleContent keeps whatever text it had.
            if (level != listBeanList.size() - 1) {
                tvNobleContent.setText("您距下一爵位仅差" + listBeanList.get(level + 1).getOverNext() + "消费额");
            }
        } else {
            // A non-noble user is never shown as having reached a tier, and the gap shown always
            // comes from the first tier's overNext.
            tv_guizuType.setText("您未达到" + listBeanList.get(positionItem).getName() + "等级");
            tvNobleContent.setText("您距下一爵位仅差" + listBeanList.get(0).getOverNext() + "消费额");
        }
        // The span count equals the number of tiers, so all tier names sit in one row with one
        // column each.
        recy_title.setLayoutManager(new GridLayoutManager(MineNobilityActivity.this, listBeanList.size()));
        recy_title.setAdapter(new BaseRVAdapter(MineNobilityActivity.this, listBeanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.recy_guizu_item_title;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.getTextView(R.id.hider_item).setText(listBeanList.get(position).getName());
                // Only the selected title is drawn yellow, and binding that row also loads its
                // xuanchuan image into the banner, so redrawing the row after a tap swaps the
                // banner.
                if (positionItem == position) {
                    holder.getTextView(R.id.hider_item).setTextColor(getResources().getColor(R.color.guizu_yellow));
                    HelperGlide.loadImg(MineNobilityActivity.this, listBeanList.get(position).getXuanchuan() + "", iv_imageBanner);
                } else {
                    holder.getTextView(R.id.hider_item).setTextColor(getResources().getColor(R.color.black));
                }
                listBeanList.get(position).getOverNext();
                holder.getTextView(R.id.hider_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap stores the new index, shows that tier's price, and redraws both
                        // the titles and the privilege grid, whose icons depend on positionItem.
                        positionItem = position;
                        tv_money.setText(listBeanList.get(positionItem).getMoney() + "");
                        notifyDataSetChanged();
                        baseRVAdapter.notifyDataSetChanged();


                        // Repeats the status logic of initSetData for the new selection, so any
                        // change to the rules must be made in both places.
                        if (userDataBean.getIsguizu() == 1) {//判断是否开通
                            if (listBeanList.get(positionItem).getId() <= userDataBean.getNobleid()) {
                                tv_lijikaitong.setText("已开通");
                                tv_lijikaitong.setEnabled(false);
                                tv_guizuType.setText("您已达到" + listBeanList.get(positionItem).getName() + "等级");
                            } else {
                                tv_lijikaitong.setText("未开通");
                                tv_guizuType.setText("您未达到" + listBeanList.get(positionItem).getName() + "等级");
                                tv_lijikaitong.setEnabled(true);
                            }
                            for (int i = 0; i < listBeanList.size(); i++) {
                                if (listBeanList.get(i).getId() == userDataBean.getNobleid()) {
                                    level = i;
                                }
                            }
                            if (level != listBeanList.size() - 1) {
                                tvNobleContent.setText("您距下一爵位仅差" + listBeanList.get(level + 1).getOverNext() + "消费额");
                            }
                        } else {
                            tv_guizuType.setText("您未达到" + listBeanList.get(positionItem).getName() + "等级");
                            tvNobleContent.setText("您距下一爵位仅差" + listBeanList.get(0).getOverNext() + "消费额");
                        }
                    }
                });
            }
        });
        //贵族特权等级，可以点击详细
        List<Integer> guizu_iconHuiS = new ArrayList<>();
        // Two parallel lists of nine icons, gray and lit, in the same privilege order as the name
        // switch below. The gray list is the grid adapter's data, so it also sets the grid to nine
        // items.
        guizu_iconHuiS.add(R.drawable.zhuangshu_xunzhang_hui);
        guizu_iconHuiS.add(R.drawable.jinchang_tongzhi_hui);
        guizu_iconHuiS.add(R.drawable.zhuanshu_tous_huise);
        guizu_iconHuiS.add(R.drawable.gz_yinshen_gray);
        guizu_iconHuiS.add(R.drawable.gz_gift_gray);
        guizu_iconHuiS.add(R.drawable.zhuanshu_zuoji_huis);
        guizu_iconHuiS.add(R.drawable.zhuanshu_kefu_huis);
        guizu_iconHuiS.add(R.drawable.gz_lianghao_gray);
        guizu_iconHuiS.add(R.drawable.gz_ft_gray);

        List<Integer> guizu_icon = new ArrayList<>();
        guizu_icon.add(R.drawable.guizu_xunzhang_icon);
        guizu_icon.add(R.drawable.jinchang_tongzhi_icon);
        guizu_icon.add(R.drawable.guizu_toushi_icon);
        guizu_icon.add(R.drawable.gz_yinshen);
        guizu_icon.add(R.drawable.gz_gift);
        guizu_icon.add(R.drawable.guizu_zuoji_icon);
        guizu_icon.add(R.drawable.guizu_kefuww_icon);
        guizu_icon.add(R.drawable.gz_lianghao);
        guizu_icon.add(R.drawable.gz_ft);

        recy_guizu_view.setLayoutManager(new GridLayoutManager(MineNobilityActivity.this, 3));
        baseRVAdapter = new BaseRVAdapter(MineNobilityActivity.this, guizu_iconHuiS) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.recy_guizu_item_icon;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                ImageView iv_tequan_icon = holder.getImageView(R.id.iv_tequan_icon);
                TextView tv_tequanName = holder.getTextView(R.id.tv_tequanName);
                TextView tv_tequanSM = holder.getTextView(R.id.tv_tequanSM);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each privilege opens the tip dialog with its position plus one as a
                        // string. Example: position 4, the noble gift, passes "5".
                        if (position==0){
                            NobleTipDialog.createDialog(MineNobilityActivity.this, 1 + "");
                        }else if (position==1){
                            NobleTipDialog.createDialog(MineNobilityActivity.this, 2 + "");

                        }else if (position==2){
                            NobleTipDialog.createDialog(MineNobilityActivity.this, 3 + "");

                        }else if (position==3){
                            NobleTipDialog.createDialog(MineNobilityActivity.this, 4 + "");

                        }else if (position==4){
                            NobleTipDialog.createDialog(MineNobilityActivity.this, 5 + "");

                        }else if (position==5){
                            NobleTipDialog.createDialog(MineNobilityActivity.this, 6 + "");
                        }
                        else if (position==6){
                            NobleTipDialog.createDialog(MineNobilityActivity.this, 7 + "");
                        }
                        else if (position==7){
                            NobleTipDialog.createDialog(MineNobilityActivity.this, 8 + "");
                        }
                        else if (position==8){
                            NobleTipDialog.createDialog(MineNobilityActivity.this, 9 + "");
                        }
                    }
                });
                // The privilege name and description come only from the position, in the same
                // order as the two icon lists.
                switch (position) {
                    case 0:
                        tv_tequanName.setText("专属勋章");
                        tv_tequanSM.setText("贵族身份标识");
                        break;
                    case 1:
                        tv_tequanName.setText("进场通知");
                        tv_tequanSM.setText("进入房间通知");
                        break;
                    case 2:
                        tv_tequanName.setText("专属头饰");
                        tv_tequanSM.setText("彰显与众不同");
                        break;
                    case 3:
                        tv_tequanName.setText("排行榜隐身");
                        tv_tequanSM.setText("专属排行榜隐身");
                        break;
                    case 4:
                        tv_tequanName.setText("贵族礼物");
                        tv_tequanSM.setText("专属贵族礼物");
                        break;
                    case 5:
                        tv_tequanName.setText("专属坐骑");
                        tv_tequanSM.setText("专属炫酷座驾");
                        break;
                    case 6:
                        tv_tequanName.setText("专属客服通道");
                        tv_tequanSM.setText("您的专属客服");
                        break;
                    case 7:
                        tv_tequanName.setText("贵族靓号");
                        tv_tequanSM.setText("专属贵族靓号");
                        break;
                    case 8:
                        tv_tequanName.setText("防踢功能");
                        tv_tequanSM.setText("直播间内畅行无阻");
                        break;
                }
                // How many privileges are lit depends on the selected list index, not the tier id.
                // Index 0 lights positions 0–2, 1 lights 0–4, 2 lights 0–5, 3 lights 0–6, 4 lights
                // 0–7 and 5 lights all nine. Example: positionItem 1 with position 5 shows the
                // gray icon. For an index above 5 no case runs, so no image is set in that bind.
                switch (positionItem) {
                    case 0:
                        if (position <= 2) {
                            iv_tequan_icon.setImageResource(guizu_icon.get(position));
                        } else {
                            iv_tequan_icon.setImageResource(guizu_iconHuiS.get(position));
                        }
                        break;
                    case 1:
                        if (position <= 4) {
                            iv_tequan_icon.setImageResource(guizu_icon.get(position));
                        } else {
                            iv_tequan_icon.setImageResource(guizu_iconHuiS.get(position));
                        }
                        break;
                    case 2:
                        if (position <= 5) {
                            iv_tequan_icon.setImageResource(guizu_icon.get(position));
                        } else {
                            iv_tequan_icon.setImageResource(guizu_iconHuiS.get(position));
                        }
                        break;
                    case 3:
                        if (position <= 6) {
                            iv_tequan_icon.setImageResource(guizu_icon.get(position));
                        } else {
                            iv_tequan_icon.setImageResource(guizu_iconHuiS.get(position));
                        }
                        break;
                    case 4:
                        if (position <= 7) {
                            iv_tequan_icon.setImageResource(guizu_icon.get(position));
                        } else {
                            iv_tequan_icon.setImageResource(guizu_iconHuiS.get(position));
                        }
                        break;
                    case 5:
                        if (position <= 8) {
                            iv_tequan_icon.setImageResource(guizu_icon.get(position));
                        } else {
                            iv_tequan_icon.setImageResource(guizu_iconHuiS.get(position));
                        }
                        break;

                }
            }
        };
        recy_guizu_view.setAdapter(baseRVAdapter);
    }

    /**
     * Loads the tier list. onError does nothing, so if the request fails the screen keeps whatever
     * it last showed.
     */
    private void getDengjiList() {
        //等级列表数据
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_nobility_list)
                .accessToken(true)
                .timeStamp(true);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String s) {
                Log.i("====等级onSuccess==", "" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        NobilityGZBean nobilityGZBean = new Gson().fromJson(s, NobilityGZBean.class);

                        // The whole list reference is replaced; initSetData then builds new
                        // adapters over it instead of reusing the old ones.
                        listBeanList = nobilityGZBean.getData().getList();
                        // The price is read using the positionItem kept from before the reload, so
                        // a tier selected earlier stays selected after returning to the screen.
                        tv_money.setText(listBeanList.get(positionItem).getMoney() + "");
                        initSetData();//有数据之后调用，不然报错空指针
                    } else {
                        ToastshowUtils.showToastSafe(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private int mpdePayType = 0;
    private PopupWindow popupWindow;

    private void dialogPay() {//支付引导
        if (popupWindow == null) {
            mpdePayType = 0;
            //一个自定义的布局，作为显示的内容
            View contentView = View.inflate(MineNobilityActivity.this, R.layout.vip_pay_layou_dialog, null);
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置PopupWindow是否能获得焦点
            popupWindow.setFocusable(true);
            // 设置PopupWindow是否能响应外部点击事件
            popupWindow.setOutsideTouchable(true);
            // 设置显示的动画
            popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
            WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
            attributes.alpha = 0.8f;
            this.getWindow().setAttributes(attributes);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams attributes = MineNobilityActivity.this.getWindow().getAttributes();
                    attributes.alpha = 1f;
                    MineNobilityActivity.this.getWindow().setAttributes(attributes);
                    popupWindow = null;
                }
            });

            ImageView iv_weixinzhifu = contentView.findViewById(R.id.iv_weixinzhifu);
            ImageView iv_zhifubaozhifu = contentView.findViewById(R.id.iv_zhifubaozhifu);

            contentView.findViewById(R.id.ll_weixin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_weixinzhifu.setSelected(true);
                    mpdePayType = 2;
                    iv_zhifubaozhifu.setSelected(false);
                }
            });

            contentView.findViewById(R.id.ll_zhifubao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mpdePayType = 1;
                    iv_weixinzhifu.setSelected(false);
                    iv_zhifubaozhifu.setSelected(true);
                }
            });

            contentView.findViewById(R.id.tv_queding).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mpdePayType == 0) {
                        ToastshowUtils.showToastSafe("请选择支付方式");
                        return;
                    }
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            });

            contentView.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            });
        }
        popupWindow.showAtLocation((View) findViewById(R.id.vip_pay), Gravity.BOTTOM, 0, 0);

    }



}
