// The backend stand-in's main screen: the sub-app lists, the "my" page, and the app's own versions and APK.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class Shell {

    static void register(final Backend b) {
        // One page of the sub-apps, as the user sees them (join state, permission), by sortNum.
        b.route("/subAppVersion/findSubApp", r -> Backend.ok(Store.page(apps(b, r.str("userid")),
                Integer.parseInt(r.str("currentPage")), Integer.parseInt(r.str("pageSize")))));
        // The sub-apps by category: [{categaoryName, subAppInfos}].
        b.route("/subAppVersion/findSubAppForCategory", r -> {
            Map<String, JsonArray> byName = new LinkedHashMap<String, JsonArray>();
            for (JsonObject app : apps(b, r.str("userid"))) {
                String name = Store.text(app, "categoryName");
                if (name == null) continue;
                if (!byName.containsKey(name)) byName.put(name, new JsonArray());
                byName.get(name).add(app);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byName.entrySet()) {
                JsonObject category = new JsonObject();
                category.addProperty("categaoryName", e.getKey());
                category.add("subAppInfos", e.getValue());
                list.add(category);
            }
            return Backend.ok(list);
        });
        // The newest version of the app (appType, appName) when it is newer than the version code sent; else no data.
        b.route("/common/find_appversion", r -> {
            JsonObject newest = null;
            for (JsonObject v : b.store.findAll("appVersions", "appName", r.str("appName"))) {
                if (!String.valueOf(r.str("appType")).equals(Store.text(v, "appType"))) continue;
                if (newest == null || v.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) newest = v;
            }
            boolean newer = newest != null && newest.get("versionCode").getAsInt() > Integer.parseInt(r.str("versionNum"));
            return Backend.ok(newer ? Store.without(newest, "versionCode", "size", "appType", "appName") : null);
        });
        // The app's own APK: /subAppVersion/download/1/<versionNum>/<publishTime>/<updateUrl>
        b.route("/subAppVersion/download/1/", r -> {
            for (JsonObject v : b.store.list("appVersions")) {
                if (r.path.endsWith("/" + Store.text(v, "versionNum") + "/" + Store.text(v, "publishTime") + "/" + Store.text(v, "updateUrl"))) return apk(v);
            }
            return Backend.fail("404", "no such file");
        });
        // The "my" page: the user (without the password) and the shop statistics of a company.
        b.route("/yunapp/my/user_detail", r -> {
            JsonObject user = b.store.find("users", "id", r.str("id"));
            return user == null ? Backend.fail("1", "用户不存在") : Backend.ok(Store.without(user, "password"));
        });
        b.route("/yunapp/my/queryStatistics", r -> {
            JsonObject shop = b.store.find("shops", "erpId", r.str("erpid"));
            JsonObject stats = new JsonObject();
            stats.addProperty("shopPopularity", shop == null ? 0 : shop.get("shopPopularity").getAsInt());
            return Backend.ok(stats);
        });
    }

    /** The sub-apps for a user, by sortNum: joinState is the user's, hasPermis whether the app names no users or names this one. */
    static List<JsonObject> apps(Backend b, String userId) {
        JsonObject user = b.store.find("users", "id", userId);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject app : b.store.list("apps")) {
            JsonObject copy = Store.without(app, "permitted");
            JsonElement permitted = app.get("permitted");
            copy.addProperty("hasPermis", permitted == null || permitted.getAsJsonArray().contains(new JsonPrimitive(String.valueOf(userId))));
            if (user != null) copy.add("joinState", user.get("joinState"));
            list.add(copy);
        }
        list.sort(Comparator.comparingInt(a -> a.get("sortNum").getAsInt()));
        return list;
    }

    /** An APK of the given size (1 KB if none): a zip holding a manifest that names the version, and a payload. */
    static byte[] apk(JsonObject version) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
        zip.write(("<manifest package=\"com.gardarel.prod.fcloud\" android:versionName=\"" + Store.text(version, "versionNum")
                + "\" android:versionCode=\"" + Store.text(version, "versionCode") + "\"/>").getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.putNextEntry(new ZipEntry("classes.dex"));
        byte[] payload = new byte[version.has("size") ? version.get("size").getAsInt() : 1024];
        new Random(Store.text(version, "versionNum").hashCode()).nextBytes(payload);
        zip.write(payload);
        zip.closeEntry();
        zip.close();
        return bytes.toByteArray();
    }
}
