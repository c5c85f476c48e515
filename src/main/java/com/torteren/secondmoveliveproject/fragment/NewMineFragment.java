/*
 * Shows the signed-in user's own profile page, sends its many taps to other screens, toggles the
 * voice and video switches and runs the daily sign-in dialogs. Each onResume fetches the profile
 * and copies it into userDataBean. It then stores it in the local database, shared preferences and
 * the IM profile, and redraws through initSetData; it also rereads the two switches. The sign-in
 * flow needs its order: SignList loads todaySigned, onDay and alert into fields, then
 * showPopSignInUI and SignInRecyclerAdapter read them. AppQiandao signs, shows the result popup
 * and calls SignList again to restyle the grid.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.TXKit.UserInfo;
import com.torteren.secondmoveliveproject.activity.FollowersAndFansActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.RankActivity;
import com.torteren.secondmoveliveproject.activity.TaskCenterActivity;
import com.torteren.secondmoveliveproject.activity.family.FamilyListActivity;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;
import com.torteren.secondmoveliveproject.activity.mine.BeautyActivity;
import com.torteren.secondmoveliveproject.activity.mine.DressUpMallActivity;
import com.torteren.secondmoveliveproject.activity.mine.EditDataActivity;
import com.torteren.secondmoveliveproject.activity.mine.FriendsActivity;
import com.torteren.secondmoveliveproject.activity.mine.InviteActivity;
import com.torteren.secondmoveliveproject.activity.mine.MineGuardActivity;
import com.torteren.secondmoveliveproject.activity.mine.MineNobilityActivity;
import com.torteren.secondmoveliveproject.activity.mine.MyTeamActivity;
import com.torteren.secondmoveliveproject.activity.mine.MyWalletActivity;
import com.torteren.secondmoveliveproject.activity.mine.RechargeActivity;
import com.torteren.secondmoveliveproject.activity.mine.SettingActivity;
import com.torteren.secondmoveliveproject.activity.mine.VipActivity;
import com.torteren.secondmoveliveproject.activity.mine.VisitorActivity;
import com.torteren.secondmoveliveproject.activity.mine.auth.MyAuthenticationActivity;
import com.torteren.secondmoveliveproject.activity.shop.MarketActivity;
import com.torteren.secondmoveliveproject.adapter.BaseAdapter;
import com.torteren.secondmoveliveproject.base.ActivityCollor;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.bean.PriceSetting;
import com.torteren.secondmoveliveproject.bean.SignBean;
import com.torteren.secondmoveliveproject.dialog.CheckUpDialog;
import com.torteren.secondmoveliveproject.utils.ActivityUiUtil;
import com.torteren.secondmoveliveproject.utils.FileUtils;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseConstants;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloudnew.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * userDataBean, getGiftTopViewNew, showLoading, hideLoading and startActivity(Class) are
 * inherited; userDataBean is the profile object that getPersonalMessage fills and that
 * initSetData, onPause and onClick read.
 */
public class NewMineFragment extends BaseFragment {

