/*
 * Back button on the account list. It only finishes the list activity and sets no result of its
 * own.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicAccountListActivity;

public class AccountListBackClickListener implements View.OnClickListener {
    final JxcBasicAccountListActivity activity;
    public AccountListBackClickListener(JxcBasicAccountListActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) { activity.finish(); }
}
