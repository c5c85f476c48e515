/*
 * Extends the shared post binding for HotDynamicBean rows. After the base binding runs, it adds
 * four listeners. Three of them pass the row's position to the callback set through setOnclickDZ.
 * The heart button instead posts to the server and reports the result. setOnclickDZ must be called
 * before any tap, because the listeners use the callback field without a null check.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;
import android.view.View;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.HotDynamicBean;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds one post per row of the hot, nearby and followed feeds into R.layout.recy_dynamic_item_layout.
 * Like, share, the poster's head and the heart button are handed to OnclickDTDianZan; the text,
 * images and comment button open the post's details.
 */
public class DynamicAdapter extends BaseDynamicAdapter<HotDynamicBean.DataBean> {

    public DynamicAdapter(Context context) {
        super(context, R.layout.recy_dynamic_item_layout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The base binding comes first, so the listeners added below sit on top of the details
        // listeners it sets.
        super.onBindViewHolder(holder, position);
        // Captured for the heart request, which needs the poster's userid.
        HotDynamicBean.DataBean data = dataBeanList.get(position);
        holder.ll_dianZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is fixed when the row is bound; the callback resolves it against
                // its own list.
                onclickDTDianZan.OnclickDianZan(position);
            }
        });
        holder.ll_shareFX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onclickDTDianZan.OnclickShareWx(position);
            }
        });
        // This view is looked up on every bind because the holder does not keep a reference to it.
        holder.itemView.findViewById(R.id.linyout_hread).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onclickDTDianZan.OnclickIntentPetsonl(position);
            }
        });
        // Sends a heart to the poster. Code 0 hands the heart animation's address (data.svgaaddress)
        // to heartbeat; any other code shows the server's msg. A network error does nothing.
        holder.itemView.findViewById(R.id.rlHeart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request sends the poster's id as the string parameter "userid".
                EasyHttp.post(BaseNetWorkAllApi.APP_beckoningGift)
                        .params("userid", "" + data.getUserid())
                        .execute(new SimpleCallBack<String>() {
                            @Override
                            public void onError(ApiException e) {
                            }

                            @Override
                            public void onSuccess(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.optInt("code") == 0) {
                                        String svgaaddress = jsonObject.optJSONObject("data").optString("svgaaddress");
                                        onclickDTDianZan.heartbeat(svgaaddress);
                                    } else {
                                        ToastUtil.toastShortMessage(jsonObject.optString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Null until setOnclickDZ is called; it is shared by every row's listeners.
     */
    public OnclickDTDianZan onclickDTDianZan;

    public void setOnclickDZ(OnclickDTDianZan onclickDTDianZan) {
        this.onclickDTDianZan = onclickDTDianZan;
    }

    /**
     * Each method except heartbeat receives the position of the row that was tapped.
     */
    public interface OnclickDTDianZan {
        void OnclickDianZan(int position);

        void OnclickIntentPetsonl(int position);

        void OnclickShareWx(int position);

        void heartbeat(String svgaUrl);
    }
}
