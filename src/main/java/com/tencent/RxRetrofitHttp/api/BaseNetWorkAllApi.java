package com.tencent.RxRetrofitHttp.api;

/**
 * Endpoints of the app's API server, as paths relative to the base URL (string resource
 * base_url, read by EasyHttp.init). The two web page addresses are full URLs, since they are
 * shared or opened in a WebView; EasyHttp.init builds them from the base URL.
 */
public class BaseNetWorkAllApi {

    //网页
    public static String BASE_H5_URL;
    /**
     * Ends in "code=", so a caller appends the code value: with base URL B and code ABC the result
     * is B/h5/register.html?code=ABC. The field is not final, so any class can reassign it, and
     * each EasyHttp.init call overwrites it.
     */
    public static String APP_YaoQingRegister;

    /**
     * EasyHttp.init joins it to the base URL to give BASE_H5_URL. Unlike H5_REGISTER_PATH, it
     * carries no query, so nothing is appended to it.
     */
    public static final String H5_PATH = "/h5/index.html";
    public static final String H5_REGISTER_PATH = "/h5/register.html?code=";

    //用户
    public static final String APP_getMessage = "/api/user/getMessage";
    /**
     * Each path in this group sits under /api/user. Since these are compile-time constants, a
     * changed value reaches a class that uses it only after that class is recompiled.
     */
    public static final String APP_getUserSig = "/api/user/getUserSig";
    public static final String APP_getUinfo = "/api/user/getUinfo";
    public static final String APP_lookTinfo = "/api/user/lookTinfo";
    public static final String APP_VISITOR_LIST = "/api/user/visitorList";
    public static final String APP_completeMaterial = "/api/user/completeMaterial";
    public static final String APP_user_xiugai = "/api/user/updatePassword";
    public static final String APP_zhaohui_pass = "/api/user/findPassword";
    public static final String APP_sendCode = "/api/user/sendCode";
    public static final String APP_checkCode = "/api/user/checkCode";
    public static final String APP_codeLogin = "/api/user/codeLogin";
    public static final String APP_login = "/api/user/login";
    public static final String APP_bindPhone = "/api/user/bindPhone";
    public static final String APP_updateWeiZhi = "/api/user/updateLocation";
    public static final String APP_AREA_UPDATE = "/api/user/areaUpdate";
    public static final String APP_USERSETTING = "/api/user/setting";
    public static final String APP_USERSETTING_GET = "/api/user/getSetting";
    public static final String APP_YOUTH_MODE_STATUS = "/api/user/youthModeStatus";
    public static final String APP_priceSetting = "/api/user/priceSetting";
    public static final String App_updateMessageStatus = "/api/user/updateMessageStatus";
    public static final String APP_changeAlertStatus = "/api/user/changeAlertStatus";
    public static final String APP_getBiaoqian = "/api/user/getLabel";
    public static final String APP_upBiaoqian = "/api/user/updateLabel";
    public static final String APP_updateUserInfo = "/api/user/updateInfo";
    public static final String APP_randomSignatureOne = "/api/user/randomSignature";
    public static final String APP_voiceSignature = "/api/user/voiceSignature";
    /**
     * Listed with the user paths but not under /api/user: the version path is under /api/app, and
     * uploads go to /api/upload itself.
     */
    public static final String APP_appversion = "/api/app/version";
    public static final String APP_UPLOAD = "/api/upload";

    //关系
    public static final String APP_appguanzhuandfensi = "/api/relation/follow";
    /**
     * Every relation path repeats the /api/relation prefix in full; no shared prefix constant
     * exists, so moving the prefix means editing each string.
     */
    public static final String APP_applaheit_userlahei = "/api/relation/black";
    public static final String APP_ISBLACK = "/api/relation/isBlack";
    public static final String APP_FRIENDS_LIST = "/api/relation/friendsList";
    public static final String APP_beckoningGift = "/api/relation/beckoningGift";
    public static final String APP_isGuardInfo = "/api/relation/guardInfo";
    public static final String APP_IntimacyGuardList = "/api/relation/intimacyGuardList";
    public static final String APP_GUANZHU_LIST = "/api/relation/followList";
    public static final String APP_FENSI_LIST = "/api/relation/fansList";
    public static final String APP_notLookDongtai = "/api/relation/notLookDynamic";

    //首页
    public static final String APP_getBanner = "/api/home/banner";
    /**
     * The home paths all share /api/home, and they are relative like the rest, so
     * EasyHttp.getFullUrl supplies the server.
     */
    public static final String APP_appfujinren_list = "/api/home/nearbyPeople";
    public static final String APP_RECOMMENTLIST = "/api/home/recommendList";
    public static final String APP_GETSAMECITYSETTING = "/api/home/sameCitySetting";
    public static final String APP_SAMECITYMATCH = "/api/home/sameCityMatch";
    public static final String APP_DIAMONDENOUGH = "/api/home/diamondEnough";
    public static final String APP_sslist = "/api/home/cityList";
    public static final String APP_RankList = "/api/home/rankList";

