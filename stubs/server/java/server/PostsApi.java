// Part of the stand-in for the app's API server (which can't be had): the posts endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Posts: the hot, nearby and followed feeds, a user's posts, likes, deleting, the replies to a
 * comment and the post notifications. Posts, comments, replies and follows are seeded from
 * posts.json beside this class; notifications are made from the likes, comments and replies
 * others left on the user's posts and comments.
 */
public class PostsApi {

    private static final int PAGE_SIZE = 10;
    private static final Map<ApiServer, PostsApi> BY_SERVER = new WeakHashMap<>();

    private final Store store;
    private final JsonArray follows;
    private final JsonArray posts;
    private final JsonArray comments;
    private final JsonArray replies;
    private int nextPostId;
    private int nextReplyId;

    private PostsApi(Store store) throws IOException {
        this.store = store;
        JsonObject root = store.seed("posts.json");
        follows = root.getAsJsonArray("follows");
        posts = root.getAsJsonArray("posts");
        comments = root.getAsJsonArray("comments");
        replies = root.getAsJsonArray("replies");
        nextPostId = maxId(posts) + 1;
        nextReplyId = maxId(replies) + 1;
    }

    /** The posts of the server started with this area's endpoints. */
    public static synchronized PostsApi of(ApiServer server) {
        return BY_SERVER.get(server);
    }

    static void register(ApiServer server) throws IOException {
        PostsApi api = new PostsApi(server.getStore());
        synchronized (PostsApi.class) {
            BY_SERVER.put(server, api);
        }

        // 热门: most liked first, then newest.
        server.on(BaseNetWorkAllApi.APP_dynamic_list, true, request -> {
            synchronized (api) {
                List<JsonObject> list = api.all();
                list.sort(Comparator.comparingInt((JsonObject p) -> p.getAsJsonArray("likes").size()).reversed()
                        .thenComparing(PostsApi::byNewest));
                return Reply.ok(api.page(list, request, "pageno", pageSize(request), request.user));
            }
        });

        // 附近: posts made in the viewer's city, newest first, but for those of the users whose
        // posts the viewer chose not to see.
        server.on(BaseNetWorkAllApi.APP_NEARBYDYNAMICS, true, request -> {
            synchronized (api) {
                String city = str(request.user, "address");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject post : api.all()) {
                    if (!city.isEmpty() && city.equals(str(post, "city"))
                            && !ProfileApi.hidesPosts(request.user, post.get("userid").getAsInt())) {
                        list.add(post);
                    }
                }
                list.sort(PostsApi::byNewest);
                return Reply.ok(api.page(list, request, "pageno", pageSize(request), request.user));
            }
        });

