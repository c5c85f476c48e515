// Part of the stand-in for the app's API server (which can't be had):
// the nobility, dress-up, task, sign-in and invitation endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.imsdk.v2.IMCloud;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Nobility, dress-up mall, tasks with the 7-day sign-in, and invitations. Tiers, tasks, sign-in
 * rewards, invitations and dress-up goods come from tasks.json beside this class; what each user
 * did (consumption, finished and claimed tasks, sign-in days, reminder switch, goods owned and
 * worn) is kept here. Diamonds, isguizu, nobleid, guizutime and headWear are the user's own fields;
 * so is inviterId, set by the invite code given when completing the profile. A task whose state
 * the store holds (profile, real name, voice signature, family, posts, sign-in, chats) follows it.
 */
public class TasksApi {

    private final ApiServer server;
    private final JsonObject seed;
    /** Diamonds each invited user brought their inviter, by invited user's id. */
    private final Map<Integer, Double> inviteIncome = new HashMap<>();
    private final Map<Integer, Integer> consumption = new HashMap<>();
    private final Map<Integer, Set<String>> completedTasks = new HashMap<>();
    private final Map<Integer, Set<String>> claimedTasks = new HashMap<>();
    private final Map<Integer, Set<LocalDate>> signDays = new HashMap<>();
    private final Map<Integer, String> signAlert = new HashMap<>();
    private final Map<Integer, Set<Integer>> ownedDress = new HashMap<>();
    private final Map<Integer, Map<Integer, Integer>> wornDress = new HashMap<>();

