/*
 * Replaces the splash views with a bare spinner. It creates SplashScreen's shared ProgressDialog,
 * makes it non-cancelable and indeterminate, strips its dim and background, and shows a centered
 * ProgressBar as its whole content.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.gardarel.prod.fcloud.plugin.SplashScreen;

public class SplashProgressTask implements Runnable {
    final SplashScreen splashScreen;

    public SplashProgressTask(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        SplashScreen.clearSplashViews(splashScreen);

        SplashScreen.setProgressDialog(new ProgressDialog(splashScreen.webView.getContext()));
        // If the dialog is ever cancelled, this listener clears the shared reference.
        SplashScreen.getProgressDialog().setOnCancelListener(new ProgressCancelListener(this));
        SplashScreen.getProgressDialog().setCancelable(false);
        SplashScreen.getProgressDialog().setIndeterminate(true);

        RelativeLayout rl = new RelativeLayout(splashScreen.cordova.getActivity());
        rl.setGravity(Gravity.CENTER);
        rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        ProgressBar progressBar = new ProgressBar(splashScreen.webView.getContext());
        RelativeLayout.LayoutParams progressBarLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is the value of RelativeLayout.TRUE, which switches the CENTER_IN_PARENT rule on.
        progressBarLP.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        progressBar.setLayoutParams(progressBarLP);
        rl.addView(progressBar);

        // With the dim cleared and the background transparent, only the spinner is visible over
        // the screen.
        SplashScreen.getProgressDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        SplashScreen.getProgressDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        SplashScreen.getProgressDialog().show();
        // The content view is set after show because ProgressDialog builds its default layout when
        // first shown, which would replace a view set earlier.
        SplashScreen.getProgressDialog().setContentView(rl);
    }
}
