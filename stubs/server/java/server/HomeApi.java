// Part of the stand-in for the app's API server (which can't be had):
// the home tab, live room and shop endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.io.IOException;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The home tab, the live rooms and the shop: banners and notices, nearby and recommended users,
 * heart greetings, location updates, the balance check of matching, same-city speed dating, room
 * categories, rooms and their fan clubs, the market and the cart. Seeded from home.json and
 * shop.json beside this class; the users are the Store's.
 */
public class HomeApi {

    private static final int PAGE_SIZE = 20;

    private final Store store;
    private final JsonObject home;
    private final JsonObject shop;
    /** Who each user has sent a heart to. */
    private final Map<Integer, Set<Integer>> hearts = new HashMap<>();
    private final String heartSvgaUrl;

    private HomeApi(Store store) throws IOException {
        this.store = store;
        home = store.seed("home.json");
        shop = store.seed("shop.json");
        JsonObject svga = home.getAsJsonObject("heartSvga");
        heartSvgaUrl = store.addFile(svga.get("name").getAsString(), "application/octet-stream",
                Base64.getDecoder().decode(svga.get("base64").getAsString()));
    }

    static void register(ApiServer server) throws IOException {
        HomeApi api = new HomeApi(server.getStore());
        api.registerHome(server);
        api.registerRooms(server);
        api.registerShop(server);
    }

