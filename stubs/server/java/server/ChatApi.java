// Part of the stand-in for the app's API server (which can't be had):
// the chat endpoints (gifts, intimacy, blocking, call price, phrases).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Chat's endpoints: the gift list and sending a gift (it costs the sender price x count diamonds
 * and warms the intimacy of the two), the intimacy with a chat's peer, blocking a peer, the price
 * of a call, and the quick phrases (the system's, by the user's sex, and the user's own). The
 * chat screens name the peer by IM id (tengxuncode); gifts from a profile name the user id, so a
 * receiver is found by either. Gifts, prices, intimacy and the system phrases come from chat.json
 * beside this class.
 */
public class ChatApi {

    /** Code of a gift or call the diamonds don't cover. */
    static final int NOT_ENOUGH_DIAMONDS = 1002;
    private static final int MAX_PHRASE_LENGTH = 30;
    private static final Map<ApiServer, ChatApi> BY_SERVER = new WeakHashMap<>();

    private final Store store;
    private final JsonArray gifts;
    private final double intimacyZuanshi;
    private final String intimacyVoice;
    private final String free;
    private final JsonObject callPrice;
    private final JsonArray intimacy;
    private final JsonArray systemPhrases;
    /** The users' own phrases: {id, userid, content}. */
    private final List<JsonObject> userPhrases = new ArrayList<>();
    /** Blocks: {userid, lhuserid}. */
    private final List<JsonObject> blocks = new ArrayList<>();
    private int nextPhraseId = 1000;

    private ChatApi(Store store) throws IOException {
        this.store = store;
        JsonObject root = store.seed("chat.json");
        gifts = root.getAsJsonArray("gifts");
        // Each gift names its animation among chat.json's files; the store serves it.
        JsonObject files = root.getAsJsonObject("files");
        for (JsonElement element : gifts) {
            JsonObject gift = element.getAsJsonObject();
            String name = gift.get("svgaUrl").getAsString();
            gift.addProperty("svgaUrl", store.addFile(name, "application/octet-stream",
                    Base64.getDecoder().decode(files.get(name).getAsString())));
        }
        intimacyZuanshi = root.get("intimacyZuanshi").getAsDouble();
        intimacyVoice = root.get("intimacyvoice").getAsString();
        free = root.get("free").getAsString();
        callPrice = root.getAsJsonObject("callPrice");
        intimacy = root.getAsJsonArray("intimacy");
        systemPhrases = root.getAsJsonArray("expressions");
    }

    /** The chat data of the server started with this area's endpoints. */
    static synchronized ChatApi of(ApiServer server) {
        return BY_SERVER.get(server);
    }

    static void register(ApiServer server) throws IOException {
        ChatApi api = new ChatApi(server.getStore());
        synchronized (ChatApi.class) {
            BY_SERVER.put(server, api);
        }

        // 礼物列表: my balances and every gift.
        server.on(BaseNetWorkAllApi.APP_GIFT_LIST, true, request -> {
            synchronized (api.store) {
                JsonObject data = new JsonObject();
                data.addProperty("diamonds", request.user.get("diamonds").getAsString());
                data.addProperty("jinbi", request.user.get("jinbi").getAsString());
                data.add("list", api.gifts.deepCopy());
                return Reply.ok(data);
            }
        });

        // 送礼: giftnum of giftid to userid (user id or IM id); it counts towards guarding them.
        server.on(BaseNetWorkAllApi.APP_SONGLINUM, true, request -> {
            synchronized (api.store) {
                JsonObject receiver = api.user(request.param("userid"));
                if (receiver == null) {
                    return Reply.fail(Reply.FAILURE, "用户不存在");
                }
                if (id(receiver) == id(request.user)) {
                    return Reply.fail(Reply.FAILURE, "不能给自己送礼物");
                }
                JsonObject gift = api.gift(request.param("giftid"));
                if (gift == null) {
                    return Reply.fail(Reply.FAILURE, "礼物不存在");
                }
                int num;
                try {
                    num = Integer.parseInt(request.param("giftnum"));
                } catch (NumberFormatException e) {
                    num = 0;
                }
                if (num <= 0) {
                    return Reply.fail(Reply.FAILURE, "请选择礼物数量");
                }
                long cost = (long) gift.get("price").getAsInt() * num;
                long diamonds = request.user.get("diamonds").getAsLong();
                if (diamonds < cost) {
                    return Reply.fail(NOT_ENOUGH_DIAMONDS, "余额不足");
                }
                request.user.addProperty("diamonds", diamonds - cost);
                request.user.addProperty("spentDiamonds", request.user.get("spentDiamonds").getAsLong() + cost);
                receiver.addProperty("charmvalue", receiver.get("charmvalue").getAsLong() + cost);
                api.addIntimacy(id(request.user), id(receiver), cost / api.intimacyZuanshi);
                ProfileApi.giftSent(receiver, id(request.user), cost);
                JsonObject data = new JsonObject();
                data.addProperty("diamonds", String.valueOf(diamonds - cost));
                return Reply.ok(data);
            }
        });

        // 亲密度 with the chat's peer (tengxuncode); refused when either has blocked the other.
        server.on(BaseNetWorkAllApi.APP_ISBLACK, true, request -> {
            synchronized (api.store) {
                JsonObject peer = api.user(request.param("tengxuncode"));
                if (peer == null) {
                    return Reply.fail(Reply.FAILURE, "用户不存在");
                }
                if (api.blocked(id(request.user), id(peer))) {
                    return Reply.fail(Reply.FAILURE, "你已拉黑对方");
                }
                if (api.blocked(id(peer), id(request.user))) {
                    return Reply.fail(Reply.FAILURE, "你已被对方拉黑");
                }
                JsonObject data = new JsonObject();
                data.addProperty("intimacy", api.intimacyOf(id(request.user), id(peer)));
                data.addProperty("intimacyvoice", api.intimacyVoice);
                data.addProperty("intimacyZuanshi", api.intimacyZuanshi);
                data.addProperty("free", api.free);
                data.addProperty("pic", peer.get("pic").getAsString());
                return Reply.ok(data);
            }
        });

        // 拉黑 the chat's peer (lhuserid, IM id).
        server.on(BaseNetWorkAllApi.APP_applaheit_userlahei, true, request -> {
            synchronized (api.store) {
                JsonObject peer = api.user(request.param("lhuserid"));
                if (peer == null) {
                    return Reply.fail(Reply.FAILURE, "用户不存在");
                }
                if (id(peer) == id(request.user)) {
                    return Reply.fail(Reply.FAILURE, "不能拉黑自己");
                }
                if (api.blocked(id(request.user), id(peer))) {
                    return Reply.fail(Reply.FAILURE, "已拉黑该用户");
                }
                JsonObject block = new JsonObject();
                block.addProperty("userid", id(request.user));
                block.addProperty("lhuserid", id(peer));
                api.blocks.add(block);
                return Reply.ok(null, "拉黑成功");
            }
        });

        // 通话计费: the price per minute of a voice (type 2) or video (3) call, and whether my
        // diamonds cover a minute (isjixu "1") or not ("0").
        server.on(BaseNetWorkAllApi.APP_feeDeduction, true, request -> {
            synchronized (api.store) {
                JsonElement price = api.callPrice.get(String.valueOf(request.param("type")));
                if (price == null) {
                    return Reply.fail(Reply.FAILURE, "通话类型错误");
                }
                JsonObject data = new JsonObject();
                data.addProperty("videomoney", price.getAsString());
                data.addProperty("isjixu", request.user.get("diamonds").getAsLong() >= price.getAsLong() ? "1" : "0");
                return Reply.ok(data);
            }
        });

        // 常用语: the system's phrases for my sex (isCommon 1), then mine (isCommon 0), newest first.
        server.on(BaseNetWorkAllApi.APP_EXPRESSIONSLIST, true, request -> {
            synchronized (api) {
                String sex = request.param("sex");
                JsonArray data = new JsonArray();
                for (JsonElement element : api.systemPhrases) {
                    JsonObject phrase = element.getAsJsonObject();
                    String phraseSex = phrase.get("sex").getAsString();
                    if ("0".equals(phraseSex) || phraseSex.equals(sex)) {
                        data.add(row(phrase.get("id").getAsInt(), phrase.get("content").getAsString(), 1));
                    }
                }
                for (int i = api.userPhrases.size() - 1; i >= 0; i--) {
                    JsonObject phrase = api.userPhrases.get(i);
                    if (phrase.get("userid").getAsInt() == id(request.user)) {
                        data.add(row(phrase.get("id").getAsInt(), phrase.get("content").getAsString(), 0));
                    }
                }
                return Reply.ok(data);
            }
        });

        // 添加常用语: at most 30 characters, not blank.
        server.on(BaseNetWorkAllApi.APP_EXPRESSIONSADD, true, request -> {
            synchronized (api) {
                String content = request.param("content") == null ? "" : request.param("content").trim();
                if (content.isEmpty()) {
                    return Reply.fail(Reply.FAILURE, "请输入内容");
                }
                if (content.length() > MAX_PHRASE_LENGTH) {
                    return Reply.fail(Reply.FAILURE, "最多输入30字");
                }
                JsonObject phrase = new JsonObject();
                phrase.addProperty("id", api.nextPhraseId++);
                phrase.addProperty("userid", id(request.user));
                phrase.addProperty("content", content);
                api.userPhrases.add(phrase);
                return Reply.ok(null, "添加成功");
            }
        });

        // 删除常用语: only my own.
        server.on(BaseNetWorkAllApi.APP_EXPRESSIONSDEL, true, request -> {
            synchronized (api) {
                String id = request.param("id");
                for (JsonElement element : api.systemPhrases) {
                    if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                        return Reply.fail(Reply.FAILURE, "系统设置,不能删除");
                    }
                }
                for (JsonObject phrase : api.userPhrases) {
                    if (phrase.get("id").getAsString().equals(id) && phrase.get("userid").getAsInt() == id(request.user)) {
                        api.userPhrases.remove(phrase);
                        return Reply.ok(null, "删除成功");
                    }
                }
                return Reply.fail(Reply.FAILURE, "常用语不存在");
            }
        });
    }

    private static JsonObject row(int id, String content, int isCommon) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("content", content);
        row.addProperty("isCommon", isCommon);
        return row;
    }

    private static int id(JsonObject user) {
        return user.get("id").getAsInt();
    }

    /** A user by IM id (tengxuncode) or by user id. */
    private JsonObject user(String id) {
        if (id == null) {
            return null;
        }
        JsonObject user = store.userBy("tengxuncode", id.trim());
        if (user != null) {
            return user;
        }
        try {
            return store.userById(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private JsonObject gift(String id) {
        for (JsonElement element : gifts) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean blocked(int userid, int lhuserid) {
        for (JsonObject block : blocks) {
            if (block.get("userid").getAsInt() == userid && block.get("lhuserid").getAsInt() == lhuserid) {
                return true;
            }
        }
        return false;
    }

    /** Every pair of users with their intimacy: {userA, userB, intimacy}; read under the store's lock. */
    JsonArray intimacy() {
        return intimacy;
    }

    private JsonObject intimacyEntry(int a, int b) {
        for (JsonElement element : intimacy) {
            JsonObject entry = element.getAsJsonObject();
            int userA = entry.get("userA").getAsInt();
            int userB = entry.get("userB").getAsInt();
            if ((userA == a && userB == b) || (userA == b && userB == a)) {
                return entry;
            }
        }
        return null;
    }

    /** The intimacy of two users with one decimal, "0" when they have none. */
    String intimacyOf(int a, int b) {
        JsonObject entry = intimacyEntry(a, b);
        if (entry == null) {
            return "0";
        }
        return BigDecimal.valueOf(entry.get("intimacy").getAsDouble()).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    private void addIntimacy(int a, int b, double degrees) {
        JsonObject entry = intimacyEntry(a, b);
        if (entry == null) {
            entry = new JsonObject();
            entry.addProperty("userA", a);
            entry.addProperty("userB", b);
            entry.addProperty("intimacy", 0);
            intimacy.add(entry);
        }
        entry.addProperty("intimacy", entry.get("intimacy").getAsDouble() + degrees);
    }
}
