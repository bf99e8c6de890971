/*
 * Save button handler for the group form. It validates the name field, then creates the group or
 * updates it depending on the activity's edit mode.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsCreateGroupActivity;

public class SaveGroupClickListener implements View.OnClickListener {
    final ContactsCreateGroupActivity activity;

    public SaveGroupClickListener(ContactsCreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The blank check comes first and shows the group-name label plus a cannot-be-empty
        // message. Length is counted in chars, so a 20-character name passes and a 21-character
        // one is rejected.
        if (!StringUtils.isNotEmpty(ContactsCreateGroupActivity.getNameEdit(activity).getText().toString())) {
            ToastUtils.showToast(activity, activity.getString(R.string.contacts_groupname) + "不能为空!");
        } else if (ContactsCreateGroupActivity.getNameEdit(activity).getText().toString().length() > 20) {
            ToastUtils.showToast(activity, "团队名称不能超过20个字符！");
        } else {
            if (!ContactsCreateGroupActivity.isEditMode(activity)) {
                ContactsCreateGroupActivity.createGroupFromActivity(activity);
            } else {
                ContactsCreateGroupActivity.updateGroupFromActivity(activity);
            }
        }
    }
}
