package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * Part of the backend stand-in (see ShopServer): the base of the handler groups, holding the data
 * access and the JSON helpers they share. Products, SKUs, price tiers and orders are read here.
 */
class Api {
    static final int PAGE = 10;
    final ShopServer srv;
    final JsonObject db;

    Api(ShopServer srv) {
        this.srv = srv;
        this.db = srv.db;
    }

    /** An endpoint for a logged-in user; -2 without one. */
    interface UserCall {
        JsonObject run(ShopServer.Req r, JsonObject user);
    }

    void on(String path, ShopServer.Call call) {
        srv.routes.put(path.toLowerCase(), call);
    }

    void onUser(String path, UserCall call) {
        on(path, r -> {
            JsonObject u = r.user();
            return u == null ? noLogin() : call.run(r, u);
        });
    }

    // ---- JSON ----

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            j.add((String) kv[k], v instanceof JsonElement ? (JsonElement) v
                    : v == null ? JsonNull.INSTANCE : ShopServer.GSON.toJsonTree(v));
        }
        return j;
    }

    static JsonObject ok(Object msg) {
        return o("status", 1, "success", true, "msg", msg);
    }

    static JsonObject fail(String msg) {
        return o("status", 0, "success", false, "msg", msg);
    }

    static JsonObject noLogin() {
        return o("status", -2, "success", false, "msg", "请先登录");
    }

    /** A list answer: status 1 with rows, or status 0 (success true, msg []) when there are none. */
    static JsonObject rows(JsonArray a) {
        return a.size() == 0 ? o("status", 0, "success", true, "msg", a) : ok(a);
    }

    /** Page (from 1) of PAGE rows. */
    static <T> List<T> page(List<T> all, int page) {
        int from = (Math.max(page, 1) - 1) * PAGE;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + PAGE));
    }

    static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject j : l) a.add(j);
        return a;
    }

    static int i(JsonObject j, String k) {
        JsonElement e = j.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static long l(JsonObject j, String k) {
        JsonElement e = j.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static double d(JsonObject j, String k) {
        JsonElement e = j.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static String s(JsonObject j, String k) {
        JsonElement e = j.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The real time; not System.currentTimeMillis(), which Robolectric's instrumentation fakes in tests. */
    static long now() {
        return new Date().getTime();
    }

    /** Order dates: "yyyy-MM-dd HH:mm:ss" (China time), "" when unset. */
    static String date(long ms) {
        if (ms == 0) return "";
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date(ms));
    }

    /** Coupon dates, in the backend's "/Date(ms)/" form. */
    static String netDate(long ms) {
        return "/Date(" + ms + ")/";
    }

    // ---- tables ----

    List<JsonObject> all(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) l.add(e.getAsJsonObject());
        return l;
    }

    JsonObject byId(String table, int id) {
        for (JsonObject j : all(table)) if (i(j, "Id") == id) return j;
        return null;
    }

    List<JsonObject> mine(String table, JsonObject user) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject j : all(table)) if (i(j, "UserId") == i(user, "Id")) l.add(j);
        return l;
    }

    int nextId(String table) {
        int max = 0;
        for (JsonObject j : all(table)) max = Math.max(max, i(j, "Id"));
        return max + 1;
    }

    String name(String table, int id) {
        JsonObject j = byId(table, id);
        return j == null ? "" : s(j, "Name");
    }

    static Set<Integer> ids(String csv) {
        Set<Integer> set = new LinkedHashSet<>();
        for (String t : csv.split("[,;| ]+")) {
            try {
                set.add(Integer.parseInt(t.trim().split("_")[0]));
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return set;
    }

    // ---- products ----

    JsonObject product(int id) {
        return byId("products", id);
    }

    JsonObject shopOf(JsonObject p) {
        return byId("shops", i(p, "Shop"));
    }

    static boolean onSale(JsonObject p) {
        return i(p, "Audit") != 4;
    }

    static String img(JsonObject p) {
        return "/images/p" + i(p, "Id") + ".jpg";
    }

    static List<JsonObject> skus(JsonObject p) {
        List<JsonObject> l = new ArrayList<>();
        if (p.has("Skus")) for (JsonElement e : p.getAsJsonArray("Skus")) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonObject sku(JsonObject p, String skuId) {
        for (JsonObject k : skus(p)) if (s(k, "SkuId").equals(skuId)) return k;
        return null;
    }

    /** Stock of a SKU, or of the product (the sum of its SKUs when it has some). */
    static int stock(JsonObject p, JsonObject sku) {
        if (sku != null) return i(sku, "Stock");
        if (!p.has("Skus")) return i(p, "Stock");
        int n = 0;
        for (JsonObject k : skus(p)) n += i(k, "Stock");
        return n;
    }

    static void addStock(JsonObject p, JsonObject sku, int n) {
        JsonObject t = sku != null ? sku : p;
        t.addProperty("Stock", i(t, "Stock") + n);
    }

    /** Price tiers: money for Initial <= count < EndNumber; a SKU adds its "Add" to each. */
    static JsonArray tiers(JsonObject p, JsonObject sku) {
        JsonArray a = new JsonArray();
        JsonArray t = p.getAsJsonArray("Tiers");
        for (int k = 0; k < t.size(); k++) {
            JsonArray r = t.get(k).getAsJsonArray();
            a.add(o("Id", i(p, "Id") * 10 + k + 1, "ProductId", i(p, "Id"), "Initial", r.get(0).getAsInt(),
                    "EndNumber", r.get(1).getAsInt(), "money", round2(r.get(2).getAsDouble() + (sku == null ? 0 : d(sku, "Add"))),
                    "Whether", 0, "skuid", sku == null ? "" : s(sku, "SkuId")));
        }
        return a;
    }

    static double price(JsonObject p, JsonObject sku, int count) {
        double m = 0;
        for (JsonElement e : tiers(p, sku)) {
            JsonObject t = e.getAsJsonObject();
            if (m == 0 || count >= i(t, "Initial")) m = d(t, "money");
        }
        return m;
    }

    static double firstPrice(JsonObject p) {
        return p.getAsJsonArray("Tiers").get(0).getAsJsonArray().get(2).getAsDouble();
    }

    /** The distinct non-empty values of one choice (Color, Size, Version), or null when none. */
    static JsonArray choices(JsonObject p, String key) {
        Set<String> set = new LinkedHashSet<>();
        for (JsonObject k : skus(p)) if (!s(k, key).isEmpty()) set.add(s(k, key));
        if (set.isEmpty()) return null;
        JsonArray a = new JsonArray();
        for (String v : set) a.add(v);
        return a;
    }

    /** The SKUs matching the given choices (an empty choice matches any). */
    static List<JsonObject> skusFor(JsonObject p, String color, String size, String version) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject k : skus(p)) {
            if ((color.isEmpty() || color.equals(s(k, "Color"))) && (size.isEmpty() || size.equals(s(k, "Size")))
                    && (version.isEmpty() || version.equals(s(k, "Version")))) l.add(k);
        }
        return l;
    }

    /** One product in a goods list (Home hot goods, more hot goods, searches, a shop's goods). */
    JsonObject goods(JsonObject p) {
        JsonObject shop = shopOf(p);
        return o("ProductId", i(p, "Id"), "ProductName", s(p, "Name"), "ProductImg", img(p),
                "ProductRegion", s(shop, "Region"), "SaleCounts", i(p, "Sales"), "StockQuantity", stock(p, null),
                "LimitBuyCount", i(p, "Limit"), "ShopId", i(shop, "Id"), "ShopName", s(shop, "Name"),
                "ProductPrice", tiers(p, null));
    }

    // ---- addresses ----

    static JsonObject address(JsonObject a) {
        return o("AddressId", i(a, "Id"), "ShipTo", s(a, "ShipTo"), "Phone", s(a, "Phone"), "RegionName", s(a, "Region"),
                "Address", s(a, "Address"), "IsDefault", i(a, "Default") == 1);
    }

    /** The user's default address (else the first), or null. */
    JsonObject defaultAddress(JsonObject user) {
        List<JsonObject> l = mine("addresses", user);
        for (JsonObject a : l) if (i(a, "Default") == 1) return a;
        return l.isEmpty() ? null : l.get(0);
    }

    // ---- orders ----

    static final String[] STATES = {"全部", "待付款", "待发货", "待收货", "退款中", "交易成功", "已关闭"};

    JsonObject order(JsonObject user, String id) {
        for (JsonObject j : mine("orders", user)) if (s(j, "Id").equals(id)) return j;
        return null;
    }

    List<JsonObject> items(JsonObject order) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("Items")) l.add(e.getAsJsonObject());
        return l;
    }

    /** An item's unit price: as fixed when ordered, else from the tiers. */
    double itemPrice(JsonObject it) {
        if (it.has("Price")) return d(it, "Price");
        JsonObject p = product(i(it, "Product"));
        return price(p, sku(p, s(it, "Sku")), i(it, "Count"));
    }

    double productsAmount(JsonObject order) {
        double sum = 0;
        for (JsonObject it : items(order)) sum += itemPrice(it) * i(it, "Count");
        return round2(sum);
    }

    /** A shop's freight for a products amount: waived from the shop's FreeOver. */
    static double freight(JsonObject shop, double amount) {
        return amount >= d(shop, "FreeOver") ? 0 : d(shop, "Freight");
    }

    /** The saving of a coupon on a products amount: type 1 Price yuan off, type 2 pays Price %. */
    static double discount(JsonObject coupon, double amount) {
        if (coupon == null) return 0;
        return i(coupon, "Type") == 1 ? Math.min(d(coupon, "Price"), amount) : round2(amount * (100 - d(coupon, "Price")) / 100);
    }

    JsonObject orderCoupon(JsonObject order) {
        JsonObject rec = byId("userCoupons", i(order, "Record"));
        return rec == null ? null : byId("coupons", i(rec, "Coupon"));
    }

    double orderTotal(JsonObject order) {
        double amount = productsAmount(order);
        return round2(amount + freight(byId("shops", i(order, "Shop")), amount) - discount(orderCoupon(order), amount));
    }
}
