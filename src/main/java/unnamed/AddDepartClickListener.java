/*
 * Handles the confirm button of the add-department dialog. It reads the name typed into the
 * dialog's EditText and rejects a blank name or one over 20 characters with a toast. Otherwise it
 * asks the selector activity to create the department and then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.gardarel.basiclib.activity.ContactsDepartSelectActivity;

public class AddDepartClickListener implements View.OnClickListener {

    final ContactsDepartSelectActivity activity;
    final EditText text;
    final Dialog dialog;

    public AddDepartClickListener(final ContactsDepartSelectActivity activity, final EditText text, final Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (EmptyChecker.isNotEmpty(text.getText().toString())) {
            // Length is counted in chars, so a 20-character name passes and a 21-character one is
            // refused. On either rejection the dialog stays open, so the user can correct the
            // text.
            if (text.getText().toString().length() > 20) {
                ToastUtils.showToast(activity, "部门名称不能超过20个字符！");
            } else {
                ContactsDepartSelectActivity.createDepartFor(activity, text.getText().toString());
                dialog.dismiss();
            }
        } else {
            ToastUtils.showToast(activity, "部门名称不能为空!");
        }
    }
}
