// Part of the stand-in server: consulting teachers and the user's consultations, expert advisers
// (list, appointments, applications) and image uploads.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import server.StandInServer.ApiError;
import server.StandInServer.Call;

import static server.Schools.array;
import static server.Schools.number;
import static server.Schools.obj;
import static server.Schools.str;
import static server.Schools.values;

class ConsultApi {

    static void register(StandInServer server) {
        Store store = server.store;
        Schools schools = new Schools(server.data);

        server.route("teachers/index", call -> {
            Store.User user = call.userOrNull();
            JsonObject groups = schools.data.getAsJsonObject("teacher_groups");
            JsonObject answer = new JsonObject();
            for (String group : groups.keySet()) {
                JsonArray list = new JsonArray();
                for (JsonObject teacher : schools.list("teachers")) {
                    if (str(teacher, "group").equals(group)) list.add(teacherRow(store, schools, teacher, user));
                }
                answer.add(group, obj("tag", str(groups, group), "list", list));
            }
            return answer;
        });

        server.route("teachers/detail", call -> {
            JsonObject teacher = teacherOf(schools, call.string("consultation_id"));
            JsonArray consultations = new JsonArray();
            synchronized (store) {
                for (int i = store.consultations.size() - 1; i >= 0; i--) {
                    Store.Consultation consultation = store.consultations.get(i);
                    if (consultation.teacherId != teacher.get("id").getAsInt()) continue;
                    for (Store.Question question : consultation.questions) {
                        if (question.answer.isEmpty()) continue;
                        consultations.add(obj("question", question.question, "created_at", time(question.created)));
                    }
                }
            }
            JsonObject answer = teacherRow(store, schools, teacher, call.userOrNull());
            answer.add("consultations", consultations);
            return answer;
        });

        server.route("consultation/description", call -> {
            JsonArray data = new JsonArray();
            data.add(obj("title", "如何发起咨询", "content", "选择一位老师，支付咨询费后即可向老师提问；会员可直接向老师咨询。"));
            data.add(obj("title", "提问次数", "content", "每次咨询包含固定的提问次数，次数用完后咨询结束，可再次购买。"));
            data.add(obj("title", "回复时间", "content", "老师会在收到问题后尽快回复，回复后“我的咨询”会显示未读提醒。"));
            return data;
        });

        server.route("consultation/index", call -> {
            Store.User user = call.user();
            JsonArray data = new JsonArray();
            for (JsonObject teacher : schools.list("teachers")) {
                List<Store.Consultation> consultations = consultationsOf(store, user, teacher.get("id").getAsInt());
                if (consultations.isEmpty()) continue;
                List<Store.Question> questions = questionsOf(store, consultations);
                Store.Question last = questions.isEmpty() ? null : questions.get(questions.size() - 1);
                int unread = 0;
                for (Store.Question question : questions) {
                    if (question.answered != 0 && !question.read) unread++;
                }
                int remain = remainOf(store, consultations);
                data.add(obj("consultation_id", str(teacher, "id"), "name", str(teacher, "name"),
                        "avatar", schools.image(str(teacher, "avatar")), "question", last == null ? "" : last.question,
                        "date", last == null ? "" : time(last.created), "likes", str(teacher, "likes"),
                        "consultation_count", String.valueOf(questions.size()), "unread", unread,
                        "status", remain == 0 ? 99 : 1, "remain_times", remain));
            }
            return data;
        });

        server.route("consultation/detail", call -> {
            Store.User user = call.user();
            JsonObject teacher = teacherOf(schools, call.string("consultation_id"));
            List<Store.Consultation> consultations = consultationsOf(store, user, teacher.get("id").getAsInt());
            if (consultations.isEmpty()) throw new ApiError(10067, "咨询不存在");
            JsonArray details = new JsonArray();
            synchronized (store) {
                for (Store.Question question : questionsOf(store, consultations)) {
                    details.add(obj("sequence", String.valueOf(question.sequence), "question", question.question,
                            "images", array(question.images).toString(), "domain", str(schools.config(), "img_domain"),
                            "created_at", time(question.created), "answer", question.answer,
                            "answered_at", question.answered == 0 ? "" : time(question.answered),
                            "teacher_avatar", schools.image(str(teacher, "avatar")), "teacher_id", teacher.get("id").getAsInt()));
                    if (question.answered != 0) question.read = true;
                }
            }
            int remain = remainOf(store, consultations);
            return obj("consultation_id", str(teacher, "id"), "teacher_name", str(teacher, "name"),
                    "remaining_time_description", "剩余提问" + remain + "次",
                    "status", obj("complete_status", remain == 0 ? 1 : 0, "complete_description", remain == 0 ? "已结束" : "进行中",
                            "liked_at", "", "remain_times", remain),
                    "consultation_details", details);
        });

        server.route("consultationDetail/create", call -> {
            Store.User user = call.user();
            JsonObject teacher = teacherOf(schools, call.string("consultation_id"));
            String text = call.string("question").trim();
            if (text.isEmpty()) throw new ApiError(10061, "请输入问题");
            synchronized (store) {
                List<Store.Consultation> consultations = consultationsOf(store, user, teacher.get("id").getAsInt());
                if (consultations.isEmpty()) throw new ApiError(10067, "请先购买该老师的咨询服务");
                Store.Consultation open = null;
                for (Store.Consultation consultation : consultations) {
                    if (open == null && consultation.remainTimes > 0) open = consultation;
                }
                if (open == null) throw new ApiError(10062, "提问次数已用尽");
                Store.Question question = new Store.Question();
                question.sequence = questionsOf(store, consultations).size() + 1;
                question.question = text;
                question.images = call.body.has("images") && call.body.get("images").isJsonArray()
                        ? Schools.strings(call.body.getAsJsonArray("images")) : new ArrayList<>();
                question.created = System.currentTimeMillis() / 1000;
                open.questions.add(question);
                open.remainTimes--;
            }
            return null;
        });

        server.route("consultation/unread", call -> {
            Store.User user = call.user();
            int unread = 0;
            synchronized (store) {
                for (Store.Consultation consultation : store.consultations) {
                    if (consultation.userId != user.id) continue;
                    for (Store.Question question : consultation.questions) {
                        if (question.answered != 0 && !question.read) unread++;
                    }
                }
            }
            return obj("unread", unread);
        });

        server.route("expert/getList", call -> {
            List<String> provinces = values(call, "province_ids");
            List<String> tags = values(call, "tags");
            JsonArray list = new JsonArray();
            for (JsonObject expert : experts(store, schools)) {
                if (!Schools.wants(provinces, Schools.strings(expert.getAsJsonArray("province_ids")))) continue;
                if (!Schools.wants(tags, Schools.strings(expert.getAsJsonArray("tag")))) continue;
                expert.remove("province_ids");
                list.add(expert);
            }
            return obj("list", list);
        });

        server.route("expert/submit", call -> {
            Store.User user = call.user();
            int expertId = number(call.string("expert_id"));
            boolean known = false;
            for (JsonObject expert : experts(store, schools)) known |= expert.get("id").getAsInt() == expertId;
            if (!known) throw new ApiError(10063, "专家不存在");
            if (!call.string("mobile").matches("1\\d{10}")) throw new ApiError(10001, "手机号格式错误");
            if (call.string("username").trim().isEmpty() || call.string("content").trim().isEmpty()) {
                throw new ApiError(10064, "请填写完整的预约信息");
            }
            Store.Appointment appointment = new Store.Appointment();
            appointment.userId = user.id;
            appointment.expertId = expertId;
            appointment.username = call.string("username");
            appointment.mobile = call.string("mobile");
            appointment.content = call.string("content");
            appointment.created = System.currentTimeMillis() / 1000;
            synchronized (store) {
                store.appointments.add(appointment);
            }
            return true;
        });

        server.route("expert/getMyVerifyInfo", call -> {
            Store.User user = call.user();
            Store.Verify verify;
            synchronized (store) {
                verify = store.verifies.get(user.id);
            }
            if (verify == null) return obj("info", new JsonObject());
            JsonObject info = verify.form.deepCopy();
            List<String> names = new ArrayList<>();
            for (JsonElement id : info.getAsJsonArray("province_ids")) names.add(str(schools.province(id.getAsInt()), "province"));
            info.addProperty("province", String.join("|", names));
            info.addProperty("status", verify.status);
            info.addProperty("reply", verify.reply);
            return obj("info", info);
        });

        server.route("expert/submitVerify", call -> {
            Store.User user = call.user();
            synchronized (store) {
                Store.Verify old = store.verifies.get(user.id);
                if (old != null && old.status != -1) throw new ApiError(10065, old.status == 1 ? "您已通过审核" : "资料审核中，请耐心等待");
            }
            for (String key : new String[] {"name", "mobile", "tags", "avatar", "introduce", "content"}) {
                if (call.string(key).trim().isEmpty()) throw new ApiError(10066, "请填写完整的申请资料");
            }
            JsonArray provinces = new JsonArray();
            for (String id : values(call, "province_ids")) provinces.add(schools.province(number(id)).get("province_id"));
            Store.Verify verify = new Store.Verify();
            verify.userId = user.id;
            verify.form = obj("name", call.string("name"), "mobile", call.string("mobile"), "province_ids", provinces,
                    "tag", call.string("tags"), "avatar", call.string("avatar"), "introduce", call.string("introduce"),
                    "content", call.string("content"));
            synchronized (store) {
                store.verifies.put(user.id, verify);
            }
            return obj("complete", true);
        });

        server.route("upload/uploadImage", call -> obj("path", upload(store, call, "upload")));

        server.route("Upload/uploadImageWei", call -> {
            call.user();
            return obj("path", upload(store, call, "expert"));
        });
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    /**
     * A teacher as the consult list shows one: serving while the user holds a consultation with the
     * teacher opened within its product's days (paid), with the questions left on it.
     */
    static JsonObject teacherRow(Store store, Schools schools, JsonObject teacher, Store.User user) {
        int id = teacher.get("id").getAsInt();
        int asked = 0;
        synchronized (store) {
            for (Store.Consultation consultation : store.consultations) {
                if (consultation.teacherId == id) asked += consultation.questions.size();
            }
        }
        JsonObject product = schools.byId("products", teacher.get("product_id").getAsInt());
        List<Store.Consultation> serving = new ArrayList<>();
        long since = System.currentTimeMillis() / 1000 - product.get("days").getAsInt() * 86400L;
        for (Store.Consultation consultation : user == null ? new ArrayList<Store.Consultation>() : consultationsOf(store, user, id)) {
            if (consultation.opened >= since) serving.add(consultation);
        }
        int remain = serving.isEmpty() ? teacher.get("times").getAsInt() : remainOf(store, serving);
        return obj("id", id, "consultation_id", String.valueOf(id),
                "product_id", String.valueOf(product.get("id").getAsInt()), "name", str(teacher, "name"),
                "avatar", schools.image(str(teacher, "avatar")), "description", str(teacher, "description"),
                "fee", str(product, "price"), "likes", str(teacher, "likes"),
                "consultation_count", String.valueOf(teacher.get("consultation_count").getAsInt() + asked),
                "is_serving", serving.isEmpty() ? 0 : 1, "remain_times", remain);
    }

    /** The teacher a consultation id names: a teacher's consultation id is the teacher's id. */
    static JsonObject teacherOf(Schools schools, String id) {
        JsonObject teacher = schools.byId("teachers", number(id));
        if (teacher == null) throw new ApiError(10067, "咨询不存在");
        return teacher;
    }

    /** The user's paid consultations with a teacher, oldest first. */
    static List<Store.Consultation> consultationsOf(Store store, Store.User user, int teacherId) {
        List<Store.Consultation> list = new ArrayList<>();
        synchronized (store) {
            for (Store.Consultation consultation : store.consultations) {
                if (consultation.userId == user.id && consultation.teacherId == teacherId) list.add(consultation);
            }
        }
        return list;
    }

    static List<Store.Question> questionsOf(Store store, List<Store.Consultation> consultations) {
        List<Store.Question> list = new ArrayList<>();
        synchronized (store) {
            for (Store.Consultation consultation : consultations) list.addAll(consultation.questions);
        }
        return list;
    }

    static int remainOf(Store store, List<Store.Consultation> consultations) {
        int remain = 0;
        synchronized (store) {
            for (Store.Consultation consultation : consultations) remain += consultation.remainTimes;
        }
        return remain;
    }

    /** The experts in data.json, then the users whose applications were approved. */
    static List<JsonObject> experts(Store store, Schools schools) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject expert : schools.list("experts")) {
            list.add(obj("id", expert.get("id").getAsInt(), "name", str(expert, "name"), "avatar", schools.image(str(expert, "avatar")),
                    "introduce", str(expert, "introduce"), "tag", expert.get("tag"), "province_ids", expert.get("province_ids")));
        }
        synchronized (store) {
            for (Store.Verify verify : store.verifies.values()) {
                if (verify.status != 1) continue;
                JsonObject form = verify.form;
                List<String> tags = new ArrayList<>();
                for (String tag : str(form, "tag").split("\\|")) {
                    if (!tag.isEmpty()) tags.add(tag);
                }
                list.add(obj("id", 1000 + verify.userId, "name", str(form, "name"), "avatar", schools.image(str(form, "avatar")),
                        "introduce", str(form, "introduce"), "tag", array(tags), "province_ids", form.get("province_ids")));
            }
        }
        return list;
    }

    /** Keeps the multipart field "file" and answers its path (relative to img_domain). */
    static String upload(Store store, Call call, String folder) {
        byte[] bytes = call.files.get("file");
        if (bytes == null || bytes.length == 0) throw new ApiError(10068, "请选择要上传的图片");
        String name = call.string("file");
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
        if (!extension.matches("\\.[a-z0-9]{1,5}")) extension = ".jpg";
        String path = folder + "/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + store.nextRecordId() + extension;
        synchronized (store) {
            store.uploads.put(path, bytes);
        }
        return path;
    }
}
