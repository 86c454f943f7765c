package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Part of the backend stand-in (see ShopServer): goods search, a shop's goods and the screen
 * (filter) lists, all computed from the goods that match the request.
 */
class GoodsApi extends Api {

    GoodsApi(ShopServer srv) {
        super(srv);
        on("common/DYPF/SearchProduct", r -> list(r, r.i("sortType", 0)));
        on("common/DYPF/ShopProduct", r -> list(r, r.s("sort").isEmpty() ? r.i("type", 0) : r.i("sort", 0)));
        on("common/DYPF/GetScreenAllFactory", r -> screen(r, "factory", "factories", "Factory", "FactoryId", "FactoryName"));
        on("common/DYPF/GetScreenAllBrand", r -> screen(r, "brand", "brands", "Brand", "BrandId", "BrandName"));
        on("common/DYPF/GetScreenProductCategoryByFactoryId",
                r -> screen(r, "cat", "categories", "Cat", "CategoryId", "CategoryName"));
        on("common/DYPF/GetScreenAllValue", this::values);
        on("common/DYPF/GetScreenInfo", this::info);
    }

    private static int category(ShopServer.Req r) {
        return r.id("productCategoryId") > 0 ? r.id("productCategoryId")
                : r.id("secondCategoryId") > 0 ? r.id("secondCategoryId") : r.id("firstCategoryId");
    }

    private static boolean has(JsonObject p, int valueId) {
        for (JsonElement v : p.getAsJsonArray("Values")) if (v.getAsInt() == valueId) return true;
        return false;
    }

    /** The values (ids) of one attribute type, or null when there is no such type. */
    private JsonArray typeValues(int typeId) {
        JsonObject t = byId("attrs", typeId);
        return t == null ? null : t.getAsJsonArray("Values");
    }

    /** Goods on sale matching the request's filters, the filter named by skip left out. */
    List<JsonObject> match(ShopServer.Req r, String skip) {
        Set<Integer> brands = ids(skip.equals("brand") ? "" : r.s("brandId"));
        brands.remove(0);
        brands.remove(-1);
        int factory = skip.equals("factory") ? 0 : r.id("factoryId"), cat = skip.equals("cat") ? 0 : category(r);
        int type = skip.equals("value") ? 0 : r.id("typeId"), value = skip.equals("value") ? 0 : r.id("valueId");
        String key = r.s("key").toLowerCase();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : all("products")) {
            if (!onSale(p) || (factory > 0 && i(p, "Factory") != factory) || (cat > 0 && i(p, "Cat") != cat)
                    || (!brands.isEmpty() && !brands.contains(i(p, "Brand"))) || (value > 0 && !has(p, value))
                    || (r.id("buyNum") > 0 && i(p, "Limit") > r.id("buyNum"))
                    || (r.id("shopId") > 0 && i(p, "Shop") != r.id("shopId"))) continue;
            if (type > 0 && value == 0) {
                boolean any = false;
                JsonArray vs = typeValues(type);
                for (int k = 0; vs != null && k < vs.size(); k++) any |= has(p, i(vs.get(k).getAsJsonObject(), "Id"));
                if (!any) continue;
            }
            String text = (s(p, "Name") + " " + name("brands", i(p, "Brand")) + " " + name("factories", i(p, "Factory"))
                    + " " + name("categories", i(p, "Cat")) + " " + name("shops", i(p, "Shop"))).toLowerCase();
            if (text.contains(key)) l.add(p);
        }
        return l;
    }

    /** sortType: 0 default (id), 1 sales (most first), 2 price low first, 3 price high first. */
    static void sort(List<JsonObject> l, int how) {
        Comparator<JsonObject> c = (a, b) -> i(a, "Id") - i(b, "Id");
        if (how == 1) c = (a, b) -> i(b, "Sales") - i(a, "Sales");
        if (how == 2) c = (a, b) -> Double.compare(firstPrice(a), firstPrice(b));
        if (how == 3) c = (a, b) -> Double.compare(firstPrice(b), firstPrice(a));
        Collections.sort(l, c);
    }

    private static final String[] FILTERS = {"factoryId", "brandId", "productCategoryId", "firstCategoryId",
            "secondCategoryId", "typeId", "valueId", "buyNum", "key", "shopId"};

    /** A goods list; a filter sent as the text "null" (an unset value the app must send as "") finds nothing. */
    private JsonObject list(ShopServer.Req r, int sortType) {
        for (String f : FILTERS) if ("null".equals(r.raw(f))) return rows(new JsonArray());
        List<JsonObject> l = match(r, "");
        sort(l, sortType);
        JsonArray a = new JsonArray();
        for (JsonObject p : page(l, r.i("page", 1))) a.add(goods(p));
        return rows(a);
    }

    /** The rows of one table that the matching goods point at through field, with their counts. */
    private JsonObject screen(ShopServer.Req r, String skip, String table, String field, String idKey, String nameKey) {
        List<JsonObject> goods = match(r, skip);
        JsonArray a = new JsonArray();
        for (JsonObject t : all(table)) {
            int n = 0;
            for (JsonObject p : goods) if (i(p, field) == i(t, "Id")) n++;
            if (n == 0) continue;
            JsonObject row = o(idKey, i(t, "Id"), nameKey, s(t, "Name"), "ProductCount", n);
            if (table.equals("factories")) row.addProperty("ImageUrl", "/images/f" + i(t, "Id") + ".jpg");
            a.add(row);
        }
        return rows(a);
    }

    private JsonObject values(ShopServer.Req r) {
        List<JsonObject> goods = match(r, "value");
        JsonArray a = new JsonArray();
        for (JsonObject t : all("attrs")) {
            JsonArray vs = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("Values")) {
                int n = 0;
                for (JsonObject p : goods) if (has(p, i(e.getAsJsonObject(), "Id"))) n++;
                if (n > 0) vs.add(o("ValueId", i(e.getAsJsonObject(), "Id"), "ValueName", s(e.getAsJsonObject(), "Name"), "ProductCount", n));
            }
            if (vs.size() > 0) a.add(o("TypeId", i(t, "Id"), "TypeName", s(t, "Name"), "Values", vs));
        }
        return rows(a);
    }

    private JsonObject info(ShopServer.Req r) {
        int typeId = r.id("typeId"), valueId = r.id("valueId");
        String valueName = "";
        for (JsonObject t : all("attrs"))
            for (JsonElement e : t.getAsJsonArray("Values"))
                if (i(e.getAsJsonObject(), "Id") == valueId) {
                    typeId = i(t, "Id");
                    valueName = s(e.getAsJsonObject(), "Name");
                }
        StringBuilder brandNames = new StringBuilder();
        for (int b : ids(r.s("brandId"))) if (b > 0) brandNames.append(brandNames.length() > 0 ? "," : "").append(name("brands", b));
        return ok(o("FactoryId", r.id("factoryId"), "FactoryName", name("factories", r.id("factoryId")),
                "BrandId", r.s("brandId"), "BrandName", brandNames.toString(), "CategoryId", category(r),
                "CategoryName", name("categories", category(r)), "TypeId", typeId, "TypeName", name("attrs", typeId),
                "ValueId", valueId, "ValueName", valueName, "ProductCount", match(r, "").size()));
    }
}
