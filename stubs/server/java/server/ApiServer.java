// Stand-in for the app's API server (which can't be had): the HTTP server and its endpoints.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's API server (which can't be had): the JDK's HTTP server on 127.0.0.1.
 * Each endpoint path maps to a handler that answers from the in-memory Store and what the request
 * posted, in the {code, msg, data} envelope. Bodies may be form-encoded or multipart/form-data.
 * A handler registered as needing a user gets the user whose token came with the request
 * (header or field "token"); an unknown or missing token is answered with code 1001.
 */
public class ApiServer {

    public interface Endpoint {
        Reply handle(ApiRequest request) throws Exception;
    }

    private static class Route {
        final boolean needsUser;
        final Endpoint endpoint;

        Route(boolean needsUser, Endpoint endpoint) {
            this.needsUser = needsUser;
            this.endpoint = endpoint;
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer httpServer;
    private Store store;

    /** Listens on 127.0.0.1:port (0 picks a free port) and loads the seed data. */
    public void start(int port) throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        store = new Store("http://127.0.0.1:" + httpServer.getAddress().getPort());
        UserApi.register(this);
        UploadApi.register(this);
        AppApi.register(this);
        ChatApi.register(this);
        AccountApi.register(this);
        HomeApi.register(this);
        TasksApi.register(this);
        FamilyApi.register(this);
        ProfileApi.register(this);
        MineApi.register(this);
        PostsApi.register(this);
        httpServer.createContext("/", this::serve);
        httpServer.start();
    }

    public void stop() {
        if (httpServer != null) {
            httpServer.stop(0);
            httpServer = null;
        }
    }

    public int getPort() {
        return httpServer.getAddress().getPort();
    }

    public Store getStore() {
        return store;
    }

    /** Adds an endpoint; each area's *Api class adds its endpoints this way. */
    public void on(String path, boolean needsUser, Endpoint endpoint) {
        routes.put(path, new Route(needsUser, endpoint));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith(UploadApi.FILES_PATH)) {
                Store.StoredFile file = store.getFile(path);
                if (file == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, file.contentType, file.bytes);
                }
                return;
            }
            Route route = routes.get(path);
            if (route == null || !"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            ApiRequest request = parse(exchange, path);
            Reply reply;
            if (route.needsUser && (request.user = store.userByToken(request.token())) == null) {
                reply = Reply.fail(Reply.TOKEN_INVALID, "登录已失效，请重新登录");
            } else {
                reply = route.endpoint.handle(request);
            }
            send(exchange, 200, "application/json;charset=utf-8", reply.toJson().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static ApiRequest parse(HttpExchange exchange, String path) throws IOException {
        ApiRequest request = new ApiRequest(path);
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            request.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
        }
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            Matcher boundary = BOUNDARY.matcher(contentType);
            if (!boundary.find()) {
                throw new IOException("multipart without boundary");
            }
            parseMultipart(body, boundary.group(1), request);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request);
        }
        return request;
    }

    private static void parseForm(String body, ApiRequest request) {
        if (body.isEmpty()) {
            return;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            request.params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, ApiRequest request) throws IOException {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
        if (start < 0) {
            throw new IOException("multipart body without its boundary");
        }
        int pos = start + boundary.length() + 2;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            pos += 2; // the CRLF after the boundary line
            int headersEnd = indexOf(body, headerEnd, pos);
            int next = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd + 4);
            if (next < 0) {
                throw new IOException("truncated multipart body");
            }
            String headers = new String(body, pos, headersEnd - pos, StandardCharsets.UTF_8);
            byte[] content = new byte[next - headersEnd - 4];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            Matcher name = NAME.matcher(headers);
            String field = name.find() ? name.group(1) : "";
            Matcher fileName = FILE_NAME.matcher(headers);
            if (fileName.find()) {
                String partType = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        partType = line.substring("content-type:".length()).trim();
                    }
                }
                request.files.add(new ApiRequest.FilePart(field, fileName.group(1), partType, content));
            } else {
                request.params.put(field, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + delimiter.length;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        if (from < 0) {
            return -1;
        }
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
