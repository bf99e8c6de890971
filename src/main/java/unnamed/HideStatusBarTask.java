/*
 * Enters fullscreen on the given window. From KitKat on, it adds the fullscreen and
 * layout-fullscreen system UI flags to the decor view; on older versions it sets the window's
 * FLAG_FULLSCREEN.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gardarel.prod.fcloud.plugin.StatusBar;

public class HideStatusBarTask implements Runnable {
    final StatusBar statusBar;
    final Window window;

    public HideStatusBarTask(StatusBar statusBar, Window window) {
        this.statusBar = statusBar;
        this.window = window;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The current flags are read first and OR-ed, so any other system UI flags already set
            // stay in place.
            int uiOptions = window.getDecorView().getSystemUiVisibility();
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(uiOptions);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
