/*
 * Delete option in the account detail popup. It shows a yes/no dialog whose confirm action deletes
 * the account, then dismisses the popup at once without waiting for the answer.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicAccountDetailActivity;

public class AccountDetailDeleteClickListener implements View.OnClickListener {
    final JxcBasicAccountDetailActivity activity;
    public AccountDetailDeleteClickListener(JxcBasicAccountDetailActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) {
        DialogUtils.showConfirmDialog(activity.activity, "提示", "确定要删除？", new AccountDeleteConfirmListener(this));
        JxcBasicAccountDetailActivity.getPopupWindow(activity).dismiss();
    }
}
