// Part of the stand-in server: sign-in (SMS codes, WeChat codes, VIP cards), the user's profile and
// grade card, provinces and subjects.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer.ApiError;
import server.StandInServer.Call;

class UserApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StandInServer server) {
        Store store = server.store;
        JsonObject data = server.data;

        server.route("user/sendCode", call -> {
            String mobile = call.string("mobile");
            if (!mobile.matches("1\\d{10}")) throw new ApiError(10001, "手机号格式错误");
            String code = String.valueOf(1000 + RANDOM.nextInt(9000));
            store.codes.put(mobile, code);
            // No SMS is sent here, unlike a real sign-in service. The code is only written to the
            // log, so it can be read there.
            StandInServer.LOG.info("SMS code for " + mobile + ": " + code);
            return null;
        });

        server.route("user/login", call -> {
            String mobile = call.string("mobile");
            Store.User user;
            if (mobile.isEmpty()) {
                // A WeChat code: the sign-in stand-in names its union_id after the code.
                String unionId = "union_" + call.string("code");
                user = store.byUnionId(unionId);
                if (user == null) {
                    Map<String, Object> bind = new LinkedHashMap<>();
                    bind.put("type", "bind");
                    bind.put("union_id", unionId);
                    return bind;
                }
            } else {
                String sent = store.codes.get(mobile);
                if (sent == null || !sent.equals(call.string("code"))) throw new ApiError(10003, "验证码错误");
                store.codes.remove(mobile);
                String cardAccount = call.string("card_account");
                if (!cardAccount.isEmpty()) checkCard(cardAccount, call.string("card_password"));
                user = store.userFor(mobile);
                if (!call.string("union_id").isEmpty()) user.unionId = call.string("union_id");
            }
            Map<String, Object> login = new LinkedHashMap<>();
            login.put("type", "login");
            login.put("token", store.newToken(user));
            login.put("vip", user.isVip());
            return login;
        });

        server.route("card/check", call -> {
            checkCard(call.string("card_account"), call.string("card_password"));
            return null;
        });

        server.route("user/bindCard", call -> {
            Store.User user = call.user();
            checkCard(call.string("card_account"), call.string("card_password"));
            return null;
        });

        server.route("user/getUserInfo", call -> info(store, call.user()));

        server.route("user/editUserInfo", call -> {
            Store.User user = call.user();
            if (user.provinceId != 0 && user.remainingTimes <= 0) throw new ApiError(10004, "修改次数已用完");
            JsonObject province = province(data, call.body.get("province_id").getAsInt());
            if (user.provinceId != 0 && user.provinceId != province.get("province_id").getAsInt()) {
                throw new ApiError(10005, "省份不可更改");
            }
            List<Integer> subjects = new ArrayList<>();
            for (JsonElement id : call.body.getAsJsonArray("subject_list")) subjects.add(id.getAsInt());
            int type = province.get("type").getAsInt();
            if (subjects.size() != (type == 1 ? 1 : 3)) throw new ApiError(10006, "科目数量错误");
            StringBuilder text = new StringBuilder();
            StringBuilder abbreviation = new StringBuilder();
            for (Integer id : subjects) {
                String name = subjectName(data, type, id);
                text.append(text.length() == 0 ? "" : "/").append(name);
                abbreviation.append(name.charAt(0));
            }
            if (user.provinceId != 0) user.remainingTimes--;
            user.provinceId = province.get("province_id").getAsInt();
            user.provinceName = province.get("province").getAsString();
            user.subjectType = type;
            user.subjectList = subjects;
            user.subjectText = text.toString();
            user.subjectAbbreviation = abbreviation.toString();
            user.score = call.string("score");
            user.rank = call.string("rank");
            return null;
        });

        server.route("user/getGradeCardRank", call -> {
            JsonObject province = province(data, call.body.get("province_id").getAsInt());
            Map<String, Object> rank = new HashMap<>();
            rank.put("rank", String.valueOf(rank(province, Integer.parseInt(call.string("score")))));
            return rank;
        });