        // 关注: posts of the users the viewer follows and sees, newest first.
        server.on(BaseNetWorkAllApi.APP_DYNAMIC_FOCUS_LIST, true, request -> {
            synchronized (api) {
                int me = request.user.get("id").getAsInt();
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject post : api.all()) {
                    if (api.follows(me, post.get("userid").getAsInt())
                            && !ProfileApi.hidesPosts(request.user, post.get("userid").getAsInt())) {
                        list.add(post);
                    }
                }
                list.sort(PostsApi::byNewest);
                return Reply.ok(api.page(list, request, "pageno", pageSize(request), request.user));
            }
        });

        // 某人的动态: one user's posts, newest first.
        server.on(BaseNetWorkAllApi.APP_getTdongtai, true, request -> {
            synchronized (api) {
                int userid = intParam(request, "userid");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject post : api.all()) {
                    if (post.get("userid").getAsInt() == userid) {
                        list.add(post);
                    }
                }
                list.sort(PostsApi::byNewest);
                return Reply.ok(api.page(list, request, "pageno", PAGE_SIZE, request.user));
            }
        });

        // 点赞 (type 1) or 取消点赞 (type 2) a post.
        server.on(BaseNetWorkAllApi.APP_updateDongtaiLike, true, request -> {
            synchronized (api) {
                JsonObject post = byId(api.posts, intParam(request, "dongtaiId"));
                if (post == null) {
                    return Reply.fail(Reply.FAILURE, "动态不存在");
                }
                return like(post, request);
            }
        });

        // 动态详情: one post as the feeds show it to the viewer.
        server.on(BaseNetWorkAllApi.APP_DYNAMIC_DETAILS, true, request -> {
            synchronized (api) {
                JsonObject post = byId(api.posts, intParam(request, "dongtaiId"));
                if (post == null) {
                    return Reply.fail(Reply.FAILURE, "动态不存在");
                }
                // A page of this one post (the request has no "pageno", so page 1).
                return Reply.ok(api.page(List.of(post), request, "pageno", 1, request.user).get(0));
            }
        });

        // 评论列表: one page of a post's comments, newest first (dzstate 1 liked by the viewer, 2 not).
        server.on(BaseNetWorkAllApi.APP_getPinglunList, true, request -> {
            synchronized (api) {
                int dongtaiId = intParam(request, "dongtaiId");
                int me = request.user.get("id").getAsInt();
                List<JsonObject> own = new ArrayList<>();
                for (JsonObject comment : list(api.comments)) {
                    if (comment.get("dongtaiId").getAsInt() == dongtaiId) {
                        own.add(comment);
                    }
                }
                own.sort(PostsApi::byNewest);
                JsonArray page = new JsonArray();
                int pageNo = Math.max(1, intParam(request, "pageNo"));
                for (int i = (pageNo - 1) * PAGE_SIZE; i < Math.min(own.size(), pageNo * PAGE_SIZE); i++) {
                    JsonObject comment = own.get(i);
                    JsonObject author = api.user(comment.get("userid").getAsInt());
                    JsonArray likes = comment.getAsJsonArray("likes");
                    boolean liked = false;
                    for (JsonObject like : list(likes)) {
                        liked |= like.get("userid").getAsInt() == me;
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("id", comment.get("id").getAsInt());
                    row.addProperty("nick", str(author, "nick"));
                    row.addProperty("pic", str(author, "pic"));
                    row.addProperty("content", str(comment, "content"));
                    row.addProperty("createtime", str(comment, "createtime"));
                    row.addProperty("dzstate", liked ? 1 : 2);
                    row.addProperty("givenum", likes.size());
                    page.add(row);
                }
                return Reply.ok(page);
            }
        });

        // 评论动态: adds the viewer's comment to a post.
        server.on(BaseNetWorkAllApi.APP_sendPinglun, true, request -> {
            synchronized (api) {
                JsonObject post = byId(api.posts, intParam(request, "dongtaiId"));
                if (post == null) {
                    return Reply.fail(Reply.FAILURE, "动态不存在");
                }
                String message = request.param("message");
                if (message == null || message.trim().isEmpty()) {
                    return Reply.fail(Reply.FAILURE, "请输入评论内容");
                }
                JsonObject comment = new JsonObject();
                comment.addProperty("id", maxId(api.comments) + 1);
                comment.addProperty("dongtaiId", post.get("id").getAsInt());
                comment.addProperty("userid", request.user.get("id").getAsInt());
                comment.addProperty("content", message);
                comment.addProperty("createtime", now());
                comment.add("likes", new JsonArray());
                api.comments.add(comment);
                return Reply.ok(null);
            }
        });

        // 发布动态: the viewer's post with its text and pictures (uploaded URLs, comma-separated),
        // in the viewer's city.
        server.on(BaseNetWorkAllApi.APP_RELEASE_DYNAMIC, true, request -> {
            synchronized (api) {
                String message = request.param("message") == null ? "" : request.param("message").trim();
                List<String> images = new ArrayList<>();
                for (String image : (request.param("images") == null ? "" : request.param("images")).split(",")) {
                    if (!image.trim().isEmpty()) {
                        images.add(image.trim());
                    }
                }
                if (message.isEmpty() && images.isEmpty()) {
                    return Reply.fail(Reply.FAILURE, "请输入动态内容或选择图片");
                }
                JsonObject post = api.post(api.addPost(request.user.get("id").getAsInt(), message, str(request.user, "address")));
                for (String image : images) {
                    post.getAsJsonArray("imageList").add(image);
                }
                return Reply.ok(null);
            }
        });

        // 删除动态: only the author may delete a post; its comments and replies go with it.
        server.on(BaseNetWorkAllApi.APP_delDongtai, true, request -> {
            synchronized (api) {
                JsonObject post = byId(api.posts, intParam(request, "id"));
                if (post == null) {
                    return Reply.fail(Reply.FAILURE, "动态不存在");
                }
                if (post.get("userid").getAsInt() != request.user.get("id").getAsInt()) {
                    return Reply.fail(Reply.FAILURE, "只能删除自己的动态");
                }
                api.posts.remove(post);
                for (JsonObject comment : list(api.comments)) {
                    if (comment.get("dongtaiId").getAsInt() == post.get("id").getAsInt()) {
                        api.comments.remove(comment);
                        for (JsonObject reply : list(api.replies)) {
                            if (reply.get("commentid").getAsInt() == comment.get("id").getAsInt()) {
                                api.replies.remove(reply);
                            }
                        }
                    }
                }
                return Reply.ok(null);
            }
        });

        // 回复详情: the comment with its author, and one page of its replies, oldest first.
        server.on(BaseNetWorkAllApi.APP_getDhuifuList, true, request -> {
            synchronized (api) {
                JsonObject comment = byId(api.comments, intParam(request, "commentid"));
                if (comment == null) {
                    return Reply.fail(Reply.FAILURE, "评论不存在");
                }
                JsonObject author = api.user(comment.get("userid").getAsInt());
                JsonObject data = new JsonObject();
                data.addProperty("plimg", str(author, "pic"));
                data.addProperty("plname", str(author, "nick"));
                data.addProperty("plsex", author.get("sex").getAsInt());
                data.addProperty("pl", str(comment, "content"));
                List<JsonObject> own = new ArrayList<>();
                for (JsonObject reply : list(api.replies)) {
                    if (reply.get("commentid").getAsInt() == comment.get("id").getAsInt()) {
                        own.add(reply);
                    }
                }
                own.sort(Comparator.comparing((JsonObject r) -> str(r, "createtime")).thenComparingInt(r -> r.get("id").getAsInt()));
                JsonArray page = new JsonArray();
                int pageNo = Math.max(1, intParam(request, "pageNo"));
                for (int i = (pageNo - 1) * PAGE_SIZE; i < Math.min(own.size(), pageNo * PAGE_SIZE); i++) {
                    JsonObject reply = own.get(i);
                    JsonObject replier = api.user(reply.get("userid").getAsInt());
                    JsonObject row = new JsonObject();
                    row.addProperty("pic", str(replier, "pic"));
                    row.addProperty("nick", str(replier, "nick"));
                    row.addProperty("neirong", str(reply, "neirong"));
                    row.addProperty("createtime", str(reply, "createtime"));
                    page.add(row);
                }
                data.add("list", page);
                return Reply.ok(data);
            }
        });

        // 回复评论: adds the viewer's reply to a comment.
        server.on(BaseNetWorkAllApi.APP_replyToComments, true, request -> {
            synchronized (api) {
                JsonObject comment = byId(api.comments, intParam(request, "commentid"));
                if (comment == null) {
                    return Reply.fail(Reply.FAILURE, "评论不存在");
                }
                String message = request.param("message");
                if (message == null || message.trim().isEmpty()) {
                    return Reply.fail(Reply.FAILURE, "请输入评论内容");
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("id", api.nextReplyId++);
                reply.addProperty("commentid", comment.get("id").getAsInt());
                reply.addProperty("userid", request.user.get("id").getAsInt());
                reply.addProperty("neirong", message);
                reply.addProperty("createtime", now());
                api.replies.add(reply);
                return Reply.ok(null);
            }
        });

        // 评论点赞 (type 1) or 取消 (type 2).
        server.on(BaseNetWorkAllApi.APP_updatePinglunLike, true, request -> {
            synchronized (api) {
                JsonObject comment = byId(api.comments, intParam(request, "commentid"));
                if (comment == null) {
                    return Reply.fail(Reply.FAILURE, "评论不存在");
                }
                return like(comment, request);
            }
        });

        // 动态通知: likes (1 post, 3 comment), comments (2) and replies (4) that others left on the
        // viewer's posts and comments, newest first.
        server.on(BaseNetWorkAllApi.APP_DYNAMICALERT, true, request -> {
            synchronized (api) {
                List<JsonObject> alerts = api.alerts(request.user);
                alerts.sort(Comparator.comparing((JsonObject a) -> str(a, "createTime")).reversed());
                JsonArray page = new JsonArray();
                int pageno = Math.max(1, intParam(request, "pageno"));
                for (int i = (pageno - 1) * PAGE_SIZE; i < Math.min(alerts.size(), pageno * PAGE_SIZE); i++) {
                    page.add(alerts.get(i));
                }
                return Reply.ok(page);
            }
        });
    }

    /** Adds a post by this user, as publishing would; gives its id. */
    public synchronized int addPost(int userid, String message, String city) {
        JsonObject post = new JsonObject();
        post.addProperty("id", nextPostId++);
        post.addProperty("userid", userid);
        post.addProperty("message", message);
        post.addProperty("city", city);
        post.add("imageList", new JsonArray());
        post.addProperty("zhuanfa", 0);
        post.addProperty("createtime", now());
        post.add("likes", new JsonArray());
        posts.add(post);
        return post.get("id").getAsInt();
    }

    /** Whether the user posted on this day ("yyyy-MM-dd"). */
    public synchronized boolean postedOn(int userid, String day) {
        for (JsonObject post : all()) {
            if (post.get("userid").getAsInt() == userid && str(post, "createtime").startsWith(day)) {
                return true;
            }
        }
        return false;
    }

    /** The post with this id as stored, or null. */
    public synchronized JsonObject post(int id) {
        return byId(posts, id);
    }

    private static Reply like(JsonObject target, ApiRequest request) {
        int me = request.user.get("id").getAsInt();
        JsonArray likes = target.getAsJsonArray("likes");
        JsonObject mine = null;
        for (JsonObject like : list(likes)) {
            if (like.get("userid").getAsInt() == me) {
                mine = like;
            }
        }
        if ("1".equals(request.param("type"))) {
            if (mine != null) {
                return Reply.fail(Reply.FAILURE, "已经点过赞了");
            }
            JsonObject like = new JsonObject();
            like.addProperty("userid", me);
            like.addProperty("time", now());
            likes.add(like);
            return Reply.ok(null);
        }
        if ("2".equals(request.param("type"))) {
            if (mine == null) {
                return Reply.fail(Reply.FAILURE, "还没有点赞");
            }
            likes.remove(mine);
            return Reply.ok(null);
        }
        return Reply.fail(Reply.FAILURE, "参数错误");
    }

    private List<JsonObject> alerts(JsonObject viewer) {
        int me = viewer.get("id").getAsInt();
        List<JsonObject> alerts = new ArrayList<>();
        for (JsonObject post : all()) {
            if (post.get("userid").getAsInt() != me) {
                continue;
            }
            for (JsonObject like : list(post.getAsJsonArray("likes"))) {
                if (like.get("userid").getAsInt() != me) {
                    alerts.add(alert(1, like.get("userid").getAsInt(), "", "", str(like, "time"), post));
                }
            }
            for (JsonObject comment : list(comments)) {
                if (comment.get("dongtaiId").getAsInt() == post.get("id").getAsInt() && comment.get("userid").getAsInt() != me) {
                    alerts.add(alert(2, comment.get("userid").getAsInt(), str(comment, "content"), "", str(comment, "createtime"), post));
                }
            }
        }
        for (JsonObject comment : list(comments)) {
            if (comment.get("userid").getAsInt() != me) {
                continue;
            }
            JsonObject post = byId(posts, comment.get("dongtaiId").getAsInt());
            for (JsonObject like : list(comment.getAsJsonArray("likes"))) {
                if (like.get("userid").getAsInt() != me) {
                    alerts.add(alert(3, like.get("userid").getAsInt(), "", "", str(like, "time"), post));
                }
            }
            for (JsonObject reply : list(replies)) {
                if (reply.get("commentid").getAsInt() == comment.get("id").getAsInt() && reply.get("userid").getAsInt() != me) {
                    alerts.add(alert(4, reply.get("userid").getAsInt(), str(reply, "neirong"), str(viewer, "nick"),
                            str(reply, "createtime"), post));
                }
            }
        }
        return alerts;
    }

    private JsonObject alert(int type, int fromUserId, String content, String nick, String time, JsonObject post) {
        JsonObject from = user(fromUserId);
        JsonObject alert = new JsonObject();
        alert.addProperty("type", type);
        alert.addProperty("fromUserPic", str(from, "pic"));
        alert.addProperty("fromUserNick", str(from, "nick"));
        alert.addProperty("content", content);
        alert.addProperty("nick", nick);
        alert.addProperty("createTime", time);
        JsonArray images = post.getAsJsonArray("imageList");
        alert.addProperty("dynamicImage", images.size() > 0 ? images.get(0).getAsString() : "");
        alert.addProperty("dynamicId", post.get("id").getAsInt());
        return alert;
    }

    /** One page of posts as the app reads them, seen by the viewer (dzstate 1 liked, 2 not). */
    private JsonArray page(List<JsonObject> list, ApiRequest request, String pageKey, int size, JsonObject viewer) {
        int me = viewer.get("id").getAsInt();
        int pageno = Math.max(1, intParam(request, pageKey));
        JsonArray page = new JsonArray();
        for (int i = (pageno - 1) * size; i < Math.min(list.size(), pageno * size); i++) {
            JsonObject post = list.get(i);
            JsonObject author = user(post.get("userid").getAsInt());
            JsonArray likes = post.getAsJsonArray("likes");
            boolean liked = false;
            for (JsonObject like : list(likes)) {
                liked |= like.get("userid").getAsInt() == me;
            }
            int commentnum = 0;
            for (JsonObject comment : list(comments)) {
                if (comment.get("dongtaiId").getAsInt() == post.get("id").getAsInt()) {
                    commentnum++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", post.get("id").getAsInt());
            row.addProperty("userid", post.get("userid").getAsInt());
            row.addProperty("nick", str(author, "nick"));
            row.addProperty("pic", str(author, "pic"));
            row.addProperty("sex", author.get("sex").getAsInt());
            row.addProperty("toushi", str(author, "headWear"));
            row.addProperty("medal", str(author, "medal"));
            row.addProperty("fabuTime", str(post, "createtime"));
            row.addProperty("message", str(post, "message"));
            row.add("imageList", post.getAsJsonArray("imageList").deepCopy());
            row.addProperty("dzstate", liked ? 1 : 2);
            row.addProperty("givenum", likes.size());
            row.addProperty("commentnum", commentnum);
            row.addProperty("zhuanfa", post.get("zhuanfa").getAsInt());
            page.add(row);
        }
        return page;
    }

    /** Every post; ProfileApi counts a user's, locking this PostsApi. */
    List<JsonObject> all() {
        return list(posts);
    }

    /** The follows, {userid, focusid} each; ProfileApi's follow endpoint changes them, locking this PostsApi. */
    public JsonArray follows() {
        return follows;
    }

    private boolean follows(int userid, int focusid) {
        for (JsonObject follow : list(follows)) {
            if (follow.get("userid").getAsInt() == userid && follow.get("focusid").getAsInt() == focusid) {
                return true;
            }
        }
        return false;
    }

    private JsonObject user(int id) {
        JsonObject user = store.userById(id);
        return user != null ? user : new JsonObject();
    }

    private static int byNewest(JsonObject a, JsonObject b) {
        int time = str(b, "createtime").compareTo(str(a, "createtime"));
        return time != 0 ? time : Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt());
    }

    private static int pageSize(ApiRequest request) {
        int size = intParam(request, "pagesize");
        return size > 0 ? size : PAGE_SIZE;
    }

    private static int intParam(ApiRequest request, String key) {
        try {
            return Integer.parseInt(request.param(key).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject byId(JsonArray array, int id) {
        for (JsonObject item : list(array)) {
            if (item.get("id").getAsInt() == id) {
                return item;
            }
        }
        return null;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private static int maxId(JsonArray array) {
        int max = 0;
        for (JsonObject item : list(array)) {
            max = Math.max(max, item.get("id").getAsInt());
        }
        return max;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
