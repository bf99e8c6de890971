// The backend stand-in's data: collections of JSON records, seeded from stubs/backend/seed/*.json and kept in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Store {

    private final Map<String, List<JsonObject>> collections = new ConcurrentHashMap<String, List<JsonObject>>();
    private final AtomicLong ids = new AtomicLong(1000);

    /** Loads every *.json file of the seed folder: each maps collection names to arrays of records. */
    public Store(File seedDir) throws IOException {
        File[] files = seedDir.listFiles();
        java.util.Arrays.sort(files);
        for (File seed : files) {
            if (!seed.getName().endsWith(".json")) continue;
            JsonObject all = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : all.entrySet()) {
                List<JsonObject> list = list(e.getKey());
                for (JsonElement item : e.getValue().getAsJsonArray()) list.add(item.getAsJsonObject());
            }
        }
    }

    public synchronized List<JsonObject> list(String name) {
        List<JsonObject> list = collections.get(name);
        if (list == null) {
            list = new ArrayList<JsonObject>();
            collections.put(name, list);
        }
        return list;
    }

    /** The first record of the collection whose field equals the value (as text), or null. */
    public synchronized JsonObject find(String name, String field, String value) {
        for (JsonObject o : list(name)) {
            if (value != null && value.equals(text(o, field))) return o;
        }
        return null;
    }

    public synchronized List<JsonObject> findAll(String name, String field, String value) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject o : list(name)) {
            if (value != null && value.equals(text(o, field))) found.add(o);
        }
        return found;
    }

    /** Adds a record, giving it a new id when it has none; returns it. */
    public synchronized JsonObject insert(String name, JsonObject record) {
        if (text(record, "id") == null || text(record, "id").isEmpty()) record.addProperty("id", String.valueOf(ids.incrementAndGet()));
        list(name).add(record);
        return record;
    }

    public synchronized boolean remove(String name, String id) {
        return list(name).remove(find(name, "id", id));
    }

    /** One page of a list, as {resultList, currentPage, pageSize, totalCount}; pages count from 0. */
    public static JsonObject page(List<JsonObject> all, int currentPage, int pageSize) {
        JsonArray page = new JsonArray();
        int from = Math.max(0, currentPage) * pageSize;
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) page.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("resultList", page);
        o.addProperty("currentPage", currentPage);
        o.addProperty("pageSize", pageSize);
        o.addProperty("totalCount", all.size());
        return o;
    }

    public static String text(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A copy without the given fields (e.g. the password), for replies. */
    public static JsonObject without(JsonObject o, String... fields) {
        JsonObject copy = o.deepCopy();
        for (String f : fields) copy.remove(f);
        return copy;
    }
}
