/*
 * Wraps one SharedPreferences file behind a singleton tied to the application context. put stores
 * each value by its runtime type. The getters read it back with defaults that differ by method, so
 * the same missing key can give null, "", 0 or false. Values that are not of a native type are
 * Java-serialized to Base64 text, which only getObject turns back into objects.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * 偏好设置：读写 SharedPreferences 文件 {@link #PREFERENCE_NAME}。
 * String、Integer、Boolean、Long、Float 按原类型保存；其他对象（如列表）序列化后以 Base64 文本保存，
 * 用 {@link #getObject(String)} 读回。
 */
public class PrefsHelper {
    public static final String PREFERENCE_NAME = AppConfig.PREFERENCE_NAME;

    private static PrefsHelper instance;

    private Context context;
    private SharedPreferences prefs;

    protected PrefsHelper() {
    }

    public static synchronized PrefsHelper getInstance(Context context) {
        // The application context is preferred, so the singleton does not hold on to an activity.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A different application context builds a new instance. A repeated call with the same one
        // reuses it.
        if (instance == null || instance.context != appContext) {
            instance = new PrefsHelper();
            instance.context = appContext;
            instance.prefs = appContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
        return instance;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        // null removes the key instead of storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as a list, is serialized to Base64 text. A value that cannot be
            // serialized throws IllegalArgumentException from serialize.
            editor.putString(key, serialize(value));
        }
        // apply writes to disk in the background, while later reads through this SharedPreferences
        // see the new value at once.
        editor.apply();
    }

    public void putValue(String key, Object value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putList(String key, List<?> list) {
        put(key, list);
    }

    /**
     * 取原样保存的值，没有时为 null。
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        // Returns the value exactly as stored. A serialized list therefore comes back as its
        // Base64 String, not the list.
        return (T) prefs.getAll().get(key);
    }

    /**
     * 按类型取值；没有保存时 String 为 ""，数值为 0，Boolean 为 false，其他类型为 null。
     */
    public <T> T get(String key, Class<T> type) {
        Object value = prefs.getAll().get(key);
        if (value == null) {
            if (type == String.class) {
                value = "";
            } else if (type == Integer.class) {
                value = 0;
            } else if (type == Long.class) {
                value = 0L;
            } else if (type == Float.class) {
                value = 0F;
            } else if (type == Boolean.class) {
                value = Boolean.FALSE;
            }
        }
        // cast throws ClassCastException when the stored type differs, for example get(key,
        // Integer.class) on a key holding a String.
        return type.cast(value);
    }

    public String getString(String key) {
        // A missing key gives null here, while get(key, String.class) gives "".
        return prefs.getString(key, null);
    }

    public Integer getInt(String key) {
        // A missing key gives 0. A key holding another type makes SharedPreferences throw
        // ClassCastException.
        return prefs.getInt(key, 0);
    }

    public Integer getInteger(String key) {
        return getInt(key);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    /**
     * 读回 put/putList 序列化保存的对象，没有或无法读出时为 null。
     */
    public Object getObject(String key) {
        String text = prefs.getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            // Reverses serialize: the Base64 text is decoded to bytes, then read as one object.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // A corrupt or non-serialized string, or a class that can no longer be read, is logged
            // and returned as null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 屏幕宽度（像素），图片按屏幕大小采样解码时用。
     */
    public int getWidth() {
        // Measured through the application context stored by getInstance.
        return ScreenUtils.getScreenWidth(context);
    }

    /**
     * 屏幕高度（像素）。
     */
    public int getHeight() {
        return ScreenUtils.getScreenHeight(context);
    }

    private static String serialize(Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            // Thrown before apply is reached, so the key keeps its previous value.
            throw new IllegalArgumentException("cannot store " + value.getClass().getName(), e);
        }
    }
}
