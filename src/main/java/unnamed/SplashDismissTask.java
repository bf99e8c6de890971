/*
 * Hides the splash dialog held statically by SplashScreen, either by fading the splash view out
 * over the configured duration or by removing it at once. Nothing happens when there is no dialog
 * or it is no longer showing, so a run after dismissal does nothing.
 */
package unnamed;

import android.app.Dialog;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.gardarel.prod.fcloud.plugin.SplashScreen;

public class SplashDismissTask implements Runnable {
    final SplashScreen splashScreen;
    final boolean forceHideImmediately;

    public SplashDismissTask(SplashScreen splashScreen, boolean forceHideImmediately) {
        this.splashScreen = splashScreen;
        this.forceHideImmediately = forceHideImmediately;
    }

    @Override
    public void run() {
        if ((SplashScreen.getDialog() != null) && SplashScreen.getDialog().isShowing()) {
            final int fadeSplashDuration = SplashScreen.getFadeDuration(splashScreen);
            // Fade animation
            if (fadeSplashDuration > 0 && !forceHideImmediately) {
                // The fade needs a positive duration and no forced hide. Opacity goes from 1 to 0,
                // slowing toward the end, and SplashAnimationListener receives the animation
                // events.
                AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                fadeOut.setInterpolator(new DecelerateInterpolator());
                fadeOut.setDuration(fadeSplashDuration);
                SplashScreen.getSplashView(splashScreen).setAnimation(fadeOut);
                SplashScreen.getSplashView(splashScreen).startAnimation(fadeOut);
                fadeOut.setAnimationListener(new SplashAnimationListener(this));
            } else {
                // Immediate path: the static dialog and this instance's view are nulled after
                // dismissal, so a later run finds no dialog and returns.
                SplashScreen.clearSplash(splashScreen);
                SplashScreen.getDialog().dismiss();
                SplashScreen.setDialog((Dialog) null);
                SplashScreen.setSplashView(splashScreen, null);
            }
        }
    }
}
