package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;

/**
 * 编辑资料. It holds the fields and handlers that its committed binding wires; the profile
 * editing itself is not filled in yet, so the screen opens and the rows do nothing.
 */
public class EditDataActivity extends BaseActivity {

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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_data;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tvRecordVoice, R.id.rlVoiceSign})
    public void onClick(View view) {
    }

    @OnClick(R.id.ll_head)
    public void ll_head() {
    }

    @OnClick(R.id.ll_nicheng)
    public void ll_nicheng() {
    }

    @OnClick(R.id.ll_signature)
    public void ll_signature() {
    }

    @OnClick(R.id.ll_birthday)
    public void ll_birthday() {
    }

    @OnClick(R.id.ll_address)
    public void ll_address() {
    }

    @OnClick(R.id.ll_sex)
    public void ll_sex() {
    }

    @OnClick(R.id.ll_height)
    public void ll_height() {
    }

    @OnClick(R.id.ll_weight)
    public void ll_weight() {
    }

    @OnClick(R.id.ll_work)
    public void ll_work() {
    }

    @OnClick(R.id.ll_nianshouru)
    public void ll_nianshouru() {
    }

    @OnClick(R.id.ll_biaoqian)
    public void ll_biaoqian() {
    }
}
