package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the backend stand-in (see ShopServer): Home, product detail, SKU, favourite toggle and
 * coupon calls.
 */
class HomeApi extends Api {

    HomeApi(ShopServer srv) {
        super(srv);
        on("common/shop/Index", this::index);
        on("common/shop/GetAppAndroidVersionInfo", r -> {
            JsonObject v = db.getAsJsonObject("version");
            return ok(o("VersionName", s(v, "Name"), "VersionCode", i(v, "Code"), "DownloadUrl", s(v, "Url"),
                    "Description", s(v, "Desc")));
        });
        on("common/shop/MoreHotProductList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : bySales()) if (r.id("byNum") == 0 || i(p, "Limit") <= r.id("byNum")) l.add(goods(p));
            return rows(arr(page(l, r.i("page", 1))));
        });
        on("common/shop/ProductDetail", this::detail);
        on("common/shop/GetproductSKU", this::sku);
        on("common/shop/GetProductPicInfo", this::picInfo);
        on("common/DYPF/GetProductPicInfo", this::picInfo);
        onUser("common/shop/CollectProduct", this::collect);
        on("common/shop/GetCouponList", this::couponList);
        onUser("common/shop/UserReceiveCoupon", this::receive);
        onUser("common/shop/GetUserCoupon", this::userCoupons);
    }

    private List<JsonObject> bySales() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : all("products")) if (onSale(p)) l.add(p);
        Collections.sort(l, (a, b) -> i(b, "Sales") - i(a, "Sales"));
        return l;
    }

    private JsonObject index(ShopServer.Req r) {
        JsonArray slides = new JsonArray();
        for (JsonObject sl : all("slides")) slides.add(o("ImageUrl", s(sl, "Img"), "Url", s(sl, "Url")));
        JsonArray factories = new JsonArray();
        for (JsonObject f : all("factories"))
            factories.add(o("FactoryId", i(f, "Id"), "FactoryName", s(f, "Name"), "ImageUrl", "/images/f" + i(f, "Id") + ".jpg"));
        JsonArray hot = new JsonArray();
        for (JsonObject p : bySales()) if (hot.size() < 6) hot.add(goods(p));
        return o("status", 1, "success", true, "IndexSlideList", slides, "IndexFactoryList", factories,
                "IndexHotProductList", hot);
    }

    private boolean isFavourite(JsonObject user, int productId) {
        if (user != null) for (JsonObject f : mine("favorites", user)) if (i(f, "Product") == productId) return true;
        return false;
    }

    private JsonObject detail(ShopServer.Req r) {
        JsonObject p = product(r.id("productId"));
        if (p == null) return fail("商品不存在");
        JsonObject shop = shopOf(p);
        int onSale = 0;
        for (JsonObject q : all("products")) if (i(q, "Shop") == i(shop, "Id") && onSale(q)) onSale++;
        StringBuilder choice = new StringBuilder();
        String[][] dims = {{"Color", "颜色"}, {"Size", "尺码"}, {"Version", "版本"}};
        for (String[] dim : dims) if (choices(p, dim[0]) != null) choice.append(choice.length() > 0 ? "/" : "").append(dim[1]);
        JsonArray imgs = new JsonArray();
        for (int k = 1; k <= 3; k++) imgs.add(o("ProductImg", k == 1 ? img(p) : "/images/p" + i(p, "Id") + "_" + k + ".jpg"));
        return ok(o("ProductId", i(p, "Id"), "ProductName", s(p, "Name"), "IfFavoriteProduct", isFavourite(r.user(), i(p, "Id")),
                "SaleCounts", i(p, "Sales"), "ProductRegion", s(shop, "Region"), "ShopOnSale", onSale + "",
                "ProductChoice", choice.toString(), "Color", choices(p, "Color"), "Size", choices(p, "Size"),
                "Version", choices(p, "Version"), "ShopId", i(shop, "Id"), "ShopName", s(shop, "Name"),
                "ShopLogo", "/images/shop" + i(shop, "Id") + ".jpg", "ShopYear", i(shop, "Year"),
                "AuditStatus", onSale(p) ? 2 : 4,
                "ProductAndDescription", String.valueOf(round2((d(shop, "Service") + d(shop, "Delivery")) / 2)),
                "SellerServiceAttitude", s(shop, "Service"), "SellerDeliverySpeed", s(shop, "Delivery"),
                "StockQuantity", stock(p, null), "LimitBuyCount", i(p, "Limit"), "ProductImg", imgs,
                "ProductPrice", tiers(p, null)));
    }

    private JsonObject sku(ShopServer.Req r) {
        JsonObject p = product(r.id("productId"));
        if (p == null) return fail("商品不存在");
        String color = r.s("color"), size = r.s("size"), version = r.s("version");
        List<JsonObject> match = skusFor(p, color, size, version);
        boolean plain = !p.has("Skus");
        if (plain ? !(color + size + version).isEmpty() : match.isEmpty()) return fail("该规格不存在");
        boolean full = !plain && (choices(p, "Color") == null || !color.isEmpty())
                && (choices(p, "Size") == null || !size.isEmpty()) && (choices(p, "Version") == null || !version.isEmpty());
        int stock = 0;
        for (JsonObject k : match) stock += i(k, "Stock");
        JsonObject one = plain ? null : match.get(0);
        return ok(o("ProductId", i(p, "Id"), "ProductName", s(p, "Name"), "ProductImg", img(p),
                "Stock", plain ? stock(p, null) : stock, "LimitBuyCount", i(p, "Limit"), "ProductColor", color,
                "ProductSize", size, "ProductVersion", version, "SkuId", full ? s(one, "SkuId") : "",
                "Color", choices(p, "Color"), "Size", choices(p, "Size"), "Version", choices(p, "Version"),
                "ProductPrice", tiers(p, full ? one : null)));
    }

    private JsonObject picInfo(ShopServer.Req r) {
        JsonObject p = product(r.id("productId"));
        if (p == null) return fail("商品不存在");
        StringBuilder h = new StringBuilder("<html><body><h3>").append(s(p, "Name")).append("</h3><p>品牌：")
                .append(name("brands", i(p, "Brand"))).append("　厂家：").append(name("factories", i(p, "Factory")))
                .append("　分类：").append(name("categories", i(p, "Cat"))).append("</p><p>");
        for (JsonObject t : all("attrs"))
            for (JsonElement v : t.getAsJsonArray("Values"))
                for (JsonElement pv : p.getAsJsonArray("Values"))
                    if (pv.getAsInt() == i(v.getAsJsonObject(), "Id"))
                        h.append(s(t, "Name")).append("：").append(s(v.getAsJsonObject(), "Name")).append("　");
        h.append("</p><p>").append(i(p, "Limit")).append("件起批</p><img src=\"http://www.shop.example/images/p")
                .append(i(p, "Id")).append("_d.jpg\"/></body></html>");
        return ok(o("ProductId", i(p, "Id"), "MobileDescription", h.toString()));
    }

    private JsonObject collect(ShopServer.Req r, JsonObject u) {
        int pid = r.id("productId");
        if (product(pid) == null) return fail("商品不存在");
        int type = r.i("type", -1);
        boolean was = isFavourite(u, pid), now = type == 1 || (type != 0 && type != 2 && !was);
        if (now && !was) {
            db.getAsJsonArray("favorites").add(o("Id", nextId("favorites"), "UserId", i(u, "Id"), "Product", pid,
                    "Date", now()));
        } else if (!now) {
            JsonArray favs = db.getAsJsonArray("favorites");
            for (int k = favs.size() - 1; k >= 0; k--) {
                JsonObject f = favs.get(k).getAsJsonObject();
                if (i(f, "UserId") == i(u, "Id") && i(f, "Product") == pid) favs.remove(k);
            }
        }
        JsonObject res = ok(now ? "收藏成功" : "已取消收藏");
        res.addProperty("IfFavoriteProduct", now);
        return res;
    }

    JsonObject coupon(JsonObject c) {
        return o("CouponId", i(c, "Id"), "CouponName", s(c, "Name"), "ShopId", i(c, "Shop"),
                "ShopName", name("shops", i(c, "Shop")), "CouponTypes", i(c, "Type"), "Price", i(c, "Price"),
                "OrderAmount", d(c, "Min"), "StartTime", netDate(l(c, "Start")), "EndTime", netDate(l(c, "End")));
    }

    private JsonObject couponList(ShopServer.Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : all("coupons"))
            if ((r.id("shopId") == 0 || i(c, "Shop") == r.id("shopId")) && l(c, "End") >= now()) l.add(coupon(c));
        return rows(arr(page(l, r.i("page", 1))));
    }

    private JsonObject receive(ShopServer.Req r, JsonObject u) {
        JsonObject c = byId("coupons", r.id("couponId"));
        if (c == null) return fail("优惠券不存在");
        if (l(c, "End") < now()) return fail("优惠券已过期");
        for (JsonObject rec : mine("userCoupons", u)) if (i(rec, "Coupon") == i(c, "Id")) return fail("您已领取过该优惠券");
        db.getAsJsonArray("userCoupons").add(o("Id", nextId("userCoupons"), "UserId", i(u, "Id"), "Coupon", i(c, "Id")));
        return ok("领取成功");
    }

    private JsonObject userCoupons(ShopServer.Req r, JsonObject u) {
        int type = r.i("type", 0);
        double amount = r.d("productTotalAmount", 0);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject rec : mine("userCoupons", u)) {
            JsonObject c = byId("coupons", i(rec, "Coupon"));
            boolean used = rec.has("Order"), expired = l(c, "End") < now();
            int state = used ? 1 : expired ? 2 : 0;
            if (state != type || (r.id("shopId") > 0 && i(c, "Shop") != r.id("shopId"))) continue;
            if (type == 0 && amount > 0 && d(c, "Min") > amount) continue;
            JsonObject row = coupon(c);
            row.addProperty("RecordId", i(rec, "Id"));
            l.add(row);
        }
        return rows(arr(page(l, r.i("page", 1))));
    }
}
