/*
 * Acts on a department result for the presenter's contacts list in one of three ways. A non-empty
 * department is selected and the empty view is hidden. With no department and a select type other
 * than 1 or 2, a master or admin user is moved to the create-group screen and the list closes.
 * Otherwise the "no data" view is shown.
 */
package unnamed;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsCreateGroupActivity;
import com.gardarel.basiclib.activity.ContactsListActivity;
import com.gardarel.basiclib.model.Guser;
import com.gardarel.basiclib.model.GuserDepart;

class DepartClickHandler implements Callbacks.GuserDepartCallback {
    final UserSelectListener presenter;
    final Guser guser;

    DepartClickHandler(UserSelectListener presenter, Guser guser) {
        this.presenter = presenter;
        this.guser = guser;
    }

    @Override
    public void accept(GuserDepart depart) {
        if(EmptyChecker.isNotEmpty(depart)) {
            ContactsListActivity.selectDepartStatic(presenter.activity, depart);
            EmptyViewUtils.hideEmpty(presenter.activity.activity, ContactsListActivity.getScrollView(presenter.activity));
        } else if(ContactsListActivity.getSelectType(presenter.activity) != 1 && ContactsListActivity.getSelectType(presenter.activity) != 2) {
            if(UserSession.getUser(presenter.activity.activity).isMaster() || ContactsListActivity.isAdminGuser(presenter.activity, guser)) {
                ContactsListActivity.startActivityStatic(presenter.activity, ContactsCreateGroupActivity.class);
                presenter.activity.finish();
            }
        } else {
            EmptyViewUtils.showEmpty(presenter.activity.activity, ContactsListActivity.getScrollView(presenter.activity), presenter.activity.getString(R.string.no_data));
        }

    }
}