    //动态
    public static final String APP_dynamic_list = "/api/dynamic/list";
    public static final String APP_NEARBYDYNAMICS = "/api/dynamic/nearby";
    public static final String APP_DYNAMIC_FOCUS_LIST = "/api/dynamic/focusList";
    public static final String APP_getTdongtai = "/api/dynamic/userList";
    public static final String APP_delDongtai = "/api/dynamic/delete";
    public static final String APP_updateDongtaiLike = "/api/dynamic/like";
    public static final String APP_DYNAMIC_DETAILS = "/api/dynamic/details";
    public static final String APP_getPinglunList = "/api/dynamic/commentList";
    public static final String APP_sendPinglun = "/api/dynamic/comment";
    public static final String APP_RELEASE_DYNAMIC = "/api/dynamic/release";
    public static final String APP_DYNAMICALERT = "/api/dynamic/alert";
    public static final String APP_getDhuifuList = "/api/dynamic/replyList";
    public static final String APP_replyToComments = "/api/dynamic/reply";
    public static final String APP_updatePinglunLike = "/api/dynamic/commentLike";
    /**
     * APP_REPORT is listed with the dynamic paths, yet its path is under /api/report, not
     * /api/dynamic.
     */
    public static final String APP_REPORT = "/api/report/add";

    //消息
    public static final String APP_message_list = "/api/message/list";
    public static final String APP_isSendTextMessage = "/api/message/isSendText";
    public static final String APP_feeDeduction = "/api/message/feeDeduction";
    public static final String APP_SONGLINUM = "/api/message/sendGift";
    /**
     * APP_GIFT_LIST and the three expressions paths use /api/gift and /api/expressions, not the
     * /api/message prefix of the paths above them.
     */
    public static final String APP_GIFT_LIST = "/api/gift/list";
    public static final String APP_EXPRESSIONSLIST = "/api/expressions/list";
    public static final String APP_EXPRESSIONSADD = "/api/expressions/add";
    public static final String APP_EXPRESSIONSDEL = "/api/expressions/delete";

    //直播间
    public static final String APP_getRoomType = "/api/room/types";
    public static final String APP_getRoomByCat = "/api/room/byCategory";
    public static final String APP_tencentCreateRoom = "/api/room/create";
    public static final String APP_appfensituan = "/api/room/fansGroup";
    public static final String APP_joinRoom = "/api/room/join";

    //认证
    public static final String APP_AUTH_LIST = "/api/auth/list";
    public static final String APP_realNameAuth = "/api/auth/realName";
    public static final String APP_houseAuth = "/api/auth/house";
    public static final String APP_carAuth = "/api/auth/car";
    public static final String APP_eduAuth = "/api/auth/edu";

    //家族
    public static final String APP_FamilyLis = "/api/family/list";
    /**
     * All 17 family paths spell out /api/family in full, from APP_FamilyLis down to
     * APP_SAVE_FAMILYPIC.
     */
    public static final String APP_MYJOINFAMILY = "/api/family/myJoin";
    public static final String APP_FamilyDetail = "/api/family/detail";
    public static final String APP_createFamily = "/api/family/create";
    public static final String APP_JOINFamily = "/api/family/join";
    public static final String APP_APPLYLIST = "/api/family/applyList";
    public static final String APP_familyMemberExamine = "/api/family/memberExamine";
    public static final String APP_familypunchIn = "/api/family/punchIn";
    public static final String APP_getFamilyMembers = "/api/family/members";
    public static final String APP_getIdentityList = "/api/family/identityList";
    public static final String APP_appointMemberIdentity = "/api/family/appointIdentity";
    public static final String APP_kickOutMember = "/api/family/kickOut";
    public static final String APP_quitFamily = "/api/family/quit";
    public static final String APP_DisbandFamily = "/api/family/disband";
    public static final String APP_saveFamilyName = "/api/family/saveName";
    public static final String APP_saveFamilyNotice = "/api/family/saveNotice";
    public static final String APP_SAVE_FAMILYPIC = "/api/family/savePic";

    //钱包
    public static final String APP_wallet_list = "/api/wallet/list";
    public static final String APP_freetimelist = "/api/wallet/freeTimeList";
    public static final String APP_cashMoney = "/api/wallet/cashMoney";
    public static final String APP_addCash = "/api/wallet/addCash";
    public static final String APP_COLLECTION_GET = "/api/wallet/collection";
    public static final String APP_COLLECTION_ADD = "/api/wallet/addCollection";
    public static final String APP_CASH_RECORD = "/api/wallet/cashRecord";

    //商城
    public static final String APP_MYCARTGOODS = "/api/mall/cartGoods";
    public static final String APP_MALL_NUM = "/api/mall/cartNum";
    public static final String APP_DELCART = "/api/mall/deleteCart";
    public static final String APP_MALL_INDEX = "/api/mall/index";

    //贵族、任务、邀请
    public static final String APP_nobility_list = "/api/noble/list";
    /**
     * This group mixes three prefixes: /api/noble for the first two paths, /api/task for the next
     * four and /api/invite for the last four.
     */
    public static final String APP_noblesOpen = "/api/noble/open";
    public static final String APP_tasklist = "/api/task/list";
    public static final String APP_qiandao = "/api/task/signIn";
    public static final String APP_SIGN_RECORD = "/api/task/signRecord";
    public static final String APP_lingqu = "/api/task/receive";
    public static final String APP_yaoqing = "/api/invite/info";
    /**
     * APP_INVITE1, APP_INVITE2 and APP_INVITE3 map to income, people and rank, in that order.
     */
    public static final String APP_INVITE1 = "/api/invite/income";
    public static final String APP_INVITE2 = "/api/invite/people";
    public static final String APP_INVITE3 = "/api/invite/rank";

    //装扮商城
    public static final String APP_DRESS_LIST = "/api/dress/list";
    /**
     * The dress paths share /api/dress, like the other groups that keep their own prefix.
     */
    public static final String APP_DRESS_BUY = "/api/dress/buy";
    public static final String APP_DRESS_USE = "/api/dress/use";
}
