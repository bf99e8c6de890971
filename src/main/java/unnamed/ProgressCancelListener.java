/*
 * Clears SplashScreen's shared progress dialog reference when that dialog is cancelled, so later
 * checks such as ProgressDismissTask find no dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.gardarel.prod.fcloud.plugin.SplashScreen;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final SplashProgressTask progressTask;

    ProgressCancelListener(SplashProgressTask task) {
        progressTask = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        SplashScreen.setProgressDialog(null);
    }
}
