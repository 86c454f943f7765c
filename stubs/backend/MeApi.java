/*
 * Serves the Mine tab's endpoints from the shared in-memory data. GetMeInfo counts the user's
 * orders by their Status index, and counts coupon records that have no Order and whose coupon End
 * is not yet past. An address update writes only the fields sent non-empty, and a default of 1
 * clears Default on every address of the user first. Cancelling favourites matches either a
 * favourite id or a product id.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Part of the backend stand-in (see ShopServer): the Mine tab's user info, addresses and
 * favourites.
 */
class MeApi extends Api {

    MeApi(ShopServer srv) {
        super(srv);
        onUser("common/Mall/GetMeInfo", this::meInfo);
        onUser("common/Mall/GetUserAddress", (r, u) -> {
            List<JsonObject> l = mine("addresses", u);
            Collections.sort(l, (a, b) -> i(b, "Default") - i(a, "Default"));
            JsonArray a = new JsonArray();
            for (JsonObject x : l) a.add(address(x));
            return rows(a);
        });
        onUser("common/Mall/GetShippingAddressInfo", (r, u) -> {
            JsonObject a = defaultAddress(u);
            return a == null ? fail("暂无收货地址") : ok(address(a));
        });
        onUser("common/Mall/UpdateUserAddress", this::updateAddress);
        onUser("common/MallOrder/GetFavorite", this::favourites);
        onUser("common/MallOrder/CancelConcernProducts", this::cancelFavourites);
    }

    private JsonObject meInfo(ShopServer.Req r, JsonObject u) {
        int[] n = new int[STATES.length];
        for (JsonObject ord : mine("orders", u)) n[i(ord, "Status")]++;
        int coupons = 0;
        for (JsonObject rec : mine("userCoupons", u))
            if (!rec.has("Order") && l(byId("coupons", i(rec, "Coupon")), "End") >= now()) coupons++;
        return ok(o("UserId", i(u, "Id"), "Phone", s(u, "Phone"), "UserName", s(u, "Name"),
                "Photo", "/images/u" + i(u, "Id") + ".jpg", "WaitPayCount", n[1], "WaitSendCount", n[2],
                "WaitReceiveCount", n[3], "RefundCount", n[4], "FavoriteCount", mine("favorites", u).size(),
                "CouponCount", coupons));
    }

    private JsonObject updateAddress(ShopServer.Req r, JsonObject u) {
        JsonObject a = r.id("addressId") > 0 ? byId("addresses", r.id("addressId")) : defaultAddress(u);
        if (a == null || i(a, "UserId") != i(u, "Id")) return fail("收货地址不存在");
        String[][] fields = {{"shipTo", "ShipTo"}, {"phone", "Phone"}, {"regionName", "Region"}, {"address", "Address"}};
        boolean changed = false;
        for (String[] f : fields) {
            if (r.s(f[0]).isEmpty()) continue;
            a.addProperty(f[1], r.s(f[0]));
            changed = true;
        }
        if (!r.s("isDefault").isEmpty()) {
            boolean def = r.i("isDefault", 0) == 1;
            if (def) for (JsonObject x : mine("addresses", u)) x.addProperty("Default", 0);
            a.addProperty("Default", def ? 1 : 0);
            changed = true;
        }
        if (!changed) return fail("没有需要修改的内容");
        JsonObject res = ok("修改成功");
        res.add("data", address(a));
        return res;
    }

    private JsonObject favourites(ShopServer.Req r, JsonObject u) {
        List<JsonObject> l = mine("favorites", u);
        Collections.sort(l, (a, b) -> Long.compare(l(b, "Date"), l(a, "Date")));
        JsonArray rows = new JsonArray();
        for (JsonObject f : page(l, r.i("page", 1))) {
            JsonObject p = product(i(f, "Product")), shop = shopOf(p);
            JsonArray tiers = tiers(p, null);
            rows.add(o("Id", i(f, "Id"), "ProductId", i(p, "Id") + "", "ProductName", s(p, "Name"),
                    "BarCode", String.format("69%011d", i(p, "Id")), "ShopId", i(shop, "Id"), "ShopName", s(shop, "Name"),
                    "QuantityTotal", stock(p, null), "Stock", stock(p, null), "LimitBuyCount", i(p, "Limit"),
                    "MinSalePrice", d(tiers.get(tiers.size() - 1).getAsJsonObject(), "money"), "MeasureUnit", "件",
                    "AuditStatus", onSale(p) ? 2 : 4, "SaleStatus", onSale(p) ? 1 : 2, "SkuId", "",
                    "Date", date(l(f, "Date")), "UserId", i(u, "Id"), "LadderMinPriceList", tiers));
        }
        return o("status", rows.size() == 0 ? 0 : 1, "success", true, "list", rows);
    }

    private JsonObject cancelFavourites(ShopServer.Req r, JsonObject u) {
        Set<Integer> ids = ids(r.s("ids"));
        JsonArray favs = db.getAsJsonArray("favorites");
        int n = 0;
        for (int k = favs.size() - 1; k >= 0; k--) {
            JsonObject f = favs.get(k).getAsJsonObject();
            if (i(f, "UserId") == i(u, "Id") && (ids.contains(i(f, "Id")) || ids.contains(i(f, "Product")))) {
                favs.remove(k);
                n++;
            }
        }
        return n == 0 ? fail("请选择要取消关注的商品") : ok("取消关注成功");
    }
}
