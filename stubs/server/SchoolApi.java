// Part of the stand-in server: school and major search, school and major details, admission chances,
// enrolment plans, rankings, fake ("野鸡") universities, comparison, the school filters and favourites.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.Schools.Candidate;
import server.Schools.Standing;
import server.StandInServer.ApiError;

import static server.Schools.array;
import static server.Schools.integer;
import static server.Schools.number;
import static server.Schools.obj;
import static server.Schools.str;
import static server.Schools.values;
import static server.Schools.wants;

/**
 * Registers the server's handlers, which answer from the shared Store and a Schools view built
 * once over the server's data. Handlers read fields from the call, then filter or sort school,
 * major, fake-school or ranking objects, often paging the result, and build replies with obj.
 * Favourites are kept in the store as "type:id" strings, 1 for schools and 2 for majors; they are
 * toggled, and copied for listing, under the store's lock. Admission tiers, forecasts and batches
 * come from Schools helpers fed a Candidate built from the user.
 */
class SchoolApi {

    static void register(StandInServer server) {
        Store store = server.store;
        Schools schools = new Schools(server.data);

        server.route("school/search", call -> {
            String keyword = call.string("keyword").trim();
            JsonArray schoolList = new JsonArray();
            JsonArray chickList = new JsonArray();
            JsonArray majorList = new JsonArray();
            if (!keyword.isEmpty()) {
                for (JsonObject school : byName(schools, keyword)) schoolList.add(schools.row(school));
                for (JsonObject fake : schools.list("fake_schools")) {
                    if (str(fake, "name").contains(keyword)) chickList.add(fakeRow(fake));
                }
                for (JsonObject major : schools.list("majors")) {
                    if (str(major, "name").contains(keyword)) majorList.add(majorRow(major));
                }
            }
            return obj("school_list", schoolList, "chick_school_list", chickList, "major_list", majorList);
        });

        server.route("school/getSchoolListBySearch", call -> {
            List<JsonObject> found = byName(schools, call.string("keyword").trim());
            if (call.body.has("page")) found = Schools.page(found, Schools.page(call), Schools.limit(call, 10));
            JsonArray list = new JsonArray();
            for (JsonObject school : found) list.add(schools.row(school));
            return obj("list", list);
        });

        server.route("school/getMajorListBySearch", call -> {
            String keyword = call.string("keyword").trim();
            JsonArray list = new JsonArray();
            for (JsonObject major : schools.list("majors")) {
                if (!keyword.isEmpty() && str(major, "name").contains(keyword)) list.add(majorRow(major));
            }
            return obj("list", list);
        });

        server.route("school/getAllSchoolListBySearch", call -> {
            String keyword = call.string("keyword").trim();
            JsonArray list = new JsonArray();
            if (!keyword.isEmpty()) {
                for (JsonObject school : byName(schools, keyword)) list.add(schools.row(school));
                for (JsonObject fake : schools.list("fake_schools")) {
                    if (str(fake, "name").contains(keyword)) list.add(fakeRow(fake));
                }
            }
            return obj("list", list);
        });

        server.route("school/getChickSchoolListByGroup", call -> {
            Map<Integer, JsonArray> byProvince = new LinkedHashMap<>();
            List<JsonObject> fakes = schools.list("fake_schools");
            for (JsonObject fake : fakes) {
                int provinceId = fake.get("province_id").getAsInt();
                if (!byProvince.containsKey(provinceId)) byProvince.put(provinceId, new JsonArray());
                byProvince.get(provinceId).add(obj("school_id", fake.get("id").getAsInt(), "school_name", str(fake, "name")));
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, JsonArray> entry : byProvince.entrySet()) {
                list.add(obj("province_name", str(schools.province(entry.getKey()), "province"), "list", entry.getValue()));
            }
            return obj("number", fakes.size(), "list", list);
        });

        server.route("school/getChickSchoolInfo", call -> {
            JsonObject fake = schools.fake(number(call.string("school_id")));
            if (fake == null) throw new ApiError(10020, "学校不存在");
            JsonArray similar = new JsonArray();
            for (JsonObject school : lookAlikes(schools, str(fake, "name"))) similar.add(schools.row(school));
            return obj("school_name", str(fake, "name"), "description", str(fake, "description"), "similar_school_list", similar);
        });

        server.route("school/getSchoolInfo", call -> {
            Store.User user = call.userOrNull();
            int id = number(call.string("school_id"));
            JsonObject fake = schools.fake(id);
            if (fake != null) return obj("school_info", fakeInfo(schools, fake));
            JsonObject school = schools.schoolOf(call);
            return obj("school_info", schoolInfo(schools, store, school, user));
        });

        server.route("school/getEnrollProportionInfo", call -> {
            Candidate candidate = schools.candidateOf(call.user());
            JsonObject school = schools.schoolOf(call);
            JsonArray list = new JsonArray();
            for (JsonObject other : schools.similar(school, candidate.provinceId, 4)) list.add(schools.row(other));
            return obj("info", forecast(schools, candidate, school), "list", list);
        });

        server.route("school/getMajorInfo", call -> {
            JsonObject major = schools.major(number(call.string("major_id")));
            if (major == null) throw new ApiError(10021, "专业不存在");
            Store.User user = call.userOrNull();
            boolean collected = user != null && store.favouritesOf(user).contains("2:" + major.get("id").getAsInt());
            return obj("major_info", majorInfo(schools, major, collected));
        });

        server.route("school/getSchoolListByMajor", call -> {
            int majorId = number(call.string("major_id"));
            List<String> provinces = values(call, "province_list");
            List<String> natures = values(call, "nature_list");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject school : schools.list("schools")) {
                if (schools.plan(school, majorId, school.get("province_id").getAsInt()) != null
                        && wants(provinces, school.get("province_id").getAsInt(), str(school, "province"))
                        && wants(natures, schools.natureKeys(school))) {
                    found.add(school);
                }
            }
            found.sort((a, b) -> schools.order(a) - schools.order(b));
            JsonArray list = new JsonArray();
            for (JsonObject school : Schools.page(found, Schools.page(call), Schools.limit(call, 10))) list.add(schools.row(school));
            return obj("list", list);
        });

