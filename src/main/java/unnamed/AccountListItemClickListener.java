/*
 * Row tap handler for the account list, with two modes chosen by the activity's account status.
 * Status 1 acts as a picker: it returns the tapped account to the caller under "account" with
 * result 40001 and closes. Any other status opens the account's detail screen for a result using
 * the change request code.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.gardarel.basiclib.activity.JxcBasicAccountDetailActivity;
import com.gardarel.basiclib.activity.JxcBasicAccountListActivity;
import com.gardarel.basiclib.model.Account;

public class AccountListItemClickListener implements AdapterView.OnItemClickListener {
    final JxcBasicAccountListActivity activity;
    public AccountListItemClickListener(JxcBasicAccountListActivity activity) { this.activity = activity; }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The account is read from the adapter before branching, since both modes pass this same
        // tapped account onward.
        Account account = JxcBasicAccountListActivity.getAdapter(activity).getItem(position);
        if (JxcBasicAccountListActivity.getAccountStatus(activity) == 1) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("account", account);
            activity.setResult(40001, resultIntent);
            activity.activity.finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("intent_data", account);
            JxcBasicAccountListActivity.launchActivityWithBundle(activity, JxcBasicAccountDetailActivity.class, bundle, JxcBasicAccountListActivity.REQUEST_CODE_CHANGE);
        }
    }
}
