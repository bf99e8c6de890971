/*
 * Runnable that prepares local data: it initializes the DbCusUtils singleton and loads area data.
 * Only after both return does it write the "true" flag under the module db key in preferences.
 */
package unnamed;

import android.content.Context;

import com.gardarel.mobilelib.util.ui.DbCusUtils;
import com.gardarel.prod.fcloud.app.App;

public class DbInitTask2 implements Runnable {
    final App app;
    final Context context;

    public DbInitTask2(App app, Context context) {
        this.app = app;
        this.context = context;
    }

    @Override
    public void run() {
        DbCusUtils.getInstance(context);
        //地址信息
        AreaUtils.initAreaData(context);
        PrefsHelper.getInstance(context).putString("FCloud-Module.db", "true");

    }
}
