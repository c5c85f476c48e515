/*
 * Loads my profile from APP_getUinfo and draws every field, then lets each row open an editor: the
 * text screen, a choice sheet, the date picker, the image picker or the voice screen. Results come
 * back through onActivityResult or listeners and go through saveField, which posts one field and
 * redraws the whole screen from the profile the server returns. Photos are uploaded first and
 * their addresses saved, either as the avatar or appended to the album. The album and tag lists
 * back two adapters and are cleared and refilled before each redraw. A VoicePlayer plays the voice
 * signature, with isPlay tracking whether it is playing.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.secondmoveliveproject.activity.EditlAbelActivity;
import com.torteren.secondmoveliveproject.activity.mine.auth.VoiceRecordActivity;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.GetUserDataNewBean;
import com.torteren.secondmoveliveproject.dialog.ActionSheetDialog;
import com.torteren.secondmoveliveproject.dialog.DatePickerDialog;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.utils.NewGlideEngine;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.torteren.secondmoveliveproject.utils.UploadUtils;
import com.torteren.secondmoveliveproject.utils.VoicePlayer;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑资料: my avatar, photo album, nickname, signature, birthday, address, sex, height, weight,
 * job, income, tags and voice signature. Each change is saved at once (APP_updateUserInfo, or
 * APP_upBiaoqian through the tag screen, APP_voiceSignature through the voice screen) and kept in
 * the signed-in user's row.
 */
