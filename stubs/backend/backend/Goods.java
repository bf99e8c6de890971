// The backend stand-in's jxc goods: products, categories, depots, delivery types.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Goods {

    static void register(final Backend b) {
        // Products of a company, filtered by category and by a text that matches the name, or the
        // item number or barcode exactly (the list's search box and a scanned code both send "cname").
        b.route("/product/find_for_page", r -> {
            String text = r.str("cname"), classId = r.str("classId");
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject p : b.store.findAll("products", "erpId", r.str("erpId"))) {
                if (classId != null && !classId.isEmpty() && !classId.equals(Store.text(p, "classId"))) continue;
                if (text != null && !text.isEmpty() && !Store.text(p, "cname").contains(text)
                        && !text.equals(Store.text(p, "cno")) && !text.equals(Store.text(p, "barCode"))) continue;
                found.add(withNames(b, p));
            }
            return Backend.ok(Store.page(found, r.json.get("currentPage").getAsInt(), r.json.get("pageSize").getAsInt()));
        });
        b.route("/product/save", r -> {
            if (blank(r, "cname") || blank(r, "cno") || blank(r, "erpId")) return Backend.fail("1", "商品名称和货号不能为空");
            for (JsonObject p : b.store.findAll("products", "erpId", r.str("erpId"))) {
                if (r.str("cno").equals(Store.text(p, "cno")) && !Store.text(p, "id").equals(r.str("id"))) return Backend.fail("1", "货号已存在");
            }
            return Backend.ok(save(b, "products", r));
        });
        b.route("/product/delete", r -> b.store.remove("products", r.str("id")) ? Backend.ok(null) : Backend.fail("1", "商品不存在"));

        // The whole category tree: groups with their children in "childLevel".
        b.route("/category/find_list", r -> Backend.ok(b.store.list("categories")));

        b.route("/depots/find_for_page", r -> Backend.ok(Store.page(b.store.findAll("depots", "erpId", r.str("erpId")),
                r.json.get("currentPage").getAsInt(), r.json.get("pageSize").getAsInt())));
        b.route("/depots/save", r -> blank(r, "name") || blank(r, "erpId") ? Backend.fail("1", "仓库名称不能为空") : Backend.ok(save(b, "depots", r)));
        b.route("/depots/delete_by_id", r -> {
            JsonObject d = b.store.find("depots", "id", r.str("id"));
            if (d == null || !Store.text(d, "erpId").equals(r.str("erpId"))) return Backend.fail("1", "仓库不存在");
            b.store.remove("depots", r.str("id"));
            return Backend.ok(null);
        });

        b.route("/deliveryType/find_for_page", r -> Backend.ok(Store.page(b.store.findAll("deliveryTypes", "erpId", r.str("erpId")),
                r.json.get("currentPage").getAsInt(), r.json.get("pageSize").getAsInt())));
        b.route("/deliveryType/save", r -> blank(r, "name") || blank(r, "erpId") ? Backend.fail("1", "物流名称不能为空") : Backend.ok(save(b, "deliveryTypes", r)));
        b.route("/deliveryType/delete", r -> b.store.remove("deliveryTypes", r.str("id")) ? Backend.ok(null) : Backend.fail("1", "物流不存在"));
    }

    private static boolean blank(Backend.Request r, String key) {
        return r.str(key) == null || r.str(key).trim().isEmpty();
    }

    /** A new record from the fields sent, or (with an id) the record of that id with the fields sent replaced. */
    private static JsonObject save(Backend b, String collection, Backend.Request r) {
        synchronized (b.store) {
            JsonObject record = r.str("id") == null ? null : b.store.find(collection, "id", r.str("id"));
            if (record == null) record = b.store.insert(collection, new JsonObject());
            for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("channelFlag")) record.add(e.getKey(), e.getValue());
            }
            return record;
        }
    }

    /** A product as the list shows it: with its category's and its depot's names. */
    private static JsonObject withNames(Backend b, JsonObject product) {
        JsonObject p = product.deepCopy();
        JsonObject depot = b.store.find("depots", "id", Store.text(p, "depotsId"));
        p.addProperty("depotsName", depot == null ? "" : Store.text(depot, "name"));
        for (JsonObject group : b.store.list("categories")) {
            for (JsonElement c : group.getAsJsonArray("childLevel")) {
                if (Store.text(c.getAsJsonObject(), "id").equals(Store.text(p, "classId"))) p.addProperty("className", Store.text(c.getAsJsonObject(), "name"));
            }
        }
        return p;
    }
}
