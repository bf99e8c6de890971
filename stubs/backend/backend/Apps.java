// The backend stand-in's sub-apps: version lists and downloads of the H5 bundles and plugin files.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class Apps {

    static void register(final Backend b) {
        b.route("/subAppVersion/getAppVersionListByAuthNo", r -> {
            JsonArray list = new JsonArray();
            JsonElement wanted = r.json.get("authNoList");
            for (JsonObject app : b.store.list("apps")) {
                if (wanted == null || wanted.getAsJsonArray().contains(app.get("authNo"))) list.add(app);
            }
            return Backend.ok(list);
        });
        Backend.Endpoint download = r -> {
            for (JsonObject app : b.store.list("apps")) {
                String file = Store.text(app, "updateUrl");
                if (file != null && r.path.endsWith("/" + file)) return bundle(app);
            }
            return Backend.fail("404", "no such file");
        };
        b.route("/subAppVersion/file/", download);
        b.route("/subAppVersion/download/", download);
    }

    /**
     * An app with a "bundle" (its plugin's symbolic name) downloads as a plugin file, one with a "dir"
     * as an H5 bundle: a zip holding <dir>/index.html, which names the app and its version; any other
     * (a separate Android app) as an APK.
     */
    static byte[] bundle(JsonObject app) throws java.io.IOException {
        if (Store.text(app, "bundle") != null) return plugin(app);
        if (Store.text(app, "dir") == null) return Shell.apk(app);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry(Store.text(app, "dir") + "/index.html"));
        zip.write(("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Store.text(app, "subAppName")
                + "</title><script src=\"../cordova.js\"></script></head><body><h1>" + Store.text(app, "subAppName") + "</h1><p>版本 "
                + Store.text(app, "versionNum") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return bytes.toByteArray();
    }

    /** A plugin file as the plugin host reads it: a zip whose META-INF/MANIFEST.MF names the bundle and its version. */
    static byte[] plugin(JsonObject app) throws java.io.IOException {
        Manifest manifest = new Manifest();
        Attributes headers = manifest.getMainAttributes();
        headers.put(Attributes.Name.MANIFEST_VERSION, "1.0");
        headers.putValue("Bundle-SymbolicName", Store.text(app, "bundle"));
        headers.putValue("Bundle-Version", Store.text(app, "versionNum"));
        headers.putValue("Bundle-Name", Store.text(app, "subAppName"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new JarOutputStream(bytes, manifest).close();
        return bytes.toByteArray();
    }
}
