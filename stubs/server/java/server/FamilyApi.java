// Part of the stand-in for the app's API server (which can't be had): the family (club) endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.imsdk.v2.IMCloud;

import java.io.IOException;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Families (clubs), the family ranking and reports of families and users. The cities, member
 * identities, level thresholds, the seeded families and the people in them who are not app users
 * come from family.json beside this class. A user belongs to at most one family; joining goes
 * through an application that the leader approves or rejects. Each family's IM group (id =
 * familyid) is in the IM cloud: the app creates it for a new family, the server creates it for
 * the seeded ones.
 */
public class FamilyApi {

    private static final int PAGE_SIZE = 10;
    private static final Map<ApiServer, FamilyApi> BY_SERVER = new WeakHashMap<>();

    private final Store store;
    private final JsonObject seed;
    private final List<JsonObject> families = new ArrayList<>();
    /** Applications waiting for review: {familyId, userid, add_reason}. */
    private final List<JsonObject> applications = new ArrayList<>();
    private int nextId;

    private FamilyApi(Store store, JsonObject seed) {
        this.store = store;
        this.seed = seed;
        for (JsonElement family : seed.getAsJsonArray("families")) {
            JsonObject copy = family.getAsJsonObject().deepCopy();
            families.add(copy);
            nextId = Math.max(nextId, copy.get("id").getAsInt());
            IMCloud.createGroup(copy.get("familyid").getAsString(), copy.get("familyname").getAsString());
        }
        nextId++;
    }

    static void register(ApiServer server) throws IOException {
        Store store = server.getStore();
        FamilyApi api = new FamilyApi(store, store.seed("family.json"));
        synchronized (FamilyApi.class) {
            BY_SERVER.put(server, api);
        }

        // 城市列表: provinces with their cities.
        server.on(BaseNetWorkAllApi.APP_sslist, true, request -> {
            JsonObject data = new JsonObject();
            data.add("list", api.seed.getAsJsonArray("cities").deepCopy());
            return Reply.ok(data);
        });

        // 家族列表: type 1 the families of city addrshi ("0": every city), type 5 all families by
        // total prestige; pages of PAGE_SIZE.
        server.on(BaseNetWorkAllApi.APP_FamilyLis, true, request -> {
            int page = intParam(request, "pageno", 1);
            String type = request.param("type");
            String city = request.param("addrshi");
            synchronized (api) {
                List<JsonObject> chosen = new ArrayList<>();
                for (JsonObject family : api.families) {
                    if (!"1".equals(type) || city == null || "0".equals(city) || city.equals(family.get("addrshi").getAsString())) {
                        chosen.add(family);
                    }
                }
                if ("5".equals(type)) {
                    chosen.sort(Comparator.comparingInt((JsonObject f) -> f.get("totalPrestige").getAsInt()).reversed());
                }
                JsonArray data = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < chosen.size() && i < page * PAGE_SIZE; i++) {
                    data.add(api.row(chosen.get(i), request.user));
                }
                return Reply.ok(data);
            }
        });

        // 我的家族: the family I belong to, or no data.
        server.on(BaseNetWorkAllApi.APP_MYJOINFAMILY, true, request -> {
            synchronized (api) {
                JsonObject family = api.familyOf(userId(request.user));
                return Reply.ok(family == null ? null : api.row(family, request.user));
            }
        });

