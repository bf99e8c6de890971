/*
 * Leaves fullscreen on the given window, undoing HideStatusBarTask. From KitKat on, it clears the
 * fullscreen and layout-fullscreen system UI flags on the decor view; on older versions it clears
 * FLAG_FULLSCREEN.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gardarel.prod.fcloud.plugin.StatusBar;

public class ShowStatusBarTask implements Runnable {
    final StatusBar statusBar;
    final Window window;

    public ShowStatusBarTask(StatusBar statusBar, Window window) {
        this.statusBar = statusBar;
        this.window = window;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOptions = window.getDecorView().getSystemUiVisibility();
            // AND-ing with the complement removes only these two bits and keeps every other flag.
            uiOptions &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
            uiOptions &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(uiOptions);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
