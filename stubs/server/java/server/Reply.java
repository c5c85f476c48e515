// Part of the stand-in for the app's API server (which can't be had):
// the {code, msg, data} envelope of its answers.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** The envelope every endpoint answers in: {code, msg, data}; code 0 is success. */
public class Reply {

    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;
    public static final int TOKEN_INVALID = 1001;

    private static final Gson GSON = new Gson();

    public final int code;
    public final String msg;
    public final Object data;

    private Reply(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply(SUCCESS, "成功", data);
    }

    /** Success with the endpoint's own message, which the screens show. */
    public static Reply ok(Object data, String msg) {
        return new Reply(SUCCESS, msg, data);
    }

    public static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }

    public String toJson() {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        if (data != null) {
            envelope.add("data", GSON.toJsonTree(data));
        }
        return GSON.toJson(envelope);
    }
}