        // 创建家族: the creator becomes its leader; its familyid is the id of its IM group.
        server.on(BaseNetWorkAllApi.APP_createFamily, true, request -> {
            String name = trim(request.param("familyname"));
            String notice = trim(request.param("familynotice"));
            String pic = trim(request.param("pic"));
            String city = trim(request.param("addrshi"));
            synchronized (api) {
                int me = userId(request.user);
                if (api.familyOf(me) != null) {
                    return Reply.fail(Reply.FAILURE, "您已加入其他家族");
                }
                if (name.isEmpty()) {
                    return Reply.fail(Reply.FAILURE, "请输入家族名称");
                }
                if (notice.isEmpty()) {
                    return Reply.fail(Reply.FAILURE, "请输入家族公告");
                }
                if (pic.isEmpty()) {
                    return Reply.fail(Reply.FAILURE, "请选择家族头像");
                }
                if (!api.isCity(city)) {
                    return Reply.fail(Reply.FAILURE, "请选择城市");
                }
                for (JsonObject family : api.families) {
                    if (name.equals(family.get("familyname").getAsString())) {
                        return Reply.fail(Reply.FAILURE, "家族名称已存在");
                    }
                }
                JsonObject family = new JsonObject();
                int id = api.nextId++;
                family.addProperty("id", id);
                family.addProperty("familyid", 200000 + id);
                family.addProperty("familyname", name);
                family.addProperty("familynotice", notice);
                family.addProperty("pic", pic);
                family.addProperty("addrshi", Integer.parseInt(city));
                family.addProperty("leaderid", me);
                family.addProperty("prestigenum", 0);
                family.addProperty("weekPrestige", 0);
                family.addProperty("totalPrestige", 0);
                JsonArray members = new JsonArray();
                members.add(member(me, 0));
                family.add("members", members);
                api.families.add(family);
                api.applications.removeIf(a -> a.get("userid").getAsInt() == me);
                JsonObject data = new JsonObject();
                data.add("familyid", family.get("familyid"));
                data.add("familyname", family.get("familyname"));
                return Reply.ok(data);
            }
        });

        // 家族详情: the family with its leader, members and its place in the rankings.
        server.on(BaseNetWorkAllApi.APP_FamilyDetail, true, request -> {
            synchronized (api) {
                JsonObject family = api.family(intParam(request, "id", -1));
                if (family == null) {
                    return Reply.fail(Reply.FAILURE, "家族不存在");
                }
                JsonObject data = api.row(family, request.user);
                data.addProperty("weekRanking", api.ranking(family, "weekPrestige"));
                data.addProperty("allRanking", api.ranking(family, "totalPrestige"));
                data.add("leaderid", family.get("leaderid"));
                JsonObject leader = api.memberInfo(family, api.memberOf(family, family.get("leaderid").getAsInt()));
                data.add("leaderInfo", leader);
                data.add("memberInfo", api.memberInfos(family));
                return Reply.ok(data);
            }
        });

        // 申请加入家族: fid is the family's id; the application waits for the leader's review.
        server.on(BaseNetWorkAllApi.APP_JOINFamily, true, request -> {
            String reason = trim(request.param("add_reason"));
            synchronized (api) {
                int me = userId(request.user);
                JsonObject family = api.family(intParam(request, "fid", -1));
                if (family == null) {
                    return Reply.fail(Reply.FAILURE, "家族不存在");
                }
                if (api.familyOf(me) != null) {
                    return Reply.fail(Reply.FAILURE, "您已加入其他家族");
                }
                if (reason.isEmpty()) {
                    return Reply.fail(Reply.FAILURE, "请输入申请理由");
                }
                if (api.application(family, me) != null) {
                    return Reply.fail(Reply.FAILURE, "您已申请，请等待审核");
                }
                if (api.isFull(family)) {
                    return Reply.fail(Reply.FAILURE, "家族人数已满");
                }
                JsonObject application = new JsonObject();
                application.add("familyId", family.get("id"));
                application.addProperty("userid", me);
                application.addProperty("add_reason", reason);
                api.applications.add(application);
                return done("申请成功，请等待族长审核");
            }
        });

