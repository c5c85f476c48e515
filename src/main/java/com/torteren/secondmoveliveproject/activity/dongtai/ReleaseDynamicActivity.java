/*
 * Collects a post's text and pictures and publishes them. Each Matisse pick comes back through
 * onActivityResult and is uploaded at once by UploadUtils. The returned addresses are appended to
 * imageList, which the grid adapter shows directly. 发布 sends the trimmed text and the comma-joined
 * addresses in one request; the screen closes on code 0 and signs out on 1001.
 */
package com.torteren.secondmoveliveproject.activity.dongtai;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.utils.NewGlideEngine;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.torteren.secondmoveliveproject.utils.UploadUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布动态: text and up to nine pictures. Pictures picked with Matisse are uploaded at once
 * (APP_UPLOAD); 发布 then publishes the text with their addresses (APP_RELEASE_DYNAMIC). The task
 * centre's "send a post" task opens it.
 */
public class ReleaseDynamicActivity extends BaseActivity {

    /**
     * Matches the Matisse pick to its result in onActivityResult; any other request code is
     * ignored there.
     */
    private static final int REQUEST_IMAGES = 0x21;
    /**
     * Cap on pictures per post, checked before the picker opens and again through maxSelectable.
     */
    private static final int MAX_IMAGES = 9;

    private EditText et_dynamicContent;
    /** The uploaded pictures' addresses, in the order picked. */
    private List<String> imageList = new ArrayList<>();
    /**
     * Built over imageList itself, so appending to the list and calling notifyDataSetChanged is
     * enough to redraw the grid.
     */
    private BaseRVAdapter imageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_dynamic;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initTitle("发布动态", "发布", true);
        et_dynamicContent = findViewById(R.id.et_dynamicContent);
        RecyclerView recy_image = findViewById(R.id.recy_image);
        recy_image.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new BaseRVAdapter(this, imageList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_user_photo;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                HelperGlide.loadImg(ReleaseDynamicActivity.this, imageList.get(position), holder.getImageView(R.id.circle_image));
            }
        };
        recy_image.setAdapter(imageAdapter);
        findViewById(R.id.tv_addImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once nine addresses are held, the picker does not open at all.
                if (imageList.size() >= MAX_IMAGES) {
                    ToastshowUtils.showToastSafe("最多上传" + MAX_IMAGES + "张");
                    return;
                }
                // Nothing opens when requestPermission returns false, and the user has to tap
                // again.
                if (requestPermission()) {
                    // The picker limit is whatever is left of the nine. With 4 pictures already
                    // uploaded, at most 5 more can be picked, so the total cannot pass MAX_IMAGES.
                    Matisse.from(ReleaseDynamicActivity.this)
                            .choose(MimeType.ofImage(), false)
                            .countable(true)
                            .maxSelectable(MAX_IMAGES - imageList.size())
                            .imageEngine(new NewGlideEngine())
                            .forResult(REQUEST_IMAGES);
                }
            }
        });
        findViewById(R.id.tilt_right_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                release();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGES && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            // Cancelled picks never get here because of the RESULT_OK check, and an empty path
            // list skips the upload.
            if (paths.size() > 0) {
                upload(paths);
            }
        }
    }

    /** Uploads the picked files (APP_UPLOAD); their addresses join the pictures shown. */
    private void upload(List<String> paths) {
        UploadUtils.upload(this, paths, new UploadUtils.OnUploaded() {
            @Override
            public void onUploaded(List<String> urls) {
                // Addresses go after the existing ones, so the grid and the published list keep
                // pick order across several picks.
                imageList.addAll(urls);
                imageAdapter.notifyDataSetChanged();
            }
        });
    }

    //发布动态
    private void release() {
        String message = et_dynamicContent.getText().toString().trim();
        // Either text or at least one picture is enough. Because the text is trimmed, text made
        // only of spaces counts as empty.
        if (TextUtils.isEmpty(message) && imageList.isEmpty()) {
            ToastshowUtils.showToastSafe("请输入动态内容或选择图片");
            return;
        }
        showLoading();
        // images is the addresses joined with commas, for example "a.jpg,b.jpg", or an empty
        // string when only text is sent.
        EasyHttp.post(BaseNetWorkAllApi.APP_RELEASE_DYNAMIC)
                .params("message", message)
                .params("images", TextUtils.join(",", imageList))
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The server's msg is shown whatever the code. Code 0 closes the
                            // screen and 1001 signs out; any other code keeps the screen open so
                            // the user can try again.
                            ToastshowUtils.showToastSafe(jsonObject.optString("msg"));
                            if (jsonObject.optInt("code") == 0) {
                                finish();
                            } else if (jsonObject.optInt("code") == 1001) {
                                logout(ReleaseDynamicActivity.this);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
