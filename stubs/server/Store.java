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

    /** A prepaid VIP card. */
    public static class Card {
        public String password;
        public int level;
        public int days;
        public boolean used;
    }

    /** A volunteer table the user generated: the schools as the app sent them. */
    public static class Table {
        public int id;
        public int userId;
        public String name = "";
        public String score = "";
        public String createdAt = "";
        public JsonArray schools = new JsonArray();
    }

    /** A coupon a user received. */
    public static class Coupon {
        public int couponId;
        public long received;
        public long expires;
        public boolean used;
    }

    /** An order for a product: created unpaid by pay/genVip; only a test's own call marks one paid. */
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

    /** A question in a consultation, with the teacher's answer once there is one. */
    public static class Question {
        public int sequence;
        public String question = "";
        public List<String> images = new ArrayList<>();
        public long created;
        public String answer = "";
        public long answered;
        public boolean read;
    }

    /** A paid consultation with a teacher: only a test's own call opens one (nothing pays). */
    public static class Consultation {
        public int id;
        public int userId;
        public int teacherId;
        public int remainTimes;
        public long opened;
        public List<Question> questions = new ArrayList<>();
    }

    /** An expert application: status 0 in review, 1 approved, -1 rejected (only a test's own call reviews). */
    public static class Verify {
        public int userId;
        public JsonObject form = new JsonObject();
        public int status;
        public String reply = "";
    }

    /** An appointment booked with an expert. */
    public static class Appointment {
        public int userId;
        public int expertId;
        public String username = "";
        public String mobile = "";
        public String content = "";
        public long created;
    }

    public final List<Table> tables = new ArrayList<>();
    /** Favourites by user id: "1:" + school id, "2:" + major id. */
    public final Map<Integer, Set<String>> favourites = new HashMap<>();
    /** The school filters the user's last filtered application/schoolsCount carried. */
    public final Map<Integer, JsonObject> schoolFilters = new HashMap<>();
    /** Users who shared the app (misc/vipShared). */
    public final Set<Integer> shared = new LinkedHashSet<>();
    public final Map<Integer, List<Coupon>> coupons = new HashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Consultation> consultations = new ArrayList<>();
    public final Map<Integer, Verify> verifies = new HashMap<>();
    public final List<Appointment> appointments = new ArrayList<>();
    /** Uploaded files by the path the upload answered. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** Article views (pv) on top of data.json's counts. */
    public final Map<Integer, Integer> articleViews = new HashMap<>();
    private int nextRecordId = 1;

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

    /** Marks a user's order for a product paid: only a test's own call does this. */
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

    /** Opens a paid consultation with a teacher: only a test's own call does this. */
    public synchronized Consultation openConsultation(String mobile, int teacherId, int times) {
        Consultation consultation = new Consultation();
        consultation.id = nextRecordId();
        consultation.userId = userFor(mobile).id;
        consultation.teacherId = teacherId;
        consultation.remainTimes = times;
        consultation.opened = System.currentTimeMillis() / 1000;
        consultations.add(consultation);
        return consultation;
    }

    /** VIP cards by account: empty until a test's own call adds one. */
    public final Map<String, Card> cards = new HashMap<>();
    private final Map<String, User> byMobile = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    /** The SMS code last sent to each mobile. */
    public final Map<String, String> codes = new HashMap<>();
    private int nextId = 1;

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

    public synchronized String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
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
