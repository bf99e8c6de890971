/*
 * Runnable that opens the local database helper, loads the area data, and then records
 * "FCloud-Module.db" = "true" in preferences.
 */
package unnamed;

import android.content.Context;

import com.gardarel.basiclib.app.App;
import com.gardarel.mobilelib.util.ui.DbCusUtils;

public class DbInitTask implements Runnable {

    final App app;
    final Context context;

    public DbInitTask(App app, Context context) {
        this.app = app;
        this.context = context;
    }

    @Override
    public void run() {
        DbCusUtils.getInstance(context);
        AreaUtils.initAreaData(context);
        // This is written last, so the flag is set only when both initialisation steps return
        // without throwing.
        PrefsHelper.getInstance(context).put("FCloud-Module.db", "true");
    }
}
