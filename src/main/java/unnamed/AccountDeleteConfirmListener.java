/*
 * Confirm action for account deletion. On confirm it reaches the detail activity through the click
 * listener that created it and starts the delete request.
 */
package unnamed;

import com.gardarel.basiclib.activity.JxcBasicAccountDetailActivity;

class AccountDeleteConfirmListener implements DialogUtils.ConfirmCallback {
    final AccountDetailDeleteClickListener owner;
    AccountDeleteConfirmListener(AccountDetailDeleteClickListener owner) { this.owner = owner; }
    @Override public void onConfirm() { JxcBasicAccountDetailActivity.invokeDeleteAccount(owner.activity); }
}