        // 家族签到: once a day, in my own family; adds to my and my family's prestige.
        server.on(BaseNetWorkAllApi.APP_familypunchIn, true, request -> {
            synchronized (api) {
                int me = userId(request.user);
                JsonObject family = api.familyOf(me);
                if (family == null) {
                    return Reply.fail(Reply.FAILURE, "您还没有加入家族");
                }
                JsonObject member = api.memberOf(family, me);
                String today = LocalDate.now().toString();
                if (member.has("punchInDay") && today.equals(member.get("punchInDay").getAsString())) {
                    return Reply.fail(Reply.FAILURE, "今日已签到");
                }
                int prestige = api.seed.get("punchInPrestige").getAsInt();
                member.addProperty("punchInDay", today);
                add(member, "dayPrestige", prestige);
                add(family, "prestigenum", prestige);
                add(family, "weekPrestige", prestige);
                add(family, "totalPrestige", prestige);
                return done("签到成功，家族威望+" + prestige);
            }
        });

        // 修改家族名称 / 公告 / 头像: the leader's own family.
        server.on(BaseNetWorkAllApi.APP_saveFamilyName, true, request ->
                api.saveLeaderField(request, "familyname", request.param("familyName"), "请输入家族名称"));
        server.on(BaseNetWorkAllApi.APP_saveFamilyNotice, true, request ->
                api.saveLeaderField(request, "familynotice", request.param("familyNotice"), "请输入家族公告"));
        server.on(BaseNetWorkAllApi.APP_SAVE_FAMILYPIC, true, request ->
                api.saveLeaderField(request, "pic", request.param("pic"), "请选择家族头像"));

        // 举报: a user (leixing "user") or a family ("jiazu") by its id, with the reason; the store
        // keeps the report.
        server.on(BaseNetWorkAllApi.APP_REPORT, true, request -> {
            String leixing = request.param("leixing");
            int id = intParam(request, "JubaoID", -1);
            if (trim(request.param("content")).isEmpty()) {
                return Reply.fail(Reply.FAILURE, "请输入举报原因");
            }
            synchronized (api) {
                boolean known = "jiazu".equals(leixing) ? api.family(id) != null
                        : "user".equals(leixing) && store.userById(id) != null;
                if (!known) {
                    return Reply.fail(Reply.FAILURE, "举报对象不存在");
                }
            }
            JsonObject report = new JsonObject();
            report.addProperty("userid", userId(request.user));
            report.addProperty("leixing", leixing);
            report.addProperty("JubaoID", id);
            report.addProperty("content", trim(request.param("content")));
            synchronized (store.reports) {
                store.reports.add(report);
            }
            return done("举报成功");
        });

        // 退出家族: a member leaves; the leader can only disband.
        server.on(BaseNetWorkAllApi.APP_quitFamily, true, request -> {
            synchronized (api) {
                int me = userId(request.user);
                JsonObject family = api.family(intParam(request, "fid", -1));
                if (family == null || api.memberOf(family, me) == null) {
                    return Reply.fail(Reply.FAILURE, "您不是该家族成员");
                }
                if (family.get("leaderid").getAsInt() == me) {
                    return Reply.fail(Reply.FAILURE, "族长不能退出家族，请解散家族");
                }
                api.removeMember(family, me);
                return done("已退出家族");
            }
        });

        // 解散家族: the leader only; the family and its applications are gone.
        server.on(BaseNetWorkAllApi.APP_DisbandFamily, true, request -> {
            synchronized (api) {
                JsonObject family = api.family(intParam(request, "id", -1));
                if (family == null) {
                    return Reply.fail(Reply.FAILURE, "家族不存在");
                }
                if (family.get("leaderid").getAsInt() != userId(request.user)) {
                    return Reply.fail(Reply.FAILURE, "只有族长可以解散家族");
                }
                api.families.remove(family);
                api.applications.removeIf(a -> a.get("familyId").getAsInt() == family.get("id").getAsInt());
                return done("家族已解散");
            }
        });

        // 家族成员 (for the leader's member management).
        server.on(BaseNetWorkAllApi.APP_getFamilyMembers, true, request -> {
            synchronized (api) {
                JsonObject family = api.family(intParam(request, "id", -1));
                if (family == null) {
                    return Reply.fail(Reply.FAILURE, "家族不存在");
                }
                return Reply.ok(api.memberInfos(family));
            }
        });

