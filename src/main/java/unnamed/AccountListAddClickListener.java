/*
 * Add button on the account list. It opens the add-account screen for a result using the list's
 * change request code, the same code used when a row opens an account's detail.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicAccountAddActivity;
import com.gardarel.basiclib.activity.JxcBasicAccountListActivity;

public class AccountListAddClickListener implements View.OnClickListener {
    final JxcBasicAccountListActivity activity;
    public AccountListAddClickListener(JxcBasicAccountListActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        JxcBasicAccountListActivity.launchActivity(activity, JxcBasicAccountAddActivity.class, JxcBasicAccountListActivity.REQUEST_CODE_CHANGE);
    }
}