        server.route("area/getGradeCardProvinceList", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("provinces")) {
                JsonObject item = new JsonObject();
                item.add("province_id", element.getAsJsonObject().get("province_id"));
                item.add("province", element.getAsJsonObject().get("province"));
                list.add(item);
            }
            Map<String, Object> answer = new HashMap<>();
            answer.put("list", list);
            return answer;
        });

        server.route("area/getProvinceList", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("provinces")) {
                JsonObject province = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("id", province.get("province_id"));
                item.add("province_id", province.get("province_id"));
                item.add("province", province.get("province"));
                item.add("alias_name", province.get("alias_name"));
                item.add("area_name", province.get("area_name"));
                list.add(item);
            }
            return list;
        });

        server.route("school/getGradeCardSubjectList", call -> {
            int type = province(data, call.body.get("province_id").getAsInt()).get("type").getAsInt();
            Map<String, Object> answer = new HashMap<>();
            answer.put("type", type);
            answer.put("list", data.getAsJsonObject("subjects").get(String.valueOf(type)));
            return answer;
        });

        server.route("config/start", call -> data.get("config"));
    }

    static Map<String, Object> info(Store store, Store.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", user.id);
        info.put("mobile", user.mobile);
        info.put("score", user.score);
        info.put("rank", user.rank);
        info.put("province_id", user.provinceId);
        info.put("province_name", user.provinceName);
        info.put("subject_type", user.subjectType);
        info.put("subject_text", user.subjectText);
        info.put("subject_text_abbreviation", user.subjectAbbreviation);
        info.put("subject_list", user.subjectList);
        info.put("remaining_times", user.remainingTimes);
        info.put("vip", user.isVip());
        info.put("is_vip", user.isVip());
        Map<String, Object> vipInfo = new HashMap<>();
        vipInfo.put("level", user.isVip() ? user.vipLevel : 0);
        info.put("vipInfo", vipInfo);
        info.put("vip_info", vipInfo);
        info.put("vip_valid_period", user.isVip() ? user.vipUntil : 0);
        info.put("coupon_amount", user.couponAmount);
        info.put("application_count", String.valueOf(store.tablesOf(user).size()));
        return info;
    }

    static JsonObject province(JsonObject data, int id) {
        for (JsonElement element : data.getAsJsonArray("provinces")) {
            if (element.getAsJsonObject().get("province_id").getAsInt() == id) return element.getAsJsonObject();
        }
        throw new ApiError(10007, "省份不存在");
    }

    /** The rank of a score in a province: the score-to-rank table's points, joined by straight lines. */
    static int rank(JsonObject province, int score) {
        JsonArray table = province.getAsJsonArray("score_rank");
        JsonArray above = table.get(0).getAsJsonArray();
        if (score >= above.get(0).getAsInt()) return above.get(1).getAsInt();
        for (int i = 1; i < table.size(); i++) {
            JsonArray below = table.get(i).getAsJsonArray();
            int high = above.get(0).getAsInt();
            int low = below.get(0).getAsInt();
            if (score >= low) {
                double share = (double) (high - score) / (high - low);
                return (int) Math.round(above.get(1).getAsInt()
                        + share * (below.get(1).getAsInt() - above.get(1).getAsInt()));
            }
            above = below;
        }
        return above.get(1).getAsInt();
    }

    static String subjectName(JsonObject data, int type, int id) {
        for (JsonElement element : data.getAsJsonObject("subjects").getAsJsonArray(String.valueOf(type))) {
            if (element.getAsJsonObject().get("subject_id").getAsInt() == id) {
                return element.getAsJsonObject().get("subject_name").getAsString();
            }
        }
        throw new ApiError(10006, "科目错误");
    }

    /** VIP cards are licence-like: the stand-in of the card service refuses every card. */
    static void checkCard(String account, String password) {
        throw new ApiError(10008, "卡号或密码错误");
    }
}
