package com.gardarel.prod.fcloud.app;

import android.content.Context;

import unnamed.DbInitTask2;

/**
 * The app's Application (manifest android:name): the basic module's start-up, with the local
 * database and area data prepared by DbInitTask2.
 */
public class App extends com.gardarel.basiclib.app.App {

    @Override
    public void preloadInBackground(Context context) {
        Thread dbTask = new Thread(new DbInitTask2(this, context));
        dbTask.start();
    }
}
