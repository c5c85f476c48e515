package server;

import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.imsdk.v2.IMCloud;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** The signed-in user's own endpoints. */
public class UserApi {

    static void register(ApiServer server) {
        Store store = server.getStore();
        // The official group that every user joins after the IM login.
        IMCloud.createGroup(store.officialGroup, "官方群");

        // 个人信息: the user's profile, without the token and password, with the counts a profile
        // shows (ProfileApi).
        server.on(BaseNetWorkAllApi.APP_getMessage, true, request -> {
            JsonObject profile = request.user.deepCopy();
            profile.remove("token");
            profile.remove("password");
            ProfileApi.of(server).addCounts(request.user, profile);
            return Reply.ok(profile);
        });

        // IM sign-in: the user's IM id (logincode), a signature over it made with the server's
        // IM key, and the official group every user joins.
        server.on(BaseNetWorkAllApi.APP_getUserSig, true, request -> {
            String loginCode = request.user.get("tengxuncode").getAsString();
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(store.imSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String userSig = Base64.getEncoder().encodeToString(mac.doFinal(loginCode.getBytes(StandardCharsets.UTF_8)));
            JsonObject data = new JsonObject();
            data.addProperty("logincode", loginCode);
            data.addProperty("userSig", userSig);
            data.addProperty("gfqun", store.officialGroup);
            return Reply.ok(data);
        });
    }
}
