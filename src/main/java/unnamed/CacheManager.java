/*
 * Stores each value in its own file under the app cache directory, named after the key's hashCode.
 * Each file holds, in order, an expiry deadline in milliseconds (-1 for none), a flag that tells
 * text from object, and the serialized value. write and read are the only methods that touch
 * files, and both are synchronized on the instance. The typed getters read the same record and
 * return null when the stored kind does not match, so a string stored with put and read with
 * getAsObject gives null. One shared instance is kept and rebuilt when the cache directory
 * changes.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 文件缓存（类似 ACache）：每个 key 一个文件，放在应用的 cache 目录下的 "ACache" 中，重启后仍在。
 * 文本与对象分开记：文本用 getString/getAsString 读，对象用 getObject/getAsObject 读，get 读回任何一种。
 * 可给保存时间（秒），过期后读到 null 并删除该文件。
 */
public class CacheManager {
    private static CacheManager instance;

    private File cacheDir;

    protected CacheManager() {
    }

    public static synchronized CacheManager getInstance(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        // The instance is replaced only when the resolved cache directory differs from the one it
        // holds.
        if (instance == null || !instance.cacheDir.equals(dir)) {
            instance = new CacheManager();
            instance.cacheDir = dir;
        }
        return instance;
    }

    public void put(String key, String value) {
        write(key, value, true, -1);
    }

    /**
     * @param saveTime 保存时间，单位秒
     */
    public void put(String key, String value, int saveTime) {
        write(key, value, true, saveTime);
    }

    public void put(String key, Serializable value) {
        write(key, value, false, -1);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putStringWithExpiry(String key, String value, int saveTime) {
        put(key, value, saveTime);
    }

    public void putObject(String key, Serializable value) {
        put(key, value);
    }

    /**
     * 读回保存的文本或对象，没有或已过期时为 null。
     */
    public Object get(String key) {
        Entry entry = read(key);
        return entry == null ? null : entry.value;
    }

    public String getAsString(String key) {
        Entry entry = read(key);
        return entry != null && entry.text ? (String) entry.value : null;
    }

    public String getString(String key) {
        return getAsString(key);
    }

    public Object getAsObject(String key) {
        Entry entry = read(key);
        return entry != null && !entry.text ? entry.value : null;
    }

    public Object getObject(String key) {
        return getAsObject(key);
    }

    private File fileOf(String key) {
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    private synchronized void write(String key, Object value, boolean text, int saveTime) {
        File file = fileOf(key);
        // A null value deletes the key's file instead of storing anything.
        if (value == null) {
            file.delete();
            return;
        }
        cacheDir.mkdirs();
        // saveTime is in seconds and is multiplied as a long so large values cannot overflow an
        // int; 3600 gives a deadline 3,600,000 ms from now, and a negative saveTime means no
        // expiry.
        long deadline = saveTime < 0 ? -1 : System.currentTimeMillis() + saveTime * 1000L;
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
            out.writeLong(deadline);
            out.writeBoolean(text);
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write removes the file so a partly written record is never read back.
            file.delete();
        } finally {
            close(out);
        }
    }

    private synchronized Entry read(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)));
            long deadline = in.readLong();
            // With saveTime 0 the deadline equals the write time, so any later read finds the
            // entry expired.
            if (deadline >= 0 && System.currentTimeMillis() > deadline) {
                in.close();
                in = null;
                file.delete();
                return null;
            }
            Entry entry = new Entry();
            entry.text = in.readBoolean();
            entry.value = in.readObject();
            return entry;
        } catch (Exception e) {
            e.printStackTrace();
            // Any read or deserialization failure gives null and leaves the file in place.
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static class Entry {
        boolean text;
        Object value;
    }
}
