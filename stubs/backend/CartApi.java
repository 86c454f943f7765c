package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Part of the backend stand-in (see ShopServer): the user's cart, the settlement of chosen cart
 * lines and the submit that turns them into orders.
 */
class CartApi extends Api {
    private int seq;

    CartApi(ShopServer srv) {
        super(srv);
        onUser("common/shop/AddToCart", this::add);
        onUser("common/shop/GetCartList", this::cartList);
        onUser("common/shop/UpdateCartCount", this::count);
        onUser("common/shop/DeleteCart", this::delete);
        onUser("common/MallOrder/GetBatchAddCart", this::batchAdd);
        onUser("common/api/GetSettlementInfo", this::settlement);
        onUser("common/api/SubmitOrder", this::submit);
    }

    JsonObject line(JsonObject c) {
        JsonObject p = product(i(c, "Product")), k = sku(p, s(c, "Sku"));
        int n = i(c, "Count");
        double price = price(p, k, n);
        return o("CartId", i(c, "Id"), "ProductId", i(p, "Id"), "ProductName", s(p, "Name"), "ProductImg", img(p),
                "ShopId", i(p, "Shop"), "SkuId", s(c, "Sku"), "Color", k == null ? "" : s(k, "Color"),
                "Size", k == null ? "" : s(k, "Size"), "Version", k == null ? "" : s(k, "Version"), "Count", n,
                "Stock", stock(p, k), "LimitBuyCount", i(p, "Limit"), "Price", price, "Amount", round2(price * n),
                "ProductPrice", tiers(p, k));
    }

    /**
     * Puts num of a product into the user's cart (apply false: only checks). A product with
     * choices takes its first SKU that matches the given ones and has the stock. Returns null, or
     * why not.
     */
    private String put(JsonObject u, JsonObject p, String color, String size, String version, int num, boolean apply) {
        List<JsonObject> cands = p.has("Skus") ? skusFor(p, color, size, version) : Collections.singletonList(null);
        if (cands.isEmpty()) return "该规格不存在";
        for (JsonObject k : cands) {
            String skuId = k == null ? "" : s(k, "SkuId");
            JsonObject line = null;
            for (JsonObject c : mine("cart", u))
                if (i(c, "Product") == i(p, "Id") && s(c, "Sku").equals(skuId)) line = c;
            int inCart = line == null ? 0 : i(line, "Count");
            if (inCart + num > stock(p, k)) continue;
            if (apply && line == null) {
                db.getAsJsonArray("cart").add(o("Id", Math.max(nextId("cart"), 1001), "UserId", i(u, "Id"),
                        "Product", i(p, "Id"), "Sku", skuId, "Count", num));
            } else if (apply) {
                line.addProperty("Count", inCart + num);
            }
            return null;
        }
        return "库存不足";
    }

    private JsonObject add(ShopServer.Req r, JsonObject u) {
        JsonObject p = product(r.id("productId"));
        if (p == null) return fail("商品不存在");
        if (!onSale(p)) return fail("商品已下架");
        int num = r.i("num", 1);
        if (num < 1) return fail("数量错误");
        String why = put(u, p, r.s("color"), r.s("size"), r.s("version"), num, true);
        return why == null ? ok("加入成功") : fail(why);
    }

    private JsonObject batchAdd(ShopServer.Req r, JsonObject u) {
        Map<JsonObject, Integer> want = new HashMap<>();
        for (String t : r.s("products").split("[,;]")) {
            String[] pn = t.trim().split("[:_|]");
            int pid, num;
            try {
                pid = Integer.parseInt(pn[0].trim());
                num = pn.length > 1 ? Integer.parseInt(pn[1].trim()) : 1;
            } catch (NumberFormatException e) {
                continue;
            }
            JsonObject p = product(pid);
            if (p == null || !onSale(p)) return fail("商品不存在或已下架");
            if (num < 1) return fail("数量错误");
            String why = put(u, p, "", "", "", num, false);
            if (why != null) return fail(s(p, "Name") + why);
            want.put(p, num);
        }
        if (want.isEmpty()) return fail("请选择商品");
        for (Map.Entry<JsonObject, Integer> e : want.entrySet()) put(u, e.getKey(), "", "", "", e.getValue(), true);
        return ok("加入购物车成功");
    }

    /** The user's cart lines named in csv (null: all), grouped by shop in the order first added. */
    private Map<Integer, List<JsonObject>> byShop(JsonObject u, String csv) {
        Set<Integer> want = csv == null ? null : ids(csv);
        Map<Integer, List<JsonObject>> m = new LinkedHashMap<>();
        for (JsonObject c : mine("cart", u)) {
            if (want != null && !want.contains(i(c, "Id"))) continue;
            int shop = i(product(i(c, "Product")), "Shop");
            if (!m.containsKey(shop)) m.put(shop, new ArrayList<JsonObject>());
            m.get(shop).add(c);
        }
        return m;
    }

    private JsonObject cartList(ShopServer.Req r, JsonObject u) {
        JsonArray a = new JsonArray();
        for (Map.Entry<Integer, List<JsonObject>> e : byShop(u, null).entrySet()) {
            JsonArray lines = new JsonArray();
            for (JsonObject c : e.getValue()) lines.add(line(c));
            a.add(o("ShopId", e.getKey(), "ShopName", name("shops", e.getKey()), "CartItems", lines));
        }
        return rows(a);
    }

