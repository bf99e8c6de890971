/*
 * Asks for the account password before a flip of the gesture lock switch takes effect.
 */
package unnamed;

import com.gardarel.basiclib.widget.cascade.widget.togglebutton.ToggleButton;
import com.gardarel.prod.fcloud.ui.activity.MySecurityCenterActivity;

public class GestureSwitchListener implements ToggleButton.OnToggleListener {
    final MySecurityCenterActivity activity;

    public GestureSwitchListener(MySecurityCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on) {
        // 1: turn the gesture password on, 2: turn it off
        if (on) {
            // The same codes drive SecurityConfirmClickListener and SecurityToggleDismissListener,
            // which flip the toggle back if the password is wrong or the dialog is cancelled.
            MySecurityCenterActivity.showPasswordDialogFor(activity, 1);
        } else {
            MySecurityCenterActivity.showPasswordDialogFor(activity, 2);
        }
    }
}
