// Part of the stand-in server: the volunteer (application) tables: the candidate's transcript, the
// reach / safe / fallback school counts and lists, the tables' create / update / list / delete, their
// analysis, and the vocational (专科) recommendations.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Schools.Candidate;
import server.Schools.Standing;
import server.StandInServer.ApiError;
import server.StandInServer.Call;

import static server.Schools.array;
import static server.Schools.number;
import static server.Schools.obj;
import static server.Schools.str;
import static server.Schools.values;
import static server.Schools.wants;

class ApplicationApi {

    static final String[] FILTERS = {"province_list", "city_list", "major_list", "type_list", "level_list", "nature_list", "priority"};

    static void register(StandInServer server) {
        Store store = server.store;
        Schools schools = new Schools(server.data);

        server.route("application/transcript", call -> {
            Store.User user = call.user();
            return Schools.transcript(schools.candidateOf(user), user);
        });

        server.route("application/schoolsCount", call -> {
            Store.User user = call.user();
            JsonObject filter = new JsonObject();
            boolean filtered = false;
            for (String key : FILTERS) {
                if (call.body.has(key)) {
                    filter.add(key, call.body.get(key));
                    filtered = true;
                }
            }
            if (filtered) {
                synchronized (store) {
                    store.schoolFilters.put(user.id, filter);
                }
            }
            int[] counts = new int[4];
            Candidate candidate = schools.candidate(user);
            if (candidate != null) {
                for (Standing standing : filter(schools, schools.undergraduateStandings(candidate), filter, candidate)) {
                    counts[standing.tier]++;
                }
            }
            return obj("level_one_number", counts[1], "level_two_number", counts[2], "level_three_number", counts[3],
                    "total_number", counts[1] + counts[2] + counts[3]);
        });

        server.route("application/filter", call -> {
            JsonObject lists = SchoolApi.filterLists(schools);
            return obj("natureList", natures(schools.filterNames("nature")), "schoolTypeList", lists.get("schoolTypeList"),
                    "schoolLevel", lists.get("schoolLevel"), "cityList", lists.get("cityList"));
        });

        server.route("application/schools", call -> {
            Store.User user = call.user();
            Candidate candidate = schools.candidateOf(user);
            JsonObject filter;
            synchronized (store) {
                filter = store.schoolFilters.containsKey(user.id) ? store.schoolFilters.get(user.id).deepCopy() : new JsonObject();
            }
            if (call.body.has("major_list")) filter.add("major_list", call.body.get("major_list"));
            int tier = SchoolApi.tierOf(call.string("level"));
            List<Standing> standings = new ArrayList<>();
            for (Standing standing : filter(schools, schools.undergraduateStandings(candidate), filter, candidate)) {
                if (tier == 0 || standing.tier == tier) standings.add(standing);
            }
            String priority = str(filter, "priority");
            if (priority.equals("job")) standings.sort((a, b) -> percentOf(b.school, "employment_rate") - percentOf(a.school, "employment_rate"));
            if (priority.equals("kaoyan")) standings.sort((a, b) -> percentOf(b.school, "master") - percentOf(a.school, "master"));
            JsonObject volunteer = candidate.province.getAsJsonObject("volunteer");
            JsonArray list = new JsonArray();
            for (Standing standing : Schools.page(standings, Schools.page(call), 10)) {
                list.add(entry(schools, candidate, standing, str(volunteer, "type")));
            }
            JsonArray rules = new JsonArray();
            int all = 0;
            for (JsonElement element : volunteer.getAsJsonArray("rules")) {
                JsonArray rule = element.getAsJsonArray();
                rules.add(obj("batch", rule.get(0).getAsString(), "regular_count", rule.get(1).getAsInt(), "regular_major_count", rule.get(2).getAsInt()));
                all += rule.get(1).getAsInt();
            }
            return obj("name", tableName(candidate), "type", str(volunteer, "type"), "rules", rules,
                    "batch_rules", obj("batch_all_count", all, "batch_first_count", volunteer.get("first").getAsInt(),
                            "batch_second_count", volunteer.get("second").getAsInt(), "rules", rules), "list", list);
        });

        server.route("application/create", call -> {
            Store.User user = call.user();
            JsonArray chosen = chosen(call);
            Store.Table table = new Store.Table();
            table.id = store.nextRecordId();
            table.userId = user.id;
            table.name = call.string("name").isEmpty() ? "我的志愿表" : call.string("name");
            table.score = user.score;
            table.createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            table.schools = chosen;
            synchronized (store) {
                store.tables.add(table);
            }
            return obj("id", String.valueOf(table.id));
        });

        server.route("application/update", call -> {
            Store.User user = call.user();
            Store.Table table = tableOf(store, user, call.string("id"));
            JsonArray chosen = chosen(call);
            synchronized (store) {
                if (!call.string("name").isEmpty()) table.name = call.string("name");
                table.schools = chosen;
            }
            return obj("id", String.valueOf(table.id));
        });

        server.route("application/detail", call -> {
            Store.Table table = tableOf(store, call.user(), call.string("id"));
            JsonArray data = new JsonArray();
            data.add(obj("application_id", String.valueOf(table.id), "information", table.schools.toString()));
            return data;
        });

        server.route("application/index", call -> {
            List<Store.Table> tables = store.tablesOf(call.user());
            JsonArray data = new JsonArray();
            for (int i = tables.size() - 1; i >= 0; i--) {
                Store.Table table = tables.get(i);
                data.add(obj("id", String.valueOf(table.id), "name", table.name, "score", number(table.score),
                        "created_at", table.createdAt, "school_info", summary(table.schools).toString()));
            }
            return data;
        });

        server.route("application/destroy", call -> {
            Store.Table table = tableOf(store, call.user(), call.string("id"));
            synchronized (store) {
                store.tables.remove(table);
            }
            return null;
        });

        server.route("application/analysis", call -> {
            Store.User user = call.user();
            Store.Table table = tableOf(store, user, call.string("application_id"));
            return analysis(schools, user, table);
        });

        server.route("application/juniorFilter", call -> {
            List<String> provinces = new ArrayList<>();
            List<String> types = new ArrayList<>();
            List<String> agencies = new ArrayList<>();
            List<String> natures = new ArrayList<>();
            for (JsonObject school : schools.list("schools")) {
                if (!str(school, "edu").equals("专科")) continue;
                addNew(provinces, str(school, "province"));
                addNew(types, str(school, "type"));
                addNew(agencies, str(school, "agency"));
                addNew(natures, str(school, "nature"));
            }
            JsonArray cities = new JsonArray();
            for (JsonElement element : SchoolApi.filterLists(schools).getAsJsonArray("cityList")) {
                if (provinces.contains(str(element.getAsJsonObject(), "name"))) cities.add(element);
            }
            JsonArray typeList = new JsonArray();
            for (String type : types) typeList.add(obj("id", schools.filterId("type", type), "name", type));
            JsonArray agencyList = new JsonArray();
            for (String agency : agencies) agencyList.add(obj("id", schools.filterId("agency", agency), "name", agency));
            return obj("cityList", cities, "schoolTypeList", typeList, "schoolAgencyList", agencyList, "natureList", natures(natures));
        });

        server.route("application/juniorSchools", call -> {
            Candidate candidate = schools.candidate(call.userOrNull());
            List<String> provinces = values(call, "province_list");
            List<String> types = values(call, "type_list");
            List<String> agencies = values(call, "agency_list");
            List<String> natures = values(call, "nature_list");
            List<String> majors = values(call, "major_list");
            String upgrade = call.string("private");
            List<Standing> found = new ArrayList<>();
            for (JsonObject school : schools.list("schools")) {
                if (!str(school, "edu").equals("专科")) continue;
                if (!wants(provinces, school.get("province_id").getAsInt(), str(school, "province"))
                        || !wants(types, schools.typeKeys(school)) || !wants(agencies, schools.agencyKeys(school))
                        || !wants(natures, schools.natureKeys(school)) || !wants(majors, schools.majorNames(school))) {
                    continue;
                }
                if (!upgrade.isEmpty() && number(upgrade) != school.get("zsb").getAsInt()) continue;
                Standing standing;
                if (candidate != null) {
                    standing = schools.standing(candidate, school);
                    if (standing == null || standing.diff < Schools.REACH_FROM) continue;
                } else {
                    standing = new Standing();
                    standing.school = school;
                    standing.line = new int[] {0, 0, 0};
                }
                found.add(standing);
            }
            found.sort((a, b) -> b.line[0] != a.line[0] ? b.line[0] - a.line[0] : schools.order(a.school) - schools.order(b.school));
            JsonArray list = new JsonArray();
            for (Standing standing : Schools.page(found, Schools.page(call), 10)) {
                JsonObject school = standing.school;
                JsonArray enrollments = new JsonArray();
                int provinceId = candidate != null ? candidate.provinceId : school.get("province_id").getAsInt();
                JsonObject province = schools.province(provinceId);
                for (JsonElement element : school.getAsJsonArray("majors")) {
                    JsonObject major = schools.major(element.getAsJsonArray().get(0).getAsInt());
                    if (candidate != null && !Schools.majorFits(major, candidate.category)) continue;
                    int[] plan = schools.plan(school, major.get("id").getAsInt(), provinceId);
                    enrollments.add(obj("major_id", String.valueOf(major.get("id").getAsInt()), "major", str(major, "name"),
                            "tuition", String.valueOf(plan[0]), "major_description", str(major, "name"),
                            "subject_demand", Schools.demand(major, province), "plan_num", String.valueOf(plan[1])));
                }
                list.add(obj("school_id", String.valueOf(school.get("id").getAsInt()), "school", str(school, "name"),
                        "image", schools.logo(school), "tag", String.join(" | ", Schools.tags(school)),
                        "user_subject", candidate != null ? Schools.categoryName(candidate.category) : "",
                        "zs_code", str(school, "zs_code"), "score_min", String.valueOf(standing.line[0]), "enrollments", enrollments));
            }
            return obj("count", String.valueOf(found.size()), "list", list);
        });
    }

