// Part of the stand-in server: reads the schools, majors and admission lines in data.json, and works
// out where a candidate stands against each school (reach / safe / fallback tiers).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import server.StandInServer.ApiError;
import server.StandInServer.Call;

class Schools {

    /** Reach (冲), safe (稳) and fallback (保) bands: the candidate's score minus the school's last minimum. */
    static final int REACH_FROM = -30;
    static final int SAFE_FROM = 0;
    static final int FALLBACK_FROM = 15;
    static final int FALLBACK_TO = 60;

    /** A candidate: the grade card of a signed-in user. */
    static class Candidate {
        JsonObject province;
        int provinceId;
        int category;
        int score;
        int rank;
    }

    /** Where a candidate stands against one school: the school's last line and the tier (1 冲, 2 稳, 3 保, 0 none). */
    static class Standing {
        JsonObject school;
        int[] line;
        int diff;
        int tier;
        int percent;
    }

    final JsonObject data;
    final int latestYear;

    Schools(JsonObject data) {
        this.data = data;
        int year = 0;
        for (JsonObject school : list("schools")) {
            for (JsonElement line : school.getAsJsonArray("lines")) {
                year = Math.max(year, line.getAsJsonArray().get(1).getAsInt());
            }
        }
        latestYear = year;
    }

    // ---- plain reads ----