        server.on(BaseNetWorkAllApi.APP_getIdentityList, true, request ->
                Reply.ok(api.seed.getAsJsonArray("identities").deepCopy()));

        // 任命身份: the leader gives a member of his family an identity.
        server.on(BaseNetWorkAllApi.APP_appointMemberIdentity, true, request -> {
            synchronized (api) {
                JsonObject family = api.ledFamily(userId(request.user));
                if (family == null) {
                    return Reply.fail(Reply.FAILURE, "只有族长可以任命");
                }
                int memberId = intParam(request, "MemberId", -1);
                JsonObject member = api.memberOf(family, memberId);
                if (member == null || memberId == family.get("leaderid").getAsInt()) {
                    return Reply.fail(Reply.FAILURE, "该成员不在家族中");
                }
                int identityId = intParam(request, "identityId", -1);
                if (api.identityName(identityId) == null) {
                    return Reply.fail(Reply.FAILURE, "身份不存在");
                }
                member.addProperty("identityId", identityId);
                return done("任命成功");
            }
        });

        // 踢出成员: the leader removes a member of his family.
        server.on(BaseNetWorkAllApi.APP_kickOutMember, true, request -> {
            synchronized (api) {
                JsonObject family = api.ledFamily(userId(request.user));
                if (family == null) {
                    return Reply.fail(Reply.FAILURE, "只有族长可以踢出成员");
                }
                int memberId = intParam(request, "memberId", -1);
                if (api.memberOf(family, memberId) == null || memberId == family.get("leaderid").getAsInt()) {
                    return Reply.fail(Reply.FAILURE, "该成员不在家族中");
                }
                api.removeMember(family, memberId);
                return done("已踢出家族");
            }
        });

        // 申请列表: the applications to the leader's family.
        server.on(BaseNetWorkAllApi.APP_APPLYLIST, true, request -> {
            synchronized (api) {
                JsonObject family = api.ledFamily(userId(request.user));
                if (family == null) {
                    return Reply.fail(Reply.FAILURE, "只有族长可以审核");
                }
                JsonArray data = new JsonArray();
                for (JsonObject application : api.applications) {
                    if (application.get("familyId").getAsInt() == family.get("id").getAsInt()) {
                        JsonObject person = api.person(application.get("userid").getAsInt());
                        JsonObject row = new JsonObject();
                        row.add("userid", application.get("userid"));
                        row.addProperty("logincode", person.get("tengxuncode").getAsString());
                        row.add("pic", person.get("pic"));
                        row.add("nick", person.get("nick"));
                        row.add("sex", person.get("sex"));
                        row.add("add_reason", application.get("add_reason"));
                        data.add(row);
                    }
                }
                return Reply.ok(data);
            }
        });

        // 审核: mid is the applicant; type 1 approves (the applicant becomes a member), 3 rejects.
        server.on(BaseNetWorkAllApi.APP_familyMemberExamine, true, request -> {
            String type = request.param("type");
            synchronized (api) {
                JsonObject family = api.ledFamily(userId(request.user));
                if (family == null) {
                    return Reply.fail(Reply.FAILURE, "只有族长可以审核");
                }
                int applicant = intParam(request, "mid", -1);
                JsonObject application = api.application(family, applicant);
                if (application == null) {
                    return Reply.fail(Reply.FAILURE, "申请不存在");
                }
                if (!"1".equals(type) && !"3".equals(type)) {
                    return Reply.fail(Reply.FAILURE, "参数错误");
                }
                if ("1".equals(type)) {
                    if (api.familyOf(applicant) != null) {
                        api.applications.remove(application);
                        return Reply.fail(Reply.FAILURE, "对方已加入其他家族");
                    }
                    if (api.isFull(family)) {
                        return Reply.fail(Reply.FAILURE, "家族人数已满");
                    }
                    family.getAsJsonArray("members").add(member(applicant, api.memberIdentityId()));
                    api.applications.removeIf(a -> a.get("userid").getAsInt() == applicant);
                } else {
                    api.applications.remove(application);
                }
                return done("操作成功");
            }
        });

