/*
 * Shows the small debug float window when the service starts and removes both windows when it is
 * destroyed. onStartCommand posts a FloatWindowStartTask to the handler only when no window is
 * showing, so repeated starts add no second task. The binder holding the service reference is
 * passed to that task and returned to any client that binds.
 */
package com.gardarel.prod.fcloud.floatwindow;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import unnamed.FloatWindowManager;
import unnamed.FloatWindowStartTask;

/**
 * 调试悬浮窗服务：启动时在屏幕上显示小悬浮窗（启动页在 RuntimeConfig.DEBUG_ENABLED 时启动本服务），
 * 服务销毁时移除悬浮窗。
 */
public class FloatWindowService extends Service {

    /**
     * Created while the service is being built, so it posts to the main thread's looper.
     */
    private final Handler handler = new Handler();
    private final LocalBinder binder = new LocalBinder(this);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!FloatWindowManager.isWindowShowing()) {
            handler.post(new FloatWindowStartTask(binder));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FloatWindowManager.hideSmallWindow(getApplicationContext());
        FloatWindowManager.hideBigWindow(getApplicationContext());
    }

    /**
     * 绑定者，持有服务本身。
     */
    public static class LocalBinder extends Binder {
        public final FloatWindowService outer;

        public LocalBinder(FloatWindowService outer) {
            this.outer = outer;
        }
    }
}
