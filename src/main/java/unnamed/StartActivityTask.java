/*
 * Runnable posted by startActivityAsync. It registers the plugin message service, then starts the
 * activity whose class name is type, copying any params into the intent extras as strings.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

final class StartActivityTask implements Runnable {
    final Context context;
    final String type;
    final Map params;

    StartActivityTask(Context context, String type, Map params) {
        this.context = context;
        this.type = type;
        this.params = params;
    }

    @Override
    public void run() {
        //注册插件服务
        PluginLauncher.registerOsgiService(context);
        Intent intent = new Intent();
        intent.setClassName(context, type);

        if (params != null) {
            Bundle bundle = new Bundle();
            Map<String, String> map = new HashMap<String, String>();
            map.putAll(params);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                Object val = entry.getValue();
                // Every value must be a String; any other type throws ClassCastException at this
                // cast.
                bundle.putString(key, (String) val);
            }

            intent.putExtras(bundle);
        }
        // Needed because context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
