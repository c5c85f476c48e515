// Part of the stand-in for the app's API server (which can't be had):
// the upload endpoint and the files it serves.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

/**
 * Uploads: each posted file is kept in the Store and answered as {"name": its URL} in a list, in
 * the order posted (callers take data[0].name). The files are then served by GET from that URL.
 */
public class UploadApi {

    public static final String FILES_PATH = "/upload/files/";

    static void register(ApiServer server) {
        Store store = server.getStore();

        server.on(BaseNetWorkAllApi.APP_UPLOAD, true, request -> {
            if (request.files.isEmpty()) {
                return Reply.fail(Reply.FAILURE, "请选择要上传的文件");
            }
            JsonArray data = new JsonArray();
            for (ApiRequest.FilePart file : request.files) {
                JsonObject entry = new JsonObject();
                entry.addProperty("name", store.addFile(file.fileName, file.contentType, file.bytes));
                data.add(entry);
            }
            return Reply.ok(data);
        });
    }
}