public class EditDataActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell the picker, text, tag and voice screens
     * apart; they must stay distinct.
     */
    private static final int REQUEST_HEAD = 0x11;
    private static final int REQUEST_ALBUM = 0x12;
    private static final int REQUEST_TEXT = 0x13;
    private static final int REQUEST_LABEL = 0x14;
    private static final int REQUEST_VOICE = 0x15;
    /** At most this many photos in the album. */
    private static final int MAX_IMAGES = 6;

    @BindView(R.id.image_heard)
    RoundedImageView image_heard;
    @BindView(R.id.recy_image)
    RecyclerView recy_image;
    @BindView(R.id.iv_image_add)
    ImageView iv_image_add;
    @BindView(R.id.tv_imageNum)
    TextView tv_imageNum;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(com.client.yunliao.R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_qianming)
    TextView tv_qianming;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_work)
    TextView tv_work;
    @BindView(R.id.tv_nianshouru)
    TextView tv_nianshouru;
    @BindView(R.id.tvRecordVoice)
    TextView tvRecordVoice;
    @BindView(R.id.rlVoiceSign)
    RelativeLayout rlVoiceSign;
    @BindView(R.id.ivVoiceSign)
    ImageView ivVoiceSign;
    @BindView(R.id.tvTimeLength)
    TextView tvTimeLength;
    @BindView(R.id.recy_biaoqingView)
    RecyclerView recy_biaoqingView;
    @BindView(R.id.tvSignTip)
    TextView tvSignTip;
    @BindView(R.id.tvVoiceSignTip)
    TextView tvVoiceSignTip;

    /**
     * Backs imageAdapter by reference, so it is changed in place and never reassigned; the album
     * string for saving is built from it.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Backs labelAdapter by reference, refilled only by showLabels.
     */
    private List<String> labelList = new ArrayList<>();
    private BaseRVAdapter imageAdapter;
    private BaseRVAdapter labelAdapter;
    /** The field the text screen (EditQianMingActivity) is editing. */
    private String editingField;
    /**
     * Null when the profile has no voice signature; startPlay does nothing then.
     */
    private String voiceUrl;
    private final VoicePlayer voicePlayer = new VoicePlayer();
    /**
     * True from startPlay until stopAudio; the voice row's click toggles on it.
     */
    private boolean isPlay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_data;
    }

    @Override
    protected void initView() {
        recy_image.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The adapters read the lists live, so each change must be followed by
        // notifyDataSetChanged.
        imageAdapter = new BaseRVAdapter(this, imageList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_user_photo;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                HelperGlide.loadImg(EditDataActivity.this, imageList.get(position), holder.getImageView(R.id.circle_image));
            }
        };
        recy_image.setAdapter(imageAdapter);
        iv_image_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button opens the picker only for the slots left: with 4 photos it allows
                // 2 more, and with 6 it shows a toast instead.
                if (imageList.size() >= MAX_IMAGES) {
                    ToastshowUtils.showToastSafe("最多上传" + MAX_IMAGES + "张");
                    return;
                }
                chooseImages(MAX_IMAGES - imageList.size(), REQUEST_ALBUM);
            }
        });

        // Tags are laid out four per row.
        recy_biaoqingView.setLayoutManager(new GridLayoutManager(this, 4));
        labelAdapter = new BaseRVAdapter(this, labelList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.layout_gexing_item_abel;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.getTextView(R.id.tv_biaoqian).setText(labelList.get(position));
            }
        };
        recy_biaoqingView.setAdapter(labelAdapter);
    }

    @Override
    protected void initData() {
        getUserInfo();
    }

    //我的资料
    private void getUserInfo() {
        EasyHttp.post(BaseNetWorkAllApi.APP_getUinfo)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    // A failed load is silent and leaves the screen as it was.
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                GetUserDataNewBean bean = new Gson().fromJson(s, GetUserDataNewBean.class);
                                showData(bean.getData());
                            } else if (code == 1001) {
                                logout(EditDataActivity.this);
                            } else {
                                ToastshowUtils.showToastSafe(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showData(GetUserDataNewBean.DataBean data) {
        HelperGlide.loadHead(this, data.getPic(), image_heard);
        imageList.clear();
        // The guard is needed because splitting an empty string yields one empty entry;
        // "a.jpg,b.jpg" gives two photos and the counter "2/6".
        if (!TextUtils.isEmpty(data.getXingxiang())) {
            imageList.addAll(Arrays.asList(data.getXingxiang().split(",")));
        }
        imageAdapter.notifyDataSetChanged();
        tv_imageNum.setText(imageList.size() + "/" + MAX_IMAGES);
        tv_name.setText(text(data.getNick()));
        tv_qianming.setText(text(data.getMysign()));
        tvSignTip.setVisibility(TextUtils.isEmpty(data.getMysign()) ? View.VISIBLE : View.GONE);
        tv_birthday.setText(text(data.getBirthday()));
        tv_address.setText(text(data.getAddress()));
        // Sex 1 shows 男 and 2 shows 女; any other value shows nothing, matching the 1-based values
        // choose() saves.
        tv_sex.setText(data.getSex() == 1 ? "男" : data.getSex() == 2 ? "女" : "");
        tv_height.setText(text(data.getShengao()));
        tv_weight.setText(text(data.getTizhong()));
        tv_work.setText(text(data.getZhiyename()));
        tv_nianshouru.setText(text(data.getNianshouru()));
        showLabels(data.getBiaoqianname());
        // A voice signature with a non-empty address shows the play row and its length, e.g. 8
        // shows "8s"; otherwise voiceUrl is cleared and the record prompt is shown.
        if (data.getSignatureDto() != null && !TextUtils.isEmpty(data.getSignatureDto().getVoiceUrl())) {
            voiceUrl = data.getSignatureDto().getVoiceUrl();
            rlVoiceSign.setVisibility(View.VISIBLE);
            tvVoiceSignTip.setVisibility(View.GONE);
            tvTimeLength.setText(data.getSignatureDto().getSeconds() + "s");
            tvRecordVoice.setText("重新录制");
        } else {
            voiceUrl = null;
            rlVoiceSign.setVisibility(View.GONE);
            tvVoiceSignTip.setVisibility(View.VISIBLE);
            tvRecordVoice.setText("去录制");
        }
    }

    /**
     * Maps a missing field to an empty string so a text view shows blank rather than stale text.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    /** names is comma-separated, possibly with a trailing comma ("a,b,"). */
    private void showLabels(String names) {
        // Each name is trimmed and blanks are skipped: "a,b," gives [a, b] and " , c" gives [c];
        // null clears the tags.
        labelList.clear();
        if (names != null) {
            for (String name : names.split(",")) {
                if (!name.trim().isEmpty()) {
                    labelList.add(name.trim());
                }
            }
        }
        labelAdapter.notifyDataSetChanged();
    }

    /**
     * Saves one field of my profile. On success the screen and the signed-in user's row show the
     * new value; otherwise the server's msg is shown.
     */
    private void saveField(final String field, final String value) {
        // Only the one field is posted; on code 0 the screen is redrawn from the profile in the
        // reply, not from the value sent, so it shows what the server stored.
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_updateUserInfo)
                .params(field, value)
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
                            if (jsonObject.optInt("code") == 0) {
                                GetUserDataNewBean bean = new Gson().fromJson(s, GetUserDataNewBean.class);
                                showData(bean.getData());
                                saveUser(bean.getData());
                            } else {
                                ToastshowUtils.showToastSafe(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /** Keeps the edited profile in the signed-in user's row, which the other screens read. */
    private void saveUser(GetUserDataNewBean.DataBean data) {
        // Copies the fields this screen edits onto userDataBean and writes the row to the
        // USER_DATA_BEAN database; tags and the voice signature are not copied here.
        userDataBean.setPic(data.getPic());
        userDataBean.setXingxiang(data.getXingxiang());
        userDataBean.setNick(data.getNick());
        userDataBean.setMysign(data.getMysign());
        userDataBean.setBirthday(data.getBirthday());
        userDataBean.setAddress(data.getAddress());
        // Sex is stored as text: 2 becomes "2".
        userDataBean.setSex("" + data.getSex());
        userDataBean.setShengao(data.getShengao());
        userDataBean.setTizhong(data.getTizhong());
        userDataBean.setZhiyename(data.getZhiyename());
        userDataBean.setNianshouru(data.getNianshouru());
        DaoMaster.newDevSession(this, "USER_DATA_BEAN").getUserDataBeanDao().insertOrReplace(userDataBean);
    }

    private void chooseImages(int max, int requestCode) {
        // Nothing opens unless requestPermission() returns true.
        if (requestPermission()) {
            // Images only, counted selection up to max, with a camera option whose photos are
            // saved through the given file provider authority.
            Matisse.from(EditDataActivity.this)
                    .choose(MimeType.ofImage(), false)
                    .countable(true)
                    .capture(true)
                    .theme(R.style.Matisse_Dracula)
                    .captureStrategy(new CaptureStrategy(true, "com.client.yunliao.provider"))
                    .maxSelectable(max)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new NewGlideEngine())
                    .showSingleMediaType(true)
                    .forResult(requestCode);
        }
    }

    /** Uploads the files (APP_UPLOAD) and saves their addresses: the first as my avatar, or all
     * added to the album. */
    private void upload(final List<String> paths, final boolean head) {
        UploadUtils.upload(this, paths, new UploadUtils.OnUploaded() {
            @Override
            public void onUploaded(List<String> urls) {
                // An avatar uses only the first uploaded address.
                if (head) {
                    saveField("pic", urls.get(0));
                } else {
                    // New addresses are appended to the current album and joined with commas: [a,
                    // b] plus [c] saves "a,b,c".
                    List<String> album = new ArrayList<>(imageList);
                    album.addAll(urls);
                    saveField("xingxiang", TextUtils.join(",", album));
                }
            }
        });
    }

    /** Opens the one-line text screen for a field, with its title and the text shown now; its
     * result is saved in onActivityResult. */
    private void editText(String field, String title, TextView current) {
        editingField = field;
        // The field name travels as "type" with the title and current text; the edited text comes
        // back in the "Result" extra.
        startActivityForResult(new Intent(this, EditQianMingActivity.class).putExtra("type", field)
                .putExtra("title", title).putExtra("content", current.getText().toString()), REQUEST_TEXT);
    }

    /** A sheet of choices; the chosen one is saved as the field. */
    private void choose(String title, final String field, final List<String> items) {
        // The items are copied into a new list for the dialog.
        final ActionSheetDialog dialog = new ActionSheetDialog(this, new ArrayList<>(items), null);
        dialog.title(title);
        dialog.setOnOperItemClickL(new ActionSheetDialog.OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Sex saves the 1-based position (男 "1", 女 "2"); every other field saves the
                // chosen text, e.g. "170cm".
                saveField(field, "sex".equals(field) ? String.valueOf(position + 1) : items.get(position));
            }
        });
        dialog.show();
    }

    /**
     * Inclusive at both ends: range(140, 200, 1, "cm") gives 61 items, "140cm" to "200cm".
     */
    private static List<String> range(int from, int to, int step, String unit) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i += step) {
            items.add(i + unit);
        }
        return items;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled screen returns here, so nothing is uploaded or saved.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_HEAD || requestCode == REQUEST_ALBUM) {
            List<String> paths = Matisse.obtainPathResult(data);
            // An empty pick uploads nothing; a REQUEST_HEAD pick is uploaded as the avatar.
            if (paths != null && paths.size() > 0) {
                upload(paths, requestCode == REQUEST_HEAD);
            }
        } else if (requestCode == REQUEST_TEXT && data != null) {
            saveField(editingField, data.getStringExtra("Result"));
        } else if (requestCode == REQUEST_LABEL && data != null) {
            // Tags are saved by the tag screen itself; here the returned names are only shown and
            // set on userDataBean.
            showLabels(data.getStringExtra("Result"));
            userDataBean.setBiaoqianname(data.getStringExtra("Result"));
        } else if (requestCode == REQUEST_VOICE) {
            // The voice screen's result carries no data used here; the profile is reloaded to show
            // the new recording.
            getUserInfo();
        }
    }

    @OnClick({R.id.tvRecordVoice, R.id.rlVoiceSign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRecordVoice:
                // Playback is stopped before recording so the old signature does not keep playing.
                stopAudio();
                startActivityForResult(new Intent(this, VoiceRecordActivity.class), REQUEST_VOICE);
                break;
            case R.id.rlVoiceSign:
                if (isPlay) {
                    stopAudio();
                } else {
                    startPlay();
                }
                break;
        }
    }

    //播放语音签名
    private void startPlay() {
        // Without a voice address the click does nothing and isPlay stays false.
        if (TextUtils.isEmpty(voiceUrl)) {
            return;
        }
        isPlay = true;
        // The animated icon shows while playing; stopAudio puts the still icon back.
        Glide.with(this).asGif().load(R.drawable.voice_play).into(ivVoiceSign);
        // When playback ends the state is reset, so the next click starts it again.
        voicePlayer.setOnFinishPlayListener(new VoicePlayer.OnFinishPlayListener() {
            @Override
            public void onFinishPlay() {
                stopAudio();
            }
        });
        voicePlayer.play(voiceUrl);
    }

    private void stopAudio() {
        voicePlayer.stop();
        isPlay = false;
        Glide.with(this).load(R.drawable.home_voice_start).into(ivVoiceSign);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback so the voice does not go on after the screen closes.
        voicePlayer.stop();
    }

    @OnClick(R.id.ll_head)
    public void ll_head() {
        // The avatar picker allows one image.
        chooseImages(1, REQUEST_HEAD);
    }

    @OnClick(R.id.ll_nicheng)
    public void ll_nicheng() {
        editText("nick", "昵称", tv_name);
    }

    @OnClick(R.id.ll_signature)
    public void ll_signature() {
        editText("mysign", "个性签名", tv_qianming);
    }

    @OnClick(R.id.ll_birthday)
    public void ll_birthday() {
        // The picker opens on my birthday, or on 1994-01-01 when none is set.
        String[] date = tv_birthday.getText().toString().split("-");
        // The date parts fall back to 1994, 1, 1 when the text is not three parts or a part is not
        // a number, e.g. an empty birthday.
        int year = 1994, month = 1, day = 1;
        if (date.length == 3) {
            try {
                year = Integer.parseInt(date[0]);
                month = Integer.parseInt(date[1]);
                day = Integer.parseInt(date[2]);
            } catch (NumberFormatException e) {
                year = 1994;
                month = 1;
                day = 1;
            }
        }
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        // The builder gets each part minus one: "1995-03-12" passes 1994, 2 and 11.
        builder.setSelectYear(year - 1);
        builder.setSelectMonth(month - 1);
        builder.setSelectDay(day - 1);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] selectTime) {
                // Month and day are padded to two digits: {1995, 3, 12} saves "1995-03-12".
                saveField("birthday", selectTime[0] + "-" + (selectTime[1] > 9 ? selectTime[1] : ("0" + selectTime[1]))
                        + "-" + (selectTime[2] > 9 ? selectTime[2] : ("0" + selectTime[2])));
            }

            @Override
            public void onCancel() {

            }
        });
        builder.create().show();
    }

    @OnClick(R.id.ll_address)
    public void ll_address() {
        editText("address", "地区", tv_address);
    }

    @OnClick(R.id.ll_sex)
    public void ll_sex() {
        choose("性别", "sex", Arrays.asList("男", "女"));
    }

    @OnClick(R.id.ll_height)
    public void ll_height() {
        // Heights from 140cm to 200cm, one centimetre apart.
        choose("身高", "shengao", range(140, 200, 1, "cm"));
    }

    @OnClick(R.id.ll_weight)
    public void ll_weight() {
        // Weights from 35kg to 120kg, one kilogram apart.
        choose("体重", "tizhong", range(35, 120, 1, "kg"));
    }

    @OnClick(R.id.ll_work)
    public void ll_work() {
        editText("zhiyename", "职业", tv_work);
    }

    @OnClick(R.id.ll_nianshouru)
    public void ll_nianshouru() {
        choose("年收入", "nianshouru", Arrays.asList("5万以下", "5-10万", "10-20万", "20-50万", "50万以上"));
    }

    @OnClick(R.id.ll_biaoqian)
    public void ll_biaoqian() {
        // The tag screen's result is handled under REQUEST_LABEL in onActivityResult.
        startActivityForResult(new Intent(this, EditlAbelActivity.class), REQUEST_LABEL);
    }
}
