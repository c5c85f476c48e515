// Part of the stand-in for the app's API server (which can't be had):
// the account and verification endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The account and verification screens: password recovery and change, completing the profile,
 * the certification list and its submissions, the voice signature. Seeded from account.json beside
 * this class (passwords as the MD5 the app sends, the kinds of certification, each user's states,
 * the texts to read aloud); the users are the Store's, and each user's states are kept on the user
 * ("password", "auths").
 */
public class AccountApi {

    /** Certification states: 0 not certified, 1 under review, 2 certified, 3 refused. */
    private static final int AUTH_REVIEWING = 1;

    private final Store store;
    private final JsonObject account;
    private final Random random = new Random();
    /** What a new user's profile starts with (data.json's profileDefaults). */
    private final JsonObject profileDefaults;

    private AccountApi(Store store) throws IOException {
        this.store = store;
        account = store.seed("account.json");
        profileDefaults = store.seed("data.json").getAsJsonObject("profileDefaults");
        for (Map.Entry<String, JsonElement> password : account.getAsJsonObject("passwords").entrySet()) {
            JsonObject user = store.userBy("loginname", password.getKey());
            if (user != null) {
                user.add("password", password.getValue());
            }
        }
        for (Map.Entry<String, JsonElement> auths : account.getAsJsonObject("userAuths").entrySet()) {
            JsonObject user = store.userBy("loginname", auths.getKey());
            if (user != null) {
                user.add("auths", auths.getValue().deepCopy());
            }
        }
    }

