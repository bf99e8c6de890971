/*
 * Response handler for a department's children on the contacts list. It parses the "children"
 * array into sub-departments and the "childrenUser" array into users. Each part is stored in the
 * activity's department map under the requested department, and the views are then refreshed. The
 * two parts are handled independently, so a response carrying only one of them still updates that
 * part.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsListActivity;
import com.gardarel.basiclib.model.DepartAndGuser;
import com.gardarel.basiclib.model.Guser;
import com.gardarel.basiclib.model.GuserDepart;
import com.gardarel.mobilelib.util.json.JsonResult;

import java.util.List;

public class DepartChildrenCallback2 extends JsonResultCallback<String> {
    /**
     * Department whose children were requested; both parts are stored under this map key.
     */
    final GuserDepart depart;
    final ContactsListActivity activity;

    public DepartChildrenCallback2(final ContactsListActivity activity, final Activity context, final GuserDepart depart) {
        super(context);
        this.activity = activity;
        this.depart = depart;
    }

    @Override
    public void onResult(final JsonResult result) {
        LoadingHelper.hide();
        if ("0".equals(result.getCode())) {
            BerLogger.logInfo("query", this.activity.getString(R.string.logi_depart_list));
            final String data = result.getData();
            if (EmptyChecker.isNotEmpty(data)) {
                final String childrenJson = JsonUtils.getStringFromJsonText(data, "children", "");
                if (EmptyChecker.isNotEmpty(childrenJson)) {
                    final List listDepart = JsonUtils.parseArray(childrenJson, GuserDepart.class);
                    if (EmptyChecker.isNotEmpty(listDepart)) {
                        DepartAndGuser departAndGuser;
                        // Reuses the entry already stored for this department, so setting departs
                        // keeps any users stored earlier. A new entry is made only when the lookup
                        // gives nothing EmptyChecker counts as present.
                        if (!EmptyChecker.isNotEmpty(departAndGuser = ContactsListActivity.getDepartMap(this.activity).get(this.depart))) {
                            departAndGuser = new DepartAndGuser();
                        }
                        departAndGuser.setDeparts(listDepart);
                        // The put also inserts the entry when it was newly made.
                        ContactsListActivity.getDepartMap(this.activity).put(this.depart, departAndGuser);
                        ContactsListActivity.refreshDepartStatic(this.activity, this.depart, 1);
                        ContactsListActivity.refreshDepartListStatic(this.activity);
                    }
                }
                final String childrenUserJson = JsonUtils.getStringFromJsonText(data, "childrenUser", "");
                if (EmptyChecker.isNotEmpty(childrenUserJson)) {
                    final List gusers = JsonUtils.parseArray(childrenUserJson, Guser.class);
                    // Passes the selected users and the parsed list to markCheckedStatic. Its
                    // result, not the raw list, is what gets stored and drives the refresh.
                    final List checkedGusers = ContactsListActivity.markCheckedStatic(this.activity, ContactsListActivity.getSelectedGusers(this.activity), gusers);
                    if (EmptyChecker.isNotEmpty(checkedGusers)) {
                        DepartAndGuser departAndGuser;
                        // The entry is looked up again rather than reused, so an entry written by
                        // the departs branch above gets its users added to it.
                        if (!EmptyChecker.isNotEmpty(departAndGuser = ContactsListActivity.getDepartMap(this.activity).get(this.depart))) {
                            departAndGuser = new DepartAndGuser();
                        }
                        departAndGuser.setGusers(checkedGusers);
                        ContactsListActivity.getDepartMap(this.activity).put(this.depart, departAndGuser);
                        ContactsListActivity.refreshDepartStatic(this.activity, this.depart, 2);
                    }
                }
            }
        } else {
            // A non-"0" code shows the server's description.
            ToastUtils.showToast(this.activity.activity, result.getDesc());
        }
    }
}
