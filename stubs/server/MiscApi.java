// Part of the stand-in server: banners, articles, the help centre, hot areas and provincial score lines.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import server.StandInServer.ApiError;

import static server.Schools.number;
import static server.Schools.obj;
import static server.Schools.str;

class MiscApi {

    static void register(StandInServer server) {
        Store store = server.store;
        Schools schools = new Schools(server.data);

        server.route("misc/getBannerList", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject banner : schools.list("banners")) {
                if (str(banner, "type").equals(call.string("type")) && str(banner, "channel_type").equals(call.string("channel_type"))) {
                    list.add(obj("image_url", schools.image(str(banner, "image")), "link_url", str(banner, "link_url"), "name", str(banner, "name")));
                }
            }
            return obj("list", list);
        });

        server.route("articles/index", call -> {
            JsonArray data = new JsonArray();
            List<JsonObject> articles = schools.list("articles");
            for (JsonObject article : Schools.page(articles, Schools.page(call), Schools.limit(call, 8))) {
                data.add(obj("id", String.valueOf(article.get("id").getAsInt()), "title", str(article, "title"),
                        "cover", schools.image(str(article, "cover")), "pv", String.valueOf(views(store, article)),
                        "created_at", str(article, "created_at")));
            }
            return data;
        });

        server.route("articles/detail", call -> {
            JsonObject article = schools.byId("articles", number(call.string("id")));
            if (article == null) throw new ApiError(10070, "文章不存在");
            int id = article.get("id").getAsInt();
            synchronized (store) {
                store.articleViews.put(id, store.articleViews.containsKey(id) ? store.articleViews.get(id) + 1 : 1);
            }
            return obj("id", String.valueOf(id), "title", str(article, "title"), "cover", schools.image(str(article, "cover")),
                    "pv", String.valueOf(views(store, article)), "created_at", str(article, "created_at"),
                    "content", str(article, "content"));
        });

        server.route("help/getCategoryList", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement category : schools.data.getAsJsonObject("help").getAsJsonArray("categories")) list.add(category);
            return obj("list", list);
        });

        server.route("help/getItemList", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : schools.data.getAsJsonObject("help").getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                if (str(item, "category").equals(String.valueOf(number(call.string("category"))))) {
                    list.add(obj("question", str(item, "question"), "answer", str(item, "answer")));
                }
            }
            return obj("list", list);
        });

        server.route("misc/getHotAreaList", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject area : schools.list("hot_areas")) list.add(area);
            return obj("list", list);
        });

        server.route("school/getProvinceScoreLine", call -> {
            JsonObject province = schools.province(number(call.string("province_id")));
            String type = province.get("type").getAsInt() == 1 ? "文理科" : province.get("type").getAsInt() == 3 ? "物理/历史类" : "综合";
            JsonArray list = new JsonArray();
            int year = number(str(province, "year"));
            for (int y = year; y >= year - 2; y--) {
                JsonArray item = new JsonArray();
                for (JsonElement element : Schools.batchLines(province, y)) {
                    JsonObject line = element.getAsJsonObject();
                    item.add(obj("type", type, "batch", str(line, "batch"), "score", str(line, "score")));
                }
                list.add(obj("year", String.valueOf(y), "item", item));
            }
            return obj("province", str(province, "province"), "list", list);
        });
    }

    static int views(Store store, JsonObject article) {
        int id = article.get("id").getAsInt();
        synchronized (store) {
            return article.get("pv").getAsInt() + (store.articleViews.containsKey(id) ? store.articleViews.get(id) : 0);
        }
    }
}
