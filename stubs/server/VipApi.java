// Part of the stand-in server: VIP products and prices, the share price, coupons, orders and refunds.
// pay/genVip answers the prepay fields WeChat's PayReq needs and records an unpaid order, but nothing
// pays: WeChat Pay is absent, so every user stays unpaid (only a test's own Store call marks an order paid).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import server.StandInServer.ApiError;

import static server.Schools.number;
import static server.Schools.obj;
import static server.Schools.str;

class VipApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StandInServer server) {
        Store store = server.store;
        Schools schools = new Schools(server.data);

        server.route("vip/getOnlineProductList", call -> {
            Store.User user = call.userOrNull();
            int channel = number(call.string("channel"));
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject product : schools.list("products")) {
                if (str(product, "kind").equals("vip") && product.get("channel").getAsInt() == channel) products.add(product);
            }
            // every tier is listed: the app sends limit 3 yet shows and sells tier 4 too
            products.sort((a, b) -> a.get("level").getAsInt() - b.get("level").getAsInt());
            boolean shared;
            int coupon;
            synchronized (store) {
                shared = user != null && store.shared.contains(user.id);
                coupon = user == null ? 0 : bestCoupon(store, schools, user);
            }
            JsonArray list = new JsonArray();
            for (JsonObject product : products) {
                list.add(obj("id", product.get("id").getAsInt(), "level", product.get("level").getAsInt(),
                        "name", str(product, "name"), "selling_price", price(product, shared),
                        "original_price", str(product, "original_price"), "coupon_price", coupon,
                        "shared", shared, "is_shared", shared, "count", String.valueOf(paidCount(store, product.get("id").getAsInt()))));
            }
            return obj("list", list);
        });

        server.route("vip/getSpecialProductInfo", call -> {
            Store.User user = call.userOrNull();
            String name = call.string("product_name");
            for (JsonObject product : schools.list("products")) {
                if (!str(product, "kind").equals("special") || !str(product, "name").equals(name)) continue;
                boolean bought = user != null && paidOrder(store, user, product.get("id").getAsInt()) != null;
                return obj("user_status", bought, "info", obj("id", product.get("id").getAsInt(), "name", str(product, "name"),
                        "selling_price", price(product, false), "original_price", str(product, "original_price")));
            }
            throw new ApiError(10050, "商品不存在");
        });

        server.route("pay/genVip", call -> {
            Store.User user = call.user();
            JsonObject product = schools.byId("products", number(call.string("vipProId")));
            if (product == null) throw new ApiError(10050, "商品不存在");
            Store.Order order = new Store.Order();
            synchronized (store) {
                boolean shared = store.shared.contains(user.id);
                double amount = Double.parseDouble(price(product, shared && str(product, "kind").equals("vip")));
                if (str(product, "kind").equals("vip")) amount = Math.max(0.01, amount - bestCoupon(store, schools, user));
                order.id = store.nextRecordId();
                order.userId = user.id;
                order.productId = product.get("id").getAsInt();
                order.sn = String.format("SI%d%06d", System.currentTimeMillis() / 1000, order.id);
                order.amount = String.format("%.2f", amount);
                order.created = System.currentTimeMillis() / 1000;
                order.updated = order.created;
                store.orders.add(order);
            }
            JsonObject config = schools.config();
            String appId = str(config, "wx_appid");
            String partnerId = str(config, "wx_partner_id");
            // The prepay id is made up here from the current time and the order id. Real WeChat
            // Pay issues prepay ids from its own unified-order call, so this one only has WeChat's
            // shape, and WeChat would not recognise it.
            String prepayId = "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%08d", order.id);
            String nonce = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
            String timestamp = String.valueOf(order.created);
            // WeChat's app-pay signature: MD5 over the sorted fields and the merchant key, upper case
            String signed = "appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partnerId
                    + "&prepayid=" + prepayId + "&timestamp=" + timestamp + "&key=" + str(config, "wx_key");
            return obj("appid", appId, "partnerid", partnerId, "prepayid", prepayId, "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", timestamp, "sign", md5(signed).toUpperCase(), "order_sn", order.sn);
        });

        server.route("misc/vipShared", call -> {
            Store.User user = call.user();
            synchronized (store) {
                store.shared.add(user.id);
                user.shared = true;
            }
            return null;
        });

        server.route("coupon/getCoupon", call -> {
            Store.User user = call.user();
            JsonArray list = new JsonArray();
            synchronized (store) {
                for (JsonObject banner : schools.list("banners")) {
                    if (!str(banner, "type").equals(call.string("type")) || !str(banner, "channel_type").equals(call.string("channel_type"))) {
                        continue;
                    }
                    int couponId = Schools.integer(banner, "coupon_id");
                    if (couponId != 0) {
                        if (received(store, user, couponId)) continue;
                        JsonObject coupon = schools.byId("coupons", couponId);
                        Store.Coupon given = new Store.Coupon();
                        given.couponId = couponId;
                        given.received = System.currentTimeMillis() / 1000;
                        given.expires = given.received + coupon.get("days").getAsInt() * 86400L;
                        store.couponsOf(user).add(given);
                        user.couponAmount = bestCoupon(store, schools, user);
                    }
                    list.add(obj("image_url", schools.image(str(banner, "image")), "link_url", str(banner, "link_url"), "name", str(banner, "name")));
                }
            }
            return obj("list", list);
        });

        server.route("coupon/getCouponList", call -> {
            Store.User user = call.user();
            JsonArray list = new JsonArray();
            long now = System.currentTimeMillis() / 1000;
            synchronized (store) {
                List<Store.Coupon> coupons = store.couponsOf(user);
                for (int i = coupons.size() - 1; i >= 0; i--) {
                    Store.Coupon given = coupons.get(i);
                    JsonObject coupon = schools.byId("coupons", given.couponId);
                    int status = given.used ? 2 : given.expires < now ? 3 : 1;
                    list.add(obj("id", given.couponId, "name", str(coupon, "name"), "amount", str(coupon, "amount"),
                            "description", str(coupon, "description"), "status", status, "endtime", given.expires));
                }
            }
            return obj("list", list);
        });

        server.route("order/index", call -> {
            Store.User user = call.user();
            JsonArray data = new JsonArray();
            synchronized (store) {
                for (int i = store.orders.size() - 1; i >= 0; i--) {
                    Store.Order order = store.orders.get(i);
                    if (order.userId != user.id || !order.paid) continue;
                    data.add(orderRow(schools, order));
                }
            }
            return data;
        });

        server.route("order/refund", call -> {
            Store.User user = call.user();
            synchronized (store) {
                Store.Order order = null;
                for (Store.Order each : store.orders) {
                    if (each.userId == user.id && each.paid && String.valueOf(each.id).equals(call.string("order_id"))) order = each;
                }
                if (order == null) throw new ApiError(10051, "订单不存在");
                if (order.refundStatus != 0) throw new ApiError(10052, "该订单已申请过退款");
                if (System.currentTimeMillis() / 1000 - order.created > 48 * 3600) throw new ApiError(10053, "已超过48小时退款期限");
                if (call.string("refund_reason").trim().isEmpty()) throw new ApiError(10054, "请填写退款原因");
                order.refundStatus = 1;
                order.refundName = call.string("name");
                order.refundReason = call.string("refund_reason");
                order.refundImages = Schools.strings(call.body.has("refund_images") && call.body.get("refund_images").isJsonArray()
                        ? call.body.getAsJsonArray("refund_images") : new JsonArray());
                order.updated = System.currentTimeMillis() / 1000;
            }
            return null;
        });

        // the agreement itself (HTML), which HtmlActivity shows as it is
        server.route("misc/expertServiceAgreement", call -> obj("content", str(schools.config(), "service_agreement")));
    }

    static String price(JsonObject product, boolean shared) {
        int price = product.get(shared ? "share_price" : "price").getAsInt();
        return String.valueOf(price);
    }

    /** The largest unused, unexpired coupon a user holds. */
    static int bestCoupon(Store store, Schools schools, Store.User user) {
        int best = 0;
        long now = System.currentTimeMillis() / 1000;
        for (Store.Coupon given : store.couponsOf(user)) {
            if (given.used || given.expires < now) continue;
            best = Math.max(best, schools.byId("coupons", given.couponId).get("amount").getAsInt());
        }
        return best;
    }

    static boolean received(Store store, Store.User user, int couponId) {
        for (Store.Coupon given : store.couponsOf(user)) {
            if (given.couponId == couponId) return true;
        }
        return false;
    }

    static int paidCount(Store store, int productId) {
        int count = 0;
        synchronized (store) {
            for (Store.Order order : store.orders) {
                if (order.paid && order.productId == productId) count++;
            }
        }
        return count;
    }

    static Store.Order paidOrder(Store store, Store.User user, int productId) {
        synchronized (store) {
            for (Store.Order order : store.orders) {
                if (order.userId == user.id && order.paid && order.productId == productId && order.refundStatus != 99) return order;
            }
        }
        return null;
    }

    static JsonObject orderRow(Schools schools, Store.Order order) {
        JsonObject product = schools.byId("products", order.productId);
        String[] refund = {"", "退款审核中"};
        String refundText = order.refundStatus == 98 ? "退款失败" : order.refundStatus == 99 ? "退款完成" : refund[Math.min(order.refundStatus, 1)];
        return obj("id", order.id, "name", str(product, "name"), "order_sn", order.sn,
                "updatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(order.updated * 1000)),
                "amount", order.amount, "created_time", order.created, "type", str(product, "kind").equals("consult") ? 2 : 1,
                "level", product.get("level").getAsInt(), "status", 1, "status_description", "已支付",
                "refund_status", order.refundStatus, "refund_status_description", refundText,
                "refund_denial_reason", order.refundDenialReason);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
