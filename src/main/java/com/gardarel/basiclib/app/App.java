/*
 * Application subclass that runs setup once the base onCreate finishes. It stores the screen size
 * in AppConstants2, starts a background thread running DbInitTask, and configures the image loader
 * with the storage directory and a default placeholder image.
 */
package com.gardarel.basiclib.app;

import android.content.Context;

import com.gardarel.basiclib.R;
import com.gardarel.mobilelib.base.BerApplication;

import unnamed.AppConstants2;
import unnamed.DbInitTask;
import unnamed.ScreenUtils;
import unnamed.StorageConstants;

public class App extends BerApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        init();
    }

    protected void init() {

        initScreenSize();
        // The database task runs on its own thread, so image loader setup and onCreate carry on
        // without waiting for it.
        preloadInBackground(this);

        initImageLoader(StorageConstants.STORAGE_DIR, R.mipmap.loading_defalt_suquare);
    }

    public void onAppStart() {

    }

    public void preloadInBackground(Context context) {
        // Each call starts a new, unjoined thread; DbInitTask receives both this application and
        // the given context.
        Thread dbTask = new Thread(new DbInitTask(this,context));
        dbTask.start();
    }



    private void onCreateHook() {

    }



    private void initScreenSize() {
        final int screenWidth = ScreenUtils.getScreenWidth(this);
        final int screenHeight = ScreenUtils.getScreenHeight(this);
        // The one measured width is stored in both the medium and the large width constants; the
        // height only fills the large height constant.
        AppConstants2.SCREEN_WIDTH_MEDIUM = screenWidth;
        AppConstants2.SCREEN_WIDTH_LARGE = screenWidth;
        AppConstants2.SCREEN_HEIGHT_LARGE = screenHeight;
    }
}
