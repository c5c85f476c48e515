// Part of the stand-in for the app's API server (which can't be had):
// the signed-in user's own endpoints.
package server;

import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.imsdk.v2.IMCloud;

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

        // IM sign-in: the user's IM id (logincode), a plain signature (the IM stand-in checks
        // none), and the official group every user joins.
        server.on(BaseNetWorkAllApi.APP_getUserSig, true, request -> {
            String loginCode = request.user.get("tengxuncode").getAsString();
            JsonObject data = new JsonObject();
            data.addProperty("logincode", loginCode);
            data.addProperty("userSig", "sig-" + loginCode);
            data.addProperty("gfqun", store.officialGroup);
            return Reply.ok(data);
        });
    }
}