    List<JsonObject> list(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(key)) list.add(element.getAsJsonObject());
        return list;
    }

    JsonObject config() {
        return data.getAsJsonObject("config");
    }

    int planYear() {
        return config().get("plan_year").getAsInt();
    }

    String image(String path) {
        return config().get("img_domain").getAsString() + path;
    }

    JsonObject byId(String key, int id) {
        for (JsonObject object : list(key)) {
            if (object.get("id").getAsInt() == id) return object;
        }
        return null;
    }

    JsonObject school(int id) {
        return byId("schools", id);
    }

    JsonObject fake(int id) {
        return byId("fake_schools", id);
    }

    JsonObject major(int id) {
        return byId("majors", id);
    }

    JsonObject majorByName(String name) {
        for (JsonObject major : list("majors")) {
            if (major.get("name").getAsString().equals(name)) return major;
        }
        return null;
    }

    /** The school a request names by school_id, or 10020. */
    JsonObject schoolOf(Call call) {
        JsonObject school = school(number(call.string("school_id")));
        if (school == null) throw new ApiError(10020, "学校不存在");
        return school;
    }

    static int number(String text) {
        try {
            return text.isEmpty() ? 0 : (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static int integer(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : number(value.getAsString());
    }

    static int page(Call call) {
        return Math.max(1, number(call.string("page")));
    }

    static int limit(Call call, int fallback) {
        int limit = number(call.string("limit"));
        return limit > 0 ? limit : fallback;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A JSON object from key/value pairs. */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) object.add((String) pairs[i], json(pairs[i + 1]));
        return object;
    }

    static JsonElement json(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof String) return new JsonPrimitive((String) value);
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        if (value instanceof Collection || value instanceof Map) return StandInServer.GSON.toJsonTree(value);
        return new JsonPrimitive(String.valueOf(value));
    }

    static JsonArray array(Collection<?> values) {
        JsonArray array = new JsonArray();
        for (Object value : values) array.add(json(value));
        return array;
    }

    static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) list.add(element.getAsString());
        }
        return list;
    }

    /** A request's list field: a JSON array, or a comma-joined string. Missing or empty gives an empty list. */
    static List<String> values(Call call, String key) {
        JsonElement value = call.body.get(key);
        if (value == null || value.isJsonNull()) return new ArrayList<>();
        if (value.isJsonArray()) return strings(value.getAsJsonArray());
        List<String> list = new ArrayList<>();
        for (String part : value.getAsString().split(",")) {
            if (!part.trim().isEmpty()) list.add(part.trim());
        }
        return list;
    }

    /** True when nothing is wanted, or when one of the values is wanted (ids and names alike). */
    static boolean wants(List<String> wanted, Object... values) {
        if (wanted.isEmpty()) return true;
        for (Object value : values) {
            if (value == null) continue;
            if (value instanceof Collection) {
                for (Object item : (Collection<?>) value) {
                    if (wanted.contains(String.valueOf(item))) return true;
                }
            } else if (wanted.contains(String.valueOf(value))) {
                return true;
            }
        }
        return false;
    }

    // ---- schools as the app shows them ----

    /** Level labels and type: e.g. [985, 211, 双一流, 综合]; a school without levels shows its type and nature. */
    static List<String> tags(JsonObject school) {
        List<String> tags = strings(school.getAsJsonArray("levels"));
        tags.add(str(school, "type"));
        if (school.getAsJsonArray("levels").size() == 0) tags.add(str(school, "nature"));
        return tags;
    }

    static List<String> summaryLabel(JsonObject school) {
        List<String> label = new ArrayList<>();
        label.add(str(school, "city"));
        label.addAll(strings(school.getAsJsonArray("levels")));
        label.add(str(school, "type"));
        label.add(str(school, "nature"));
        label.add(str(school, "edu"));
        return label;
    }

    String logo(JsonObject school) {
        return image(str(school, "logo"));
    }

    /** The id of a level / type / agency / nature name: its place (from 1) in the filter list. */
    int filterId(String list, String name) {
        return filterNames(list).indexOf(name) + 1;
    }

    /** Distinct values of a school field, in data order: "levels", "type", "agency", "nature". */
    List<String> filterNames(String field) {
        List<String> names = new ArrayList<>();
        for (JsonObject school : list("schools")) {
            JsonElement value = school.get(field);
            List<String> items = value.isJsonArray() ? strings(value.getAsJsonArray()) : strings(single(value));
            for (String item : items) {
                if (!names.contains(item)) names.add(item);
            }
        }
        return names;
    }

    private static JsonArray single(JsonElement value) {
        JsonArray array = new JsonArray();
        array.add(value);
        return array;
    }

    /** The school's values under every filter: ids and names, so a request may send either. */
    List<Object> levelKeys(JsonObject school) {
        List<Object> keys = new ArrayList<>();
        for (String level : strings(school.getAsJsonArray("levels"))) {
            keys.add(level);
            keys.add(filterId("levels", level));
        }
        return keys;
    }

    Object[] typeKeys(JsonObject school) {
        return new Object[] {str(school, "type"), filterId("type", str(school, "type"))};
    }

    Object[] agencyKeys(JsonObject school) {
        return new Object[] {str(school, "agency"), filterId("agency", str(school, "agency"))};
    }

    Object[] natureKeys(JsonObject school) {
        return new Object[] {str(school, "nature"), filterId("nature", str(school, "nature"))};
    }

    List<String> majorNames(JsonObject school) {
        List<String> names = new ArrayList<>();
        for (JsonElement plan : school.getAsJsonArray("majors")) {
            names.add(str(major(plan.getAsJsonArray().get(0).getAsInt()), "name"));
        }
        return names;
    }

    // ---- provinces, categories, batches ----

    JsonObject province(int id) {
        return UserApi.province(data, id);
    }

    int provinceIndex(int provinceId) {
        JsonArray provinces = data.getAsJsonArray("provinces");
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getAsJsonObject().get("province_id").getAsInt() == provinceId) return i;
        }
        return -1;
    }

    /** The subject categories a province's lines are kept under: 文科 1 / 理科 2, 物理类 3 / 历史类 7, or 0 (综合). */
    static List<Integer> categories(JsonObject province) {
        List<Integer> list = new ArrayList<>();
        int type = province.get("type").getAsInt();
        if (type == 1) {
            list.add(2);
            list.add(1);
        } else if (type == 3) {
            list.add(3);
            list.add(7);
        } else {
            list.add(0);
        }
        return list;
    }

    static int category(JsonObject province, List<Integer> subjects) {
        int type = province.get("type").getAsInt();
        if (type == 1) return subjects.isEmpty() ? 2 : subjects.get(0);
        if (type == 3) return subjects.contains(3) || !subjects.contains(7) ? 3 : 7;
        return 0;
    }

    static String categoryName(int category) {
        switch (category) {
            case 1:
                return "文科";
            case 2:
                return "理科";
            case 3:
                return "物理类";
            case 7:
                return "历史类";
            default:
                return "综合";
        }
    }

    /** Whether a major takes candidates of a category: arts majors 文科 / 历史类, science majors 理科 / 物理类. */
    static boolean majorFits(JsonObject major, int category) {
        String arts = str(major, "arts");
        if (arts.equals("理")) return category != 1 && category != 7;
        if (arts.equals("文")) return category != 2 && category != 3;
        return true;
    }

    /** The subject demand shown for a major: the new-exam subjects, or the arts / science stream. */
    static String demand(JsonObject major, JsonObject province) {
        if (province.get("type").getAsInt() == 1) {
            String arts = str(major, "arts");
            return arts.equals("理") ? "理科" : arts.equals("文") ? "文科" : "文理兼收";
        }
        return str(major, "demand");
    }

    /** The batch lines of a province for a year: the current lines, or the history's. */
    static JsonArray batchLines(JsonObject province, int year) {
        if (String.valueOf(year).equals(str(province, "year"))) return province.getAsJsonArray("batch_lines");
        for (JsonElement element : province.getAsJsonArray("batch_history")) {
            if (str(element.getAsJsonObject(), "year").equals(String.valueOf(year))) {
                return element.getAsJsonObject().getAsJsonArray("lines");
            }
        }
        return province.getAsJsonArray("batch_lines");
    }

    /** The batch a school's line falls in: the highest batch of its kind (本科 / 专科) whose line the minimum reaches. */
    static String batchOf(JsonObject school, JsonObject province, int score) {
        String regular = str(school, "edu").equals("专科") ? "2" : "1";
        String batch = "";
        for (JsonElement element : province.getAsJsonArray("batch_lines")) {
            JsonObject line = element.getAsJsonObject();
            if (!str(line, "is_regular").equals(regular)) continue;
            batch = str(line, "batch");
            if (score >= line.get("score").getAsInt()) return batch;
        }
        return batch;
    }

    /** The score at a rank: the score-to-rank table's points, joined by straight lines (UserApi.rank's inverse). */
    static int scoreForRank(JsonObject province, int rank) {
        JsonArray table = province.getAsJsonArray("score_rank");
        JsonArray above = table.get(0).getAsJsonArray();
        if (rank <= above.get(1).getAsInt()) return above.get(0).getAsInt();
        for (int i = 1; i < table.size(); i++) {
            JsonArray below = table.get(i).getAsJsonArray();
            if (rank <= below.get(1).getAsInt()) {
                double share = (double) (rank - above.get(1).getAsInt()) / (below.get(1).getAsInt() - above.get(1).getAsInt());
                return (int) Math.round(above.get(0).getAsInt() - share * (above.get(0).getAsInt() - below.get(0).getAsInt()));
            }
            above = below;
        }
        return above.get(0).getAsInt();
    }

    // ---- admission lines ----

    /** A school's line in a province for a category and year: {score, rank, enroll}, or null. */
    static int[] line(JsonObject school, int provinceId, int category, int year) {
        for (JsonElement element : school.getAsJsonArray("lines")) {
            JsonArray line = element.getAsJsonArray();
            if (line.get(0).getAsInt() == provinceId && line.get(2).getAsInt() == category && line.get(1).getAsInt() == year) {
                return new int[] {line.get(3).getAsInt(), line.get(4).getAsInt(), line.get(5).getAsInt()};
            }
        }
        return null;
    }

    /** The years a school has lines for in a province and category, oldest first. */
    static List<Integer> years(JsonObject school, int provinceId, int category) {
        List<Integer> years = new ArrayList<>();
        for (JsonElement element : school.getAsJsonArray("lines")) {
            JsonArray line = element.getAsJsonArray();
            if (line.get(0).getAsInt() == provinceId && line.get(2).getAsInt() == category && !years.contains(line.get(1).getAsInt())) {
                years.add(line.get(1).getAsInt());
            }
        }
        java.util.Collections.sort(years);
        return years;
    }

    /** A school's plan for a major in a province: {tuition, plan}, or null when it does not offer the major. */
    int[] plan(JsonObject school, int majorId, int provinceId) {
        for (JsonElement element : school.getAsJsonArray("majors")) {
            JsonArray plan = element.getAsJsonArray();
            if (plan.get(0).getAsInt() == majorId) {
                int index = provinceIndex(provinceId);
                return new int[] {plan.get(1).getAsInt(), index < 0 ? 0 : plan.get(2).getAsJsonArray().get(index).getAsInt()};
            }
        }
        return null;
    }

    /** How far above the school's minimum a major's minimum sits: its heat above the school's coolest major. */
    int majorOffset(JsonObject school, JsonObject major) {
        int coolest = Integer.MAX_VALUE;
        for (JsonElement element : school.getAsJsonArray("majors")) {
            coolest = Math.min(coolest, major(element.getAsJsonArray().get(0).getAsInt()).get("heat").getAsInt());
        }
        return major.get("heat").getAsInt() - coolest;
    }

    // ---- the candidate and the tiers ----

    /** The signed-in user's grade card, or null when the user has no score yet. */
    Candidate candidate(Store.User user) {
        if (user == null || user.score.isEmpty() || user.provinceId == 0) return null;
        Candidate candidate = new Candidate();
        candidate.province = province(user.provinceId);
        candidate.provinceId = user.provinceId;
        candidate.category = category(candidate.province, user.subjectList);
        candidate.score = number(user.score);
        candidate.rank = user.rank.isEmpty() ? UserApi.rank(candidate.province, candidate.score) : number(user.rank);
        return candidate;
    }

    /** The user's grade card, or 10010 when there is none. */
    Candidate candidateOf(Store.User user) {
        Candidate candidate = candidate(user);
        if (candidate == null) throw new ApiError(10010, "请先填写成绩信息");
        return candidate;
    }

    /** The chance of admission in percent for a score that far above (below when negative) the last minimum. */
    static int percent(int diff) {
        double chance = 1 / (1 + Math.exp(-(diff + 5) / 7.0));
        return (int) Math.max(1, Math.min(99, Math.round(chance * 100)));
    }

    static int tier(int diff) {
        if (diff >= REACH_FROM && diff < SAFE_FROM) return 1;
        if (diff >= SAFE_FROM && diff < FALLBACK_FROM) return 2;
        if (diff >= FALLBACK_FROM && diff <= FALLBACK_TO) return 3;
        return 0;
    }

    static String tierName(int tier) {
        return tier == 1 ? "冲" : tier == 2 ? "稳" : tier == 3 ? "保" : "";
    }

    /** Where a candidate stands against a school, from its latest line in the candidate's province and category. */
    Standing standing(Candidate candidate, JsonObject school) {
        List<Integer> years = years(school, candidate.provinceId, candidate.category);
        if (years.isEmpty()) return null;
        Standing standing = new Standing();
        standing.school = school;
        standing.line = line(school, candidate.provinceId, candidate.category, years.get(years.size() - 1));
        standing.diff = candidate.score - standing.line[0];
        standing.tier = tier(standing.diff);
        standing.percent = percent(standing.diff);
        return standing;
    }

    /** Whether the candidate's score reaches the province's lowest 本科 line. */
    static boolean undergraduate(Candidate candidate) {
        for (JsonElement element : candidate.province.getAsJsonArray("batch_lines")) {
            JsonObject line = element.getAsJsonObject();
            if (str(line, "is_regular").equals("1") && candidate.score >= line.get("score").getAsInt()) return true;
        }
        return false;
    }

    /** The 本科 schools within the tiers for a candidate, highest minimum first. */
    List<Standing> undergraduateStandings(Candidate candidate) {
        List<Standing> list = new ArrayList<>();
        if (!undergraduate(candidate)) return list;
        for (JsonObject school : list("schools")) {
            if (!str(school, "edu").equals("本科")) continue;
            Standing standing = standing(candidate, school);
            if (standing != null && standing.tier != 0) list.add(standing);
        }
        list.sort((a, b) -> b.line[0] - a.line[0]);
        return list;
    }

    /** Schools with the nearest selectivity (by their ranks in the same province), for "similar schools". */
    List<JsonObject> similar(JsonObject school, int provinceId, int count) {
        int category = categories(province(provinceId)).get(0);
        int[] own = line(school, provinceId, category, latestYear);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject other : list("schools")) {
            if (other != school && str(other, "edu").equals(str(school, "edu"))) list.add(other);
        }
        if (own != null) {
            list.sort((a, b) -> Math.abs(rankIn(a, provinceId, category) - own[1]) - Math.abs(rankIn(b, provinceId, category) - own[1]));
        }
        return list.subList(0, Math.min(count, list.size()));
    }

    int rankIn(JsonObject school, int provinceId, int category) {
        int[] line = line(school, provinceId, category, latestYear);
        return line == null ? Integer.MAX_VALUE / 2 : line[1];
    }

    /** The candidate's transcript: the highest batch whose line the score reaches, and the excess over it. */
    static JsonObject transcript(Candidate candidate, Store.User user) {
        JsonObject reached = null;
        JsonObject lowest = null;
        for (JsonElement element : candidate.province.getAsJsonArray("batch_lines")) {
            JsonObject line = element.getAsJsonObject();
            if (lowest == null || line.get("score").getAsInt() < lowest.get("score").getAsInt()) lowest = line;
            if (reached == null && candidate.score >= line.get("score").getAsInt()) reached = line;
        }
        JsonObject line = reached != null ? reached : lowest;
        int lineScore = line.get("score").getAsInt();
        return obj("province", str(candidate.province, "province"), "subject", categoryName(candidate.category),
                "subject_text", user.subjectText, "score", String.valueOf(candidate.score), "rank", String.valueOf(candidate.rank),
                "batch", reached != null ? str(line, "batch") : "未过批次线", "batch_score", String.valueOf(lineScore),
                "excess_score", String.valueOf(candidate.score - lineScore), "year", str(candidate.province, "year"),
                "is_regular", reached != null ? str(line, "is_regular") : "2");
    }

    /** The school rows most list screens share: id, the name under each key they read, logo and labels. */
    JsonObject row(JsonObject school) {
        return obj("id", school.get("id").getAsInt(), "name", str(school, "name"), "name_cn", str(school, "name"),
                "school", str(school, "name"), "school_name", str(school, "name"), "image", logo(school),
                "province", str(school, "province"), "education_type", str(school, "edu"),
                "tag", array(tags(school)), "summary_label", array(summaryLabel(school)), "chicken", false);
    }

    /** A school's place in the data's first ranking of its kind (本科 / 专科), for a stable "best first" order. */
    int order(JsonObject school) {
        int id = school.get("id").getAsInt();
        String kind = str(school, "edu").equals("专科") ? "zk" : "bk";
        for (JsonObject ranking : list("rankings")) {
            if (!str(ranking, "kind").equals(kind)) continue;
            for (JsonElement item : ranking.getAsJsonArray("items")) {
                if (item.getAsJsonArray().get(0).getAsInt() == id) {
                    return (kind.equals("zk") ? 1000 : 0) + item.getAsJsonArray().get(1).getAsInt();
                }
            }
        }
        return 2000 + id;
    }
}
