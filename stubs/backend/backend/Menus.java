// The backend stand-in's home menus: the menu tree, categories, quick menus and ad banners.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Menus {

    static void register(final Backend b) {
        // The menu tree a user may see: the top menus, each with its children (and theirs).
        b.route("/appMenu/queryMenu", r -> Backend.ok(tree(b, r.str("id"), null)));
        // The same, with each top menu holding the menus that open a screen (no level-2 groups).
        b.route("/appMenu/queryMenu_not_level2", r -> {
            JsonArray tops = new JsonArray();
            for (JsonObject top : children(b, r.str("id"), null)) {
                JsonObject copy = top.deepCopy();
                JsonArray leaves = new JsonArray();
                collectLeaves(b, r.str("id"), Store.text(top, "id"), leaves);
                copy.add("children", leaves);
                tops.add(copy);
            }
            return Backend.ok(tops);
        });
        // A user's quick menus of a model ("index"), in the order they were saved.
        b.route("/appMenu/findQuickMenus", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject q : b.store.findAll("quickMenus", "userid", r.str("userid"))) {
                JsonObject menu = b.store.find("menus", "id", Store.text(q, "gmenuId"));
                if (!String.valueOf(r.str("menuModel")).equals(Store.text(q, "menuModel")) || !visible(menu, r.str("userid"))) continue;
                JsonObject item = menu.deepCopy();
                item.remove("permitted");
                item.addProperty("id", Store.text(q, "id"));
                item.addProperty("gmenuId", Store.text(menu, "id"));
                list.add(item);
            }
            return Backend.ok(list);
        });
        // Replaces a user's quick menus of a model with the menus whose ids are sent ("3,7,9").
        b.route("/appMenu/save_quickMenu", r -> {
            String user = r.str("userid");
            String model = r.str("menuModel");
            List<String> ids = new ArrayList<String>();
            for (String id : String.valueOf(r.str("selectMenuIds")).split(",")) {
                if (!visible(b.store.find("menus", "id", id), user)) return Backend.fail("1", "菜单不存在：" + id);
                ids.add(id);
            }
            for (JsonObject q : b.store.findAll("quickMenus", "userid", user)) {
                if (String.valueOf(model).equals(Store.text(q, "menuModel"))) b.store.remove("quickMenus", Store.text(q, "id"));
            }
            for (String id : ids) {
                JsonObject q = new JsonObject();
                q.addProperty("userid", user);
                q.addProperty("menuModel", model);
                q.addProperty("gmenuId", id);
                b.store.insert("quickMenus", q);
            }
            return Backend.ok(null);
        });
        // The first-level menu categories of a subtype, as {resultList}.
        b.route("/appMenuType/queryShowFirstList", r -> {
            JsonObject page = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject t : b.store.findAll("menuTypes", "subtype", r.str("subtype"))) list.add(t);
            page.add("resultList", list);
            return Backend.ok(page);
        });
        // One page of the ads of a scene and an ad space.
        b.route("/advertise/find_for_page", r -> {
            List<JsonObject> ads = new ArrayList<JsonObject>();
            for (JsonObject ad : b.store.findAll("ads", "adverSpace", r.str("adverSpace"))) {
                if (String.valueOf(r.str("scence")).equals(Store.text(ad, "scence"))) ads.add(ad);
            }
            ads.sort(Comparator.comparingInt(ad -> ad.get("sortNum").getAsInt()));
            return Backend.ok(Store.page(ads, Integer.parseInt(r.str("currentPage")), Integer.parseInt(r.str("pageSize"))));
        });
    }

    /** A menu the user may see: it exists and names no users, or names this one. */
    static boolean visible(JsonObject menu, String user) {
        if (menu == null) return false;
        JsonElement permitted = menu.get("permitted");
        return permitted == null || permitted.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(String.valueOf(user)));
    }

    /** The visible menus under a parent (the top menus for null), by sortNum. */
    static List<JsonObject> children(Backend b, String user, String parentId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject m : b.store.list("menus")) {
            if (visible(m, user) && String.valueOf(parentId).equals(String.valueOf(Store.text(m, "parentId")))) list.add(m);
        }
        list.sort(Comparator.comparingInt(m -> m.get("sortNum").getAsInt()));
        return list;
    }

    static JsonArray tree(Backend b, String user, String parentId) {
        JsonArray list = new JsonArray();
        for (JsonObject m : children(b, user, parentId)) {
            JsonObject copy = m.deepCopy();
            copy.remove("permitted");
            JsonArray kids = tree(b, user, Store.text(m, "id"));
            if (kids.size() > 0) copy.add("children", kids);
            list.add(copy);
        }
        return list;
    }

    static void collectLeaves(Backend b, String user, String parentId, JsonArray into) {
        for (JsonObject m : children(b, user, parentId)) {
            if (children(b, user, Store.text(m, "id")).isEmpty()) {
                JsonObject copy = m.deepCopy();
                copy.remove("permitted");
                into.add(copy);
            } else {
                collectLeaves(b, user, Store.text(m, "id"), into);
            }
        }
    }
}
