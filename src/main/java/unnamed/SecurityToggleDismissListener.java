/*
 * Cancel button of the security center password dialog: it restores the toggle to its state before
 * the tap and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.gardarel.prod.fcloud.ui.activity.MySecurityCenterActivity;

public class SecurityToggleDismissListener implements View.OnClickListener {
    final MySecurityCenterActivity activity;
    final int actionType;
    final Dialog dialog;

    public SecurityToggleDismissListener(MySecurityCenterActivity activity, int actionType, Dialog dialog) {
        this.activity = activity;
        this.actionType = actionType;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // cancelled: put the toggle back where it was
        switch (actionType) {
            // Action 1 was an attempt to turn the lock on, so the toggle goes off. Action 2 is the
            // reverse, and action 3 needs no change.
            case 1:
                MySecurityCenterActivity.getSecurityToggle(activity).setToggleOff();
                break;
            case 2:
                MySecurityCenterActivity.getSecurityToggle(activity).setToggleOn();
                break;
        }
        dialog.dismiss();
    }
}
