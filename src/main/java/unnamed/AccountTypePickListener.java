/*
 * Handles a choice in the account-type picker. The picked position indexes the activity's stored
 * type list to set the chosen type id, and the picked text is shown in the type field.
 */
package unnamed;

import com.gardarel.basiclib.activity.JxcBasicAccountAddActivity;

public class AccountTypePickListener implements DialogUtils.ItemSelectCallback {
    final JxcBasicAccountAddActivity activity;

    public AccountTypePickListener(JxcBasicAccountAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String itemText, int position) {
        // The position must fall inside the list stored by the type-load reply; otherwise get
        // throws.
        JxcBasicAccountAddActivity.updateAccountTypeId(activity, JxcBasicAccountAddActivity.getAccountTypes(activity).get(position).getId());
        activity.accountTypeText.setText(itemText);
        LogUtils.logInfo("accountTypeNid = " + JxcBasicAccountAddActivity.getAccountTypeId(activity));
    }
}
