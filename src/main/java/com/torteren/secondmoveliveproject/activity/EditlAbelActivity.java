/*
 * Lets the user pick tags from two server-supplied lists, each shown as a five-column grid, and
 * saves the choice. initView builds one adapter per list, then upGetAbelData loads both lists and
 * counts the tags already marked isselect == 1 into AbelNum. A tap in either grid toggles a tag,
 * and AbelNum caps the total across both lists at 15. tilt_right_tv joins the selected ids and
 * names and posts the ids through upAmendAbelData. On success it returns the names to the caller
 * as the "Result" extra.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.EditAbelAihaoBean;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//修改标签
public class EditlAbelActivity extends BaseActivity {


    @BindView(R.id.recl_viewMS)
    RecyclerView recl_viewMS;

    @BindView(R.id.recl_viewAH)
    RecyclerView recl_viewAH;

    @BindView(R.id.tv_xuanzhong)
    TextView tv_xuanzhong;

    private BaseRVAdapter baseRVAdapterGX;
    private BaseRVAdapter baseRVAdapterXQ;
    /**
     * upGetAbelData fills both lists in place and the adapters read them; a tag counts as chosen
     * only when isselect is 1, and deselecting sets it to 2.
     */
    private List<EditAbelAihaoBean.DataBean.GexingBean> gexingBeans = new ArrayList<>();
    private List<EditAbelAihaoBean.DataBean.XingquBean> xingquBeans = new ArrayList<>();

    private int positionGX = -1;
    private int positionAH = -1;

    /**
     * Shared by both grids, so the cap of 15 counts tags from both lists together; the loaded
     * selections and each tap change it.
     */
    private int  AbelNum = 0;//选中标签的总数

    /**
     * Comma-joined names of the saved tags, built in tilt_right_tv and sent back in the result
     * Intent.
     */
    private String Result ="";//返回修改后结果

    @BindView(com.client.yunliao.R.id.tilt_right_tv)
    TextView tilt_right_tv;

    @OnClick(com.client.yunliao.R.id.tilt_right_tv)
    public void tilt_right_tv() {

        // Ids from the first list come first, then ids from the second, and each is followed by a
        // comma.
        String  AbelIdAll = "";
        Result = "";

        for (int i = 0; i < gexingBeans.size(); i++) {
            if (gexingBeans.get(i).getIsselect() == 1) {
                AbelIdAll = AbelIdAll + gexingBeans.get(i).getId() +",";

                Result = Result +gexingBeans.get(i).getName() +",";

            }
        }

        for (int i = 0; i < xingquBeans.size(); i++) {
            if (xingquBeans.get(i).getIsselect() == 1) {
                AbelIdAll = AbelIdAll + xingquBeans.get(i).getId() +",";

                Result = Result +xingquBeans.get(i).getName() +",";

            }
        }
        // When nothing is chosen, saving stops with a toast and sends no request.
        if(AbelIdAll.length()==0){
            ToastUtils.showLong("请选择标签");
            return;
        }

        // The last comma is cut from the ids, so ids 3 and 7 turn "3,7," into "3,7"; Result keeps
        // its trailing comma, for example "a,b,".
        upAmendAbelData(AbelIdAll.substring(0, AbelIdAll.length() - 1));

    }

    private void upAmendAbelData(String abelIdAll) {//修改标签

        // Both callbacks below call hideLoading to match this showLoading.
        showLoading();
        Log.e("==AbelIdAll=", abelIdAll + "==");

        EasyHttp.post(BaseNetWorkAllApi.APP_upBiaoqian)
                .params("biaoqian", abelIdAll + "")
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        ToastUtil.toastShortMessage(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        Log.i("====修改标签onSuccess==", "==" + response + "==");

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // getInt throws when code is missing, and the catch below handles
                            // that.
                            if (jsonObject.getInt("code") == 0) {


                                // Result holds the names built when save was pressed, not anything
                                // from the response.
                                setResult(RESULT_OK, new Intent().putExtra("Result",Result));
                                finish();
                            }

                            // The server's msg is shown for any parsed reply, including a success
                            // just before the screen closes.
                            ToastUtil.toastLongMessage(jsonObject.getString("msg"));


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void upGetAbelData() {//获取标签

        showLoading();

        EasyHttp.post(BaseNetWorkAllApi.APP_getBiaoqian)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // A load failure only hides the loading view, and the grids keep whatever
                        // they held.
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        Log.i("====标签onSuccess==", "==" + response + "==");

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            if (jsonObject.getInt("code") == 0) {
                                String msg = jsonObject.getString("msg");

                                EditAbelAihaoBean editAbelAihaoBean = new Gson().fromJson(response, EditAbelAihaoBean.class);

                                List<EditAbelAihaoBean.DataBean.GexingBean> gexing = editAbelAihaoBean.getData().getGexing();
                                List<EditAbelAihaoBean.DataBean.XingquBean> xingqu = editAbelAihaoBean.getData().getXingqu();
                                // The lists are cleared and refilled in place, because both onBind
                                // methods read these same fields.
                                gexingBeans.clear();
                                xingquBeans.clear();
                                gexingBeans.addAll(gexing);
                                xingquBeans.addAll(xingqu);

                                // AbelNum is raised by the selections the server already holds; 4
                                // chosen in the first list and 2 in the second add 6.
                                for (int i = 0; i < gexingBeans.size(); i++) {
                                    if (gexingBeans.get(i).getIsselect() == 1) {
                                        AbelNum ++;
                                    }
                                }

                                for (int i = 0; i < xingquBeans.size(); i++) {
                                    if (xingquBeans.get(i).getIsselect() == 1) {
                                        AbelNum ++;
                                    }
                                }
                                tv_xuanzhong.setText(AbelNum + "");

                                baseRVAdapterGX.notifyDataSetChanged();
                                baseRVAdapterXQ.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    @Override
    protected void initView() {

        // Both grids use five columns.
        recl_viewMS.setLayoutManager(new GridLayoutManager(EditlAbelActivity.this, 5));
        recl_viewAH.setLayoutManager(new GridLayoutManager(EditlAbelActivity.this, 5));

        baseRVAdapterGX = new BaseRVAdapter(EditlAbelActivity.this, gexingBeans) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.layout_gexing_item_abel;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                TextView tv_biaoqian = holder.getTextView(R.id.tv_biaoqian);
                tv_biaoqian.setText(gexingBeans.get(position).getName());


                // Chosen tags get the colored background and white text, and the others get the
                // plain background and black text.
                if (gexingBeans.get(position).getIsselect() == 1) {
                    tv_biaoqian.setBackground(getResources().getDrawable(R.drawable.biaoqian_bg_gexing_yanse));
                    tv_biaoqian.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_biaoqian.setBackground(getResources().getDrawable(R.drawable.biaoqian_bg_gexing));
                    tv_biaoqian.setTextColor(getResources().getColor(R.color.black));
                }
                // The listener captures this bind's position; notifyDataSetChanged below rebinds
                // every row, so colors and listeners follow the new state.
                tv_biaoqian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (gexingBeans.get(position).getIsselect() == 1) {
                            gexingBeans.get(position).setIsselect(2);
                            AbelNum--;
                        } else if (AbelNum < 15) {
                            AbelNum++;
                            gexingBeans.get(position).setIsselect(1);
                        } else {
                            ToastUtil.toastLongMessage("最多选择15个");
                            return;
                        }
                        tv_xuanzhong.setText(AbelNum + "");
                        notifyDataSetChanged();

                    }
                });
            }
        };

        recl_viewMS.setAdapter(baseRVAdapterGX);

        // The second grid toggles the same way over the second list and shares the same AbelNum.
        baseRVAdapterXQ = new BaseRVAdapter(EditlAbelActivity.this, xingquBeans) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.layout_aihao_item_abel;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                TextView tv_biaoqian = holder.getTextView(R.id.tv_biaoqian);
                tv_biaoqian.setText(xingquBeans.get(position).getName());

                if (xingquBeans.get(position).getIsselect() == 1) {
                    tv_biaoqian.setBackground(getResources().getDrawable(R.drawable.biaoqian_bg_gexing_yanse));
                    tv_biaoqian.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_biaoqian.setBackground(getResources().getDrawable(R.drawable.biaoqian_bg_gexing));
                    tv_biaoqian.setTextColor(getResources().getColor(R.color.black));
                }
                tv_biaoqian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (xingquBeans.get(position).getIsselect() == 1) {
                            xingquBeans.get(position).setIsselect(2);
                            AbelNum--;
                        } else if (AbelNum < 15) {
                            AbelNum++;
                            xingquBeans.get(position).setIsselect(1);
                        } else {
                            ToastUtil.toastLongMessage("最多选择15个");
                            return;
                        }
                        tv_xuanzhong.setText(AbelNum + "");
                        notifyDataSetChanged();
                    }
                });

            }
        };
        recl_viewAH.setAdapter(baseRVAdapterXQ);

        // Tags are fetched only after both adapters exist, because the success callback notifies
        // both of them.
        upGetAbelData();
    }

    @Override
    protected void initData() {
        initTitle("标签", "", true);
        // The title's right text becomes the save action, bound to tilt_right_tv().
        tilt_right_tv.setText("保存");
        tilt_right_tv.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editl_abel;
    }

}
