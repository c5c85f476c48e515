/*
 * Binds the header row of a chat list, which shows a profile card for the other user above the
 * messages. Each layoutViews call finds the card's views, then reads two values from
 * SharedPreferences: a JSON user-info text and an "isShowCard" flag. From the JSON's "data" object
 * it fills address, age, profession, height, certification badges and a horizontal photo strip. It
 * also saves the parsed sex and VIP flag back under "OtherSex" and "OtherIsVip". setLoadingStatus
 * must be called before layoutViews for the flag to affect that bind.
 */
package com.tencent.qcloudnew.tim.uikit.modules.chat.layout.message.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.client.yunliao.R;
import com.torteren.secondmoveliveproject.view.Round5ImageView;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.qcloudnew.tim.uikit.base.BaseRVAdapter;
import com.tencent.qcloudnew.tim.uikit.base.BaseViewHolder;
import com.tencent.qcloudnew.tim.uikit.base.MultiImagePreviewActivity;
import com.tencent.qcloudnew.tim.uikit.modules.message.MessageInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageHeaderHolder extends MessageBaseHolder {

    /**
     * Read only in layoutViews: when false the progress bar is hidden, and when true its
     * visibility is left as it is.
     */
    private boolean mLoading;
    private ProgressBar proBar;




    private LinearLayout llUserInfo;
    private LinearLayout llAuth;
    private ImageView ivRealAuth;
    private ImageView ivNameAuth;
    private ImageView ivPhoneAuth;
    private LinearLayout llAddress;
    private TextView tvAddress;
    private LinearLayout llInfo;
    private TextView tvAge;
    private TextView tvProfession;
    private TextView tvhigh;
    private LinearLayout llPhoto;
    private RecyclerView recyclerPic;

    public MessageHeaderHolder(View itemView) {
        super(itemView);
    }

    /**
     * Only stores the flag, so nothing changes until the next layoutViews call.
     */
    public void setLoadingStatus(boolean loading){
        mLoading = loading;
    }

    @Override
    public void layoutViews(final MessageInfo msg, final int position) {
        // The cast requires the row to sit inside a RecyclerView. This params object is changed
        // below and then applied again with setLayoutParams.
        RecyclerView.LayoutParams itemViewParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();

        // Views are looked up again on every bind instead of being kept from the constructor.
        proBar = rootView.findViewById(R.id.proBar);

        llUserInfo = rootView.findViewById(R.id.llUserInfo);
        llAuth = rootView.findViewById(R.id.llAuth);
        ivRealAuth = rootView.findViewById(R.id.ivRealAuth);
        ivNameAuth = rootView.findViewById(R.id.ivNameAuth);
        ivPhoneAuth = rootView.findViewById(R.id.ivPhoneAuth);
        llAddress = rootView.findViewById(R.id.llAddress);
        tvAddress = rootView.findViewById(R.id.tvAddress);
        llInfo = rootView.findViewById(R.id.llInfo);
        tvAge = rootView.findViewById(R.id.tvAge);
        tvProfession = rootView.findViewById(R.id.tvProfession);
        tvhigh = rootView.findViewById(R.id.tvhigh);
        llPhoto = rootView.findViewById(R.id.llPhoto);
        recyclerPic = rootView.findViewById(R.id.recyclerPic);


        // A new horizontal layout manager is set on every bind, so the photos scroll sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rootView.getContext()
        );
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerPic.setLayoutManager(linearLayoutManager);



        rootView.setVisibility(View.VISIBLE);
        // Both branches give the row WRAP_CONTENT height and MATCH_PARENT width. The only
        // difference is that the false branch hides proBar, and nothing here makes it visible
        // again.
        if (mLoading){
            itemViewParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            itemViewParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
        }else {
            itemViewParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            itemViewParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            proBar.setVisibility(View.GONE);
        }

        rootView.setLayoutParams(itemViewParams);

        // If the stored text does not parse as JSON or has no "data" object, the catch below leaves
        // every card view as the layout defined it.
        String otherInfo =  SharedPreferencesUtils.getString(EasyHttp.getContext(),"userInfo","");
        // The card is shown only when the stored text is exactly "true". Any other value,
        // including the "" default, hides it. The JSON below is still parsed and saved while the
        // card is hidden.
        String show =  SharedPreferencesUtils.getString(EasyHttp.getContext(),"isShowCard","");

        if ("true".equals(show)){
            llUserInfo.setVisibility(View.VISIBLE);
        }else {
            llUserInfo.setVisibility(View.GONE);
        }
        try {
            JSONObject jsonObject = new JSONObject(otherInfo);
            JSONObject jsonData = jsonObject.getJSONObject("data");
            // optString returns "" for an absent key, so the emptiness checks further down skip
            // those fields. optInt gives 0 for a missing "sex".
            String address = jsonData.optString("address");
            String photoUrls = jsonData.optString("xingxiang");
            String high = jsonData.optString("shengao");
            String profession = jsonData.optString("zhiyename");
            String age = jsonData.optString("age");
            int sex = jsonData.optInt("sex");
            JSONObject vipMap = jsonData.optJSONObject("vipMap");
            // A user who never had VIP has no "vipMap".
            String isVip = vipMap == null ? "0" : vipMap.optString("isVip");
            Log.i("性别","-------sex------"+sex);
            // These are saved before the badge loop, so they stay saved even if a later step
            // throws.
            SharedPreferencesUtils.saveInt(EasyHttp.getContext(), "OtherSex", sex);
            SharedPreferencesUtils.saveString(EasyHttp.getContext(), "OtherIsVip", isVip);

            JSONArray jsonArray = jsonData.optJSONArray("userAuthDtoList");
            // A badge appears only when its status is 2. Badges are never hidden here, so one
            // shown earlier stays shown. A user with no certification may have no list at all.
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                // Entries are matched by "authNameEn", and any other name is ignored.
                // getJSONObject(i) throws if an element is not an object, which jumps to the catch
                // and skips the photo and text fields.
                if ("REAL_AUTH".equals(jsonArray.getJSONObject(i).optString("authNameEn"))){
                    int status = jsonArray.getJSONObject(i).optInt("status");
                    if (2 == status){
                        ivRealAuth.setVisibility(View.VISIBLE);
                    }
                }else if ("REAL_NAME_AUTH".equals(jsonArray.getJSONObject(i).optString("authNameEn"))){
                    int status = jsonArray.getJSONObject(i).optInt("status");
                    if (2 == status){
                        ivNameAuth.setVisibility(View.VISIBLE);
                    }
                }else if ("MOBILE_AUTH".equals(jsonArray.getJSONObject(i).optString("authNameEn"))){
                    int status = jsonArray.getJSONObject(i).optInt("status");
                    if (2 == status){
                        ivPhoneAuth.setVisibility(View.VISIBLE);
                    }
                }
            }
            List<String> imageList= new ArrayList<>();
            if (!TextUtils.isEmpty(photoUrls)){
                // For example "a.jpg,b.jpg" gives two items. "a.jpg,,b.jpg" gives an empty middle
                // entry, while trailing empty strings are dropped by split.
                String [] urls =  photoUrls.split(",");

                for (int i = 0; i < urls.length; i++) {
                    imageList.add(urls[i]);
                }

                // A new adapter is built on each bind. When the photo text is empty, no adapter is
                // set and the recycler keeps whatever adapter it already had.
                BaseRVAdapter adapter = new BaseRVAdapter(EasyHttp.getContext(),imageList) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.item_image_recycler;
                    }

                    @Override
                    public void onBind(BaseViewHolder holder, final int position) {
                        Round5ImageView round5ImageView = (Round5ImageView)holder.getImageView(R.id.image_photo);

                        Glide.with(EasyHttp.getContext())
                                .load(imageList.get(position))
                                .into(round5ImageView);

                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The context comes from EasyHttp rather than from an Activity,
                                // and Android requires FLAG_ACTIVITY_NEW_TASK when starting an
                                // activity from a non-Activity context.
                                Intent intent =  new Intent(EasyHttp.getContext(), MultiImagePreviewActivity.class);
                                // The cast holds because imageList is an ArrayList. The preview
                                // receives the whole list and the tapped index.
                                intent.putExtra("images", (Serializable) imageList);
                                intent.putExtra("position", position);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                EasyHttp.getContext().startActivity(intent);
                            }
                        });
                    }
                };

                recyclerPic.setAdapter(adapter);
            }
            // The address is replaced only when non-empty, so an empty value leaves the existing
            // text. The three fields below are likewise only ever made visible here, never hidden.
            if (!TextUtils.isEmpty(address)){
                tvAddress.setText(address);
            }
            if (!TextUtils.isEmpty(profession)){
                tvProfession.setVisibility(View.VISIBLE);
                tvProfession.setText(profession);
            }
            if (!TextUtils.isEmpty(high)){
                tvhigh.setVisibility(View.VISIBLE);
                tvhigh.setText(high);
            }
            if (!TextUtils.isEmpty(age)){
                tvAge.setVisibility(View.VISIBLE);
                // An age of "25" is shown as "25岁".
                tvAge.setText(age+"岁");
            }
        } catch (JSONException e) {
            // The exception is only printed. Views set before the throw keep their new state.
            e.printStackTrace();
        }
    }


}