    private TasksApi(ApiServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        for (JsonElement element : seed.getAsJsonObject("invite").getAsJsonArray("invites")) {
            JsonObject invite = element.getAsJsonObject();
            int invitee = invite.get("invitee").getAsInt();
            server.getStore().userById(invitee).add("inviterId", invite.get("inviter"));
            inviteIncome.put(invitee, invite.get("supermoney").getAsDouble());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("consumption").entrySet()) {
            consumption.put(Integer.valueOf(e.getKey()), e.getValue().getAsInt());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("completedTasks").entrySet()) {
            Set<String> done = new HashSet<>();
            for (JsonElement key : e.getValue().getAsJsonArray()) {
                done.add(key.getAsString());
            }
            completedTasks.put(Integer.valueOf(e.getKey()), done);
        }
        LocalDate today = LocalDate.now();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("signedDaysAgo").entrySet()) {
            Set<LocalDate> days = new HashSet<>();
            for (JsonElement ago : e.getValue().getAsJsonArray()) {
                days.add(today.minusDays(ago.getAsInt()));
            }
            signDays.put(Integer.valueOf(e.getKey()), days);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("signAlert").entrySet()) {
            signAlert.put(Integer.valueOf(e.getKey()), e.getValue().getAsString());
        }
    }

    static void register(ApiServer server) throws IOException {
        Store store = server.getStore();
        JsonObject seed = store.seed("tasks.json");
        TasksApi api = new TasksApi(server, seed);

        // 贵族列表: the tiers in rank order; overNext is what the user still has to spend to reach each.
        server.on(BaseNetWorkAllApi.APP_nobility_list, true, request -> {
            JsonArray list = new JsonArray();
            synchronized (api) {
                int spent = api.consumption.getOrDefault(id(request.user), 0);
                for (JsonElement element : seed.getAsJsonArray("nobility")) {
                    JsonObject tier = element.getAsJsonObject().deepCopy();
                    tier.addProperty("overNext", Math.max(0, tier.get("money").getAsInt() - spent));
                    list.add(tier);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Reply.ok(data);
        });

        // 开通贵族: guizuid, paid with diamonds; code 1002 when they don't reach the price.
        server.on(BaseNetWorkAllApi.APP_noblesOpen, true, request -> {
            JsonObject tier = byId(seed.getAsJsonArray("nobility"), "id", request.param("guizuid"));
            if (tier == null) {
                return Reply.fail(Reply.FAILURE, "爵位不存在");
            }
            JsonObject user = request.user;
            synchronized (api) {
                int tierId = tier.get("id").getAsInt();
                if (user.get("isguizu").getAsInt() == 1 && user.get("nobleid").getAsInt() >= tierId) {
                    return Reply.fail(Reply.FAILURE, "您已开通该爵位");
                }
                int money = tier.get("money").getAsInt();
                if (!api.pay(user, money)) {
                    return Reply.fail(1002, "钻石余额不足，请先充值");
                }
                user.addProperty("isguizu", 1);
                user.addProperty("nobleid", tierId);
                user.addProperty("guizutime", LocalDate.now().plusDays(30).toString());
            }
            return Reply.ok(null);
        });

        // 任务列表: type 1 one-off, type 2 daily; a claimed reward turns its task into type 3.
        server.on(BaseNetWorkAllApi.APP_tasklist, true, request -> {
            JsonArray data = new JsonArray();
            synchronized (api) {
                for (JsonElement element : seed.getAsJsonArray("tasks")) {
                    JsonObject task = element.getAsJsonObject().deepCopy();
                    task.addProperty("isComplete", api.isComplete(request.user, task));
                    if (api.claimed(request.user).contains(claimKey(task))) {
                        task.addProperty("type", 3);
                    }
                    data.add(task);
                }
            }
            return Reply.ok(data);
        });

        // 领取奖励: taskid; only a finished task, and only once (daily tasks once a day).
        server.on(BaseNetWorkAllApi.APP_lingqu, true, request -> {
            JsonObject task = byId(seed.getAsJsonArray("tasks"), "taskid", request.param("taskid"));
            if (task == null) {
                return Reply.fail(Reply.FAILURE, "任务不存在");
            }
            synchronized (api) {
                if (!api.isComplete(request.user, task)) {
                    return Reply.fail(Reply.FAILURE, "任务未完成");
                }
                if (!api.claimed(request.user).add(claimKey(task))) {
                    return Reply.fail(Reply.FAILURE, "奖励已领取");
                }
                addDiamonds(request.user, task.get("diamonds").getAsInt());
            }
            return Reply.ok(null);
        });

        // 签到记录: todaySigned "1"/"0"; onDay counts the current 7-day round (today included once
        // signed); alert is the reminder switch "1"/"0".
        server.on(BaseNetWorkAllApi.APP_SIGN_RECORD, true, request -> {
            JsonObject data = new JsonObject();
            synchronized (api) {
                Set<LocalDate> days = api.signDays(request.user);
                LocalDate today = LocalDate.now();
                boolean signed = days.contains(today);
                int onDay = signed ? (streak(days, today) - 1) % 7 + 1 : streak(days, today.minusDays(1)) % 7;
                data.addProperty("todaySigned", signed ? "1" : "0");
                data.addProperty("onDay", String.valueOf(onDay));
                data.addProperty("node", String.valueOf(signed ? onDay : onDay + 1));
                data.addProperty("alert", api.signAlert.getOrDefault(id(request.user), "0"));
                JsonArray list = new JsonArray();
                JsonArray rewards = seed.getAsJsonArray("signRewards");
                for (int i = 0; i < rewards.size(); i++) {
                    JsonObject day = new JsonObject();
                    day.addProperty("day", i + 1);
                    day.addProperty("giveDiamonds", rewards.get(i).getAsInt());
                    list.add(day);
                }
                data.add("list", list);
            }
            return Reply.ok(data);
        });

        // 签到: marks today and gives the day's diamonds of the 7-day round.
        server.on(BaseNetWorkAllApi.APP_qiandao, true, request -> {
            JsonObject data = new JsonObject();
            synchronized (api) {
                Set<LocalDate> days = api.signDays(request.user);
                LocalDate today = LocalDate.now();
                if (!days.add(today)) {
                    return Reply.fail(Reply.FAILURE, "今天已经签到过了");
                }
                JsonArray rewards = seed.getAsJsonArray("signRewards");
                int day = (streak(days, today) - 1) % 7 + 1;
                int reward = rewards.get(day - 1).getAsInt();
                addDiamonds(request.user, reward);
                data.addProperty("message", "签到成功，获得" + reward + "钻石");
                data.addProperty("messageNext", "明日签到可获得" + rewards.get(day % 7).getAsInt() + "钻石");
            }
            return Reply.ok(data);
        });

        // 签到提醒开关: flips the reminder.
        server.on(BaseNetWorkAllApi.APP_changeAlertStatus, true, request -> {
            synchronized (api) {
                int userId = id(request.user);
                api.signAlert.put(userId, "1".equals(api.signAlert.get(userId)) ? "0" : "1");
            }
            return Reply.ok(null);
        });

        // 邀请信息: the user's own code is the invite code of the register link.
        server.on(BaseNetWorkAllApi.APP_yaoqing, true, request -> {
            JsonObject invite = seed.getAsJsonObject("invite");
            JsonObject data = new JsonObject();
            data.addProperty("yaoqingma", request.user.get("invitationcode").getAsString());
            data.addProperty("huodongguize", invite.get("rule").getAsString());
            data.addProperty("subordinatereward", invite.get("subordinatereward").getAsString());
            data.addProperty("giftInvite", invite.get("giftInvite").getAsDouble());
            data.addProperty("rechargeInvite", invite.get("rechargeInvite").getAsDouble());
            return Reply.ok(data);
        });

        // 邀请收益: invited users who brought the user diamonds; 邀请人数: all invited users.
        server.on(BaseNetWorkAllApi.APP_INVITE1, true, request -> Reply.ok(api.invited(store, request.user, true)));
        server.on(BaseNetWorkAllApi.APP_INVITE2, true, request -> Reply.ok(api.invited(store, request.user, false)));

        // 奖励排行: inviters by the diamonds their invitations brought, most first.
        server.on(BaseNetWorkAllApi.APP_INVITE3, true, request -> {
            Map<Integer, Double> totals = new HashMap<>();
            for (JsonObject invitee : store.users()) {
                if (invitee.has("inviterId")) {
                    totals.merge(invitee.get("inviterId").getAsInt(), api.income(invitee), Double::sum);
                }
            }
            List<Map.Entry<Integer, Double>> ranked = new ArrayList<>(totals.entrySet());
            ranked.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
            JsonArray data = new JsonArray();
            for (Map.Entry<Integer, Double> entry : ranked) {
                JsonObject inviter = store.userById(entry.getKey());
                JsonObject appUser = new JsonObject();
                appUser.addProperty("pic", inviter.get("pic").getAsString());
                appUser.addProperty("nick", inviter.get("nick").getAsString());
                JsonObject row = new JsonObject();
                row.add("appUser", appUser);
                row.addProperty("money", String.valueOf(entry.getValue()));
                data.add(row);
            }
            return Reply.ok(data);
        });

        // 装扮列表: type 1 head frames, 2 mounts, with isBuy / isUse for the user.
        server.on(BaseNetWorkAllApi.APP_DRESS_LIST, true, request -> {
            JsonArray data = new JsonArray();
            synchronized (api) {
                for (JsonElement element : seed.getAsJsonArray("dress")) {
                    JsonObject dress = element.getAsJsonObject().deepCopy();
                    if (!dress.get("type").getAsString().equals(request.param("type"))) {
                        continue;
                    }
                    int dressId = dress.get("id").getAsInt();
                    dress.addProperty("isBuy", api.owned(request.user).contains(dressId) ? 1 : 0);
                    dress.addProperty("isUse", Integer.valueOf(dressId).equals(api.worn(request.user).get(dress.get("type").getAsInt())) ? 1 : 0);
                    data.add(dress);
                }
            }
            return Reply.ok(data);
        });

        // 购买装扮: id, paid with diamonds; code 1002 when they don't reach the price.
        server.on(BaseNetWorkAllApi.APP_DRESS_BUY, true, request -> {
            JsonObject dress = byId(seed.getAsJsonArray("dress"), "id", request.param("id"));
            if (dress == null) {
                return Reply.fail(Reply.FAILURE, "装扮不存在");
            }
            synchronized (api) {
                if (api.owned(request.user).contains(dress.get("id").getAsInt())) {
                    return Reply.fail(Reply.FAILURE, "您已拥有该装扮");
                }
                if (!api.pay(request.user, dress.get("price").getAsInt())) {
                    return Reply.fail(1002, "钻石余额不足，请先充值");
                }
                api.owned(request.user).add(dress.get("id").getAsInt());
            }
            return Reply.ok(null);
        });

        // 使用装扮: id of an owned item; it replaces the one of its kind worn before. A head frame
        // becomes the user's headWear.
        server.on(BaseNetWorkAllApi.APP_DRESS_USE, true, request -> {
            JsonObject dress = byId(seed.getAsJsonArray("dress"), "id", request.param("id"));
            if (dress == null) {
                return Reply.fail(Reply.FAILURE, "装扮不存在");
            }
            synchronized (api) {
                if (!api.owned(request.user).contains(dress.get("id").getAsInt())) {
                    return Reply.fail(Reply.FAILURE, "请先购买该装扮");
                }
                api.worn(request.user).put(dress.get("type").getAsInt(), dress.get("id").getAsInt());
                if (dress.get("type").getAsInt() == 1) {
                    request.user.addProperty("headWear", dress.get("url").getAsString());
                }
            }
            return Reply.ok(null);
        });
    }

    private static int id(JsonObject user) {
        return user.get("id").getAsInt();
    }

    private static JsonObject byId(JsonArray all, String key, String id) {
        for (JsonElement element : all) {
            if (element.getAsJsonObject().get(key).getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static void addDiamonds(JsonObject user, int amount) {
        user.addProperty("diamonds", user.get("diamonds").getAsBigDecimal().intValue() + amount);
    }

    /** Takes the price off the user's diamonds and counts it as consumption; false if they don't reach. */
    private boolean pay(JsonObject user, int price) {
        int diamonds = user.get("diamonds").getAsBigDecimal().intValue();
        if (diamonds < price) {
            return false;
        }
        user.addProperty("diamonds", diamonds - price);
        consumption.merge(id(user), price, Integer::sum);
        return true;
    }

    /** Days signed in a row up to and including the given day (0 if it isn't signed). */
    private static int streak(Set<LocalDate> days, LocalDate last) {
        int count = 0;
        while (days.contains(last.minusDays(count))) {
            count++;
        }
        return count;
    }

    /** A daily task's reward is claimed once a day, a one-off task's once. */
    private static String claimKey(JsonObject task) {
        String key = task.get("taskid").getAsString();
        return task.get("type").getAsInt() == 2 ? key + "@" + LocalDate.now() : key;
    }

    /**
     * Profile, real-name and voice tasks follow the user's fields, the family task membership, and
     * the daily post, sign-in and chat tasks what the user did today; the rest the seed.
     */
    private boolean isComplete(JsonObject user, JsonObject task) {
        switch (task.get("tasknameEn").getAsString()) {
            case "PERFECT_INFO":
                return user.get("iswanshan").getAsInt() == 1;
            case "REAL_NAME":
                return user.get("status").getAsInt() != 0;
            case "VOICE_SIGNATURE":
                return user.has("voiceSignature") && !user.get("voiceSignature").getAsString().isEmpty();
            case "JOIN_FAMILY":
                return FamilyApi.inFamily(server, id(user));
            case "SEND_DYNAMIC":
                return PostsApi.of(server).postedOn(id(user), LocalDate.now().toString());
            case "MESSAGE_CHAT":
                return IMCloud.sentSince(user.get("tengxuncode").getAsString(),
                        LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
            case "SIGNON":
                return signDays(user).contains(LocalDate.now());
            default:
                return completedTasks.getOrDefault(id(user), new HashSet<>()).contains(task.get("tasknameEn").getAsString());
        }
    }

    private Set<String> claimed(JsonObject user) {
        return claimedTasks.computeIfAbsent(id(user), k -> new HashSet<>());
    }

    private Set<LocalDate> signDays(JsonObject user) {
        return signDays.computeIfAbsent(id(user), k -> new HashSet<>());
    }

    private Set<Integer> owned(JsonObject user) {
        return ownedDress.computeIfAbsent(id(user), k -> new HashSet<>());
    }

    private Map<Integer, Integer> worn(JsonObject user) {
        return wornDress.computeIfAbsent(id(user), k -> new HashMap<>());
    }

    private double income(JsonObject invitee) {
        return inviteIncome.getOrDefault(id(invitee), 0.0);
    }

    /** The users whose stored inviter is this user, with what each brought. */
    private JsonArray invited(Store store, JsonObject user, boolean withIncomeOnly) {
        JsonArray data = new JsonArray();
        for (JsonObject invitee : store.users()) {
            if (!invitee.has("inviterId") || invitee.get("inviterId").getAsInt() != id(user)
                    || (withIncomeOnly && income(invitee) <= 0)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("pic", invitee.get("pic").getAsString());
            row.addProperty("nick", invitee.get("nick").getAsString());
            row.addProperty("supermoney", String.valueOf(income(invitee)));
            data.add(row);
        }
        return data;
    }
}
