/*
 * Serves the order endpoints from the shared in-memory data; row builds the Order shape that both
 * the list and the detail use. close moves an unpaid order (status 1) to 6, puts each item's count
 * back into stock and frees the coupon record only while it still names this order. confirm moves
 * status 3 to 5 and adds the counts to each product's Sales. AutoConfirmDays counts down from 10
 * by whole days since shipping: shipped 3.5 days ago gives 10 - 3 = 7. pay checks the user, the
 * order's status and the bank, then always answers a failure with PayStatus 0, so no order leaves
 * status 1 here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the backend stand-in (see ShopServer): the user's orders, their actions, logistics and
 * payment. The bank here is a payment service stand-in: it always answers unpaid.
 */
class OrderApi extends Api {

    OrderApi(ShopServer srv) {
        super(srv);
        onUser("common/api/GetOrderList", this::list);
        onUser("common/api/GetOrderInfo", this::info);
        onUser("common/api/CloseOrder", this::close);
        onUser("common/api/ConfirmOrder", this::confirm);
        onUser("common/api/GetExpressDataInfo", this::express);
        onUser("common/api/GetPayInfo", this::payInfo);
        on("common/api/GetBankList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject b : all("banks")) a.add(o("BankId", i(b, "Id"), "BankName", s(b, "Name"), "BankCode", s(b, "Code")));
            return rows(a);
        });
        on("common/api/OrderPay", this::pay);
    }

    JsonObject row(JsonObject ord) {
        double amount = productsAmount(ord);
        JsonObject shop = byId("shops", i(ord, "Shop"));
        JsonArray items = new JsonArray();
        int pieces = 0;
        for (JsonObject it : items(ord)) {
            JsonObject p = product(i(it, "Product")), k = sku(p, s(it, "Sku"));
            double price = itemPrice(it);
            pieces += i(it, "Count");
            items.add(o("ProductId", i(p, "Id"), "ProductName", s(p, "Name"), "ProductImg", img(p), "SkuId", s(it, "Sku"),
                    "Color", k == null ? "" : s(k, "Color"), "Size", k == null ? "" : s(k, "Size"),
                    "Version", k == null ? "" : s(k, "Version"), "Count", i(it, "Count"), "Price", price,
                    "Amount", round2(price * i(it, "Count"))));
        }
        int st = i(ord, "Status");
        return o("OrderId", s(ord, "Id"), "OrderStatus", st, "OrderStatusText", STATES[st], "ShopId", i(shop, "Id"),
                "ShopName", s(shop, "Name"), "ProductCount", pieces, "ProductTotalAmount", amount,
                "Freight", freight(shop, amount), "DiscountAmount", discount(orderCoupon(ord), amount),
                "TotalAmount", orderTotal(ord), "OrderDate", date(l(ord, "Created")),
                "ImageUrl", s(items.get(0).getAsJsonObject(), "ProductImg"), "Items", items);
    }

    private JsonObject list(ShopServer.Req r, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject ord : mine("orders", u)) if (r.id("type") == 0 || i(ord, "Status") == r.id("type")) l.add(ord);
        Collections.sort(l, (a, b) -> Long.compare(l(b, "Created"), l(a, "Created")));
        JsonArray a = new JsonArray();
        for (JsonObject ord : page(l, r.i("page", 1))) a.add(row(ord));
        return rows(a);
    }

    private JsonObject info(ShopServer.Req r, JsonObject u) {
        JsonObject ord = order(u, r.s("orderId"));
        if (ord == null) return fail("订单不存在");
        JsonObject res = row(ord);
        JsonObject addr = ord.has("Addr") ? ord.getAsJsonObject("Addr") : address(byId("addresses", i(ord, "AddressId")));
        for (String k : new String[]{"AddressId", "ShipTo", "Phone", "RegionName", "Address"}) res.add(k, addr.get(k));
        long shipped = l(ord, "Shipped");
        int days = i(ord, "Status") != 3 ? 0 : (int) Math.max(0, 10 - (now() - shipped) / 86400000L);
        JsonObject coupon = orderCoupon(ord);
        res.addProperty("PaymentTypeName", "在线支付");
        res.addProperty("PayDate", date(l(ord, "Paid")));
        res.addProperty("ShippingDate", date(shipped));
        res.addProperty("FinishDate", date(l(ord, "Finished")));
        res.addProperty("AutoConfirmDays", days);
        res.addProperty("CouponName", coupon == null ? "" : s(coupon, "Name"));
        return ok(res);
    }

    private JsonObject close(ShopServer.Req r, JsonObject u) {
        JsonObject ord = order(u, r.s("orderId"));
        if (ord == null) return fail("订单不存在");
        if (i(ord, "Status") != 1) return fail("只有待付款的订单可以关闭");
        ord.addProperty("Status", 6);
        for (JsonObject it : items(ord)) {
            JsonObject p = product(i(it, "Product"));
            addStock(p, sku(p, s(it, "Sku")), i(it, "Count"));
        }
        JsonObject rec = byId("userCoupons", i(ord, "Record"));
        if (rec != null && s(rec, "Order").equals(s(ord, "Id"))) rec.remove("Order");
        return ok("订单已关闭");
    }

    private JsonObject confirm(ShopServer.Req r, JsonObject u) {
        JsonObject ord = order(u, r.s("orderId"));
        if (ord == null) return fail("订单不存在");
        if (i(ord, "Status") != 3) return fail("只有待收货的订单可以确认收货");
        ord.addProperty("Status", 5);
        ord.addProperty("Finished", now());
        if (ord.has("Express")) ord.getAsJsonObject("Express").addProperty("State", "3");
        for (JsonObject it : items(ord)) {
            JsonObject p = product(i(it, "Product"));
            p.addProperty("Sales", i(p, "Sales") + i(it, "Count"));
        }
        return ok("确认收货成功");
    }

    private JsonObject express(ShopServer.Req r, JsonObject u) {
        JsonObject ord = order(u, r.s("orderId"));
        if (ord == null) return fail("订单不存在");
        if (!ord.has("Express")) return fail("该订单暂无物流信息");
        JsonObject e = ord.getAsJsonObject("Express");
        JsonArray data = new JsonArray();
        for (JsonElement x : e.getAsJsonArray("Data")) {
            JsonArray t = x.getAsJsonArray();
            data.add(o("Time", date(t.get(0).getAsLong()), "Content", t.get(1).getAsString()));
        }
        JsonArray newest = new JsonArray();
        for (int k = data.size() - 1; k >= 0; k--) newest.add(data.get(k));
        return ok(o("OrderId", s(ord, "Id"), "ExpressName", s(e, "Name"), "ExpressNumber", s(e, "No"),
                "ExpressState", s(e, "State"), "OfficialPhone", s(e, "Phone"), "ExpressDataList", newest));
    }

    private JsonObject payInfo(ShopServer.Req r, JsonObject u) {
        double total = 0;
        List<String> ids = new ArrayList<>();
        for (String id : r.s("orderIds").split("[,;]")) {
            if (id.trim().isEmpty()) continue;
            JsonObject ord = order(u, id.trim());
            if (ord == null) return fail("订单不存在");
            if (i(ord, "Status") != 1) return fail("订单不是待付款状态");
            total += orderTotal(ord);
            ids.add(id.trim());
        }
        if (ids.isEmpty()) return fail("订单不存在");
        return ok(o("OrderIds", String.join(",", ids), "TotalAmount", round2(total), "UserId", String.valueOf(i(u, "Id"))));
    }

    private JsonObject pay(ShopServer.Req r) {
        JsonObject u = r.user() != null ? r.user() : byId("users", r.id("userId"));
        if (u == null) return noLogin();
        JsonObject ord = order(u, r.s("orderId"));
        if (ord == null) return fail("订单不存在");
        if (i(ord, "Status") != 1) return fail("订单不是待付款状态");
        if (byId("banks", r.id("bankId")) == null) return fail("请选择银行");
        JsonObject res = fail("银行未确认付款，订单仍为待付款");
        res.addProperty("PayStatus", 0);
        return res;
    }
}
