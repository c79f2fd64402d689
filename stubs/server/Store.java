// Part of the stand-in server: what earlier requests stored, in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {

    public static class User {
        public int id;
        public String mobile = "";
        public String unionId;
        public int provinceId;
        public String provinceName = "";
        public int subjectType;
        public List<Integer> subjectList = new ArrayList<>();
        public String subjectText = "";
        public String subjectAbbreviation = "";
        public String score = "";
        public String rank = "";
        public int remainingTimes = 3;
        public int vipLevel;
        public long vipUntil;
        public double couponAmount;
        public boolean shared;
        public int unread;

        public boolean isVip() {
            return vipLevel > 0 && vipUntil > System.currentTimeMillis() / 1000;
        }
    }

    public static class Table {
        public int id;
        public int userId;
        public String name = "";
        public String score = "";
        public String createdAt = "";
        public JsonArray schools = new JsonArray();
    }

    public static class Order {
        public int id;
        public int userId;
        public int productId;
        public String sn = "";
        public String amount = "";
        public long created;
        public long updated;
        public boolean paid;
        public int refundStatus;
        public String refundName = "";
        public String refundReason = "";
        public String refundDenialReason = "";
        public List<String> refundImages = new ArrayList<>();
    }

    public static class Coupon {
        public int couponId;
        public long received;
        public long expires;
        public boolean used;
    }

    public static class Consultation {
        public int id;
        public int userId;
        public int teacherId;
        public int remainTimes;
        public long opened;
        public List<Question> questions = new ArrayList<>();
    }

    public static class Question {
        public int sequence;
        public String question = "";
        public List<String> images = new ArrayList<>();
        public long created;
        public String answer = "";
        public long answered;
        public boolean read;
    }

    public static class Appointment {
        public int userId;
        public int expertId;
        public String username = "";
        public String mobile = "";
        public String content = "";
        public long created;
    }

    public static class Verify {
        public int userId;
        public JsonObject form = new JsonObject();
        public int status;
        public String reply = "";
    }

    public final List<Table> tables = new ArrayList<>();
    /** Each user's favourites, as "type:id" (1 school, 2 major). */
    public final Map<Integer, Set<String>> favourites = new HashMap<>();
    /** The school filter a user last sent with application/schoolsCount. */
    public final Map<Integer, JsonObject> schoolFilters = new HashMap<>();
    public final Set<Integer> shared = new LinkedHashSet<>();
    public final Map<Integer, List<Coupon>> coupons = new HashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Consultation> consultations = new ArrayList<>();
    public final Map<Integer, Verify> verifies = new HashMap<>();
    public final List<Appointment> appointments = new ArrayList<>();
    public final Map<String, byte[]> uploads = new HashMap<>();
    public final Map<Integer, Integer> articleViews = new HashMap<>();
    private int nextRecordId = 1;
    private final Map<String, User> byMobile = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    /** The SMS code last sent to each mobile. */
    public final Map<String, String> codes = new HashMap<>();
    private int nextId = 1;

    public synchronized int nextRecordId() {
        return nextRecordId++;
    }

    public synchronized List<Table> tablesOf(User user) {
        List<Table> list = new ArrayList<>();
        for (Table table : tables) {
            if (table.userId == user.id) list.add(table);
        }
        return list;
    }

    public synchronized Set<String> favouritesOf(User user) {
        Set<String> set = favourites.get(user.id);
        if (set == null) {
            set = new LinkedHashSet<>();
            favourites.put(user.id, set);
        }
        return set;
    }

    public synchronized List<Coupon> couponsOf(User user) {
        List<Coupon> list = coupons.get(user.id);
        if (list == null) {
            list = new ArrayList<>();
            coupons.put(user.id, list);
        }
        return list;
    }

    /** A paid order: nothing pays here, so only a test's own call adds one. */
    public synchronized Order addPaidOrder(String mobile, int productId, String amount) {
        Order order = new Order();
        order.id = nextRecordId();
        order.userId = userFor(mobile).id;
        order.productId = productId;
        order.sn = String.format("SI%d%06d", System.currentTimeMillis() / 1000, order.id);
        order.amount = amount;
        order.created = System.currentTimeMillis() / 1000;
        order.updated = order.created;
        order.paid = true;
        orders.add(order);
        return order;
    }

    /** A paid consultation with a teacher: only a test's own call opens one. */
    public synchronized Consultation openConsultation(String mobile, int teacherId, int remainTimes) {
        Consultation consultation = new Consultation();
        consultation.id = nextRecordId();
        consultation.userId = userFor(mobile).id;
        consultation.teacherId = teacherId;
        consultation.remainTimes = remainTimes;
        consultation.opened = System.currentTimeMillis() / 1000;
        consultations.add(consultation);
        return consultation;
    }

    public synchronized User byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    public synchronized User byUnionId(String unionId) {
        for (User user : byMobile.values()) {
            if (unionId.equals(user.unionId)) return user;
        }
        return null;
    }

    public synchronized User userFor(String mobile) {
        User user = byMobile.get(mobile);
        if (user == null) {
            user = new User();
            user.id = nextId++;
            user.mobile = mobile;
            byMobile.put(mobile, user);
        }
        return user;
    }

    /** A new session for the user; it ends the user's older one (one session per user). */
    public synchronized String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.values().remove(user);
        byToken.put(token, user);
        return token;
    }

    /** Sets a user VIP at a level for some days: only a test's own call does this. */
    public synchronized void setVip(String mobile, int level, int days) {
        User user = userFor(mobile);
        user.vipLevel = level;
        user.vipUntil = System.currentTimeMillis() / 1000 + days * 86400L;
    }
}