    private void registerHome(ApiServer server) {
        // Banner slides of one place (state 2: home).
        server.on(BaseNetWorkAllApi.APP_getBanner, true, request -> {
            JsonArray data = new JsonArray();
            for (JsonElement banner : home.getAsJsonArray("banners")) {
                if (banner.getAsJsonObject().get("state").getAsString().equals(request.param("state"))) {
                    data.add(banner);
                }
            }
            return Reply.ok(data);
        });

        server.on(BaseNetWorkAllApi.APP_message_list, true, request -> {
            JsonObject data = new JsonObject();
            data.add("list", home.getAsJsonArray("notices"));
            return Reply.ok(data);
        });

        // Other users with the nearby function on, nearest first when both sides have a location.
        server.on(BaseNetWorkAllApi.APP_appfujinren_list, true, request -> {
            List<JsonObject> people = new ArrayList<>();
            double[] here = location(request.param("lat"), request.param("lon"));
            for (JsonObject user : store.users()) {
                if (user != request.user && user.get("nearfunction").getAsInt() == 1) {
                    people.add(user);
                }
            }
            if (here != null) {
                people.sort(Comparator.comparingDouble(user -> distance(here, user)));
            }
            return Reply.ok(page(request, people, here));
        });

        // Users of the asked gender, narrowed by whichever filters were sent.
        server.on(BaseNetWorkAllApi.APP_RECOMMENTLIST, true, request -> {
            List<JsonObject> people = new ArrayList<>();
            for (JsonObject user : store.users()) {
                if (user == request.user
                        || !matches(request.param("gender"), user.get("sex").getAsString())
                        || !matches(request.param("realAuthStatus"), user.get("isReal").getAsString())
                        || !matches(request.param("cityCode"), text(user, "cityCode"))
                        || !matches(request.param("eduStatus"), text(user, "eduStatus"))) {
                    continue;
                }
                Integer age = age(user);
                if (request.param("ageMin") != null && (age == null || age < Integer.parseInt(request.param("ageMin")))
                        || request.param("ageMax") != null && (age == null || age > Integer.parseInt(request.param("ageMax")))) {
                    continue;
                }
                people.add(user);
            }
            return Reply.ok(page(request, people, null));
        });

        // A heart to a user, once; answers the animation to play.
        server.on(BaseNetWorkAllApi.APP_beckoningGift, true, request -> {
            JsonObject target = userOf(request.param("userid"));
            if (target == null || target == request.user) {
                return Reply.fail(Reply.FAILURE, "用户不存在");
            }
            if (!heartsOf(request.user).add(target.get("id").getAsInt())) {
                return Reply.fail(Reply.FAILURE, "已经心动过了");
            }
            JsonObject data = new JsonObject();
            data.addProperty("svgaaddress", heartSvgaUrl);
            return Reply.ok(data);
        });

        // 访客: who opened my profile (ProfileApi records the visits), newest first, each with
        // whether I have sent them a heart.
        server.on(BaseNetWorkAllApi.APP_VISITOR_LIST, true, request -> {
            JsonArray list = new JsonArray();
            if (request.user.has("visitors")) {
                for (JsonElement id : request.user.getAsJsonArray("visitors")) {
                    JsonObject visitor = store.userById(id.getAsInt());
                    JsonObject row = new JsonObject();
                    row.add("userid", visitor.get("id"));
                    row.add("sign", visitor.get("mysign"));
                    row.add("gustMedal", visitor.get("medal"));
                    row.addProperty("isBeckoning", heartsOf(request.user).contains(id.getAsInt()) ? 1 : 0);
                    row.add("user", ProfileApi.profile(visitor));
                    list.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Reply.ok(data);
        });

        server.on(BaseNetWorkAllApi.APP_updateWeiZhi, true, request -> {
            request.user.addProperty("lon", request.param("lon"));
            request.user.addProperty("lat", request.param("lat"));
            request.user.addProperty("address", request.param("shi"));
            return Reply.ok(null);
        });

        // Random matching (type 1 voice, 2 video) needs at least its price in diamonds.
        server.on(BaseNetWorkAllApi.APP_DIAMONDENOUGH, true, request -> {
            JsonElement price = home.getAsJsonObject("matchPrice").get(String.valueOf(request.param("type")));
            if (price == null) {
                return Reply.fail(Reply.FAILURE, "未知的匹配类型");
            }
            if (request.user.get("diamonds").getAsInt() < price.getAsInt()) {
                return Reply.fail(Reply.FAILURE, "余额不足");
            }
            return Reply.ok(null);
        });

        server.on(BaseNetWorkAllApi.APP_GETSAMECITYSETTING, true, request -> Reply.ok(home.getAsJsonObject("sameCity")));

        // Same-city speed dating: pays the option's diamonds and matches up to its number of
        // users of the other sex in the user's city.
        server.on(BaseNetWorkAllApi.APP_SAMECITYMATCH, true, request -> {
            JsonObject option = null;
            for (JsonElement element : home.getAsJsonObject("sameCity").getAsJsonArray("matchNumList")) {
                if (element.getAsJsonObject().get("id").getAsString().equals(request.param("matchNumId"))) {
                    option = element.getAsJsonObject();
                }
            }
            if (option == null) {
                return Reply.fail(Reply.FAILURE, "请选择匹配人数");
            }
            int cost = option.get("diamonds").getAsInt();
            int diamonds = request.user.get("diamonds").getAsInt();
            if (diamonds < cost) {
                return Reply.fail(Reply.FAILURE, "钻石不足，请先充值");
            }
            int found = 0;
            for (JsonObject user : store.users()) {
                if (found < option.get("num").getAsInt() && user != request.user
                        && !user.get("sex").getAsString().equals(request.user.get("sex").getAsString())
                        && !text(request.user, "address").isEmpty()
                        && text(user, "address").equals(text(request.user, "address"))) {
                    found++;
                }
            }
            if (found == 0) {
                return Reply.fail(Reply.FAILURE, "暂无同城用户，请稍后再试");
            }
            request.user.addProperty("diamonds", diamonds - cost);
            JsonObject data = new JsonObject();
            data.addProperty("num", found);
            return Reply.ok(data);
        });
    }

    private void registerRooms(ApiServer server) {
        server.on(BaseNetWorkAllApi.APP_getRoomType, true, request -> {
            JsonObject data = new JsonObject();
            data.add("list", home.getAsJsonArray("roomTypes"));
            return Reply.ok(data);
        });

        // Rooms of one category and kind, a page at a time, with their host's nick and IM code.
        server.on(BaseNetWorkAllApi.APP_getRoomByCat, true, request -> {
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonElement element : home.getAsJsonArray("rooms")) {
                JsonObject room = element.getAsJsonObject();
                if (room.get("catid").getAsString().equals(request.param("catid"))
                        && room.get("type").getAsString().equals(request.param("type"))) {
                    JsonObject host = store.userById(room.get("userid").getAsInt());
                    JsonObject row = new JsonObject();
                    row.add("id", room.get("id"));
                    row.add("roomname", room.get("roomname"));
                    row.add("roomimg", room.get("roomimg"));
                    row.add("onlinenum", room.get("onlinenum"));
                    row.add("nick", host.get("nick"));
                    row.add("tengxuncode", host.get("tengxuncode"));
                    rooms.add(row);
                }
            }
            int size = request.param("pagesize") == null ? PAGE_SIZE : Integer.parseInt(request.param("pagesize"));
            return Reply.ok(slice(rooms, pageNo(request), size));
        });

        server.on(BaseNetWorkAllApi.APP_appfensituan, true, request -> {
            JsonObject room = room(request.param("roomid"));
            if (room == null) {
                return Reply.fail(Reply.FAILURE, "房间不存在");
            }
            List<JsonObject> fans = new ArrayList<>();
            for (JsonElement id : room.getAsJsonArray("fans")) {
                JsonObject user = store.userById(id.getAsInt());
                JsonObject row = new JsonObject();
                row.add("pic", user.get("pic"));
                row.add("nick", user.get("nick"));
                row.add("sex", user.get("sex"));
                fans.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", slice(fans, pageNo(request), PAGE_SIZE));
            return Reply.ok(data);
        });

        // 进入房间: the caller joins; the room's cover and its users, the host first, then those
        // who joined, in order.
        server.on(BaseNetWorkAllApi.APP_joinRoom, true, request -> {
            JsonObject room = room(request.param("roomid"));
            if (room == null) {
                return Reply.fail(Reply.FAILURE, "房间不存在");
            }
            synchronized (room) {
                if (!room.has("users")) {
                    room.add("users", new JsonArray());
                    room.getAsJsonArray("users").add(room.get("userid"));
                }
                JsonArray ids = room.getAsJsonArray("users");
                if (!ids.contains(request.user.get("id"))) {
                    ids.add(request.user.get("id"));
                }
                JsonArray users = new JsonArray();
                for (JsonElement id : ids) {
                    JsonObject user = store.userById(id.getAsInt());
                    JsonObject row = new JsonObject();
                    row.add("userid", user.get("id"));
                    row.add("nick", user.get("nick"));
                    row.add("pic", user.get("pic"));
                    users.add(row);
                }
                JsonObject data = new JsonObject();
                data.add("roomimg", room.get("roomimg"));
                data.add("users", users);
                return Reply.ok(data);
            }
        });
    }

    private JsonObject room(String id) {
        for (JsonElement element : home.getAsJsonArray("rooms")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private void registerShop(ApiServer server) {
        server.on(BaseNetWorkAllApi.APP_MALL_INDEX, true, request -> {
            JsonArray category = new JsonArray();
            for (JsonElement element : shop.getAsJsonArray("categories")) {
                JsonObject row = element.getAsJsonObject().deepCopy();
                JsonArray goods = new JsonArray();
                for (JsonElement item : shop.getAsJsonArray("goods")) {
                    if (item.getAsJsonObject().get("catid").equals(row.get("id"))) {
                        goods.add(item);
                    }
                }
                row.add("goods", goods);
                category.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("banner", shop.getAsJsonArray("banner"));
            data.add("category", category);
            return Reply.ok(data);
        });

        // The user's cart lines with their goods.
        server.on(BaseNetWorkAllApi.APP_MYCARTGOODS, true, request -> {
            JsonArray data = new JsonArray();
            for (JsonObject cart : cartsOf(request.user)) {
                JsonObject goods = goods(cart.get("goodsId").getAsString());
                JsonObject row = cart.deepCopy();
                row.add("goodsName", goods.get("goodsName"));
                row.add("goodsPrice", goods.get("goodsPrice"));
                row.add("mainImage", goods.get("mainImage"));
                data.add(row);
            }
            return Reply.ok(data);
        });

        // type 1 adds one, type 2 takes one away (a line keeps at least one).
        server.on(BaseNetWorkAllApi.APP_MALL_NUM, true, request -> {
            JsonObject cart = cartLine(request.user, request.param("id"));
            if (cart == null) {
                return Reply.fail(Reply.FAILURE, "商品不在购物车中");
            }
            int num = cart.get("num").getAsInt();
            if ("1".equals(request.param("type"))) {
                num++;
            } else if ("2".equals(request.param("type")) && num > 1) {
                num--;
            } else {
                return Reply.fail(Reply.FAILURE, "数量不能再少了");
            }
            cart.addProperty("num", num);
            return Reply.ok(null);
        });

        server.on(BaseNetWorkAllApi.APP_DELCART, true, request -> {
            String ids = request.param("ids");
            if (ids == null || ids.isEmpty()) {
                return Reply.fail(Reply.FAILURE, "请选择要删除的商品");
            }
            for (String id : ids.split(",")) {
                JsonObject cart = cartLine(request.user, id);
                if (cart != null) {
                    shop.getAsJsonArray("carts").remove(cart);
                }
            }
            return Reply.ok(null);
        });
    }

    // ------------------------------------------------------------------ helpers

    private List<JsonObject> cartsOf(JsonObject user) {
        List<JsonObject> carts = new ArrayList<>();
        for (JsonElement element : shop.getAsJsonArray("carts")) {
            if (element.getAsJsonObject().get("userId").getAsInt() == user.get("id").getAsInt()) {
                carts.add(element.getAsJsonObject());
            }
        }
        return carts;
    }

    private JsonObject cartLine(JsonObject user, String id) {
        for (JsonObject cart : cartsOf(user)) {
            if (cart.get("id").getAsString().equals(id)) {
                return cart;
            }
        }
        return null;
    }

    private JsonObject goods(String id) {
        for (JsonElement element : shop.getAsJsonArray("goods")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private Set<Integer> heartsOf(JsonObject user) {
        return hearts.computeIfAbsent(user.get("id").getAsInt(), id -> new HashSet<>());
    }

    private JsonObject userOf(String id) {
        try {
            return id == null ? null : store.userById(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** One page of users as the home lists read them. */
    private JsonArray page(ApiRequest request, List<JsonObject> people, double[] here) {
        List<JsonObject> rows = new ArrayList<>();
        Set<Integer> mine = heartsOf(request.user);
        for (JsonObject user : people) {
            JsonObject row = new JsonObject();
            row.add("userid", user.get("id"));
            row.add("usernick", user.get("nick"));
            row.add("usericon", user.get("pic"));
            row.add("usersex", user.get("sex"));
            Integer age = age(user);
            row.addProperty("age", age == null ? "" : String.valueOf(age));
            row.addProperty("texcode", user.get("tengxuncode").getAsString());
            row.add("address", user.get("address"));
            row.add("qianming", user.get("mysign"));
            row.add("shengao", user.get("shengao"));
            row.add("zhiyename", user.get("zhiyename"));
            row.add("medal", user.get("medal"));
            row.add("isReal", user.get("isReal"));
            row.add("onlinestatus", user.get("onlinestatus"));
            row.add("vipMap", user.get("vipMap"));
            row.addProperty("voiceSignature", text(user, "voiceSignature"));
            row.addProperty("voiceSignatureSeconds", text(user, "voiceSignatureSeconds"));
            row.addProperty("isBeckoning", mine.contains(user.get("id").getAsInt()) ? 1 : 0);
            row.addProperty("juli", juli(here, user));
            rows.add(row);
        }
        return slice(rows, pageNo(request), PAGE_SIZE);
    }

    private static JsonArray slice(List<JsonObject> rows, int pageNo, int size) {
        JsonArray data = new JsonArray();
        for (int i = (pageNo - 1) * size; i < Math.min(rows.size(), pageNo * size); i++) {
            data.add(rows.get(i));
        }
        return data;
    }

    private static int pageNo(ApiRequest request) {
        String pageNo = request.param("pageno");
        return pageNo == null || pageNo.isEmpty() ? 1 : Math.max(1, Integer.parseInt(pageNo));
    }

    /** An absent or empty filter lets everything through. */
    private static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static Integer age(JsonObject user) {
        String birthday = text(user, "birthday");
        if (birthday.isEmpty()) {
            return null;
        }
        return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
    }

    /** The distance shown between a point and a user, in km, or 未知 when either has no location. */
    static String juli(double[] here, JsonObject user) {
        return here == null || location(text(user, "lat"), text(user, "lon")) == null
                ? "未知" : String.format("%.1fkm", distance(here, user));
    }

    static double[] location(String lat, String lon) {
        try {
            return new double[]{Double.parseDouble(lat), Double.parseDouble(lon)};
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    /** Kilometres between a point and a user's location (far away when the user has none). */
    private static double distance(double[] here, JsonObject user) {
        double[] there = location(text(user, "lat"), text(user, "lon"));
        if (there == null) {
            return Double.MAX_VALUE;
        }
        double dLat = Math.toRadians(there[0] - here[0]);
        double dLon = Math.toRadians(there[1] - here[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(here[0]))
                * Math.cos(Math.toRadians(there[0])) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