    static void addNew(List<String> list, String value) {
        if (!list.contains(value)) list.add(value);
    }

    /** Nature options as the filters send them back: the name, and a value (1 公办, 2 民办 ...). */
    static JsonArray natures(List<String> names) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < names.size(); i++) list.add(obj("id", i + 1, "name", names.get(i), "value", i + 1));
        return list;
    }

    static List<String> filterValues(JsonObject filter, String key) {
        JsonElement value = filter.get(key);
        if (value == null || value.isJsonNull()) return new ArrayList<>();
        if (value.isJsonArray()) return Schools.strings(value.getAsJsonArray());
        List<String> list = new ArrayList<>();
        for (String part : value.getAsString().split(",")) {
            if (!part.trim().isEmpty()) list.add(part.trim());
        }
        return list;
    }

    static int percentOf(JsonObject school, String key) {
        String value = str(school, key).replace("%", "");
        return value.isEmpty() ? 0 : (int) Math.round(Double.parseDouble(value) * 10);
    }

    /** The standings a stored or sent filter lets through: area (provinces or cities), type, level, nature, majors. */
    static List<Standing> filter(Schools schools, List<Standing> standings, JsonObject filter, Candidate candidate) {
        List<String> provinces = filterValues(filter, "province_list");
        List<String> cities = filterValues(filter, "city_list");
        List<String> types = filterValues(filter, "type_list");
        List<String> levels = filterValues(filter, "level_list");
        List<String> natures = filterValues(filter, "nature_list");
        List<String> majors = filterValues(filter, "major_list");
        List<Standing> list = new ArrayList<>();
        for (Standing standing : standings) {
            JsonObject school = standing.school;
            boolean area = provinces.isEmpty() && cities.isEmpty()
                    || !provinces.isEmpty() && wants(provinces, school.get("province_id").getAsInt(), str(school, "province"))
                    || !cities.isEmpty() && wants(cities, school.get("city_id").getAsInt(), str(school, "city"));
            if (area && wants(types, schools.typeKeys(school)) && wants(levels, schools.levelKeys(school))
                    && wants(natures, schools.natureKeys(school)) && wants(majors, fittingMajors(schools, school, candidate))) {
                list.add(standing);
            }
        }
        return list;
    }

    static List<String> fittingMajors(Schools schools, JsonObject school, Candidate candidate) {
        List<String> names = new ArrayList<>();
        for (JsonElement element : school.getAsJsonArray("majors")) {
            JsonObject major = schools.major(element.getAsJsonArray().get(0).getAsInt());
            if (Schools.majorFits(major, candidate.category)) names.add(str(major, "name"));
        }
        return names;
    }

    static String tableName(Candidate candidate) {
        return str(candidate.province, "province") + Schools.categoryName(candidate.category) + candidate.score + "分志愿表";
    }

    static String twoDigits(int year) {
        return String.format("%02d", year % 100);
    }

    /** One school (or major group) as the fill screen lists it, with its majors open to the candidate. */
    static JsonObject entry(Schools schools, Candidate candidate, Standing standing, String type) {
        JsonObject school = standing.school;
        int id = school.get("id").getAsInt();
        String batch = Schools.batchOf(school, candidate.province, standing.line[0]);
        String batchTier = batch.equals("本科一批") ? "batch_first" : batch.equals("本科二批") ? "batch_second" : "";
        List<Integer> years = Schools.years(school, candidate.provinceId, candidate.category);
        JsonArray enrollments = new JsonArray();
        int planSum = 0;
        for (JsonElement element : school.getAsJsonArray("majors")) {
            JsonObject major = schools.major(element.getAsJsonArray().get(0).getAsInt());
            if (!Schools.majorFits(major, candidate.category)) continue;
            int[] plan = schools.plan(school, major.get("id").getAsInt(), candidate.provinceId);
            if (plan[1] == 0) continue;
            int offset = schools.majorOffset(school, major);
            int min = Integer.MAX_VALUE;
            int max = 0;
            for (int year : years) {
                int score = Schools.line(school, candidate.provinceId, candidate.category, year)[0] + offset;
                min = Math.min(min, score);
                max = Math.max(max, score);
            }
            int last = standing.line[0] + offset;
            int percent = Schools.percent(candidate.score - last);
            planSum += plan[1];
            enrollments.add(obj("id", id * 100 + major.get("id").getAsInt(), "major_id", String.valueOf(major.get("id").getAsInt()),
                    "major", str(major, "name"), "batch", batch, "min_score", String.valueOf(last),
                    "min_score_min", String.valueOf(min), "min_score_max", String.valueOf(max), "tuition", String.valueOf(plan[0]),
                    "plan_num", String.valueOf(plan[1]), "rank", String.valueOf(UserApi.rank(candidate.province, last)),
                    "rank_min", String.valueOf(UserApi.rank(candidate.province, max)), "rank_max", String.valueOf(UserApi.rank(candidate.province, min)),
                    "rank_section", 0, "forecast_section", 0, "min_score_section", 0, "forecast_percent", String.valueOf(percent),
                    "forecast_percent_min", String.valueOf(percent), "forecast_percent_max", String.valueOf(percent),
                    "score_year", twoDigits(schools.latestYear), "major_description", str(major, "name"),
                    "subject_demand", Schools.demand(major, candidate.province), "school_direction_id", 0,
                    "majorCheck", false));
        }
        boolean group = type.equals("major_group");
        return obj("school_id", id, "major_group_code", group ? String.format("%02d", candidate.category == 7 || candidate.category == 1 ? 2 : 1) : "",
                "school", str(school, "name"), "image", schools.logo(school), "tag", String.join("/", Schools.tags(school)),
                "batch", batch, "batch_tier", batchTier, "type", type, "major_code", "", "major_id", "",
                "zs_code", str(school, "zs_code"), "enrollment_count", String.valueOf(enrollments.size()),
                "enrollment_plan_num", String.valueOf(planSum), "enrollment_year", twoDigits(schools.planYear()),
                "score_year", twoDigits(schools.latestYear), "score_min", String.valueOf(standing.line[0]),
                "user_subject", Schools.categoryName(candidate.category), "percent", String.valueOf(standing.percent),
                "percent_description", Schools.tierName(standing.tier), "can_obedience", school.get("can_obedience").getAsInt(),
                "is_obedience", 0, "doctor", str(school, "doctor"), "master", str(school, "master"), "salary", str(school, "salary"),
                "employment_rate", str(school, "employment_rate"), "enrollments", enrollments);
    }

    /** The schools a create / update sends: a non-empty list. */
    static JsonArray chosen(Call call) {
        JsonElement schools = call.body.get("school_info");
        if (schools == null || !schools.isJsonArray() || schools.getAsJsonArray().size() == 0) {
            throw new ApiError(10031, "请至少选择一所院校");
        }
        return schools.getAsJsonArray();
    }

    static Store.Table tableOf(Store store, Store.User user, String id) {
        synchronized (store) {
            for (Store.Table table : store.tablesOf(user)) {
                if (String.valueOf(table.id).equals(id.trim())) return table;
            }
        }
        throw new ApiError(10030, "志愿表不存在");
    }

    static int checkedMajors(JsonObject school) {
        JsonArray enrollments = school.has("enrollments") && school.get("enrollments").isJsonArray()
                ? school.getAsJsonArray("enrollments") : new JsonArray();
        int checked = 0;
        for (JsonElement enrollment : enrollments) {
            JsonElement check = enrollment.getAsJsonObject().get("majorCheck");
            if (check != null && check.getAsBoolean()) checked++;
        }
        return checked == 0 ? enrollments.size() : checked;
    }

    /** The index's preview of a table: per batch, the schools and how many majors each holds. */
    static JsonArray summary(JsonArray chosen) {
        Map<String, JsonArray> batches = new LinkedHashMap<>();
        for (JsonElement element : chosen) {
            JsonObject school = element.getAsJsonObject();
            String batch = str(school, "batch");
            if (!batches.containsKey(batch)) batches.put(batch, new JsonArray());
            batches.get(batch).add(obj("school", str(school, "school"), "regular_count", String.valueOf(checkedMajors(school))));
        }
        JsonArray summary = new JsonArray();
        for (Map.Entry<String, JsonArray> batch : batches.entrySet()) {
            summary.add(obj("batch", batch.getKey(), "schools_count", String.valueOf(batch.getValue().size()), "schools", batch.getValue()));
        }
        return summary;
    }

    /** A table's analysis: transcript, tier counts against what was open, suggestions, cities and majors. */
    static JsonObject analysis(Schools schools, Store.User user, Store.Table table) {
        Candidate candidate = schools.candidateOf(user);
        int[] selected = new int[4];
        int[] open = new int[4];
        List<Integer> chosenIds = new ArrayList<>();
        Map<String, Integer> cities = new LinkedHashMap<>();
        JsonArray majors = new JsonArray();
        int unobedient = 0;
        for (JsonElement element : table.schools) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject school = schools.school(number(str(entry, "school_id")));
            if (school == null) continue;
            chosenIds.add(school.get("id").getAsInt());
            Standing standing = schools.standing(candidate, school);
            if (standing != null) selected[standing.tier]++;
            cities.put(str(school, "city"), cities.containsKey(str(school, "city")) ? cities.get(str(school, "city")) + 1 : 1);
            if (number(str(entry, "can_obedience")) == 1 && number(str(entry, "is_obedience")) == 0) unobedient++;
            if (entry.has("enrollments") && entry.get("enrollments").isJsonArray()) {
                for (JsonElement enrollment : entry.getAsJsonArray("enrollments")) {
                    JsonElement check = enrollment.getAsJsonObject().get("majorCheck");
                    if (check != null && check.getAsBoolean()) majors.add(enrollment);
                }
            }
        }
        for (Standing standing : schools.undergraduateStandings(candidate)) {
            if (!chosenIds.contains(standing.school.get("id").getAsInt())) open[standing.tier]++;
        }
        String category = selected[1] > selected[2] && selected[1] > selected[3] ? "radical"
                : selected[3] > selected[1] && selected[3] > selected[2] ? "conservative" : "steady";
        JsonArray suggest = new JsonArray();
        if (selected[1] == 0) {
            suggest.add(obj("title", "可以适当冲一冲", "description", "志愿表中没有可冲击的院校，可以选择1-2所录取线略高于你的院校，争取更好的结果。"));
        }
        if (selected[3] == 0) {
            suggest.add(obj("title", "缺少保底院校", "description", "志愿表中没有可保底的院校，建议补充录取线明显低于你分数的院校，避免滑档。"));
        }
        if (unobedient > 0) {
            suggest.add(obj("title", "建议服从专业调剂", "description", "有" + unobedient + "所院校未勾选服从专业调剂，存在退档风险。"));
        }
        if (selected[2] == 0 && table.schools.size() > 0) {
            suggest.add(obj("title", "稳妥院校偏少", "description", "稳一稳的院校是录取的主要来源，建议在志愿表中间位置安排若干所。"));
        }
        if (suggest.size() == 0) {
            suggest.add(obj("title", "梯度合理", "description", "你的志愿表冲、稳、保搭配合理，请再核对各院校的专业选择。"));
        }
        JsonArray cityList = new JsonArray();
        List<Map.Entry<String, Integer>> ordered = new ArrayList<>(cities.entrySet());
        ordered.sort((a, b) -> b.getValue() - a.getValue());
        for (Map.Entry<String, Integer> city : ordered) cityList.add(obj("name", city.getKey(), "count", city.getValue()));
        JsonObject transcript = Schools.transcript(candidate, user);
        return obj("major", majors, "category", obj("name", category),
                "transcript", obj("province", str(transcript, "province"), "score", str(transcript, "score"),
                        "rank", str(transcript, "rank"), "rank_year", str(candidate.province, "year"),
                        "subject", str(transcript, "subject"), "batch_score", str(transcript, "batch_score"),
                        "excess_score", str(transcript, "excess_score")),
                "general", obj("chong", counts(selected[1], open[1]), "wen", counts(selected[2], open[2]), "bao", counts(selected[3], open[3])),
                "suggest_item", suggest, "distribution", obj("cities_count", cities.size(), "cities", cityList),
                "evaluation", obj("holland", "", "mbti", ""));
    }

    static JsonObject counts(int selected, int open) {
        return obj("selected", String.valueOf(selected), "not_selected", String.valueOf(open));
    }
}
