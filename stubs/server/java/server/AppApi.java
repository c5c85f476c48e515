// Part of the stand-in for the app's API server (which can't be had):
// the app-version and youth-mode endpoints.
package server;

import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.io.IOException;

/** The main screen's own endpoints: the app's newest version and the youth-mode state. Seeded from app.json. */
public class AppApi {

    static void register(ApiServer server) throws IOException {
        JsonObject app = server.getStore().seed("app.json");
        JsonObject newest = app.getAsJsonObject("version");

        // 版本更新: the newest version; its update state (1 forced, 2 optional) only when the
        // caller's version number is older, else 0.
        server.on(BaseNetWorkAllApi.APP_appversion, false, request -> {
            JsonObject data = newest.deepCopy();
            int verint = Integer.parseInt(request.params.getOrDefault("verint", "0"));
            if (verint >= newest.get("verint").getAsInt()) {
                data.addProperty("updatestate", 0);
            }
            data.addProperty("verint", data.get("verint").getAsString());
            return Reply.ok(data.toString());
        });

        // 青少年模式: the user's youth-mode state, "0" while it is off.
        server.on(BaseNetWorkAllApi.APP_YOUTH_MODE_STATUS, true, request -> {
            JsonObject data = new JsonObject();
            data.addProperty("youngMode", request.user.has("youngMode") ? request.user.get("youngMode").getAsString() : "0");
            return Reply.ok(data);
        });
    }
}