    static void register(ApiServer server) throws IOException {
        AccountApi api = new AccountApi(server.getStore());
        api.registerSignIn(server);
        api.registerPasswords(server);
        api.registerProfile(server);
        api.registerAuths(server);
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** Null when the code is the one last sent to the phone, else the answer that refuses it. */
    private Reply codeRefused(ApiRequest request, String phoneField) {
        String code = request.param("code");
        if (empty(code)) {
            return Reply.fail(Reply.FAILURE, "请输入验证码");
        }
        synchronized (store) {
            return code.trim().equals(store.smsCodes.get(request.param(phoneField))) ? null : Reply.fail(Reply.FAILURE, "验证码错误");
        }
    }

    /** The answer to a sign-in: the user's profile with the token, without the password. */
    private static Reply signedIn(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        return Reply.ok(profile, "登录成功");
    }

    /** The user with this phone; an unknown phone becomes a new user whose profile is still to be completed. */
    private JsonObject userByPhone(String phone) {
        synchronized (store) {
            JsonObject user = store.userBy("loginname", phone);
            if (user != null) {
                return user;
            }
            user = profileDefaults.deepCopy();
            user.addProperty("token", UUID.randomUUID().toString());
            user.addProperty("loginname", phone);
            user.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            user.addProperty("nick", "");
            user.addProperty("pic", "");
            user.addProperty("sex", 0);
            user.addProperty("iswanshan", 2);
            int id = store.addUser(user).get("id").getAsInt();
            user.addProperty("tengxuncode", 100000 + id);
            user.addProperty("usercode", String.valueOf(100000 + id));
            // Share links carry code, and registration takes invitationcode: both are the invite code.
            user.addProperty("code", "AB" + (1000 + id));
            user.addProperty("invitationcode", "AB" + (1000 + id));
            return user;
        }
    }

    private void registerSignIn(ApiServer server) {
        // 发送验证码: after the captcha (ticket and random string), a 6-digit code for the phone.
        server.on(BaseNetWorkAllApi.APP_sendCode, false, request -> {
            if (empty(request.param("ticket")) || empty(request.param("randstr"))) {
                return Reply.fail(Reply.FAILURE, "图形验证失败，请重新验证");
            }
            String phone = request.param("phone");
            if (empty(phone) || !phone.matches("1\\d{10}")) {
                return Reply.fail(Reply.FAILURE, "请输入正确的手机号码");
            }
            String code = String.format("%06d", random.nextInt(1_000_000));
            synchronized (store) {
                store.smsCodes.put(phone, code);
            }
            System.out.println("[server] SMS to " + phone + ": " + code);
            return Reply.ok(null, "验证码已发送");
        });

        server.on(BaseNetWorkAllApi.APP_checkCode, false, request -> {
            Reply refused = codeRefused(request, "phone");
            return refused != null ? refused : Reply.ok(null);
        });

        server.on(BaseNetWorkAllApi.APP_codeLogin, false, request -> {
            Reply refused = codeRefused(request, "phone");
            return refused != null ? refused : signedIn(userByPhone(request.param("phone")));
        });

        // 绑定手机: the third-party account (loginType, thirdToken) is kept on the phone's user.
        server.on(BaseNetWorkAllApi.APP_bindPhone, false, request -> {
            if (empty(request.param("loginType")) || empty(request.param("thirdToken"))) {
                return Reply.fail(Reply.FAILURE, "第三方账号授权失败");
            }
            Reply refused = codeRefused(request, "phone");
            if (refused != null) {
                return refused;
            }
            JsonObject user = userByPhone(request.param("phone"));
            synchronized (store) {
                if (!user.has("thirdAccounts")) {
                    user.add("thirdAccounts", new JsonObject());
                }
                user.getAsJsonObject("thirdAccounts").addProperty(request.param("loginType"), request.param("thirdToken"));
            }
            return signedIn(user);
        });

        // 密码登录: the MD5 the app sends against the stored one.
        server.on(BaseNetWorkAllApi.APP_login, false, request -> {
            String password = request.param("password");
            if (empty(request.param("loginname")) || empty(password)) {
                return Reply.fail(Reply.FAILURE, "请输入账号和密码");
            }
            synchronized (store) {
                JsonObject user = store.userBy("loginname", request.param("loginname").trim());
                JsonElement current = user == null ? null : user.get("password");
                if (current == null || !password.equals(current.getAsString())) {
                    return Reply.fail(Reply.FAILURE, "账号或密码错误");
                }
                return signedIn(user);
            }
        });
    }

    private void registerPasswords(ApiServer server) {
        // 找回密码: the captcha's ticket and random string and the SMS code come with the phone.
        server.on(BaseNetWorkAllApi.APP_zhaohui_pass, false, request -> {
            if (empty(request.param("ticket")) || empty(request.param("randstr"))) {
                return Reply.fail(Reply.FAILURE, "图形验证失败，请重新验证");
            }
            Reply refused = codeRefused(request, "loginname");
            if (refused != null) {
                return refused;
            }
            if (empty(request.param("password"))) {
                return Reply.fail(Reply.FAILURE, "请输入密码");
            }
            synchronized (store) {
                JsonObject user = store.userBy("loginname", request.param("loginname"));
                if (user == null) {
                    return Reply.fail(Reply.FAILURE, "该手机号未注册");
                }
                user.addProperty("password", request.param("password"));
            }
            return Reply.ok(null);
        });

        // 修改密码: the old password must be the current one, the new one given twice alike.
        server.on(BaseNetWorkAllApi.APP_user_xiugai, true, request -> {
            String password = request.param("password");
            String newPassword = request.param("newpassword");
            if (empty(password) || empty(newPassword)) {
                return Reply.fail(Reply.FAILURE, "请输入密码");
            }
            if (!newPassword.equals(request.param("surepassword"))) {
                return Reply.fail(Reply.FAILURE, "两次密码不相同");
            }
            synchronized (store) {
                JsonElement current = request.user.get("password");
                if (current == null || !password.equals(current.getAsString())) {
                    return Reply.fail(Reply.FAILURE, "原密码错误");
                }
                request.user.addProperty("password", newPassword);
            }
            return Reply.ok(null);
        });
    }

    private void registerProfile(ApiServer server) {
        // 完善资料: avatar file, nickname, sex, birthday, an optional invite code and password.
        server.on(BaseNetWorkAllApi.APP_completeMaterial, true, request -> {
            ApiRequest.FilePart image = null;
            for (ApiRequest.FilePart file : request.files) {
                if ("image".equals(file.field)) {
                    image = file;
                }
            }
            if (image == null) {
                return Reply.fail(Reply.FAILURE, "请选择头像");
            }
            if (empty(request.param("nicheng"))) {
                return Reply.fail(Reply.FAILURE, "请输入昵称");
            }
            String sex = request.param("sex");
            if (!"1".equals(sex) && !"2".equals(sex)) {
                return Reply.fail(Reply.FAILURE, "请选择性别");
            }
            String inviteCode = request.param("yaoqingma");
            JsonObject inviter = null;
            if (!empty(inviteCode)) {
                inviter = store.userBy("invitationcode", inviteCode.trim());
                if (inviter == null || inviter == request.user) {
                    return Reply.fail(Reply.FAILURE, "邀请码不存在");
                }
            }
            String pic = store.addFile(image.fileName, image.contentType, image.bytes);
            synchronized (store) {
                JsonObject user = request.user;
                user.addProperty("pic", pic);
                user.addProperty("nick", request.param("nicheng").trim());
                user.addProperty("sex", Integer.parseInt(sex));
                if (!empty(request.param("shengri"))) {
                    user.addProperty("birthday", request.param("shengri"));
                }
                if (inviter != null) {
                    user.add("inviterId", inviter.get("id"));
                }
                if (!empty(request.param("password"))) {
                    user.addProperty("password", request.param("password"));
                }
                user.addProperty("iswanshan", 1);
            }
            return Reply.ok(null);
        });
    }

    private void registerAuths(ApiServer server) {
        // 我的认证: every kind of certification with this user's state.
        server.on(BaseNetWorkAllApi.APP_AUTH_LIST, true, request -> {
            JsonArray list = new JsonArray();
            synchronized (store) {
                for (JsonElement element : account.getAsJsonArray("auths")) {
                    JsonObject entry = element.getAsJsonObject().deepCopy();
                    entry.addProperty("status", authState(request.user, entry.get("authNameEn").getAsString()));
                    list.add(entry);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Reply.ok(data);
        });

        // 实名认证: name, ID number and the face picture (base64) from the liveness check.
        server.on(BaseNetWorkAllApi.APP_realNameAuth, true, request -> {
            if (empty(request.param("realName"))) {
                return Reply.fail(Reply.FAILURE, "请输入姓名");
            }
            String idNum = request.param("idNum");
            if (empty(idNum) || !idNum.trim().matches("\\d{17}[\\dXx]")) {
                return Reply.fail(Reply.FAILURE, "身份证号格式不正确");
            }
            if (empty(request.param("image"))) {
                return Reply.fail(Reply.FAILURE, "请完成人脸识别");
            }
            return submit(request.user, "REAL_NAME_AUTH");
        });

        server.on(BaseNetWorkAllApi.APP_eduAuth, true, request -> {
            if (empty(request.param("school")) || empty(request.param("education"))) {
                return Reply.fail(Reply.FAILURE, "请填写毕业院校和学历");
            }
            Reply refused = checkPhotos(request);
            return refused != null ? refused : submit(request.user, "EDU_AUTH");
        });

        server.on(BaseNetWorkAllApi.APP_carAuth, true, request -> {
            if (empty(request.param("carBrand"))) {
                return Reply.fail(Reply.FAILURE, "品牌/型号不能为空");
            }
            Reply refused = checkPhotos(request);
            return refused != null ? refused : submit(request.user, "CAR_AUTH");
        });

        server.on(BaseNetWorkAllApi.APP_houseAuth, true, request -> {
            Reply refused = checkPhotos(request);
            return refused != null ? refused : submit(request.user, "HOUSE_AUTH");
        });

        // 语音签名: a text to read aloud.
        server.on(BaseNetWorkAllApi.APP_randomSignatureOne, true, request -> {
            JsonArray texts = account.getAsJsonArray("signatures");
            JsonObject data = new JsonObject();
            data.add("content", texts.get(random.nextInt(texts.size())));
            return Reply.ok(data);
        });

        // The recorded signature: an uploaded file and its length (1-60 s).
        server.on(BaseNetWorkAllApi.APP_voiceSignature, true, request -> {
            String voiceUrl = request.param("voiceUrl");
            if (empty(voiceUrl) || store.getFile(voiceUrl) == null) {
                return Reply.fail(Reply.FAILURE, "请先上传录音");
            }
            int seconds;
            try {
                seconds = Integer.parseInt(request.param("seconds"));
            } catch (NumberFormatException e) {
                seconds = 0;
            }
            if (seconds < 1 || seconds > 60) {
                return Reply.fail(Reply.FAILURE, "录音时长不正确");
            }
            synchronized (store) {
                request.user.addProperty("voiceSignature", voiceUrl);
                request.user.addProperty("voiceSignatureSeconds", seconds);
            }
            return submit(request.user, "VOICE");
        });
    }

    /** Both certificate photos must be files uploaded to this server (APP_UPLOAD). */
    private Reply checkPhotos(ApiRequest request) {
        for (String key : new String[]{"image", "image2"}) {
            String url = request.param(key);
            if (empty(url) || store.getFile(url) == null) {
                return Reply.fail(Reply.FAILURE, "请先上传证件照片");
            }
        }
        return null;
    }

    static int authState(JsonObject user, String authNameEn) {
        JsonObject auths = user.getAsJsonObject("auths");
        return auths != null && auths.has(authNameEn) ? auths.get(authNameEn).getAsInt() : 0;
    }

    /** A submission puts the certification under review; one already under review or granted stays. */
    private Reply submit(JsonObject user, String authNameEn) {
        synchronized (store) {
            int state = authState(user, authNameEn);
            if (state == AUTH_REVIEWING || state == 2) {
                return Reply.fail(Reply.FAILURE, state == 2 ? "已认证" : "审核中，请耐心等待");
            }
            if (!user.has("auths")) {
                user.add("auths", new JsonObject());
            }
            user.getAsJsonObject("auths").addProperty(authNameEn, AUTH_REVIEWING);
        }
        return Reply.ok(null);
    }
}
