/*
 * Handles a tap on an employee in the contacts list. It first enforces the activity's selection
 * limit, then acts by select type. Type 0 opens a detail or create-employee screen. Type 1 returns
 * the tapped employee and closes. Type 2 toggles the employee in the selected list that the
 * activity holds.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.activity.ContactsCreateEmployeeActivity;
import com.gardarel.basiclib.activity.ContactsEmployeeDetailActivity;
import com.gardarel.basiclib.activity.ContactsListActivity;
import com.gardarel.basiclib.model.Guser;
import com.gardarel.mobilelib.base.BaseRecyclerAdapter;

import java.util.Iterator;

public class EmployeeItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final ContactsListActivity activity;

    public EmployeeItemClickListener(ContactsListActivity content) {
        this.activity = content;
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        Guser guser = (Guser) item;
        // A limit of 0 or less means no limit. An employee who is already checked passes even at
        // the limit, so they can still be unchecked. With a limit of 3 and 3 selected, tapping a
        // fourth, unchecked employee only shows the toast.
        if (ContactsListActivity.getSelectLimit(activity) > 0 && !guser.isCheck() && ContactsListActivity.getSelectedGusers(activity).size() >= ContactsListActivity.getSelectLimit(activity)) {
            // The toast starts with the caller's "title" extra when one is present, and uses a
            // fixed label otherwise.
            String name = ContactsListActivity.readExtra(activity, "title");
            if(EmptyChecker.isNotEmpty(name)){
                ToastUtils.showToast(activity, name+"限定人数为:" + ContactsListActivity.getSelectLimit(activity)+",请重选！");
            }else{
                ToastUtils.showToast(activity, "选择员工限定人数为:" + ContactsListActivity.getSelectLimit(activity)+",请重选！");
            }
        }else{
            if (ContactsListActivity.getSelectType(activity) == 0) {
                // While the bottom layout is visible, a master account opens the detail screen.
                // Any other account opens the create-employee screen for a result, with request
                // code 50009.
                if (ContactsListActivity.getBottomLayout(activity).getVisibility() == View.VISIBLE) {
                    if(guser.isMaster()){
                        Bundle bundleGuser = new Bundle();
                        bundleGuser.putSerializable("employee",guser);
                        ContactsListActivity.startActivityWithBundle(activity, ContactsEmployeeDetailActivity.class,bundleGuser);
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("employee", guser);
                        ContactsListActivity.startActivityForResult(activity, ContactsCreateEmployeeActivity.class,bundle, 50009);
                    }
                } else {
                    // While the bottom layout is hidden, every employee opens the detail screen
                    // through the alternate start helper.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("employee", guser);
                    ContactsListActivity.startActivityWithBundleAlt(activity, ContactsEmployeeDetailActivity.class,bundle);
                }
            } else if (ContactsListActivity.getSelectType(activity) == 1) {
                // The employee is marked checked and the list is redrawn before it is returned
                // under "TYPE_GUSER_KEY" with RESULT_OK.
                guser.setCheck(true);
                ContactsListActivity.getStaffAdapter(activity).notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("TYPE_GUSER_KEY", guser);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.activity.finish();
            }else if(ContactsListActivity.getSelectType(activity) == 2){
                // When the activity is flagged as master, master accounts cannot be toggled and
                // only a toast appears.
                if (ContactsListActivity.isActivityMaster(activity) && guser.isMaster()) {
                    ToastUtils.showToast(activity,"该账号不能移动！");
                } else {
                    // The flag is flipped first, then the list is matched by id, not by object
                    // identity. Unchecking removes every entry with that id, checking keeps an
                    // entry that is already present, and when no id matches the employee is
                    // appended.
                    guser.setCheck(!guser.isCheck());
                    boolean flag = false;
                    Iterator iterator = ContactsListActivity.getSelectedGusers(activity).iterator();
                    while (iterator.hasNext()) {
                        Guser guse = (Guser) iterator.next();
                        if(guse.getId().equals(guser.getId())){
                            if(!guser.isCheck()){
                                iterator.remove();
                            }
                            flag = true;
                        }
                    }
                    if(!flag){
                        ContactsListActivity.getSelectedGusers(activity).add(guser);
                    }
                    ContactsListActivity.getStaffAdapter(activity).notifyDataSetChanged();
                }
            }
        }
    }
}
