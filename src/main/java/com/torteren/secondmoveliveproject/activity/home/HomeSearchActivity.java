/*
 * Keeps one chosen index per filter row and turns the indexes into server values only when 完成 is
 * tapped. Each fixed row pairs a label list with a value array of the same length. The city row
 * pairs cityNames with cityCodes, which are filled once from APP_sslist when the screen opens.
 * choose shows the labels in a sheet and records the tapped position. 完成 looks each position up in
 * its value array, where index 0 maps to an empty string in every array.
 */
package com.torteren.secondmoveliveproject.activity.home;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.CityJsonBean;
import com.torteren.secondmoveliveproject.dialog.ActionSheetDialog;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 筛选: the filter of the home tab's recommendations. Gender, real-person verification,
 * education, city (APP_sslist) and age range are each picked from a sheet; 完成 returns them as
 * gender, realAuthStatus, eduStatus, cityCode, ageMin and ageMax ("" for 不限) with RESULT_OK,
 * and 重置 sets them all back to 不限.
 */
public class HomeSearchActivity extends BaseActivity implements View.OnClickListener {

    private static final List<String> SEXES = Arrays.asList("不限", "男", "女");
    /**
     * Index-aligned with SEXES: 男 is sent as "1" and 女 as "2".
     */
    private static final String[] SEX_VALUES = {"", "1", "2"};
    private static final List<String> AUTHS = Arrays.asList("不限", "已认证", "未认证");
    /**
     * Index-aligned with AUTHS: 已认证 is sent as "2" and 未认证 as "0".
     */
    private static final String[] AUTH_VALUES = {"", "2", "0"};
    private static final List<String> EDUCATIONS = Arrays.asList("不限", "学历已认证", "学历未认证");
    private static final String[] EDUCATION_VALUES = {"", "1", "0"};
    private static final List<String> AGES = Arrays.asList("不限", "18-25岁", "26-30岁", "31-35岁", "36-40岁", "40岁以上");
    /**
     * Together with AGE_MAXES, one age choice gives both bounds. 26-30岁 at index 2 sends ageMin
     * "26" and ageMax "30". 40岁以上 at index 5 sends "41" with an empty ageMax, meaning no upper
     * bound.
     */
    private static final String[] AGE_MINS = {"", "18", "26", "31", "36", "41"};
    private static final String[] AGE_MAXES = {"", "25", "30", "35", "40", ""};

    private TextView tvSex, tvAuthStatus, tvEducation, tvAddress, tvAge;
    /** The chosen item of each row by its view id; 0 (不限) until one is chosen. */
    private final SparseIntArray chosen = new SparseIntArray();
    /** 不限 and then every city of every province; cityCodes holds their ids ("" for 不限). */
    private final List<String> cityNames = new ArrayList<>(Arrays.asList("不限"));
    /**
     * Must grow in step with cityNames, because a position in one list is looked up in the other.
     */
    private final List<String> cityCodes = new ArrayList<>(Arrays.asList(""));

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void initData() {
        initTitle("筛选", "", true);
    }

    @Override
    protected void initView() {
        tvSex = findViewById(R.id.tvSex);
        tvAuthStatus = findViewById(R.id.tvAuthStatus);
        tvEducation = findViewById(R.id.tvEducation);
        tvAddress = findViewById(R.id.tvAddress);
        tvAge = findViewById(R.id.tvAge);
        for (View view : new View[]{tvSex, tvAuthStatus, tvEducation, tvAddress, tvAge,
                findViewById(R.id.tvReset), findViewById(R.id.tvComplete)}) {
            view.setOnClickListener(this);
        }
        // Started once; until it answers, the city sheet offers only 不限.
        getCityAdress();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSex:
                choose(tvSex, "性别", SEXES);
                break;
            case R.id.tvAuthStatus:
                choose(tvAuthStatus, "真人认证", AUTHS);
                break;
            case R.id.tvEducation:
                choose(tvEducation, "学历", EDUCATIONS);
                break;
            case R.id.tvAddress:
                choose(tvAddress, "城市", cityNames);
                break;
            case R.id.tvAge:
                choose(tvAge, "年龄", AGES);
                break;
            case R.id.tvReset:
                // Clearing the array makes every get return its default 0, which is 不限 in every
                // row.
                chosen.clear();
                for (TextView row : new TextView[]{tvSex, tvAuthStatus, tvEducation, tvAddress, tvAge}) {
                    row.setText("不限");
                }
                break;
            case R.id.tvComplete:
                // A row never touched reads 0 from the array, so untouched filters are sent as
                // empty strings.
                setResult(RESULT_OK, new Intent()
                        .putExtra("gender", SEX_VALUES[chosen.get(R.id.tvSex)])
                        .putExtra("realAuthStatus", AUTH_VALUES[chosen.get(R.id.tvAuthStatus)])
                        .putExtra("eduStatus", EDUCATION_VALUES[chosen.get(R.id.tvEducation)])
                        .putExtra("cityCode", cityCodes.get(chosen.get(R.id.tvAddress)))
                        .putExtra("ageMin", AGE_MINS[chosen.get(R.id.tvAge)])
                        .putExtra("ageMax", AGE_MAXES[chosen.get(R.id.tvAge)]));
                finish();
                break;
        }
    }

    /** A sheet of the row's choices; the chosen one is kept and shown in the row. */
    private void choose(final TextView row, String title, final List<String> items) {
        // The sheet gets a copy of the labels, while the tapped position is looked up in the
        // original list, so the two must stay in the same order.
        final ActionSheetDialog dialog = new ActionSheetDialog(this, new ArrayList<>(items), null);
        dialog.title(title);
        // Marks the row's current choice, which is 0 on first open.
        dialog.NormalSelect(chosen.get(row.getId()));
        dialog.setOnOperItemClickL(new ActionSheetDialog.OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                chosen.put(row.getId(), position);
                row.setText(items.get(position));
            }
        });
        dialog.show();
    }

    //获取城市
    private void getCityAdress() {
        EasyHttp.post(BaseNetWorkAllApi.APP_sslist)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            // On any code other than 0 the lists stay at just 不限, so the city
                            // filter can only be left open.
                            if (new JSONObject(s).getInt("code") == 0) {
                                for (CityJsonBean.DataBean.ListBean province : new Gson().fromJson(s, CityJsonBean.class).getData().getList()) {
                                    for (CityJsonBean.DataBean.ListBean.CitiesListBean city : province.getCitiesList()) {
                                        // Cities are flattened province by province into one list.
                                        // Each city id is stored as text at the same position as
                                        // its name, so the two lists stay aligned.
                                        cityNames.add(city.getCity());
                                        cityCodes.add(String.valueOf(city.getCityid()));
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
