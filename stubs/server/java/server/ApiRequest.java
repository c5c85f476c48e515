// Part of the stand-in for the app's API server (which can't be had): one request to an endpoint.
package server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;

/** One call to an endpoint: its form fields, uploaded files and the signed-in user (or null). */
public class ApiRequest {

    public static class FilePart {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        FilePart(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final List<FilePart> files = new ArrayList<>();
    public final Map<String, String> headers = new LinkedHashMap<>();
    public JsonObject user;

    ApiRequest(String path) {
        this.path = path;
    }

    public String param(String key) {
        return params.get(key);
    }

    /** The token the app sends: header "token", else the form field "token". */
    public String token() {
        String token = headers.get("token");
        return token != null ? token : params.get("token");
    }
}
