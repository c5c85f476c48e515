// Part of the stand-in for the app's API server (which can't be had):
// the Mine tab's endpoints (settings, wallet, withdrawal).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The Mine tab's endpoints: call switches, privacy settings, wallet, withdrawal and the free
 * call-time ledger. Balances are the user's own fields (diamonds, jinbi, charmvalue); the payout
 * accounts, free-time ledger and withdrawal records of each user come from mine.json beside this
 * class and are kept here. A withdrawal takes its tier's gold coins off jinbi and is recorded.
 */
public class MineApi {

    private static final int PAGE_SIZE = 10;

    static void register(ApiServer server) throws IOException {
        JsonObject seed = server.getStore().seed("mine.json");
        MineApi api = new MineApi(seed);

        // 语音/视频通话开关: type 1 flips voiceStatus, type 2 videoStatus (1 on, 0 off).
        server.on(BaseNetWorkAllApi.App_updateMessageStatus, true, request -> {
            String key = "1".equals(request.param("type")) ? "voiceStatus" : "2".equals(request.param("type")) ? "videoStatus" : null;
            if (key == null) {
                return Reply.fail(Reply.FAILURE, "参数错误");
            }
            synchronized (api) {
                request.user.addProperty(key, callStatus(request.user, key) == 1 ? 0 : 1);
            }
            return Reply.ok(null);
        });

        server.on(BaseNetWorkAllApi.APP_priceSetting, true, request -> {
            JsonObject user = new JsonObject();
            synchronized (api) {
                user.addProperty("voiceStatus", callStatus(request.user, "voiceStatus"));
                user.addProperty("videoStatus", callStatus(request.user, "videoStatus"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("explain", seed.get("priceExplain").getAsString());
            data.add("user", user);
            return Reply.ok(data);
        });

        server.on(BaseNetWorkAllApi.APP_USERSETTING_GET, true, request -> {
            synchronized (api) {
                return Reply.ok(userSetting(request.user).deepCopy());
            }
        });

        // 隐私开关: type 1 hiddenGuardMe, 2 hiddenMyGuard, 5 hiddenRank, each flipped between "0" and "1".
        server.on(BaseNetWorkAllApi.APP_USERSETTING, true, request -> {
            String type = request.param("type");
            String key = "1".equals(type) ? "hiddenGuardMe" : "2".equals(type) ? "hiddenMyGuard" : "5".equals(type) ? "hiddenRank" : null;
            if (key == null) {
                return Reply.fail(Reply.FAILURE, "参数错误");
            }
            synchronized (api) {
                JsonObject setting = userSetting(request.user);
                setting.addProperty(key, "1".equals(setting.get(key).getAsString()) ? "0" : "1");
            }
            return Reply.ok(null);
        });

        // 位置显示: 1 exact, 2 vague, 3 off. Answers the settings as they now are.
        server.on(BaseNetWorkAllApi.APP_AREA_UPDATE, true, request -> {
            String value = request.param("value");
            if (!"1".equals(value) && !"2".equals(value) && !"3".equals(value)) {
                return Reply.fail(Reply.FAILURE, "参数错误");
            }
            synchronized (api) {
                JsonObject setting = userSetting(request.user);
                setting.addProperty("hiddenArea", value);
                return Reply.ok(setting.deepCopy());
            }
        });

        server.on(BaseNetWorkAllApi.APP_wallet_list, true, request -> {
            JsonObject data = new JsonObject();
            synchronized (api) {
                JsonObject user = request.user;
                data.addProperty("zuanshi", number(user, "diamonds").toPlainString());
                data.addProperty("jinbi", number(user, "jinbi").toPlainString());
                data.addProperty("meili", number(user, "charmvalue").toPlainString());
                data.addProperty("xianjin", number(user, "jinbi")
                        .divide(seed.get("goldPerYuan").getAsBigDecimal(), 2, RoundingMode.DOWN).stripTrailingZeros().toPlainString());
                data.addProperty("freetime", api.freeTime(user).toPlainString());
                data.addProperty("duihuan", number(user, "charmvalue").toPlainString());
            }
            return Reply.ok(data);
        });

        server.on(BaseNetWorkAllApi.APP_freetimelist, true, request -> {
            synchronized (api) {
                return Reply.ok(page(api.state(request.user).getAsJsonArray("freeTimeList"), request.param("pageno")));
            }
        });

        server.on(BaseNetWorkAllApi.APP_COLLECTION_GET, true, request -> {
            JsonObject data = new JsonObject();
            synchronized (api) {
                JsonObject state = api.state(request.user);
                data.addProperty("bankcard", state.get("bankcard").getAsString());
                data.addProperty("aliphonenum", state.get("aliphonenum").getAsString());
            }
            return Reply.ok(data);
        });

        // 绑定收款账户: type "2" an Alipay account, "1" a bank card, with the holder's name; it
        // replaces the account of that kind.
        server.on(BaseNetWorkAllApi.APP_COLLECTION_ADD, true, request -> {
            String type = request.param("type");
            String name = request.param("name");
            String account = request.param("account");
            if (!"1".equals(type) && !"2".equals(type)) {
                return Reply.fail(Reply.FAILURE, "参数错误");
            }
            if (name == null || name.trim().isEmpty()) {
                return Reply.fail(Reply.FAILURE, "请输入姓名");
            }
            if (account == null || account.trim().isEmpty()) {
                return Reply.fail(Reply.FAILURE, "1".equals(type) ? "请输入银行卡号" : "请输入支付宝账号");
            }
            synchronized (api) {
                JsonObject state = api.state(request.user);
                state.addProperty("1".equals(type) ? "bankcard" : "aliphonenum", account.trim());
                state.addProperty("1".equals(type) ? "bankname" : "aliname", name.trim());
            }
            return Reply.ok(null, "绑定成功");
        });

        // 提现金额列表: my gold coins, my real-person status (as the certification list has it) and the tiers.
        server.on(BaseNetWorkAllApi.APP_cashMoney, true, request -> {
            JsonObject data = new JsonObject();
            synchronized (api) {
                data.addProperty("goldCoin", number(request.user, "jinbi").toPlainString());
                data.addProperty("realAuth", String.valueOf(AccountApi.authState(request.user, "REAL_AUTH")));
                data.add("list", seed.getAsJsonArray("tiers").deepCopy());
            }
            return Reply.ok(data);
        });

        // 申请提现: tier id and mode ("1" bank card, "2" Alipay). Needs real-person status 2, the
        // chosen account bound and enough gold coins.
        server.on(BaseNetWorkAllApi.APP_addCash, true, request -> {
            JsonObject tier = null;
            for (JsonElement element : seed.getAsJsonArray("tiers")) {
                if (element.getAsJsonObject().get("id").getAsString().equals(request.param("id"))) {
                    tier = element.getAsJsonObject();
                }
            }
            String mode = request.param("mode");
            if (tier == null || !("1".equals(mode) || "2".equals(mode))) {
                return Reply.fail(Reply.FAILURE, "参数错误");
            }
            synchronized (api) {
                JsonObject user = request.user;
                JsonObject state = api.state(user);
                if (AccountApi.authState(user, "REAL_AUTH") != 2) {
                    return Reply.fail(Reply.FAILURE, "请在真人认证审核通过后提现");
                }
                if (state.get("1".equals(mode) ? "bankcard" : "aliphonenum").getAsString().isEmpty()) {
                    return Reply.fail(Reply.FAILURE, "1".equals(mode) ? "请先绑定银行卡" : "请先绑定支付宝");
                }
                BigDecimal goldCoin = tier.get("goldCoin").getAsBigDecimal();
                BigDecimal balance = number(user, "jinbi");
                if (balance.compareTo(goldCoin) < 0) {
                    return Reply.fail(Reply.FAILURE, "金币不足");
                }
                user.addProperty("jinbi", balance.subtract(goldCoin));
                JsonObject record = new JsonObject();
                record.addProperty("money", tier.get("money").getAsString());
                record.addProperty("goldCoin", tier.get("goldCoin").getAsString());
                record.addProperty("mode", mode);
                record.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                JsonArray records = state.getAsJsonArray("cashRecords");
                JsonArray newest = new JsonArray();
                newest.add(record);
                newest.addAll(records);
                state.add("cashRecords", newest);
            }
            return Reply.ok(null);
        });

        server.on(BaseNetWorkAllApi.APP_CASH_RECORD, true, request -> {
            synchronized (api) {
                return Reply.ok(page(api.state(request.user).getAsJsonArray("cashRecords"), request.param("pageno")));
            }
        });
    }

    private final JsonObject seed;
    /** Per user id: bankcard, aliphonenum (with their holders' names), freeTimeList and cashRecords. */
    private final Map<String, JsonObject> states = new HashMap<>();

    private MineApi(JsonObject seed) {
        this.seed = seed;
    }

    private JsonObject state(JsonObject user) {
        String id = user.get("id").getAsString();
        JsonObject state = states.get(id);
        if (state == null) {
            state = seed.getAsJsonObject("userDefaults").deepCopy();
            JsonObject own = seed.getAsJsonObject("users").getAsJsonObject(id);
            if (own != null) {
                for (Map.Entry<String, JsonElement> field : own.deepCopy().entrySet()) {
                    state.add(field.getKey(), field.getValue());
                }
            }
            state.add("cashRecords", new JsonArray());
            states.put(id, state);
        }
        return state;
    }

    /** Free call time left: what the ledger added (leixing 1) less what it used (leixing 2). */
    private BigDecimal freeTime(JsonObject user) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement element : state(user).getAsJsonArray("freeTimeList")) {
            JsonObject entry = element.getAsJsonObject();
            BigDecimal amount = entry.get("qianshu").getAsBigDecimal();
            total = entry.get("leixing").getAsInt() == 1 ? total.add(amount) : total.subtract(amount);
        }
        return total;
    }

    /** The user's privacy settings, kept on the user as "userSetting" (as profiles show them). */
    private static JsonObject userSetting(JsonObject user) {
        if (!user.has("userSetting")) {
            JsonObject setting = new JsonObject();
            setting.addProperty("hiddenGuardMe", "0");
            setting.addProperty("hiddenMyGuard", "0");
            setting.addProperty("hiddenArea", "1");
            setting.addProperty("hiddenRank", "0");
            user.add("userSetting", setting);
        }
        return user.getAsJsonObject("userSetting");
    }

    /** Calls are accepted (1) until the user turns them off. */
    private static int callStatus(JsonObject user, String key) {
        return user.has(key) ? user.get(key).getAsInt() : 1;
    }

    private static BigDecimal number(JsonObject user, String key) {
        return user.has(key) ? user.get(key).getAsBigDecimal() : BigDecimal.ZERO;
    }

    /** Page pageno (from 1) of PAGE_SIZE entries; an unreadable pageno is page 1. */
    private static JsonArray page(JsonArray all, String pageno) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(pageno));
        } catch (NumberFormatException e) {
            page = 1;
        }
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            result.add(all.get(i).deepCopy());
        }
        return result;
    }
}
