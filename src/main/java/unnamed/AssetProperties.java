/*
 * Reads java.util.Properties files bundled in the app's assets and returns them as a Properties
 * object, a single value or a plain string map. Each lookup reloads and reparses the file. A read
 * failure becomes null rather than an exception, and the two derived methods turn that into "" or
 * null.
 */
package unnamed;

import android.app.Activity;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class AssetProperties{
    public static final String mainActivityPrefix = "main_activity_";
    public static final String packagePrefix = "package_";


    public static Properties loadProperties(Activity activity, String path){
        Properties prop = new Properties();
        InputStream is = null;

        try{
            is = activity.getAssets().open(path);
            prop.load(is);
        }catch(Exception e){
            e.printStackTrace();
            // Any failure, such as a missing asset path, gives null instead of a half-filled
            // object.
            prop = null;
        }finally{
            if(is != null){
                try{
                    is.close();
                }catch(Exception ignored){
                }
            }
        }

        return prop;
    }


    public static String getProperty(Activity activity, String key, String path){
        String str = "";
        Properties map = loadProperties(activity, path);

        // Returns "" when the load failed or EmptyUtils rejects the result. For a loaded file
        // without the key, Properties.getProperty returns null, not "".
        if(EmptyUtils.isNotEmpty(map)){
            str = map.getProperty(key);
        }

        return str;
    }


    public static Map<String, String> loadPropertiesMap(Activity activity, String path){
        Map<String, String> map = null;
        Properties props = loadProperties(activity, path);

        // Returns null, not an empty map, when loading fails or EmptyUtils rejects the result.
        if(EmptyUtils.isNotEmpty(props)){
            Set keyValue = props.keySet();
            map = new HashMap<>();

            for(Iterator it = keyValue.iterator(); it.hasNext();){
                String key = (String)it.next();
                map.put(key, props.getProperty(key));
            }
        }

        return map;
    }

}
