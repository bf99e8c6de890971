/*
 * Follows a splash animation. When it starts, the splash views are cleared; when it ends,
 * SplashScreen's shared splash dialog is dismissed and both the dialog and the image references
 * are cleared.
 */
package unnamed;

import android.view.animation.Animation;

import com.gardarel.prod.fcloud.plugin.SplashScreen;

class SplashAnimationListener implements Animation.AnimationListener {
    final SplashDismissTask outerTask;

    SplashAnimationListener(SplashDismissTask task) {
        outerTask = task;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        SplashScreen.clearSplashViews(outerTask.splashScreen);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Because of the null and isShowing check, the end step does nothing if the dialog was
        // already dismissed elsewhere.
        if (SplashScreen.getSplashDialog() != null && SplashScreen.getSplashDialog().isShowing()) {
            SplashScreen.getSplashDialog().dismiss();
            SplashScreen.setSplashDialog(null);
            SplashScreen.setSplashImage(outerTask.splashScreen, null);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
