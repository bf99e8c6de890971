/*
 * Click handler for the detail screen's third right-hand title button. It opens the more-actions
 * popup anchored to that same button, which is where the edit and delete options come from.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicAccountDetailActivity;

public class AccountDetailOpenListener implements View.OnClickListener {
    final JxcBasicAccountDetailActivity activity;
    public AccountDetailOpenListener(JxcBasicAccountDetailActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) {
        JxcBasicAccountDetailActivity.invokeShowMorePopup(activity, activity.rightButton3);
    }
}
