/*
 * Confirm-button handler for the user picker. It shows a toast when nothing is selected; otherwise
 * it puts the selection into a result Intent under TYPE_GUSER_KEY and finishes the host screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.gardarel.basiclib.activity.BasicGuserDepartActivity;

import java.io.Serializable;

public class DepartConfirmClickListener implements View.OnClickListener {
    final BasicGuserDepartActivity activity;

    public DepartConfirmClickListener(BasicGuserDepartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The negated isNotEmpty test means that no user is selected.
        if (!EmptyUtils.isNotEmpty(BasicGuserDepartActivity.getSelectedUsers(activity))) {
            ToastUtils.showToast(activity.activity, "请选择" + BasicGuserDepartActivity.getTitle(activity));
        } else {
            // Mode 1 returns only the first selected user with result code 1, and mode 2 returns
            // the whole list with result code 2. For any other mode no result is set, yet the
            // screen still finishes.
            if (BasicGuserDepartActivity.getMode(activity) == 1) {
                Intent intent = new Intent();
                //单选
                intent.putExtra("TYPE_GUSER_KEY", (Serializable) (BasicGuserDepartActivity.getSelectedUsers(activity).get(0)));
                activity.setResult(1, intent);
            } else if (BasicGuserDepartActivity.getMode(activity) == 2) {
                // With intoType 1, a multi-select of more than 6 users, for example 7, returns
                // before finish, so the screen stays open for deselecting.
                if (BasicGuserDepartActivity.getIntoType(activity) == 1 && BasicGuserDepartActivity.getSelectedUsers(activity).size() > 6) {
                    ToastUtils.showToast(activity.activity, "最多选择6位参与人！");
                    return;
                }

                Intent intent = new Intent();
                //多选
                intent.putExtra("TYPE_GUSER_KEY", (Serializable) (BasicGuserDepartActivity.getSelectedUsers(activity)));
                activity.setResult(2, intent);
            }
            activity.activity.finish();
        }
    }
}