        server.route("school/getRecommendSchoolListByCompared", call -> {
            Candidate candidate = schools.candidate(call.userOrNull());
            List<JsonObject> picked = new ArrayList<>();
            if (candidate != null) {
                List<Standing> standings = new ArrayList<>();
                for (JsonObject school : schools.list("schools")) {
                    Standing standing = schools.standing(candidate, school);
                    if (standing != null && standing.tier != 0) standings.add(standing);
                }
                // safe schools first, then reach, then fallback; nearest to the candidate's score first
                standings.sort((a, b) -> a.tier != b.tier ? rankTier(a.tier) - rankTier(b.tier) : Math.abs(a.diff) - Math.abs(b.diff));
                for (Standing standing : standings) picked.add(standing.school);
            } else {
                picked.addAll(schools.list("schools"));
                picked.sort((a, b) -> schools.order(a) - schools.order(b));
            }
            JsonArray list = new JsonArray();
            for (JsonObject school : picked.subList(0, Math.min(6, picked.size()))) list.add(schools.row(school));
            return obj("list", list);
        });

        server.route("school/getSchoolListByCompared", call -> {
            Candidate candidate = schools.candidate(call.userOrNull());
            int provinceId = candidate != null ? candidate.provinceId : 1;
            int category = candidate != null ? candidate.category : Schools.categories(schools.province(1)).get(0);
            JsonArray list = new JsonArray();
            for (String id : values(call, "school_list")) {
                JsonObject school = schools.school(number(id));
                if (school == null) throw new ApiError(10020, "学校不存在");
                List<String> levels = Schools.strings(school.getAsJsonArray("levels"));
                int[] line = Schools.line(school, provinceId, category, schools.latestYear);
                int plan = 0;
                for (JsonElement element : school.getAsJsonArray("majors")) {
                    plan += schools.plan(school, element.getAsJsonArray().get(0).getAsInt(), provinceId)[1];
                }
                list.add(obj("school_id", school.get("id").getAsInt(), "school_name", str(school, "name"),
                        "education_type", str(school, "edu"), "is_985", levels.contains("985") ? 1 : 0,
                        "is_211", levels.contains("211") ? 1 : 0, "is_double_top", levels.contains("双一流") ? 1 : 0,
                        "min_score", line == null ? "-" : String.valueOf(line[0]), "plan_number", String.valueOf(plan),
                        "rank", String.valueOf(schools.order(school) % 1000), "school_nature", str(school, "nature").equals("民办") ? 1 : 0,
                        "school_type", str(school, "type")));
            }
            return obj("year_enroll_score_min", schools.latestYear, "year_enroll_count", schools.planYear(), "list", list);
        });

