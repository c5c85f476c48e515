// Part of the stand-in for the app's API server (which can't be had): its data, kept in memory.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's data, in memory, seeded from data.json beside this class. "{server}" in the
 * seed stands for the server's own address, so that seeded picture URLs load from it.
 */
public class Store {

    public static class StoredFile {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String serverUrl;
    public final String officialGroup;
    private final List<JsonObject> users = new ArrayList<>();
    /** The last SMS code sent to each phone (no SMS goes out: the code is kept and printed). */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Reports of users and families, as posted: {userid, leixing, JubaoID, content}. */
    public final List<JsonObject> reports = new ArrayList<>();
    /** Files by URL path (/upload/files/...). */
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private int nextFileId = 1;

    public Store(String serverUrl) throws IOException {
        this.serverUrl = serverUrl;
        JsonObject root = seed("data.json");
        officialGroup = root.get("officialGroup").getAsString();
        for (Map.Entry<String, JsonElement> file : root.getAsJsonObject("files").entrySet()) {
            files.put(UploadApi.FILES_PATH + file.getKey(), new StoredFile(file.getKey(), "image/png",
                    Base64.getDecoder().decode(file.getValue().getAsString())));
        }
        JsonObject defaults = root.getAsJsonObject("profileDefaults");
        for (JsonElement element : root.getAsJsonArray("users")) {
            JsonObject user = defaults.deepCopy();
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                user.add(field.getKey(), field.getValue());
            }
            users.add(user);
        }
    }

    /** A seed file beside this class, with "{server}" replaced by the server's base URL. */
    public JsonObject seed(String fileName) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream(fileName)) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{server}", serverUrl);
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }

    public synchronized JsonObject userByToken(String token) {
        if (token == null) {
            return null;
        }
        for (JsonObject user : users) {
            if (token.equals(user.get("token").getAsString())) {
                return user;
            }
        }
        return null;
    }

    /** Every user, in seed order. */
    public synchronized List<JsonObject> users() {
        return new ArrayList<>(users);
    }

    /** The user with this id, or null. */
    public synchronized JsonObject userById(int id) {
        for (JsonObject user : users) {
            if (user.get("id").getAsInt() == id) {
                return user;
            }
        }
        return null;
    }

    /** The first user whose string field {@code field} equals {@code value}, or null. */
    public synchronized JsonObject userBy(String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject user : users) {
            if (user.has(field) && value.equals(user.get(field).getAsString())) {
                return user;
            }
        }
        return null;
    }

    /** A user who signs in for the first time: the next id after the highest. */
    public synchronized JsonObject addUser(JsonObject user) {
        int id = 0;
        for (JsonObject existing : users) {
            id = Math.max(id, existing.get("id").getAsInt());
        }
        user.addProperty("id", id + 1);
        users.add(user);
        return user;
    }

    /** Keeps an uploaded file and gives its full URL on this server. */
    public synchronized String addFile(String fileName, String contentType, byte[] bytes) {
        int dot = fileName.lastIndexOf('.');
        String path = UploadApi.FILES_PATH + (nextFileId++) + (dot >= 0 ? fileName.substring(dot) : "");
        files.put(path, new StoredFile(fileName, contentType, bytes));
        return serverUrl + path;
    }

    /** A stored file by its URL or URL path, or null. */
    public synchronized StoredFile getFile(String url) {
        String path = url.startsWith(serverUrl) ? url.substring(serverUrl.length()) : url;
        return files.get(path);
    }
}
