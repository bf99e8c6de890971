/*
 * Save button handler for the subdivision form. A blank name toasts the section-name label with a
 * cannot-be-empty message, and a name over 20 characters toasts a length error. Anything else is
 * submitted through submitFromActivity.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsCreateSubdivisionActivity;

public class SaveSubdivisionClickListener implements View.OnClickListener {
    final ContactsCreateSubdivisionActivity activity;

    public SaveSubdivisionClickListener(final ContactsCreateSubdivisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (EmptyChecker.isNotEmpty(ContactsCreateSubdivisionActivity.getNameEdit(activity).getText().toString())) {
            // Uses String.length(), so a 21-character name is refused while a 20-character one is
            // accepted.
            if (ContactsCreateSubdivisionActivity.getNameEdit(activity).getText().toString().length() > 20) {
                ToastUtils.showToast(activity, "部门名称不能超过20个字符！");
            } else {
                ContactsCreateSubdivisionActivity.submitFromActivity(activity);
            }
        } else {
            ToastUtils.showToast(activity, activity.getString(R.string.contacts_sectionname) + "不能为空！");
        }
    }
}