        server.route("school/getSchoolListByRank", call -> {
            JsonObject ranking = schools.byId("rankings", number(call.string("rank_type")));
            if (ranking == null) throw new ApiError(10022, "榜单不存在");
            List<String> provinces = values(call, "province_list");
            List<String> types = values(call, "type_list");
            List<String> levels = values(call, "level_list");
            List<String> natures = values(call, "nature_list");
            List<String> agencies = values(call, "agency_list");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : ranking.getAsJsonArray("items")) {
                JsonArray item = element.getAsJsonArray();
                JsonObject school = schools.school(item.get(0).getAsInt());
                if (wants(provinces, school.get("province_id").getAsInt(), str(school, "province"))
                        && wants(types, schools.typeKeys(school)) && wants(levels, schools.levelKeys(school))
                        && wants(natures, schools.natureKeys(school)) && wants(agencies, schools.agencyKeys(school))) {
                    rows.add(obj("id", school.get("id").getAsInt(), "school_name", str(school, "name"), "image", schools.logo(school),
                            "rank", item.get(1).getAsInt(), "content", item.get(2).getAsString(),
                            "summary_label", array(Schools.summaryLabel(school)), "province_id", school.get("province_id").getAsInt()));
                }
            }
            int educationType = str(ranking, "kind").equals("zk") ? 1 : 0;
            if (str(ranking, "group").equals("province")) {
                Map<Integer, JsonArray> groups = new LinkedHashMap<>();
                for (JsonObject row : rows) {
                    int provinceId = row.remove("province_id").getAsInt();
                    if (!groups.containsKey(provinceId)) groups.put(provinceId, new JsonArray());
                    groups.get(provinceId).add(row);
                }
                JsonArray list = new JsonArray();
                for (Map.Entry<Integer, JsonArray> group : groups.entrySet()) {
                    // within a province the rows are ranked from 1
                    for (int i = 0; i < group.getValue().size(); i++) group.getValue().get(i).getAsJsonObject().addProperty("rank", i + 1);
                    list.add(obj("name_a", str(schools.province(group.getKey()), "province"), "name_b", str(ranking, "name"),
                            "count", String.valueOf(group.getValue().size()), "list", group.getValue()));
                }
                return obj("multi", true, "education_type", educationType, "list", list);
            }
            JsonArray list = new JsonArray();
            for (JsonObject row : Schools.page(rows, Schools.page(call), 20)) {
                row.remove("province_id");
                list.add(row);
            }
            return obj("multi", false, "education_type", educationType, "list", list);
        });

        server.route("school/getEnrollPlanList", call -> {
            JsonObject province = schools.province(number(call.string("province_id")));
            int provinceId = province.get("province_id").getAsInt();
            int searchType = number(call.string("search_type"));
            String keyword = call.string("search_keyword").trim();
            int subjectType = number(call.string("subject_type"));
            String edu = number(call.string("school_type")) == 2 ? "专科" : "本科";
            int category = Schools.categories(province).get(0);
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> found = new ArrayList<>(schools.list("schools"));
            found.sort((a, b) -> schools.order(a) - schools.order(b));
            for (JsonObject school : found) {
                if (!str(school, "edu").equals(edu)) continue;
                if (searchType != 2 && !keyword.isEmpty() && !str(school, "name").contains(keyword)) continue;
                int[] line = Schools.line(school, provinceId, category, schools.latestYear);
                String batch = line == null ? "" : Schools.batchOf(school, province, line[0]);
                for (JsonElement element : school.getAsJsonArray("majors")) {
                    JsonObject major = schools.major(element.getAsJsonArray().get(0).getAsInt());
                    int[] plan = schools.plan(school, major.get("id").getAsInt(), provinceId);
                    if (plan[1] == 0) continue;
                    if (searchType == 2 && !keyword.isEmpty() && !str(major, "name").contains(keyword)) continue;
                    String arts = str(major, "arts");
                    if (subjectType == 2 && arts.equals("理") || subjectType == 3 && arts.equals("文")) continue;
                    rows.add(obj("school_id", school.get("id").getAsInt(), "school_name", str(school, "name"),
                            "major_id", major.get("id").getAsInt(), "major", str(major, "name"), "batch", batch,
                            "plan_num", String.valueOf(plan[1]), "tuition", String.valueOf(plan[0]),
                            "subject_demand", Schools.demand(major, province)));
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject row : Schools.page(rows, Schools.page(call), Schools.limit(call, 10))) list.add(row);
            boolean update = schools.planYear() >= Calendar.getInstance().get(Calendar.YEAR);
            return obj("list", list, "year", String.valueOf(schools.planYear()), "update", update);
        });

        server.route("school/getRecommendedSchoolList", call -> {
            Candidate candidate = schools.candidateOf(call.user());
            int tier = tierOf(call.string("level"));
            List<JsonObject> rows = new ArrayList<>();
            for (Standing standing : schools.undergraduateStandings(candidate)) {
                if (tier != 0 && standing.tier != tier) continue;
                JsonObject row = schools.row(standing.school);
                row.addProperty("batch", Schools.batchOf(standing.school, candidate.province, standing.line[0]));
                row.addProperty("enrollProportion", String.valueOf(standing.percent));
                rows.add(row);
            }
            JsonArray list = new JsonArray();
            for (JsonObject row : Schools.page(rows, Schools.page(call), 10)) list.add(row);
            return obj("list", list);
        });

        server.route("school/analysisSimp", call -> {
            Store.User user = call.user();
            Candidate candidate = schools.candidateOf(user);
            JsonObject transcript = Schools.transcript(candidate, user);
            int same = UserApi.rank(candidate.province, candidate.score) - UserApi.rank(candidate.province, candidate.score + 1);
            return obj("user", obj("province", str(candidate.province, "province"), "subject_text", user.subjectText,
                    "score", user.score), "year", str(candidate.province, "year"), "batch", str(transcript, "batch"),
                    "batch_score", str(transcript, "batch_score"), "ranking", String.valueOf(candidate.rank),
                    "same_score", String.valueOf(Math.max(1, same)));
        });

        // Low-score admissions: the best schools that admitted a score like the candidate's in some recent year.
        server.route("school/getLowerScoreList", call -> {
            Candidate candidate = schools.candidateOf(call.user());
            List<JsonObject> found = new ArrayList<>();
            Map<JsonObject, Integer> lowest = new LinkedHashMap<>();
            for (JsonObject school : schools.list("schools")) {
                int low = Integer.MAX_VALUE;
                for (int year : Schools.years(school, candidate.provinceId, candidate.category)) {
                    low = Math.min(low, Schools.line(school, candidate.provinceId, candidate.category, year)[0]);
                }
                if (low <= candidate.score) {
                    lowest.put(school, low);
                    found.add(school);
                }
            }
            found.sort((a, b) -> lowest.get(b) - lowest.get(a));
            JsonArray list = new JsonArray();
            for (JsonObject school : Schools.page(found, Schools.page(call), Schools.limit(call, 10))) {
                list.add(obj("id", school.get("id").getAsInt(), "school_name", str(school, "name"), "province", str(school, "province"),
                        "tag", array(Schools.tags(school)), "image", schools.logo(school), "rank", String.valueOf(schools.order(school) % 1000),
                        "education_type", str(school, "edu"), "school_type", str(school, "type"), "score_min", String.valueOf(lowest.get(school))));
            }
            return obj("list", list);
        });

        server.route("school/getLowerScoreInfo", call -> {
            Candidate candidate = schools.candidateOf(call.user());
            JsonObject school = schools.schoolOf(call);
            JsonArray list = new JsonArray();
            for (int year = schools.latestYear; year > schools.latestYear - 3; year--) {
                for (int category : Schools.categories(candidate.province)) {
                    int[] line = Schools.line(school, candidate.provinceId, category, year);
                    if (line == null) continue;
                    String batch = Schools.batchOf(school, candidate.province, line[0]);
                    int batchScore = 0;
                    for (JsonElement element : Schools.batchLines(candidate.province, year)) {
                        if (str(element.getAsJsonObject(), "batch").equals(batch)) batchScore = element.getAsJsonObject().get("score").getAsInt();
                    }
                    list.add(obj("year", String.valueOf(year), "batch", batch, "subject_type", Schools.categoryName(category),
                            "score_plan", String.valueOf(line[2]), "score_min", String.valueOf(line[0]),
                            "score_min_diff", String.valueOf(line[0] - batchScore)));
                }
            }
            JsonObject info = obj("id", school.get("id").getAsInt(), "school_name", str(school, "name"), "image", schools.logo(school),
                    "province", str(school, "province"), "education_type", str(school, "edu"),
                    "education_type_id", str(school, "edu").equals("专科") ? 2 : 1, "school_type", str(school, "type"),
                    "rank", schools.order(school) % 1000, "description", str(school, "description"),
                    "recommended_major", String.join("、", schools.majorNames(school)), "summary_label", array(Schools.summaryLabel(school)),
                    "tel", str(school, "tel"), "website", str(school, "website"));
            return obj("info", info, "list", list);
        });

        server.route("schoolRank/getRankNameList", call -> {
            JsonArray bk = new JsonArray();
            JsonArray zk = new JsonArray();
            for (JsonObject ranking : schools.list("rankings")) {
                JsonObject menu = obj("id", ranking.get("id").getAsInt(), "name", str(ranking, "name"),
                        "image", schools.image(str(ranking, "logo")), "description", str(ranking, "description"));
                (str(ranking, "kind").equals("zk") ? zk : bk).add(menu);
            }
            return obj("list", obj("bk", bk, "zk", zk));
        });

        server.route("schoolChoose/lists", call -> {
            JsonObject lists = filterLists(schools);
            lists.add("schoolList", chooseRows(schools, schools.list("schools"), Schools.page(call)));
            return lists;
        });

        server.route("schoolChoose/search", call -> {
            List<String> areas = values(call, "area");
            List<String> levels = values(call, "schoollevel");
            List<String> edus = values(call, "edutype");
            List<String> agencies = values(call, "schoolagency");
            List<String> types = values(call, "schooltype");
            List<String> natures = values(call, "private");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject school : schools.list("schools")) {
                if (wants(areas, school.get("province_id").getAsInt(), str(school, "province"))
                        && wants(levels, schools.levelKeys(school))
                        && wants(edus, str(school, "edu"), str(school, "edu").equals("本科") ? 1 : 2)
                        && wants(agencies, schools.agencyKeys(school)) && wants(types, schools.typeKeys(school))
                        && wants(natures, schools.natureKeys(school))) {
                    found.add(school);
                }
            }
            return obj("schoolList", chooseRows(schools, found, Schools.page(call)));
        });

        server.route("schoolMajor/listsM2", call -> majorTree(schools));

        server.route("collection/action", call -> {
            Store.User user = call.user();
            int type = number(call.string("type"));
            int id = number(call.string("object_id"));
            if (type == 1 && schools.school(id) == null || type == 2 && schools.major(id) == null || type != 1 && type != 2) {
                throw new ApiError(10023, "收藏对象不存在");
            }
            synchronized (store) {
                Set<String> favourites = store.favouritesOf(user);
                String key = type + ":" + id;
                boolean collected = !favourites.remove(key);
                if (collected) favourites.add(key);
                return obj("collection_status", collected ? 1 : 0);
            }
        });

        server.route("collection/index", call -> {
            Store.User user = call.user();
            int type = number(call.string("type"));
            JsonArray list = new JsonArray();
            List<String> keys;
            synchronized (store) {
                keys = new ArrayList<>(store.favouritesOf(user));
            }
            java.util.Collections.reverse(keys);
            List<JsonObject> rows = new ArrayList<>();
            for (String key : keys) {
                int id = number(key.substring(2));
                if (key.startsWith("1:") && type != 2) rows.add(schools.row(schools.school(id)));
                if (key.startsWith("2:") && type == 2) {
                    JsonObject major = schools.major(id);
                    JsonObject row = majorRow(major);
                    row.addProperty("major_id", id);
                    row.addProperty("major_name", str(major, "name"));
                    row.addProperty("tag", str(major, "edu") + " | " + str(major, "class"));
                    rows.add(row);
                }
            }
            for (JsonObject row : call.body.has("page") ? Schools.page(rows, Schools.page(call), Schools.limit(call, 10)) : rows) {
                list.add(row);
            }
            return obj("list", list);
        });
    }

    static int rankTier(int tier) {
        return tier == 2 ? 0 : tier == 1 ? 1 : 2;
    }

    /** "one" / "two" / "three" → 1 / 2 / 3; anything else ("all") → 0. */
    static int tierOf(String level) {
        return level.equals("one") ? 1 : level.equals("two") ? 2 : level.equals("three") ? 3 : 0;
    }

    static List<JsonObject> byName(Schools schools, String keyword) {
        List<JsonObject> found = new ArrayList<>();
        if (keyword.isEmpty()) return found;
        for (JsonObject school : schools.list("schools")) {
            if (str(school, "name").contains(keyword)) found.add(school);
        }
        found.sort((a, b) -> schools.order(a) - schools.order(b));
        return found;
    }

    static JsonObject majorRow(JsonObject major) {
        return obj("id", major.get("id").getAsInt(), "name", str(major, "name"), "type", str(major, "edu"));
    }

    static JsonObject fakeRow(JsonObject fake) {
        return obj("id", fake.get("id").getAsInt(), "name", str(fake, "name"), "school_name", str(fake, "name"),
                "image", "", "education_type", "", "chicken", true, "isChicken", true);
    }

    /** Real schools whose names share the most two-character pieces with a fake's name. */
    static List<JsonObject> lookAlikes(Schools schools, String name) {
        List<JsonObject> found = new ArrayList<>();
        Map<JsonObject, Integer> shared = new LinkedHashMap<>();
        for (JsonObject school : schools.list("schools")) {
            String real = str(school, "name");
            int count = 0;
            for (int i = 0; i + 2 <= real.length(); i++) {
                String piece = real.substring(i, i + 2);
                if (!piece.equals("大学") && !piece.equals("学院") && name.contains(piece)) count++;
            }
            if (count > 0) {
                shared.put(school, count);
                found.add(school);
            }
        }
        found.sort((a, b) -> shared.get(b) - shared.get(a));
        return found.subList(0, Math.min(3, found.size()));
    }

    static JsonObject fakeInfo(Schools schools, JsonObject fake) {
        JsonArray recommend = new JsonArray();
        for (JsonObject school : lookAlikes(schools, str(fake, "name"))) recommend.add(schools.row(school));
        List<String> label = new ArrayList<>();
        label.add(str(fake, "city"));
        label.add("野鸡大学");
        return obj("id", String.valueOf(fake.get("id").getAsInt()), "school_name", str(fake, "name"), "image", "",
                "description", "<p>" + str(fake, "name") + str(fake, "description") + "</p>", "website", "", "tel", "",
                "collection_status", 0, "summary_label", array(label), "recommended_major", new JsonArray(),
                "enroll_plan_list", new JsonArray(), "enroll_plan_list_year", "", "user_info_province_name", "",
                "research_teaching_info", new JsonArray(), "recommendSchoolList", recommend, "shift_line", new JsonArray(),
                "world_rank_info", new JsonObject());
    }

    static JsonObject schoolInfo(Schools schools, Store store, JsonObject school, Store.User user) {
        int id = school.get("id").getAsInt();
        JsonArray research = new JsonArray();
        for (JsonElement pair : school.getAsJsonArray("research")) {
            research.add(obj("k", pair.getAsJsonArray().get(0).getAsString(), "v", pair.getAsJsonArray().get(1).getAsString()));
        }
        JsonObject worldRank = new JsonObject();
        for (JsonObject ranking : schools.list("rankings")) {
            if (str(ranking, "key").isEmpty()) continue;
            for (JsonElement item : ranking.getAsJsonArray("items")) {
                if (item.getAsJsonArray().get(0).getAsInt() == id) worldRank.addProperty(str(ranking, "key"), item.getAsJsonArray().get(1).getAsInt());
            }
        }
        List<JsonObject> byHeat = new ArrayList<>();
        for (JsonElement plan : school.getAsJsonArray("majors")) byHeat.add(schools.major(plan.getAsJsonArray().get(0).getAsInt()));
        byHeat.sort((a, b) -> b.get("heat").getAsInt() - a.get("heat").getAsInt());
        JsonArray recommended = new JsonArray();
        for (JsonObject major : byHeat) recommended.add(str(major, "name"));

        JsonArray plans = new JsonArray();
        JsonArray shiftLine = new JsonArray();
        String provinceName = "";
        int provinceId = user == null ? 0 : user.provinceId;
        if (provinceId != 0) {
            JsonObject province = schools.province(provinceId);
            provinceName = str(province, "province");
            for (JsonObject major : byHeat) {
                int[] plan = schools.plan(school, major.get("id").getAsInt(), provinceId);
                plans.add(obj("major_name", str(major, "name"), "major_demand", Schools.demand(major, province),
                        "plan_num", String.valueOf(plan[1]), "tuition", String.valueOf(plan[0])));
            }
            List<Integer> categories = Schools.categories(province);
            int own = Schools.category(province, user.subjectList);
            categories.remove(Integer.valueOf(own));
            categories.add(0, own);
            Map<String, JsonArray> batches = new LinkedHashMap<>();
            for (int category : categories) {
                List<Integer> years = Schools.years(school, provinceId, category);
                if (years.isEmpty()) continue;
                JsonArray points = new JsonArray();
                for (int year : years) {
                    int[] line = Schools.line(school, provinceId, category, year);
                    points.add(obj("year", String.valueOf(year), "score_min", line[0], "enroll", line[2]));
                }
                int[] last = Schools.line(school, provinceId, category, years.get(years.size() - 1));
                String batch = Schools.batchOf(school, province, last[0]);
                if (!batches.containsKey(batch)) batches.put(batch, new JsonArray());
                batches.get(batch).add(obj("name", Schools.categoryName(category), "list", points));
            }
            for (Map.Entry<String, JsonArray> batch : batches.entrySet()) shiftLine.add(obj("name", batch.getKey(), "list", batch.getValue()));
        }
        JsonArray recommend = new JsonArray();
        for (JsonObject other : schools.similar(school, provinceId != 0 ? provinceId : school.get("province_id").getAsInt(), 4)) {
            recommend.add(schools.row(other));
        }
        boolean collected = user != null && store.favouritesOf(user).contains("1:" + id);
        return obj("id", String.valueOf(id), "school_name", str(school, "name"), "image", schools.logo(school),
                "description", str(school, "description"), "website", str(school, "website"), "tel", str(school, "tel"),
                "collection_status", collected ? 1 : 0, "summary_label", array(Schools.summaryLabel(school)),
                "recommended_major", recommended, "enroll_plan_list", plans,
                "enroll_plan_list_year", String.valueOf(schools.planYear()), "user_info_province_name", provinceName,
                "research_teaching_info", research, "world_rank_info", worldRank, "recommendSchoolList", recommend,
                "shift_line", shiftLine);
    }

    /** The admission forecast for a candidate and a school: next year's minimum from the recent ranks. */
    static JsonObject forecast(Schools schools, Candidate candidate, JsonObject school) {
        List<Integer> years = Schools.years(school, candidate.provinceId, candidate.category);
        JsonObject info = obj("school_name", str(school, "name"), "image", schools.logo(school), "tag", array(Schools.tags(school)));
        JsonArray majors = new JsonArray();
        if (years.isEmpty()) {
            info.add("forecast_result", obj("level", 4, "title", "暂无数据", "detail", "该校近年在本省没有该科类的录取数据"));
            for (String key : new String[] {"enroll_proportion", "forecast_score", "forecast_school_rank_min", "forecast_school_rank_max"}) {
                info.addProperty(key, "-");
            }
            info.addProperty("forecast_score_diff", "0");
            info.addProperty("major_reference", "");
            info.addProperty("forecast_reference", "");
            info.add("recommend_major", majors);
            return info;
        }
        // weights 1, 2, 3 from the oldest year to the newest
        double rankSum = 0;
        int weights = 0;
        int rankMin = Integer.MAX_VALUE;
        int rankMax = 0;
        List<Integer> scores = new ArrayList<>();
        for (int i = 0; i < years.size(); i++) {
            int[] line = Schools.line(school, candidate.provinceId, candidate.category, years.get(i));
            rankSum += line[1] * (i + 1.0);
            weights += i + 1;
            rankMin = Math.min(rankMin, line[1]);
            rankMax = Math.max(rankMax, line[1]);
            scores.add(line[0]);
        }
        int forecastScore = Schools.scoreForRank(candidate.province, (int) Math.round(rankSum / weights));
        double mean = 0;
        for (int score : scores) mean += score;
        mean /= scores.size();
        double spread = 0;
        for (int score : scores) spread += (score - mean) * (score - mean);
        int diff = (int) Math.round(Math.sqrt(spread / scores.size()));
        int gap = candidate.score - forecastScore;
        int tier = Schools.tier(gap);
        int level = tier != 0 ? tier : gap > Schools.FALLBACK_TO ? 3 : 4;
        int percent = Schools.percent(gap);
        String[] titles = {"", "可冲击", "较稳妥", "可保底", "录取难度大"};
        int latest = years.get(years.size() - 1);
        int[] last = Schools.line(school, candidate.provinceId, candidate.category, latest);
        String place = str(candidate.province, "province") + Schools.categoryName(candidate.category);
        info.addProperty("enroll_proportion", String.valueOf(percent));
        info.add("forecast_result", obj("level", level, "title", titles[level],
                "detail", "你的分数" + (gap >= 0 ? "高于" : "低于") + "该校预测最低分" + Math.abs(gap) + "分，录取概率约" + percent + "%"));
        info.addProperty("forecast_score", String.valueOf(forecastScore));
        info.addProperty("forecast_score_diff", String.valueOf(diff));
        info.addProperty("forecast_school_rank_min", String.valueOf(rankMin));
        info.addProperty("forecast_school_rank_max", String.valueOf(rankMax));
        info.addProperty("major_reference", latest + "年该校在" + place + "最低录取分" + last[0] + "分，最低位次" + last[1]);
        info.addProperty("forecast_reference", "依据" + years.get(0) + "-" + latest + "年录取位次预测");
        for (JsonElement element : school.getAsJsonArray("majors")) {
            JsonObject major = schools.major(element.getAsJsonArray().get(0).getAsInt());
            if (!Schools.majorFits(major, candidate.category)) continue;
            int offset = schools.majorOffset(school, major);
            List<Integer> ranks = new ArrayList<>();
            for (int year : years) {
                int[] line = Schools.line(school, candidate.provinceId, candidate.category, year);
                ranks.add(UserApi.rank(candidate.province, line[0] + offset));
            }
            int sum = 0;
            for (int rank : ranks) sum += rank;
            majors.add(obj("major_id", String.valueOf(major.get("id").getAsInt()), "major_name", str(major, "name"),
                    "major_demand", Schools.demand(major, candidate.province),
                    "majorEnrollProportion", String.valueOf(Schools.percent(candidate.score - forecastScore - offset)),
                    "score_min_rank", java.util.Collections.max(ranks), "score_max_rank", java.util.Collections.min(ranks),
                    "score_ave_rank", sum / ranks.size()));
        }
        info.add("recommend_major", majors);
        return info;
    }

    static JsonObject majorInfo(Schools schools, JsonObject major, boolean collected) {
        JsonArray similar = new JsonArray();
        for (JsonElement id : major.getAsJsonArray("similar")) {
            JsonObject other = schools.major(id.getAsInt());
            similar.add(obj("id", String.valueOf(other.get("id").getAsInt()), "name", str(other, "name")));
        }
        JsonArray area = new JsonArray();
        for (JsonElement pair : major.getAsJsonArray("area")) {
            area.add(obj("employment_area", pair.getAsJsonArray().get(0).getAsString(), "employment_area_proportion", pair.getAsJsonArray().get(1).getAsInt()));
        }
        JsonArray industry = new JsonArray();
        for (JsonElement pair : major.getAsJsonArray("industry")) {
            industry.add(obj("employment_industry", pair.getAsJsonArray().get(0).getAsString(), "employment_industry_proportion", pair.getAsJsonArray().get(1).getAsInt()));
        }
        return obj("id", major.get("id").getAsInt(), "name", str(major, "name"), "degree", str(major, "degree").isEmpty() ? "-" : str(major, "degree"),
                "school_system", str(major, "years"), "type", str(major, "edu"), "level_code3", str(major, "code"),
                "level_name1", str(major, "category"), "major_type", str(major, "class"), "describe", str(major, "describe"),
                "collection_status", collected ? 1 : 0, "offerCourse", major.get("courses"), "position", major.get("positions"),
                "similar_major_list", similar, "area", area, "industry", industry, "salary", integer(major, "salary"));
    }

    /** The filter lists of the school chooser; ids are places in the lists, as the search takes them back. */
    static JsonObject filterLists(Schools schools) {
        JsonArray cities = new JsonArray();
        for (JsonElement element : schools.data.getAsJsonArray("provinces")) {
            JsonObject province = element.getAsJsonObject();
            cities.add(obj("id", province.get("province_id").getAsInt(), "name", str(province, "province"), "pinyin", str(province, "pinyin")));
        }
        JsonArray degrees = new JsonArray();
        degrees.add(obj("id", 1, "name", "本科"));
        degrees.add(obj("id", 2, "name", "专科"));
        return obj("cityList", cities, "schoolLevel", named(schools.filterNames("levels")), "degreeLevel", degrees,
                "schoolAgency", named(schools.filterNames("agency")), "schoolTypeList", named(schools.filterNames("type")),
                "attribNature", named(schools.filterNames("nature")));
    }

    static JsonArray named(List<String> names) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < names.size(); i++) list.add(obj("id", i + 1, "name", names.get(i)));
        return list;
    }

    static JsonArray chooseRows(Schools schools, List<JsonObject> found, int page) {
        found = new ArrayList<>(found);
        found.sort((a, b) -> schools.order(a) - schools.order(b));
        JsonArray list = new JsonArray();
        for (JsonObject school : Schools.page(found, page, 20)) list.add(schools.row(school));
        return list;
    }

    /** The major tree (the envelope's data): [0] 本科, [1] 专科; each category → class → majors. */
    static JsonArray majorTree(Schools schools) {
        JsonArray data = new JsonArray();
        int classId = 0;
        for (String edu : new String[] {"本科", "专科"}) {
            Map<String, Map<String, JsonArray>> tree = new LinkedHashMap<>();
            Map<String, Integer> classIds = new LinkedHashMap<>();
            for (JsonObject major : schools.list("majors")) {
                if (!str(major, "edu").equals(edu)) continue;
                String category = str(major, "category");
                String cls = str(major, "class");
                if (!tree.containsKey(category)) tree.put(category, new LinkedHashMap<>());
                if (!tree.get(category).containsKey(cls)) {
                    tree.get(category).put(cls, new JsonArray());
                    classIds.put(category + "/" + cls, ++classId);
                }
                tree.get(category).get(cls).add(obj("id", major.get("id").getAsInt(), "major_id", String.valueOf(major.get("id").getAsInt()), "major_name", str(major, "name"),
                        "parent_id", classIds.get(category + "/" + cls), "tag", edu));
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Map<String, JsonArray>> category : tree.entrySet()) {
                JsonArray lists = new JsonArray();
                for (Map.Entry<String, JsonArray> cls : category.getValue().entrySet()) {
                    lists.add(obj("major_name", cls.getKey(), "lists", cls.getValue()));
                }
                list.add(obj("major_name", category.getKey(), "lists", lists));
            }
            data.add(obj("list", list));
        }
        return data;
    }
}