    private JsonObject mineLine(JsonObject u, int cartId) {
        for (JsonObject c : mine("cart", u)) if (i(c, "Id") == cartId) return c;
        return null;
    }

    private JsonObject count(ShopServer.Req r, JsonObject u) {
        JsonObject c = mineLine(u, r.id("cartId"));
        if (c == null) return fail("购物车商品不存在");
        int n = r.i("count", 0);
        if (n < 1) return fail("数量错误");
        JsonObject p = product(i(c, "Product"));
        if (n > stock(p, sku(p, s(c, "Sku")))) return fail("库存数量不足");
        c.addProperty("Count", n);
        return ok(line(c));
    }

    private JsonObject delete(ShopServer.Req r, JsonObject u) {
        int n = removeLines(u, ids(r.s("cartIds")));
        return n == 0 ? fail("请选择要删除的商品") : ok("删除成功");
    }

    private int removeLines(JsonObject u, Set<Integer> cartIds) {
        JsonArray cart = db.getAsJsonArray("cart");
        int n = 0;
        for (int k = cart.size() - 1; k >= 0; k--) {
            JsonObject c = cart.get(k).getAsJsonObject();
            if (i(c, "UserId") == i(u, "Id") && cartIds.contains(i(c, "Id"))) {
                cart.remove(k);
                n++;
            }
        }
        return n;
    }

    private double amount(List<JsonObject> lines) {
        double sum = 0;
        for (JsonObject c : lines) sum += d(line(c), "Amount");
        return round2(sum);
    }

    private JsonObject settlement(ShopServer.Req r, JsonObject u) {
        Map<Integer, List<JsonObject>> groups = byShop(u, r.s("cartIds"));
        if (groups.isEmpty()) return fail("请选择要结算的商品");
        JsonArray shops = new JsonArray();
        for (Map.Entry<Integer, List<JsonObject>> e : groups.entrySet()) {
            JsonArray lines = new JsonArray();
            int pieces = 0;
            for (JsonObject c : e.getValue()) {
                lines.add(line(c));
                pieces += i(c, "Count");
            }
            double amount = amount(e.getValue()), freight = freight(byId("shops", e.getKey()), amount);
            shops.add(o("ShopId", e.getKey(), "ShopName", name("shops", e.getKey()), "FrightPrice", freight,
                    "ProductCount", pieces, "ProductAmount", amount, "Total", round2(amount + freight),
                    "ProductSettlementItems", lines));
        }
        JsonObject addr = defaultAddress(u);
        return ok(o("OrderShippingAddress", addr == null ? null : address(addr), "ShopSettlementCartItem", shops));
    }

    private JsonObject submit(ShopServer.Req r, JsonObject u) {
        JsonObject addr = byId("addresses", r.id("addressId"));
        if (addr == null || i(addr, "UserId") != i(u, "Id")) return fail("请选择收货地址");
        Map<Integer, List<JsonObject>> groups = byShop(u, r.s("cartIds"));
        if (groups.isEmpty()) return fail("购物车商品不存在");
        for (List<JsonObject> lines : groups.values())
            for (JsonObject c : lines) {
                JsonObject p = product(i(c, "Product"));
                if (!onSale(p) || i(c, "Count") > stock(p, sku(p, s(c, "Sku")))) return fail(s(p, "Name") + "库存不足");
            }
        Map<Integer, JsonObject> records = new HashMap<>();
        for (int id : ids(r.s("couponIds"))) {
            JsonObject rec = byId("userCoupons", id), c = rec == null ? null : byId("coupons", i(rec, "Coupon"));
            if (c == null || i(rec, "UserId") != i(u, "Id") || rec.has("Order") || l(c, "End") < now()
                    || !groups.containsKey(i(c, "Shop")) || amount(groups.get(i(c, "Shop"))) < d(c, "Min")
                    || records.containsKey(i(c, "Shop"))) return fail("优惠券不可用");
            records.put(i(c, "Shop"), rec);
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        long now = now();
        JsonArray made = new JsonArray();
        for (Map.Entry<Integer, List<JsonObject>> e : groups.entrySet()) {
            String id = f.format(new Date(now)) + String.format("%03d", ++seq);
            JsonArray items = new JsonArray();
            Set<Integer> cartIds = new HashSet<>();
            for (JsonObject c : e.getValue()) {
                JsonObject p = product(i(c, "Product")), k = sku(p, s(c, "Sku"));
                items.add(o("Product", i(p, "Id"), "Sku", s(c, "Sku"), "Count", i(c, "Count"), "Price", price(p, k, i(c, "Count"))));
                addStock(p, k, -i(c, "Count"));
                cartIds.add(i(c, "Id"));
            }
            JsonObject order = o("Id", id, "UserId", i(u, "Id"), "Shop", e.getKey(), "Status", 1, "AddressId", i(addr, "Id"),
                    "Addr", address(addr), "Created", now, "Items", items);
            JsonObject rec = records.get(e.getKey());
            if (rec != null) {
                order.addProperty("Record", i(rec, "Id"));
                rec.addProperty("Order", id);
            }
            db.getAsJsonArray("orders").add(order);
            removeLines(u, cartIds);
            made.add(o("OrderId", id, "ShopId", e.getKey(), "ShopName", name("shops", e.getKey()), "TotalAmount", orderTotal(order)));
        }
        return ok(made);
    }
}
