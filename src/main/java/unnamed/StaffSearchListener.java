/*
 * Two-action search callback for the staff screen. The first action searches with the typed text,
 * but only when that text is non-empty. The second searches with a null keyword. Both actions pass
 * an empty string as the first argument.
 */
package unnamed;

import com.gardarel.basiclib.activity.ContactsStaffSeachActivity;

/**
 * Search callbacks for the staff search screen.
 */
public class StaffSearchListener implements TwoActionCallback {
    final ContactsStaffSeachActivity activity;

    public StaffSearchListener(ContactsStaffSeachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirst() {
        if (EmptyChecker.isNotEmpty(ContactsStaffSeachActivity.getSearchView(activity).getSearchText())) {
            activity.searchStaff("", ContactsStaffSeachActivity.getSearchView(activity).getSearchText());
        }
    }

    @Override
    public void onSecond() {
        activity.searchStaff("", null);
    }
}
