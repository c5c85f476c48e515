// Part of the stand-in for the app's API server (which can't be had): the user rankings.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The rankings of users that APP_RankList answers beside the family ranking (type 5, in
 * FamilyApi), most first: type 0 women and 3 men by the charm their gifts brought (totalMoney),
 * 4 everyone by charm (totalMeiLi), 1 by the diamonds spent on gifts (totalMoney), and 2 pairs of
 * users by their intimacy (the woman of a pair first). Users with nothing to count are left out.
 * The rows label everyone's charm as their type "5", which the family ranking holds, so it is
 * asked for as type 4.
 */
class RankApi {

    static Reply answer(ApiServer server, String type) {
        synchronized (server.getStore()) {
            return "2".equals(type) ? Reply.ok(couples(server.getStore(), ChatApi.of(server))) : users(server.getStore(), type);
        }
    }

    private static Reply users(Store store, String type) {
        if (!"0".equals(type) && !"1".equals(type) && !"3".equals(type) && !"4".equals(type)) {
            return Reply.fail(Reply.FAILURE, "暂无该榜单");
        }
        String key = "1".equals(type) ? "spentDiamonds" : "charmvalue";
        String sex = "0".equals(type) ? "2" : "3".equals(type) ? "1" : null;
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject user : store.users()) {
            if (user.get(key).getAsLong() > 0 && (sex == null || sex.equals(user.get("sex").getAsString()))) {
                ranked.add(user);
            }
        }
        ranked.sort(Comparator.comparingLong((JsonObject u) -> u.get(key).getAsLong()).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject user : ranked) {
            JsonObject row = new JsonObject();
            row.add("userId", user.get("id"));
            row.add("nick", user.get("nick"));
            row.add("pic", user.get("pic"));
            row.add("sex", user.get("sex"));
            row.add("medal", user.get("medal"));
            row.add("mySign", user.get("mysign"));
            String birthday = user.get("birthday").getAsString();
            row.addProperty("yearOld", birthday.isEmpty() ? "" : String.valueOf(Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears()));
            row.add("voiceSignature", user.get("voiceSignature"));
            row.add("voiceSignatureSeconds", user.get("voiceSignatureSeconds"));
            row.addProperty("4".equals(type) ? "totalMeiLi" : "totalMoney", user.get(key).getAsString());
            data.add(row);
        }
        return Reply.ok(data);
    }

    private static JsonArray couples(Store store, ChatApi chat) {
        List<JsonObject> pairs = new ArrayList<>();
        for (JsonElement element : chat.intimacy()) {
            pairs.add(element.getAsJsonObject());
        }
        pairs.sort(Comparator.comparingDouble((JsonObject p) -> p.get("intimacy").getAsDouble()).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject pair : pairs) {
            JsonObject first = store.userById(pair.get("userA").getAsInt());
            JsonObject second = store.userById(pair.get("userB").getAsInt());
            if (second.get("sex").getAsInt() == 2 && first.get("sex").getAsInt() != 2) {
                first = second;
                second = store.userById(pair.get("userA").getAsInt());
            }
            JsonObject row = new JsonObject();
            row.add("userId", first.get("id"));
            row.add("nick", first.get("nick"));
            row.add("pic", first.get("pic"));
            row.add("loverNick", second.get("nick"));
            row.add("loverPic", second.get("pic"));
            row.addProperty("intimacy", chat.intimacyOf(first.get("id").getAsInt(), second.get("id").getAsInt()));
            data.add(row);
        }
        return data;
    }
}
