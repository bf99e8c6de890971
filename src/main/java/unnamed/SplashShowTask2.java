/*
 * Builds and shows the splash: a display-sized ImageView inside a translucent, non-cancelable
 * dialog, both stored on SplashScreen, with an optional spinner. When autoHide is set, it
 * schedules SplashDismissTask2 after hideDelay milliseconds.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gardarel.prod.fcloud.plugin.SplashScreen;

public class SplashShowTask2 implements Runnable {
    final SplashScreen splashScreen;
    final int imageResId;
    final boolean autoHide;
    final int hideDelay;

    public SplashShowTask2(SplashScreen splashScreen, int imageResId, boolean autoHide, int hideDelay) {
        this.splashScreen = splashScreen;
        this.imageResId = imageResId;
        this.autoHide = autoHide;
        this.hideDelay = hideDelay;
    }

    @Override
    public void run() {
        Display display = splashScreen.cordova.getActivity().getWindowManager().getDefaultDisplay();
        Context context = splashScreen.webView.getContext();

        // The image is kept on SplashScreen so other splash code, such as SplashAnimationListener,
        // can clear it later.
        SplashScreen.setSplashImage(splashScreen, new ImageView(context));
        SplashScreen.getSplashImage(splashScreen).setImageResource(imageResId);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        SplashScreen.getSplashImage(splashScreen).setLayoutParams(layoutParams);
        // Minimum sizes equal to the display's height and width keep the image at least as large
        // as the screen.
        SplashScreen.getSplashImage(splashScreen).setMinimumHeight(display.getHeight());
        SplashScreen.getSplashImage(splashScreen).setMinimumWidth(display.getWidth());
        // The backgroundColor preference is painted behind the image, with black as the default.
        SplashScreen.getSplashImage(splashScreen).setBackgroundColor(SplashScreen.getPreferences(splashScreen)
                .getInteger("backgroundColor", Color.BLACK));

        // CENTER_CROP keeps the aspect ratio and crops the overflow; FIT_XY stretches the image to
        // fill both dimensions.
        if (SplashScreen.shouldCenterCrop(splashScreen)) {
            SplashScreen.getSplashImage(splashScreen).setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            SplashScreen.getSplashImage(splashScreen).setScaleType(ImageView.ScaleType.FIT_XY);
        }

        SplashScreen.setSplashDialog(new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar));
        // The mask tests whether the activity has FLAG_FULLSCREEN set, and the dialog copies it so
        // the splash matches the activity's fullscreen state.
        if ((splashScreen.cordova.getActivity().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            SplashScreen.getSplashDialog().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        SplashScreen.getSplashDialog().setContentView(SplashScreen.getSplashImage(splashScreen));
        SplashScreen.getSplashDialog().setCancelable(false);
        SplashScreen.getSplashDialog().show();

        // The spinner is shown when the ShowSplashScreenSpinner preference is absent.
        if (SplashScreen.getConfigPreferences(splashScreen).getBoolean("ShowSplashScreenSpinner", true)) {
            SplashScreen.showSpinner(splashScreen);
        }

        if (autoHide) {
            // new Handler() binds to the looper of the thread running this task, so run needs a
            // thread with a looper; the delayed hide runs on that same thread.
            final Handler handler = new Handler();
            handler.postDelayed(new SplashDismissTask2(this), hideDelay);
        }
    }
}
