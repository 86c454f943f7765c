package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/*
 * Stand-in for the shop's backend, the API hosts api.shop.example and api.wholesale.example,
 * which cannot be had here: a small in-memory HTTP server (JDK HttpServer + Gson), seeded at each
 * start from shop-data.json beside it (class path /backend/shop-data.json, else the file
 * stubs/backend/shop-data.json). The app reaches it through the system property ixmetro.api.
 * ShopServer.start(0) binds a free port of 127.0.0.1; `java backend.ShopServer [port]` (8086).
 *
 * Requests: form-encoded POST (a query string is read too); paths and parameter names match
 * case-insensitively; a parameter sent as "" or "null" counts as unset (except the goods lists).
 * Answers: JSON {status, success, msg}: 1 success; 0 + success true + msg [] for a list with no
 * rows (past the last page too); 0 + success false + a Chinese msg when refused; -2 + msg "请先登录"
 * when the token is missing or unknown. Lists page by `page` (from 1), 10 a page. Money: numbers
 * to 2 places. Images: paths ("/images/p1.jpg") the app prefixes with http://www.shop.example.
 * Coupon dates "/Date(ms)/"; order dates "yyyy-MM-dd HH:mm:ss" ("" when not yet).
 *
 * Shapes:
 *  Tier    {Id, ProductId, Initial, EndNumber, money, Whether, skuid}: the price for
 *          Initial <= count < EndNumber; the first tier starts at 1.
 *  Goods   {ProductId, ProductName, ProductImg, ProductRegion, SaleCounts, StockQuantity,
 *          LimitBuyCount, ShopId, ShopName, ProductPrice:[Tier]}
 *  Line    {CartId, ProductId, ProductName, ProductImg, ShopId, SkuId, Color, Size, Version, Count,
 *          Stock, LimitBuyCount, Price (unit price at Count), Amount, ProductPrice:[Tier]}
 *  Address {AddressId, ShipTo, Phone, RegionName, Address, IsDefault (boolean)}
 *  Coupon  {CouponId, CouponName, ShopId, ShopName, CouponTypes (1 Price yuan off, 2 pays Price %),
 *          Price (int), OrderAmount (least goods amount), StartTime, EndTime}
 *  Order   {OrderId (String), OrderStatus (1 待付款, 2 待发货, 3 待收货, 4 退款中, 5 交易成功,
 *          6 已关闭), OrderStatusText, ShopId, ShopName, ProductCount, ProductTotalAmount, Freight,
 *          DiscountAmount, TotalAmount, OrderDate, ImageUrl, Items:[{ProductId, ProductName,
 *          ProductImg, SkuId, Color, Size, Version, Count, Price, Amount}]}
 *
 * Users (this file)
 *  common/shop/UserLogin      phone, password -> msg {token, UserId, Phone}; 0 "请输入手机号和密码",
 *                             "手机号或密码错误"
 *  common/shop/IfUserLogion   token -> msg "已登录", or -2
 * Home, product, coupons (HomeApi)
 *  common/shop/Index          -> at the root (no msg): IndexSlideList [{ImageUrl, Url}],
 *                             IndexFactoryList [{FactoryId, FactoryName, ImageUrl}], IndexHotProductList
 *                             [Goods] (the 6 best sellers)
 *  common/shop/GetAppAndroidVersionInfo -> msg {VersionName "1.1.0", VersionCode 2, DownloadUrl,
 *                             Description} (the app is 1.0.0, code 1)
 *  common/shop/MoreHotProductList byNum (>0: LimitBuyCount <= byNum), page -> msg [Goods], best
 *                             sellers first
 *  common/shop/ProductDetail  productId, token (optional) -> msg {ProductId, ProductName,
 *                             IfFavoriteProduct, SaleCounts, ProductRegion, ShopOnSale, ProductChoice,
 *                             Color, Size, Version ([String], absent when none), ShopId, ShopName,
 *                             ShopLogo, ShopYear, AuditStatus (4 off the shelf), ProductAndDescription,
 *                             SellerServiceAttitude, SellerDeliverySpeed, StockQuantity, LimitBuyCount,
 *                             ProductImg [{ProductImg}], ProductPrice [Tier]}; 0 "商品不存在"
 *  common/shop/GetproductSKU  productId, color, size, version -> msg {ProductId, ProductName,
 *                             ProductImg, Stock, LimitBuyCount, ProductColor, ProductSize, ProductVersion,
 *                             SkuId and the SKU's tiers once every choice is made (a partial pick sums the
 *                             matching SKUs' stock), Color, Size, Version, ProductPrice}; 0 "该规格不存在"
 *  common/shop/GetProductPicInfo, common/DYPF/GetProductPicInfo productId -> msg {ProductId,
 *                             MobileDescription (HTML)}
 *  common/shop/CollectProduct productId, token, type (1 collect, 0 or 2 cancel, else toggle) -> msg
 *                             "收藏成功" / "已取消收藏", IfFavoriteProduct at the root
 *  common/shop/GetCouponList  shopId (unset: all), page -> msg [Coupon] not expired
 *  common/shop/UserReceiveCoupon token, couponId -> msg "领取成功"; 0 "您已领取过该优惠券",
 *                             "优惠券不存在", "优惠券已过期"
 *  common/shop/GetUserCoupon  token, type (0 usable, 1 used, 2 expired), shopId, productTotalAmount
 *                             (type 0: OrderAmount <= it), page -> msg [Coupon + RecordId]
 * Goods (GoodsApi). Filters, each applied when set: factoryId, brandId ("1,2" allowed),
 *  productCategoryId, typeId, valueId, buyNum (LimitBuyCount <= buyNum), Key or key (in the name,
 *  brand, factory, category or shop name). sortType: 0 default (id), 1 sales (most first), 2 price
 *  (first tier, low first), 3 price high first. searchType is accepted, not used.
 *  common/DYPF/SearchProduct  filters, sortType, page -> msg [Goods]
 *  common/DYPF/ShopProduct    shopId, key, firstCategoryId or secondCategoryId (a category), sort (as
 *                             sortType; `type` when sort is unset), page -> msg [Goods]
 *                             (these two lists find nothing when a filter is the text "null")
 *  common/DYPF/GetScreenAllFactory filters -> msg [{FactoryId, FactoryName, ImageUrl, ProductCount}]
 *  common/DYPF/GetScreenAllBrand   filters -> msg [{BrandId, BrandName, ProductCount}]
 *  common/DYPF/GetScreenAllValue   filters -> msg [{TypeId, TypeName, Values:[{ValueId, ValueName,
 *                             ProductCount}]}]
 *  common/DYPF/GetScreenProductCategoryByFactoryId factoryId -> msg [{CategoryId, CategoryName,
 *                             ProductCount}]
 *                             (each screen list: from the goods matching the other filters, its own
 *                             left out)
 *  common/DYPF/GetScreenInfo  filters -> msg {FactoryId, FactoryName, BrandId, BrandName, CategoryId,
 *                             CategoryName, TypeId, TypeName, ValueId, ValueName, ProductCount}
 *                             ("" names for unset filters)
 * Cart and checkout (CartApi)
 *  common/shop/AddToCart      token, productId, color, size, version, num -> msg "加入成功"; without a
 *                             full choice a product with choices takes its first matching SKU with the
 *                             stock; 0 "库存不足" (cart count + num over stock), "该规格不存在",
 *                             "商品不存在", "商品已下架", "数量错误"
 *  common/shop/GetCartList    token -> msg [{ShopId, ShopName, CartItems:[Line]}], shops in the order
 *                             first added
 *  common/shop/UpdateCartCount token, cartId, count -> msg Line; 0 "库存数量不足", "数量错误",
 *                             "购物车商品不存在"
 *  common/shop/DeleteCart     token, cartIds ("1001,1002") -> msg "删除成功"; 0 "请选择要删除的商品"
 *  common/MallOrder/GetBatchAddCart token, products ("productId:num,..."; "_" also separates; num
 *                             defaults to 1) -> msg "加入购物车成功"; 0 "<name>库存不足" (nothing added)
 *  common/api/GetSettlementInfo token, cartIds -> msg {OrderShippingAddress (the default Address, or
 *                             null), ShopSettlementCartItem:[{ShopId, ShopName, FrightPrice (0 from the
 *                             shop's free-freight amount), ProductCount (pieces), ProductAmount, Total
 *                             (goods + freight), ProductSettlementItems:[Line]}]}; 0 "请选择要结算的商品"
 *  common/api/SubmitOrder     token, cartIds, addressId, platformType, couponIds ("RecordId_0", comma
 *                             list) -> one unpaid order per shop, its shop's coupon applied, stock taken,
 *                             the lines removed from the cart: msg [{OrderId, ShopId, ShopName,
 *                             TotalAmount}]; 0 "请选择收货地址", "购物车商品不存在", "<name>库存不足",
 *                             "优惠券不可用"
 * Orders and payment (OrderApi)
 *  common/api/GetOrderList    token, type (OrderListActivity: 0 all, else an OrderStatus), page ->
 *                             msg [Order], newest first
 *  common/api/GetOrderInfo    token, orderId -> msg Order + {AddressId, ShipTo, Phone, RegionName,
 *                             Address, PaymentTypeName, PayDate, ShippingDate, FinishDate,
 *                             AutoConfirmDays, CouponName}; 0 "订单不存在"
 *  common/api/CloseOrder      token, orderId -> msg "订单已关闭" (unpaid only; stock and coupon given
 *                             back); 0 "只有待付款的订单可以关闭"
 *  common/api/ConfirmOrder    token, orderId -> msg "确认收货成功" (待收货 only; becomes 交易成功);
 *                             0 "只有待收货的订单可以确认收货"
 *  common/api/GetExpressDataInfo token, orderId -> msg {OrderId, ExpressName, ExpressNumber,
 *                             ExpressState ("0".."6"), OfficialPhone, ExpressDataList:[{Time, Content}]
 *                             newest first}; 0 "该订单暂无物流信息"
 *  common/api/GetPayInfo      token, orderIds (comma list) -> msg {OrderIds, TotalAmount, UserId
 *                             (String)}; 0 "订单不存在", "订单不是待付款状态"
 *  common/api/GetBankList     -> msg [{BankId, BankName, BankCode}]
 *  common/api/OrderPay        token or userId, orderId, bankId -> the bank, a payment service stand-in,
 *                             ALWAYS answers unpaid: status 0, success false, PayStatus 0 at the root,
 *                             msg "银行未确认付款，订单仍为待付款"; the order stays unpaid.
 *                             0 "订单不存在", "订单不是待付款状态", "请选择银行"
 * Mine (MeApi)
 *  common/Mall/GetMeInfo      token -> msg {UserId, Phone, UserName, Photo, WaitPayCount,
 *                             WaitSendCount, WaitReceiveCount, RefundCount, FavoriteCount, CouponCount}
 *  common/Mall/GetUserAddress token -> msg [Address], the default first
 *  common/Mall/GetShippingAddressInfo token -> msg Address (the default); 0 "暂无收货地址"
 *  common/Mall/UpdateUserAddress token, addressId (unset: the default), shipTo, phone, regionName,
 *                             address, isDefault (1: becomes the default) -> msg "修改成功", the Address
 *                             as `data` at the root; 0 "没有需要修改的内容" (e.g. the token alone)
 *  common/MallOrder/GetFavorite token, page -> `list` at the root (no msg): [{Id (favourite id),
 *                             ProductId (String), ProductName, BarCode, ShopId, ShopName, QuantityTotal
 *                             (stock), Stock, LimitBuyCount, MinSalePrice, MeasureUnit, AuditStatus
 *                             (4 off the shelf), SaleStatus, SkuId, Date, UserId, LadderMinPriceList
 *                             [Tier]}], newest first
 *  common/MallOrder/CancelConcernProducts token, ids (favourite or product ids, comma list) -> msg
 *                             "取消关注成功"; 0 "请选择要取消关注的商品"
 */