    @BindView(R.id.head_image_mine)
    RoundedImageView headImageMine;       //头像
    @BindView(R.id.rl_svgaLayout)
    RelativeLayout rl_svgaLayout;        //svg头像框动画
    @BindView(R.id.iv_headFram)
    ImageView ivHeadFram;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tv_nicheng)
    TextView tvNicheng;
    @BindView(R.id.tv_guanzhuNum)
    TextView tvGuanzhuNum;
    /**
     * Badge for fansnum; initSetData hides it when the count is zero or negative and shows the
     * number otherwise, while tvFensiNum shows fansnumall.
     */
    @BindView(R.id.tv_fensiadd)
    TextView tvFensiadd;
    /**
     * Shows the plain usercode, and is visible only while goodusercode is empty; otherwise
     * tvNobleNumber takes its place.
     */
    @BindView(R.id.tv_usercodeid)
    TextView tvUsercodeid;
    /**
     * Shown instead of tvUsercodeid when goodusercode is set; its text uses an ASCII colon where
     * the plain ID uses a full-width one.
     */
    @BindView(R.id.tvNobleNumber)
    TextView tvNobleNumber;
    @BindView(R.id.rl_guanzhu)
    RelativeLayout rlGuanzhu;
    @BindView(R.id.rl_fensi)
    RelativeLayout rlFensi;
    @BindView(R.id.rl_dongtaiMine)
    RelativeLayout rlDongtaiMine;
    @BindView(R.id.ll_dongtai)
    LinearLayout llDongtai;
    @BindView(R.id.ll_fensi)
    LinearLayout llFensi;
    @BindView(R.id.ll_guanzhu)
    LinearLayout llGuanzhu;
    @BindView(R.id.tv_fensiNum)
    TextView tvFensiNum;
    /**
     * Shows the visitorCount string from the profile reply; tapping rl_RoomShoucang opens
     * VisitorActivity.
     */
    @BindView(R.id.tv_RoomSCNum)
    TextView tvRoomSCNum;
    @BindView(R.id.tv_dongtai)
    TextView tvDongtai;
    @BindView(R.id.tv_dongtaiadd)
    TextView tvDongtaiadd;
    @BindView(R.id.tvExchangeMall)
    TextView tvExchangeMall;

    @BindView(R.id.rl_RoomShoucang)
    RelativeLayout rlRoomShoucang;
    /**
     * VIP badge, set by both initSetData and getPersonalMessage, visible only when isVip is the
     * string "1".
     */
    @BindView(R.id.ivVip)
    ImageView ivVip;
    @BindView(R.id.join_vip)
    ImageView joinVip;
    /**
     * getPersonalMessage sets its label to the renew text for a VIP and the open text otherwise;
     * tapping it opens VipActivity.
     */
    @BindView(R.id.now_pay)
    TextView now_pay;

    /**
     * Sign button inside the grid dialog; showPopSignInUI assigns it and AppQiandao restyles it
     * after a successful sign-in, so it refers to the most recently built dialog.
     */
    private TextView tvSign;
    private ClipboardManager cmb;

    /**
     * Voice and video switch icons; getSwitch sets each to the open image when the server status
     * is 1 and to the closed image otherwise.
     */
    @BindView(R.id.ivSwitchVoice)
    ImageView ivSwitchVoice;
    @BindView(R.id.ivSwitchVideo)
    ImageView ivSwitchVideo;
    /**
     * Tapping it opens TaskCenterActivity, the same screen as ll_taskCenter.
     */
    @BindView(R.id.ll_red)
    ImageView llRed;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newmine;
    }

    /**
     * Draws the header from userDataBean as it is already held, so the page has content before
     * getPersonalMessage replies and calls initSetData again.
     */
    @Override
    protected void initView() {
        initSetData();
    }
    /**
     * Binds the sign-in days of the grid dialog. It reads the fragment's todaySigned and onDay
     * fields at bind time, so it must only be built after SignList has filled them, and each
     * notifyDataSetChanged restyles every cell from their current values.
     */
    public class SignInRecyclerAdapter extends BaseAdapter<SignBean.DataBean.ListBean> {

        public SignInRecyclerAdapter(List<SignBean.DataBean.ListBean> datas) {
            super(datas);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_signin;
        }

        @Override
        public void createHolder(ViewHolder holder, SignBean.DataBean.ListBean data, int position) {
            TextView tv_day = holder.get(R.id.tv_day);
            ImageView img_type = holder.get(R.id.img_type);
            RelativeLayout re_bg = holder.get(R.id.re_bg);
            ImageView ivSignIn = holder.get(R.id.ivSignIn);
            TextView tv_money = holder.get(R.id.tv_money);
            TextView tvUnit = holder.get(R.id.tvUnit);
            // Only the cell at index 6 shows the gift icon, and every other cell hides it
            // explicitly because views are reused; in the grid from showPopSignInUI that same cell
            // spans two columns.
            if(position==6){
                holder.get(R.id.ivGift).setVisibility(View.VISIBLE);
            }else{
                holder.get(R.id.ivGift).setVisibility(View.GONE);
            }
            // The label uses the server's day number, so day 3 reads 第3天; the reward text is the
            // giveDiamonds value turned into a string.
            tv_day.setText("第" + data.getDay() + "天");
            tv_money.setText(data.getGiveDiamonds() + "");

            // When today is signed, onDay counts today too, so the cell at index onDay − 1 is
            // today's. It gets the highlighted style with the check mark, and every earlier cell
            // gets the grey style with the check mark. For onDay 3, cells 0 and 1 are grey and
            // checked and cell 2 is highlighted. Cells after today's are not restyled in this
            // branch and show no check.
            ivSignIn.setVisibility(View.INVISIBLE);
            // todaySigned is compared with the string "1"; any other value, including the empty
            // string that optString gives when the field is absent, takes the not-signed branch.
            if (todaySigned.equals("1")) {
                // onDay is parsed as a double, so "3" and "3.0" both match; an empty or
                // non-numeric onDay makes parseDouble throw NumberFormatException during binding.
                // Signed values outside 1 to 7 match no branch and leave the cells with only the
                // hidden check.
                if (Double.parseDouble(onDay) == 1) {
                    if (position == 0) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    }

                } else if (Double.parseDouble(onDay) == 2) {
                    if (position < 1) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);

                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 1) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    }

                } else if (Double.parseDouble(onDay) == 3) {

                    if (position < 2) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);

                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 2) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    }


                } else if (Double.parseDouble(onDay) == 4) {
                    if (position < 3) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);

                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 3) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    }

                } else if (Double.parseDouble(onDay) == 5) {
                    if (position < 4) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);

                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 4) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    }


                } else if (Double.parseDouble(onDay) == 6) {
                    if (position < 5) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);

                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 5) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    }


                } else if (Double.parseDouble(onDay) == 7) {
                    // A full streak of 7 greys and checks indices 0 to 5 and highlights index 6,
                    // the wide gift cell.
                    if (position < 6) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);

                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 6) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    }

                }


            } else {
                //当天没有签到时
                if (Double.parseDouble(onDay) == 0) {
                    // Before today's sign-in, onDay counts only earlier days, so the cell at index
                    // onDay is today's: highlighted without a check, earlier cells grey with a
                    // check, later cells grey without one. For onDay 0 no cell is checked and cell
                    // 0 is highlighted.
                    if (position == 0) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);

                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    }
                } else if (Double.parseDouble(onDay) == 1) {
                    // onDay 1: cell 0 is grey and checked, cell 1 is highlighted and waits for
                    // today's sign-in, cells 2 and up are grey and unchecked.
                    if (position == 0) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);

                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 1) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);

                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    }

                } else if (Double.parseDouble(onDay) == 2) {

                    // onDay 2 follows the same pattern: cells 0 and 1 grey and checked, cell 2
                    // highlighted, the rest grey and unchecked.
                    if (position < 2) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);

                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 2) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);

                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    }

                } else if (Double.parseDouble(onDay) == 3) {
                    if (position < 3) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);

                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 3) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);

                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    }

                } else if (Double.parseDouble(onDay) == 4) {
                    if (position < 4) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);

                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 4) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);

                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    }

                } else if (Double.parseDouble(onDay) == 5) {
                    if (position < 5) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);

                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 5) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);

                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    }

                } else if (Double.parseDouble(onDay) == 6) {

                    // onDay 6 makes the wide cell 6 today's; an unsigned onDay of 7 or more has no
                    // branch, so the cells keep whatever style the layout or a previous bind gave
                    // them.
                    if (position < 6) {
                        ivSignIn.setVisibility(View.VISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);

                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    } else if (position == 6) {
                        tv_day.setBackgroundResource(R.drawable.tv_signied_bg);
                        re_bg.setBackgroundResource(R.drawable.signined_shape);
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_money.setTextColor(getResources().getColor(R.color.white));
                        tvUnit.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        ivSignIn.setVisibility(View.INVISIBLE);
                        tv_day.setBackgroundResource(R.drawable.tv_signir_bg);
                        re_bg.setBackgroundResource(R.drawable.gray_8dp);

                        tv_day.setTextColor(getResources().getColor(R.color.main_text9));
                        tv_money.setTextColor(getResources().getColor(R.color.main_text3));
                        tvUnit.setTextColor(getResources().getColor(R.color.main_text6));
                    }

                }

            }


        }

    }

    /**
     * Redraws the header from userDataBean; it runs from initView and again after every successful
     * getPersonalMessage, so most views get their visibility set in both directions rather than
     * relying on layout defaults.
     */
    private void initSetData() {
        // A non-empty goodusercode replaces the plain ID: usercode 1234 with goodusercode 888
        // shows only ID:888 in tvNobleNumber and hides tvUsercodeid.
        if (TextUtils.isEmpty(userDataBean.getGoodusercode())) {
            tvUsercodeid.setVisibility(View.VISIBLE);
            tvNobleNumber.setVisibility(View.GONE);
            tvUsercodeid.setText("ID：" + userDataBean.getUsercode());
        } else {
            tvUsercodeid.setVisibility(View.GONE);
            tvNobleNumber.setVisibility(View.VISIBLE);
            tvNobleNumber.setText("ID:" + userDataBean.getGoodusercode());
        }
        // Concatenating with "" turns a null pic or nick into the text null instead of passing
        // null on.
        HelperGlide.loadHead(getActivity(), "" + userDataBean.getPic(), headImageMine);
        tvNicheng.setText("" + userDataBean.getNick());
        // This runs in both branches, so tvUsercodeid carries the plain usercode even while it is
        // hidden.
        tvUsercodeid.setText("ID：" + userDataBean.getUsercode());
        tvGuanzhuNum.setText("" + userDataBean.getGuanzhu());
        if (userDataBean.getFansnum() <= 0) {
            tvFensiadd.setVisibility(View.GONE);
        } else {
            tvFensiadd.setVisibility(View.VISIBLE);
            tvFensiadd.setText("" + userDataBean.getFansnum());
        }
        // Only the exact string "1" counts as VIP; with the literal as receiver, a null isVip
        // hides the badge without throwing.
        if ("1".equals(userDataBean.getIsVip())){
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }
        tvFensiNum.setText("" + userDataBean.getFansnumall());
        ActivityUiUtil.setVipName(userDataBean.getIsVip(), tvNicheng);
        // The animated toushiSvga frame wins over the static headWear image, and with neither the
        // static frame view is hidden; in the animated branch ivHeadFram's visibility is left as
        // it was.
        if (userDataBean.getToushiSvga() != null && !userDataBean.getToushiSvga().equals("")) {
            rl_svgaLayout.setVisibility(View.VISIBLE);
            playSvga(userDataBean.getToushiSvga(), rl_svgaLayout, "true");
        } else if (userDataBean.getHeadWear() != null && !userDataBean.getHeadWear().equals("")) {
            ivHeadFram.setVisibility(View.VISIBLE);
            HelperGlide.loadNoErrorImage(getActivity(), "" + userDataBean.getHeadWear(), ivHeadFram);
        } else {
            ivHeadFram.setVisibility(View.GONE);
        }
        // Set on every redraw, each call replacing the previous listener; the extra tells the
        // details screen that the profile is the user's own.
        headImageMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), PersonalDetailsActivity.class).putExtra("isSelfOrOther", "self"));
            }
        });

    }

    /**
     * Plays the animated head frame from the local cache, using the file name taken from svgPath.
     * If the file is not cached yet, only a download starts and nothing plays this time. When
     * cached, it plays only while BaseAppLication.isSvgaShow is true and then clears that flag, so
     * repeated initSetData calls do not restart a play that is running. onPause stops the play and
     * frees the flag, so the next onResume plays it again.
     */
    private void playSvga(String svgPath, RelativeLayout relativeLayout, String roop) {
        //用户头像框
        boolean b = FileUtils.fileIsExists(BaseConstants.Save_gift_path + FileUtils.getFileName(svgPath));
        Log.i("===下载地址==", "===" + b + "==" + svgPath);
        Log.i("===下载地址1==", "===" + BaseConstants.Save_gift_path);
        if (!b) {
            onDownloadGifsFile("" + svgPath);
        } else {
            if (BaseAppLication.isSvgaShow) {
                BaseAppLication.isSvgaShow = false;

                // If getGiftTopViewNew hands back the same view each call, removing it first keeps
                // addView from throwing because the view already has this parent.
                relativeLayout.removeView(getGiftTopViewNew());
                relativeLayout.addView(getGiftTopViewNew());
                // The cached file path is rebuilt the same way as in the existence check above,
                // and roop is passed through unchanged; initSetData passes "true".
                getGiftTopViewNew().starShowView(svgPath, BaseConstants.Save_gift_path + FileUtils.getFileName(svgPath), roop);
            }
        }
    }

    /**
     * Only an animated toushiSvga frame is stopped; a static headWear image needs no stop, and the
     * play flag is then left untouched.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (userDataBean.getToushiSvga() != null && !userDataBean.getToushiSvga().equals("")) {
            getGiftTopViewNew().stopShowView();
            // Stopped here, so the flag is freed and the next onResume plays the frame again.
            BaseAppLication.isSvgaShow = true;
        }
    }

    /**
     * Butter Knife sends taps on the listed views here; the switch dispatches on the clicked
     * view's id, and an id with no case does nothing.
     */
    @OnClick({2131297420, 2131297056, 2131297892, 2131297897, 2131297894, 2131297878, 2131297621, 2131297455,
            2131297341, 2131297419, 2131297441, 2131297443, 2131297369, 2131297395, 2131297470, 2131297440, 2131297378,
            2131297474, 2131297478, 2131297393, 2131297403, 2131297435, 2131297099, 2131297098, 2131298207, 2131298618,
            2131298238})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivEditInfo:
                startActivity(new Intent(getActivity(), EditDataActivity.class));
                break;
            case R.id.ll_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            // ll_lookme and rl_RoomShoucang both open VisitorActivity.
            case R.id.ll_lookme:
                startActivity(new Intent(getActivity(), VisitorActivity.class));
                break;
            // ll_taskCenter has no break and falls through, so it and ll_red both open
            // TaskCenterActivity.
            case R.id.ll_taskCenter:
                // 任务中心
            case R.id.ll_red:
                startActivity(new Intent(getActivity(), TaskCenterActivity.class));
                break;
            case R.id.rl_RoomShoucang:
                startActivity(new Intent(getActivity(), VisitorActivity.class));
                break;
            case R.id.rl_dongtaiMine:
                startActivity(new Intent(getActivity(), FriendsActivity.class));
                break;
            case R.id.ll_guizu:
                startActivity(new Intent(getActivity(), RankActivity.class));
                break;
            case R.id.ll_zuoqi:
                startActivity(new Intent(getActivity(), MineNobilityActivity.class));
                break;
            case R.id.ll_home:
                // The inherited startActivity(Class) is used here and for MyAuthenticationActivity
                // instead of building an Intent.
                startActivity(FamilyListActivity.class);
                break;
            case R.id.ll_reacher:
                startActivity(new Intent(getActivity(), RechargeActivity.class));
                break;
            case R.id.ll_shouhu:
                startActivity(new Intent(getActivity(), MineGuardActivity.class));
                break;
            case R.id.ll_shouyi:
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
            case R.id.rl_fensi:
                // Only the in-memory count is zeroed; the next getPersonalMessage reply replaces
                // it with the server's value before it redraws.
                userDataBean.setFansnum(0);
                startActivity(new Intent(getActivity(), FollowersAndFansActivity.class).putExtra("isFollowerOrFans", "Fans"));
                break;
            case R.id.rl_guanzhu:
                startActivity(new Intent(getActivity(), FollowersAndFansActivity.class).putExtra("isFollowerOrFans", "Follower"));
                break;
            case R.id.ll_meiyan:
                // The camera permission is asked first with an explanation dialog; BeautyActivity
                // opens only when every requested permission is granted, otherwise a toast lists
                // the denied ones.
                PermissionX.init(getActivity())
                        .permissions("android.permission.CAMERA")
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason(new ExplainReasonCallback() {
                            @Override
                            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                scope.showRequestReasonDialog(deniedList, "美颜设置需要以下权限", "允许", "拒绝");
                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    startActivity(new Intent(getActivity(), BeautyActivity.class));
                                } else {
                                    Toast.makeText(getActivity(), "您拒绝了如下权限：" + deniedList, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
            case R.id.ll_zhuangbanShop:
                startActivity(new Intent(getActivity(), DressUpMallActivity.class));
                break;
            case R.id.ll_yaoqing:
                startActivity(new Intent(getActivity(), InviteActivity.class));
                break;
            case 	R.id.ll_myteam:
                startActivity(new Intent(getActivity(), MyTeamActivity.class));
            break;
            case R.id.now_pay:
                startActivity(new Intent(getActivity(), VipActivity.class));
                break;
            // The grid dialog opens from SignList's reply, not here, so it never appears when that
            // request fails.
            case R.id.ll_signIn:
                //签到接口
                SignList();
                break;
            case R.id.ll_autony_shiming:
                //实名认证
                startActivity(MyAuthenticationActivity.class);
                break;
            case R.id.tvExchangeMall:
                //兑换商城
                startActivity(new Intent(getActivity(), MarketActivity.class));
                break;
            // Voice sends type 1 and video type 2; the icon changes only after the server confirms
            // and getSwitch rereads both states.
            case R.id.ivSwitchVoice:
                upDataMessageStatus("1");
                break;
            case R.id.ivSwitchVideo:
                upDataMessageStatus("2");
                break;
        }
    }

    /**
     * Set by getSwitch from the price-setting reply; a value of 1 shows the open icon.
     */
    private Integer videoStatus, voiceStatus;

    /**
     * Posts the chosen type to the message-status endpoint behind a loading indicator. On code 0
     * it does not flip the icon itself but calls getSwitch, so the icons follow what the server
     * reports; on an error or malformed reply they stay as they were.
     */
    private void upDataMessageStatus(String type) {
        showLoading();
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.App_updateMessageStatus)
                .params("type", type);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optInt gives 0 when code is missing, so such a reply also triggers the
                    // refresh.
                    if (jsonObject.optInt("code") == 0) {
                        getSwitch();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //签到
    private void AppQiandao() {
        // Signs today in with token and timestamp attached. On code 0 it marks the dialog button
        // signed, shows the result popup from data.message and data.messageNext, then calls
        // SignList so the grid and streak text catch up. showPopSignIn comes first because it
        // reads onDay before SignList replaces it and sets the dialogSryletwo field that
        // SignList's reply checks.
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_qiandao)
                .accessToken(true)
                .timeStamp(true);
        postRequest.execute(new SimpleCallBack<String>() {

            @Override
            public void onError(ApiException e) {
                hideLoading();
                Log.i("=====签到=onError==", e.getMessage() + "==");
            }

            @Override
            public void onSuccess(String stringResponse) {
                hideLoading();
                Log.i("=====签到=onSuccess==", stringResponse + "==");
                try {
                    JSONObject jsonObject = new JSONObject(stringResponse);
                    // getInt throws when code is absent; the broad catch below absorbs that, a
                    // missing data object or a failure inside showPopSignIn, and in each case
                    // SignList is not called.
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // tvSign belongs to the grid dialog whose button started this call, so it
                        // has been assigned before it is used here.
                        tvSign.setText("已签到");
                        tvSign.setBackgroundResource(R.drawable.signin_btn_shape);
                        JSONObject dataBean = jsonObject.optJSONObject("data");
                        String messageNext = dataBean.optString("messageNext");
                        String message = dataBean.optString("message");

                        showPopSignIn(message, messageNext);
                        SignList();


                    } else {
                        // Any non-zero code only toasts the server's msg; the button and grid stay
                        // unchanged.
                        ToastshowUtils.showToastSafe("" + jsonObject.getString("msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Holds the sign-in result popup only; showPopSignInUI keeps its grid dialog in a local of the
     * same name, and SignList tests this field to decide whether to open the grid.
     */
    private CheckUpDialog dialogSryletwo;
    /**
     * Reminder switch icon in the latest grid dialog, flipped by changeAlertStatus on a successful
     * reply.
     */
    private ImageView ivStatus;

    /**
     * Streak label in the latest grid dialog; it is null until the first grid is built, which is
     * why SignList checks it.
     */
    private TextView continuous_singin;
    /**
     * Adapter of the latest grid dialog; SignList calls notifyDataSetChanged on it after each
     * successful reply.
     */
    private SignInRecyclerAdapter signInRecyclerAdapter;


    /**
     * Builds the non-cancelable result popup; it closes only through ivClose, iv_closeIcon or
     * iv_shouru, the last also opening TaskCenterActivity.
     */
    private void showPopSignIn(String message, String messageNext) {
        dialogSryletwo = new CheckUpDialog(getActivity(), R.style.MyDialog);
        dialogSryletwo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSryletwo.setContentView(R.layout.activity_signin_dialog);
        dialogSryletwo.setCancelable(false);
        TextView tvSignTitle = (TextView) dialogSryletwo.findViewById(R.id.tv_title_sign);
        TextView tvTomorrowGet = (TextView) dialogSryletwo.findViewById(R.id.tvTomorrowGet);
        TextView tvSignSuccessDay = (TextView) dialogSryletwo.findViewById(R.id.tvSignSuccessDay);
        View ivClose = dialogSryletwo.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSryletwo.dismiss();
            }
        });
        tvTomorrowGet.setText(messageNext);
        tvSignTitle.setText(message);
        // onDay still holds the count from before today's sign-in, so one is added: an onDay of
        // "2" shows 已连续签到3天. Integer.valueOf throws on a non-integer such as "2.0", which
        // AppQiandao's catch swallows before show runs.
        tvSignSuccessDay.setText("已连续签到" + (Integer.valueOf(onDay) + 1) + "天");
        dialogSryletwo.findViewById(R.id.iv_closeIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSryletwo.dismiss();
            }
        });
        dialogSryletwo.findViewById(R.id.iv_shouru).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //去任务中心
                startActivity(new Intent(getActivity(), TaskCenterActivity.class));
                dialogSryletwo.dismiss();

            }
        });


        dialogSryletwo.show();
    }

    /**
     * Returns the first run of digits 0 to 9 in content, or an empty string when there is none:
     * "签到12天" gives "12" and "abc" gives ""; a null content throws.
     */
    public String getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }


    /**
     * Refreshes the profile and both switches each time the page comes back to the foreground; the
     * two requests run independently and either may finish first.
     */
    @Override
    public void onResume() {
        super.onResume();
        getPersonalMessage();
        getSwitch();
    }

    /**
     * Reads the current voice and video statuses from the price-setting endpoint and sets the two
     * switch icons; it runs from onResume and after each successful status change. A code other
     * than 0 or unparseable JSON leaves the icons as they were.
     */
    private void getSwitch() {
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_priceSetting);
        postRequest.execute(new SimpleCallBack<String>() {

            @Override
            public void onError(ApiException e) {
                hideLoading();
            }

            @Override
            public void onSuccess(String stringResponse) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(stringResponse);
                    // optInt gives 0 when code is absent, so a reply without a code is handled as
                    // success here.
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        PriceSetting priceSetting = gson.fromJson(stringResponse, PriceSetting.class);
                        priceSetting.getData().getExplain();
                        PriceSetting.DataBean.UserBean user = priceSetting.getData().getUser();
                        videoStatus = user.getVideoStatus();
                        voiceStatus = user.getVoiceStatus();
                        // Any value other than 1, such as 0 or 2, shows the closed image.
                        if (videoStatus == 1) {
                            ivSwitchVideo.setImageResource(R.drawable.mine_switch_open);
                        } else {
                            ivSwitchVideo.setImageResource(R.drawable.mine_switch_close);
                        }
                        if (voiceStatus == 1) {
                            ivSwitchVoice.setImageResource(R.drawable.mine_switch_open);
                        } else {
                            ivSwitchVoice.setImageResource(R.drawable.mine_switch_close);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //个人信息
    private void getPersonalMessage() {
        // Fetches the user's profile and copies it into userDataBean. It then writes the bean to
        // the USER_DATA_BEAN database and several shared-preference keys, pushes avatar and
        // nickname to the IM SDK, and redraws through initSetData. Code 1001 instead wipes local
        // user data and returns to QuickLoginActivity.
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_getMessage)
                .accessToken(true)
                .timeStamp(true);
        postRequest.execute(new SimpleCallBack<String>() {

            @Override
            public void onError(ApiException e) {
                hideLoading();
                Log.i("=====个人信息=onError==", e.getMessage() + "==");
            }

            @Override
            public void onSuccess(String stringResponse) {
                hideLoading();
                Log.i("=====个人信息=onSuccess==", stringResponse + "==");
                try {
                    JSONObject jsonObject = new JSONObject(stringResponse);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        MinePersonalBean minePersonalBean = new Gson().fromJson(stringResponse, MinePersonalBean.class);

                        // A new DAO session on the USER_DATA_BEAN database is opened for each
                        // successful reply; insertOrReplace further down stores the updated bean
                        // there.
                        UserDataBeanDao userDataBeanDao = DaoMaster.newDevSession(getActivity(), "USER_DATA_BEAN").getUserDataBeanDao();
                        // This 1 is overwritten below by the server's states value; the bean is
                        // saved only after all setters have run.
                        userDataBean.setStates(1);
                        // Fields copied with "" + are stored as strings, and a value the server
                        // leaves out becomes the text null.
                        userDataBean.setCharmvalue("" + minePersonalBean.getData().getCharmvalue());
                        userDataBean.setCode(minePersonalBean.getData().getCode());
                        userDataBean.setCreatetime(minePersonalBean.getData().getCreatetime());
                        userDataBean.setDiamonds("" + minePersonalBean.getData().getDiamonds());
                        userDataBean.setDongtai("" + minePersonalBean.getData().getDongtai());
                        userDataBean.setDongtaiall("" + minePersonalBean.getData().getDongtaiall());
                        userDataBean.setEndonlinetime("" + minePersonalBean.getData().getEndonlinetime());
                        userDataBean.setFansnumall("" + minePersonalBean.getData().getFansnumall());
                        userDataBean.setGiftfunction("" + minePersonalBean.getData().getGiftfunction());
                        userDataBean.setGuanzhu("" + minePersonalBean.getData().getGuanzhu());
                        userDataBean.setInvitationcode("" + minePersonalBean.getData().getInvitationcode());
                        userDataBean.setJinbi("" + minePersonalBean.getData().getJinbi());
                        userDataBean.setLoginname("" + minePersonalBean.getData().getLoginname());
                        userDataBean.setMessagealert("" + minePersonalBean.getData().getMessagealert());
                        userDataBean.setMi("" + minePersonalBean.getData().getMi());
                        userDataBean.setNearfunction("" + minePersonalBean.getData().getNearfunction());
                        userDataBean.setOnlinestatus("" + minePersonalBean.getData().getOnlinestatus());
                        userDataBean.setStatus(minePersonalBean.getData().getStatus());
                        userDataBean.setPic("" + minePersonalBean.getData().getPic());
                        userDataBean.setSex("" + minePersonalBean.getData().getSex());
                        userDataBean.setShipinstate("" + minePersonalBean.getData().getShipinstate());
                        userDataBean.setShipinzb("" + minePersonalBean.getData().getShipinzb());
                        userDataBean.setStates(minePersonalBean.getData().getStates());
                        userDataBean.setTeenagers("" + minePersonalBean.getData().getTeenagers());
                        userDataBean.setUsercode("" + minePersonalBean.getData().getUsercode());
                        userDataBean.setYinpinzb("" + minePersonalBean.getData().getYinpinzb());
                        userDataBean.setAddress(minePersonalBean.getData().getAddress());
                        userDataBean.setXingxiang(minePersonalBean.getData().getXingxiang());
                        userDataBean.setBirthday(minePersonalBean.getData().getBirthday());
                        userDataBean.setMysign(minePersonalBean.getData().getMysign());
                        userDataBean.setNick(minePersonalBean.getData().getNick());
                        userDataBean.setUserId(minePersonalBean.getData().getId());
                        userDataBean.setTengxuncode(minePersonalBean.getData().getTengxuncode());
                        userDataBean.setFansnum(minePersonalBean.getData().getFansnum());
                        userDataBean.setLat(minePersonalBean.getData().getLat());
                        userDataBean.setLon(minePersonalBean.getData().getLon());
                        userDataBean.setBiaoqianname(minePersonalBean.getData().getBiaoqianname());
                        userDataBean.setNianshouru(minePersonalBean.getData().getNianshouru());
                        userDataBean.setShengao(minePersonalBean.getData().getShengao());
                        userDataBean.setZhiyename(minePersonalBean.getData().getZhiyename());
                        userDataBean.setTizhong(minePersonalBean.getData().getTizhong());
                        userDataBean.setIsguizu(minePersonalBean.getData().getIsguizu());
                        userDataBean.setMedal(minePersonalBean.getData().getMedal());
                        userDataBean.setGuizutime(minePersonalBean.getData().getGuizutime());
                        userDataBean.setNobleid(minePersonalBean.getData().getNobleid());
                        userDataBean.setHeadWear(minePersonalBean.getData().getHeadWear());
                        userDataBean.setRoomcollectnum(minePersonalBean.getData().getRoomcollectnum());
                        userDataBean.setIswanshan(minePersonalBean.getData().getIswanshan());
                        userDataBean.setIssendimg(minePersonalBean.getData().getIssendimg());
                        userDataBean.setMinimgmoney(minePersonalBean.getData().getMinimgmoney());
                        userDataBean.setIsVip(minePersonalBean.getData().getVipMap().getIsVip());
                        userDataBean.setToushiSvga(minePersonalBean.getData().getToushiSvga());
                        userDataBean.setGoodusercode(minePersonalBean.getData().getGoodusercode());
                        // Shimingrenzheng is read back from the bean, which has just received the
                        // server's status; the other keys take their values straight from the
                        // reply.
                        SharedPreferencesUtils.saveString(getActivity(), "avatar", minePersonalBean.getData().getPic());
                        SharedPreferencesUtils.saveInt(getActivity(), "isSendFile", minePersonalBean.getData().getIssendimg());
                        SharedPreferencesUtils.saveString(getActivity(), "isSendFileExplain", minePersonalBean.getData().getMinimgmoney());
                        SharedPreferencesUtils.saveInt(getActivity(), "Shimingrenzheng", userDataBean.getStatus());
                        SharedPreferencesUtils.saveInt(getActivity(), "UserSex", minePersonalBean.getData().getSex());
                        SharedPreferencesUtils.saveString(getActivity(), "isVip", minePersonalBean.getData().getVipMap().getIsVip());
                        userDataBeanDao.insertOrReplace(userDataBean);
                        // Only a non-empty avatar and nickname go into the IM profile, so an empty
                        // value from the server does not blank them; the avatar is also handed to
                        // UserInfo.
                        V2TIMUserFullInfo userFullInfo = new V2TIMUserFullInfo();
                        if (!TextUtils.isEmpty(minePersonalBean.getData().getPic())) {
                            userFullInfo.setFaceUrl(minePersonalBean.getData().getPic());
                            UserInfo.getInstance().setAvatar(minePersonalBean.getData().getPic());
                        }
                        if (!TextUtils.isEmpty(minePersonalBean.getData().getNick())) {
                            userFullInfo.setNickname(minePersonalBean.getData().getNick());
                        }
                        tvRoomSCNum.setText(minePersonalBean.getData().getVisitorCount());
                        //好友总数
                        if (minePersonalBean.getData().getFriends() == null) {
                            // A null friends count shows 0 instead of the text null.
                            tvDongtai.setText("0");
                        } else {
                            tvDongtai.setText("" + minePersonalBean.getData().getFriends());
                        }

                        // Here isVip is the receiver of equals, so it must not be null;
                        // initSetData compares the other way round.
                        if (minePersonalBean.getData().getVipMap().getIsVip().equals("1")) {
                            ivVip.setVisibility(View.VISIBLE);
                            now_pay.setText("立即续费");
                        } else {
                            ivVip.setVisibility(View.GONE);
                            now_pay.setText("立即开通");
                        }
                        // The TUIKit config gets the new avatar, nickname and VIP flag only after
                        // the IM server accepts the profile, and a failure is only logged;
                        // initSetData below runs without waiting for this callback.
                        V2TIMManager.getInstance().setSelfInfo(userFullInfo, new V2TIMCallback() {
                            @Override
                            public void onError(int code, String desc) {
                                Log.i("===IM==setSelfInfo=更新=", "==onError==" + desc);
                            }

                            @Override
                            public void onSuccess() {
                                //更新头像、昵称和VIP状态
                                TUIKitConfigs.getConfigs().getGeneralConfig().setUserFaceUrl(minePersonalBean.getData().getPic());
                                TUIKitConfigs.getConfigs().getGeneralConfig().setUserNickname(minePersonalBean.getData().getNick());
                                TUIKitConfigs.getConfigs().getGeneralConfig().setIsVip(minePersonalBean.getData().getVipMap().getIsVip());


                            }
                        });
                        initSetData();
                    } else {
                        // Code 1001 deletes the stored user, calls SharedPreRemove, finishes the
                        // activities tracked by ActivityCollor and starts QuickLoginActivity; the
                        // msg toast below still shows for 1001 and for every other non-zero code.
                        if (code == 1001) {
                            DaoMaster.newDevSession(getActivity(), "USER_DATA_BEAN").getUserDataBeanDao().deleteAll();
                            SharedPreferencesUtils.SharedPreRemove(getActivity());
                            ActivityCollor.finshAll();
                            startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                            getActivity().finish();
                        }
                        ToastshowUtils.showToastSafe(jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Day list from the latest SignList reply; SignList assigns a fresh list before each request.
     */
    private List<SignBean.DataBean.ListBean> signBeans;
    /**
     * Raw strings from the sign-in record: todaySigned "1" means signed today, onDay is the streak
     * count and alert "0" shows the reminder switch off. SignList sets them; showPopSignInUI, the
     * adapter and showPopSignIn read them, and a read before the first SignList reply finds null.
     */
    private String todaySigned, onDay, alert;

    /**
     * Builds the cancelable sign-in grid dialog from the current fields and stores its switch
     * icon, streak label, sign button and adapter in fields so later network callbacks can update
     * it; the dialog itself lives only in a local.
     */
    private void showPopSignInUI() {
        CheckUpDialog dialogSryletwo = new CheckUpDialog(getActivity(), R.style.MyDialog);
        dialogSryletwo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSryletwo.setContentView(R.layout.dialog_singin);
        dialogSryletwo.setCancelable(true);
        RecyclerView recyclerView = (RecyclerView) dialogSryletwo.findViewById(R.id.recy_signin);
        RelativeLayout rlSwitch = (RelativeLayout) dialogSryletwo.findViewById(R.id.rlSwitch);
        ivStatus = (ImageView) dialogSryletwo.findViewById(R.id.ivStatus);
        continuous_singin = (TextView) dialogSryletwo.findViewById(R.id.continuous_singin);
        // Before a sign-in the label shows the raw onDay, so "2" reads 已连续签到2天; showPopSignIn
        // shows onDay plus one after signing.
        continuous_singin.setText("已连续签到" + onDay + "天");
        tvSign = (TextView) dialogSryletwo.findViewById(R.id.iv_shouru);
        // Only "0" shows the switch off; any other alert value shows it on.
        if (alert.equals("0")) {
            ivStatus.setImageResource(R.drawable.switch_off);
        } else {
            ivStatus.setImageResource(R.drawable.switch_on);
        }
        // The listener reads the alert field at tap time, so after a toggle the next tap passes
        // the updated value.
        rlSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeAlertStatus(alert);
            }
        });
        dialogSryletwo.findViewById(R.id.iv_closeIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSryletwo.dismiss();
            }
        });
        // The button calls AppQiandao even when today is already signed; the server's reply
        // decides, and a non-zero code only shows its msg.
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppQiandao();
            }
        });
        // The label and background follow todaySigned only when the dialog is built; afterwards
        // only AppQiandao changes them.
        if (todaySigned.equals("1")) {
            tvSign.setText("已签到");
            tvSign.setBackgroundResource(R.drawable.signin_btn_shape);
        } else {
            tvSign.setText("签到");
            tvSign.setBackgroundResource(R.drawable.confirm_bg);
        }
        // Four columns with cell 6 spanning two: cells 0 to 3 fill the first row and cells 4, 5
        // and the wide 6 fill the second, 1 + 1 + 2 columns.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(position == 6){
                    return 2;
                }else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(manager);
        signInRecyclerAdapter = new SignInRecyclerAdapter(signBeans);
        recyclerView.setAdapter(signInRecyclerAdapter);


        dialogSryletwo.show();
    }

    /**
     * Asks the server to change the sign-in reminder; the request carries no parameter, and
     * alertStatus only picks which way to flip on code 0. "1" becomes off and "0", anything else
     * becomes on and "1". The server's msg is toasted whatever the code, and a network error shows
     * nothing.
     */
    private void changeAlertStatus(String alertStatus) {
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_changeAlertStatus);
        postRequest.execute(new SimpleCallBack<String>() {

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String stringResponse) {
                try {
                    JSONObject jsonObject = new JSONObject(stringResponse);
                    if (jsonObject.optInt("code") == 0) {
                        if (alertStatus.equals("1")) {
                            ivStatus.setImageResource(R.drawable.switch_off);
                            alert = "0";
                        } else {
                            ivStatus.setImageResource(R.drawable.switch_on);
                            alert = "1";
                        }
                    }
                    ToastUtil.toastShortMessage(jsonObject.optString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //签到记录
    private void SignList() {
        // Fetches the sign-in record and drives the grid dialog. The three state fields are read
        // before code is checked, so a non-zero reply that still carries data updates them; a
        // missing data object throws inside the try and is only printed.
        signBeans = new ArrayList<>();
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_SIGN_RECORD)
                .accessToken(true)
                .timeStamp(true);
        postRequest.execute(new SimpleCallBack<String>() {

            @Override
            public void onError(ApiException e) {
                Log.i("=====签到记录=onError==", e.getMessage() + "==");
            }

            @Override
            public void onSuccess(String stringResponse) {
                Log.i("=====签到记录=onSuccess==", stringResponse + "==");
                try {
                    JSONObject jsonObject = new JSONObject(stringResponse);
                    int code = jsonObject.getInt("code");
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    todaySigned = dataObject.optString("todaySigned");
                    dataObject.optString("node");
                    onDay = dataObject.optString("onDay");
                    alert = dataObject.optString("alert");
                    if (code == 0) {
                        signBeans.clear();
                        // The same reply is parsed twice: by JSONObject for the state fields above
                        // and by Gson into SignBean for the day list.
                        SignBean signBean = new Gson().fromJson(stringResponse, SignBean.class);
                        List<SignBean.DataBean.ListBean> list = signBean.getData().getList();
                        signBeans.addAll(list);

                        // The field tested here is the result popup, not the grid. On a first tap
                        // it is null and the grid opens; after AppQiandao the popup is showing, so
                        // the open grid is reused and only its label and cells refresh. Once that
                        // popup is dismissed, a later reply opens a fresh grid.
                        if(dialogSryletwo == null  || dialogSryletwo.isShowing() == false){
                            showPopSignInUI();
                        }

                        if(continuous_singin!=null){
                            continuous_singin.setText("已连续签到" + onDay + "天");
                        }
                        // createHolder reads todaySigned and onDay at bind time, so rebinding
                        // restyles every cell for the state just loaded.
                        signInRecyclerAdapter.notifyDataSetChanged();

                    } else {
                        ToastshowUtils.showToastSafe("" + jsonObject.getString("msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
