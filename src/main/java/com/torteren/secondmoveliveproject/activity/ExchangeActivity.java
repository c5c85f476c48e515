/*
 * Confirms an exchange of gold coins for a cash payout and submits it. initView takes image,
 * money, goldCoin and id from the launching intent, shows them, and asks the server which payout
 * accounts are bound; a bind link shows only for an account whose value comes back empty. Tapping
 * one of the two payout rows highlights it and stores its code in mode. Confirm posts mode and id,
 * and when the reply code is 0 it opens the success dialog and sets RESULT_OK. A RESULT_OK from
 * the bind screen re-runs the account query, so the links reflect the new binding.
 */
package com.torteren.secondmoveliveproject.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.mine.AddCardActivity;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.PayTypeBean;
import com.torteren.secondmoveliveproject.dialog.ExchangeSuccessDialog;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.utils.RxTextTool;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeActivity extends BaseActivity {
	@BindView(com.client.yunliao.R.id.rl_back)
	RelativeLayout rlBack;
	@BindView(com.client.yunliao.R.id.tilt_left_img)
	ImageView tiltLeftImg;
	@BindView(com.client.yunliao.R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.ivIcon)
	ImageView ivIcon;
	@BindView(R.id.ivAmount)
	TextView ivAmount;
	@BindView(R.id.tvCoinAmount)
	TextView tvCoinAmount;
	@BindView(R.id.et_NameXM)
	EditText etNameXM;
	@BindView(R.id.et_phoneZFB)
	EditText etPhoneZFB;
	@BindView(R.id.tvBindAli)
	TextView tvBindAli;
	@BindView(R.id.llAliapy)
	LinearLayout llAliapy;
	@BindView(R.id.tvBindCard)
	TextView tvBindCard;
	@BindView(R.id.llCard)
	LinearLayout llCard;

	/**
	 * Set only by the payout rows: "2" for llAliapy and "1" for llCard. It stays empty until a row
	 * is tapped, and confirm refuses to submit while it is empty.
	 */
	private String mode = "";
	/**
	 * id and money come from the launching intent in initView. id is posted with the payout
	 * request, and money is shown on screen and passed to the success dialog.
	 */
	private String id;
	private String money;
	/**
	 * Passed to startActivityForResult, but onActivityResult never compares it, so any RESULT_OK
	 * return refreshes the account status.
	 */
	private int REQUEST_CODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_exchange;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		tvTitle.setText("确认兑换");
		String icon = getIntent().getStringExtra("image");
		money = getIntent().getStringExtra("money");
		String goldCoin = getIntent().getStringExtra("goldCoin");
		id = getIntent().getStringExtra("id");
		// For example, money "50" displays as "50元".
		ivAmount.setText(money + "元");
		RxTextTool.getBuilder("", ExchangeActivity.this).append("花费金币: ")
				.append(goldCoin).setForegroundColor(Color.parseColor("#DC0056")).into(tvCoinAmount);
		HelperGlide.loadImg(this, icon, ivIcon);
		// Runs asynchronously, so initView returns before the bind-link visibility is known.
		getPayTypeStatus();
	}

	@OnClick({R.id.confirm, R.id.tvBindAli, R.id.tvBindCard, R.id.llAliapy, R.id.llCard, com.client.yunliao.R.id.rl_back})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.confirm:
				// 申请提现
				if (TextUtils.isEmpty(mode)) {
					ToastUtil.toastShortMessage("请选择提现方式");
				} else {
					upSQTXData();
				}
				break;
			case com.client.yunliao.R.id.rl_back:
				finish();
				break;
			case R.id.tvBindAli:
			// Both bind links open the same screen, for the kind of account ("type", as mode). Its
			// RESULT_OK triggers a refresh of the bound accounts.
			case R.id.tvBindCard:
				startActivityForResult(new Intent(this, AddCardActivity.class)
						.putExtra("type", view.getId() == R.id.tvBindAli ? "2" : "1"), REQUEST_CODE);
				break;
			case R.id.llAliapy:
				// The two rows act as a single choice. Selecting one gives it the select shape and
				// the other the unselect shape, and the last tap decides mode.
				llAliapy.setBackgroundResource(R.drawable.pay_type_select_shape);
				llCard.setBackgroundResource(R.drawable.pay_type_unselect_type);
				mode = "2";
				break;
			case R.id.llCard:
				llAliapy.setBackgroundResource(R.drawable.pay_type_unselect_type);
				llCard.setBackgroundResource(R.drawable.pay_type_select_shape);
				mode = "1";
				break;
		}
	}

	//申请提现
	private void upSQTXData() {
		showLoading();
		PostRequest post = EasyHttp.post(BaseNetWorkAllApi.APP_addCash);
		post.params("mode", mode);
		post.params("id", id);
		post.execute(new SimpleCallBack<String>() {
			@Override
			public void onError(ApiException e) {
				hideLoading();
				ToastshowUtils.showToastSafe(e.getMessage());
			}

			@Override
			public void onSuccess(String s) {
				hideLoading();
				Log.i("=====申请提现=onSuccess==", "======" + s);
				try {
					JSONObject baen = new JSONObject(s);
					// getInt throws when "code" is absent, which lands in the catch below with no
					// toast shown.
					if (baen.getInt("code") == 0) {
						ExchangeSuccessDialog.createDialog(ExchangeActivity.this, money);
						// Marks success for the caller, but the activity stays open behind the
						// dialog.
						setResult(Activity.RESULT_OK);
					}
					// Shown for every reply that parses, success or not, so the server's message
					// reaches the user either way.
					ToastshowUtils.showToastSafe(baen.getString("msg"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void getPayTypeStatus() {
		EasyHttp.post(BaseNetWorkAllApi.APP_COLLECTION_GET)
				.execute(new SimpleCallBack<String>() {
					@Override
					public void onError(ApiException e) {
					}

					@Override
					public void onSuccess(String s) {
						try {
							JSONObject object = new JSONObject(s);
							// optInt returns 0 when "code" is missing, so such a reply is handled
							// like success. The same string is then parsed a second time by Gson
							// into PayTypeBean.
							if (object.optInt("code") == 0) {
								PayTypeBean payTypeBean = new Gson().fromJson(s, PayTypeBean.class);
								PayTypeBean.DataDTO data = payTypeBean.getData();
								// Each link is visible only while its account value is empty. For
								// example, an empty bankcard shows tvBindCard and a filled one
								// hides it.
								if (TextUtils.isEmpty(data.getBankcard())) {
									tvBindCard.setVisibility(View.VISIBLE);
								} else {
									tvBindCard.setVisibility(View.GONE);
								}
								if (TextUtils.isEmpty(data.getAliphonenum())) {
									tvBindAli.setVisibility(View.VISIBLE);
								} else {
									tvBindAli.setVisibility(View.GONE);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled bind screen leaves the links as they were.
		if (resultCode == Activity.RESULT_OK) {
			getPayTypeStatus();
		}
	}
}