/** The backend stand-in: routing, the request reader and the users; see the comment above. */
public final class ShopServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One endpoint. */
    interface Call {
        JsonObject run(Req r);
    }

    final Map<String, Call> routes = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final JsonObject db;
    private final HttpServer http;

    private ShopServer(int port) throws IOException {
        db = load();
        for (JsonElement e : db.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            for (int k = 0; p.has("Skus") && k < p.getAsJsonArray("Skus").size(); k++)
                p.getAsJsonArray("Skus").get(k).getAsJsonObject().addProperty("SkuId", Api.i(p, "Id") + "_" + (k + 1));
        }
        Api users = new Api(this);
        users.on("common/shop/UserLogin", this::login);
        users.on("common/shop/IfUserLogion", r -> r.user() == null ? Api.noLogin() : Api.ok("已登录"));
        new HomeApi(this);
        new GoodsApi(this);
        new CartApi(this);
        new OrderApi(this);
        new MeApi(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a freshly seeded server on 127.0.0.1:port (0 = a free port). */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
        System.out.println("Shop backend stand-in on http://127.0.0.1:" + s.port());
    }

    private static JsonObject load() throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream("/backend/shop-data.json");
        if (in == null) in = new FileInputStream("stubs/backend/shop-data.json");
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private JsonObject login(Req r) {
        if (r.s("phone").isEmpty() || r.s("password").isEmpty()) return Api.fail("请输入手机号和密码");
        for (JsonElement e : db.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (Api.s(u, "Phone").equals(r.s("phone")) && Api.s(u, "Password").equals(r.s("password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, Api.i(u, "Id"));
                return Api.ok(Api.o("token", token, "UserId", Api.i(u, "Id"), "Phone", Api.s(u, "Phone")));
            }
        }
        return Api.fail("手机号或密码错误");
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String res;
        try {
            Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            parse(ex.getRequestURI().getRawQuery(), p);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            parse(new String(body.toByteArray(), StandardCharsets.UTF_8), p);
            Call call = routes.get(ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").toLowerCase());
            if (call == null) {
                code = 404;
                res = GSON.toJson(Api.fail("接口不存在: " + ex.getRequestURI().getPath()));
            } else {
                synchronized (this) {
                    res = GSON.toJson(call.run(new Req(this, p)));
                }
            }
        } catch (RuntimeException e) {
            code = 500;
            res = GSON.toJson(Api.fail("服务器错误: " + e));
        }
        byte[] out = res.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        try {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (pair.isEmpty()) continue;
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // a body that is not a form: no parameters from it
        }
    }

    /** One request's parameters and the user its token names. */
    static final class Req {
        private final ShopServer srv;
        private final Map<String, String> p;

        Req(ShopServer srv, Map<String, String> p) {
            this.srv = srv;
            this.p = p;
        }

        /** The raw parameter, or null when absent. */
        String raw(String k) {
            return p.get(k);
        }

        /** The parameter, trimmed; "" when absent or "null". */
        String s(String k) {
            String v = p.get(k);
            return v == null || v.trim().equals("null") ? "" : v.trim();
        }

        int i(String k, int def) {
            double v = d(k, def);
            return v == (int) v ? (int) v : def;
        }

        double d(String k, double def) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A positive id, or 0 when unset ("", "null", "-1", "0"). */
        int id(String k) {
            return Math.max(i(k, 0), 0);
        }

        /** The user the token names, or null. */
        JsonObject user() {
            Integer id = srv.tokens.get(s("token"));
            if (id == null) return null;
            for (JsonElement e : srv.db.getAsJsonArray("users"))
                if (Api.i(e.getAsJsonObject(), "Id") == id) return e.getAsJsonObject();
            return null;
        }
    }
}