        // 排行榜: type 5 is the family ranking; secondType 1 by today's prestige, 2 this week's,
        // anything else all-time. The other types rank users (RankApi).
        server.on(BaseNetWorkAllApi.APP_RankList, true, request -> {
            if (!"5".equals(request.param("type"))) {
                return RankApi.answer(server, request.param("type"));
            }
            String second = request.param("secondType");
            String key = "1".equals(second) ? "prestigenum" : "2".equals(second) ? "weekPrestige" : "totalPrestige";
            synchronized (api) {
                List<JsonObject> sorted = new ArrayList<>(api.families);
                sorted.sort(Comparator.comparingInt((JsonObject f) -> f.get(key).getAsInt()).reversed());
                JsonArray data = new JsonArray();
                for (JsonObject family : sorted) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", family.get("id").getAsString());
                    row.add("familyName", family.get("familyname"));
                    row.add("familyHeadPic", family.get("pic"));
                    row.add("familyNotice", family.get("familynotice"));
                    row.add("totalPrestige", family.get(key));
                    data.add(row);
                }
                return Reply.ok(data);
            }
        });
    }

    /** The family as a list row, with isAddFamily for this user: 1 a member, 2 free to apply, 0 not. */
    private JsonObject row(JsonObject family, JsonObject user) {
        int me = userId(user);
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "familyid", "familyname", "familynotice", "pic", "prestigenum"}) {
            row.add(key, family.get(key));
        }
        int prestige = family.get("prestigenum").getAsInt();
        JsonArray thresholds = seed.getAsJsonArray("levelPrestige");
        int level = 1;
        while (level < thresholds.size() && prestige >= thresholds.get(level - 1).getAsInt()) {
            level++;
        }
        row.addProperty("familylevel", level);
        row.addProperty("levelMaxPrestige", thresholds.get(level - 1).getAsInt());
        row.addProperty("familycount", family.getAsJsonArray("members").size());
        row.addProperty("familyMaxCount", seed.get("maxCount").getAsInt());
        row.addProperty("status", 0);
        int isAdd;
        if (memberOf(family, me) != null) {
            isAdd = 1;
        } else if (familyOf(me) == null && application(family, me) == null) {
            isAdd = 2;
        } else {
            isAdd = 0;
        }
        row.addProperty("isAddFamily", isAdd);
        return row;
    }

    private JsonArray memberInfos(JsonObject family) {
        JsonArray list = new JsonArray();
        for (JsonElement member : family.getAsJsonArray("members")) {
            list.add(memberInfo(family, member.getAsJsonObject()));
        }
        return list;
    }

    private JsonObject memberInfo(JsonObject family, JsonObject member) {
        int userid = member.get("userid").getAsInt();
        JsonObject person = person(userid);
        JsonObject info = new JsonObject();
        info.addProperty("userid", userid);
        info.addProperty("logincode", person.get("tengxuncode").getAsString());
        info.add("pic", person.get("pic"));
        info.add("nick", person.get("nick"));
        info.add("sex", person.get("sex"));
        String birthday = person.has("birthday") ? person.get("birthday").getAsString() : "";
        info.addProperty("yearOld", birthday.isEmpty() ? "" : String.valueOf(Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears()));
        info.addProperty("medal", person.has("medal") ? person.get("medal").getAsString() : "");
        info.addProperty("isVip", person.has("vipMap") ? person.getAsJsonObject("vipMap").get("isVip").getAsString() : "0");
        info.addProperty("levelname", userid == family.get("leaderid").getAsInt()
                ? seed.get("leaderIdentity").getAsString() : identityName(member.get("identityId").getAsInt()));
        info.add("dayPrestige", member.get("dayPrestige"));
        return info;
    }

    /** An app user, or one of the seed's other people. */
    private JsonObject person(int id) {
        JsonObject user = store.userById(id);
        if (user != null) {
            return user;
        }
        for (JsonElement person : seed.getAsJsonArray("people")) {
            if (person.getAsJsonObject().get("id").getAsInt() == id) {
                return person.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no person " + id);
    }

    private Reply saveLeaderField(ApiRequest request, String key, String value, String emptyMessage) {
        synchronized (this) {
            JsonObject family = ledFamily(userId(request.user));
            if (family == null) {
                return Reply.fail(Reply.FAILURE, "只有族长可以修改");
            }
            if (trim(value).isEmpty()) {
                return Reply.fail(Reply.FAILURE, emptyMessage);
            }
            family.addProperty(key, trim(value));
            return done("修改成功");
        }
    }

    private JsonObject family(int id) {
        for (JsonObject family : families) {
            if (family.get("id").getAsInt() == id) {
                return family;
            }
        }
        return null;
    }

    /** Whether the user belongs to a family of the server started with these endpoints. */
    static boolean inFamily(ApiServer server, int userid) {
        FamilyApi api;
        synchronized (FamilyApi.class) {
            api = BY_SERVER.get(server);
        }
        synchronized (api) {
            return api.familyOf(userid) != null;
        }
    }

    private JsonObject familyOf(int userid) {
        for (JsonObject family : families) {
            if (memberOf(family, userid) != null) {
                return family;
            }
        }
        return null;
    }

    private JsonObject ledFamily(int userid) {
        JsonObject family = familyOf(userid);
        return family != null && family.get("leaderid").getAsInt() == userid ? family : null;
    }

    private JsonObject memberOf(JsonObject family, int userid) {
        for (JsonElement member : family.getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("userid").getAsInt() == userid) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    private void removeMember(JsonObject family, int userid) {
        family.getAsJsonArray("members").remove(memberOf(family, userid));
    }

    private JsonObject application(JsonObject family, int userid) {
        for (JsonObject application : applications) {
            if (application.get("familyId").getAsInt() == family.get("id").getAsInt()
                    && application.get("userid").getAsInt() == userid) {
                return application;
            }
        }
        return null;
    }

    private boolean isFull(JsonObject family) {
        return family.getAsJsonArray("members").size() >= seed.get("maxCount").getAsInt();
    }

    /** 1 for the family with the most of key, and so on. */
    private int ranking(JsonObject family, String key) {
        int rank = 1;
        for (JsonObject other : families) {
            if (other.get(key).getAsInt() > family.get(key).getAsInt()) {
                rank++;
            }
        }
        return rank;
    }

    private boolean isCity(String cityid) {
        for (JsonElement province : seed.getAsJsonArray("cities")) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("citiesList")) {
                if (city.getAsJsonObject().get("cityid").getAsString().equals(cityid)) {
                    return true;
                }
            }
        }
        return false;
    }

    private String identityName(int identityId) {
        for (JsonElement identity : seed.getAsJsonArray("identities")) {
            if (identity.getAsJsonObject().get("id").getAsInt() == identityId) {
                return identity.getAsJsonObject().get("name").getAsString();
            }
        }
        return null;
    }

    /** The plain member identity, the last in the list. */
    private int memberIdentityId() {
        JsonArray identities = seed.getAsJsonArray("identities");
        return identities.get(identities.size() - 1).getAsJsonObject().get("id").getAsInt();
    }

    /** Success with a message for the app to show, and no data. */
    private static Reply done(String msg) {
        return Reply.ok(null, msg);
    }

    private static JsonObject member(int userid, int identityId) {
        JsonObject member = new JsonObject();
        member.addProperty("userid", userid);
        member.addProperty("identityId", identityId);
        member.addProperty("dayPrestige", 0);
        return member;
    }

    private static void add(JsonObject object, String key, int amount) {
        object.addProperty(key, object.get(key).getAsInt() + amount);
    }

    private static int userId(JsonObject user) {
        return user.get("id").getAsInt();
    }

    private static String trim(String value) {
        return value == null ? "" : value.trim();
    }

    private static int intParam(ApiRequest request, String key, int fallback) {
        try {
            return Integer.parseInt(request.param(key).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
