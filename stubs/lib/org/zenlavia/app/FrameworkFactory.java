// Stand-in for the apkplug plugin host (renamed org.zenlavia): FrameworkFactory, which starts a framework for the app.
package org.zenlavia.app;

import android.content.Context;

public class FrameworkFactory {
    private static final FrameworkFactory INSTANCE = new FrameworkFactory();

    public static FrameworkFactory getInstance() {
        return INSTANCE;
    }

    /** @param config start options; none are read */
    public FrameworkInstance start(Object config, Context context) {
        return new FrameworkInstance(context.getApplicationContext());
    }
}
