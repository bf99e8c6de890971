/*
 * Runnable that shows the small floating window with the application context of the service
 * reached through the binder. showSmallWindow does nothing if one is already shown.
 */
package unnamed;

import com.gardarel.prod.fcloud.floatwindow.FloatWindowService;

//显示小悬浮窗的任务
public class FloatWindowStartTask implements Runnable {
    final FloatWindowService.LocalBinder service;

    public FloatWindowStartTask(FloatWindowService.LocalBinder service) {
        this.service = service;
    }

    @Override
    public void run() {
        //创建小悬浮窗
        FloatWindowManager.showSmallWindow(service.outer.getApplicationContext());
    }
}
