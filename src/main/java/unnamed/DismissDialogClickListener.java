/*
 * Dismisses the given Dialog on click, without reading its input or calling the selector activity.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.gardarel.basiclib.activity.ContactsDepartSelectActivity;

public class DismissDialogClickListener implements View.OnClickListener {

    final ContactsDepartSelectActivity activity;
    final Dialog dialog;

    public DismissDialogClickListener(final ContactsDepartSelectActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
