/*
 * Handles taps on the right-hand user list of BasicGuserDepartActivity, keeping each Guser's
 * select flag and the activity's selected-users list in step. Mode 0 ignores taps, and mode 1
 * keeps one selected user. Mode 2 toggles single users or, through the row with id 1000000001, all
 * users at once. After a change it refreshes the right adapter and calls getSelectedCount on the
 * activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.gardarel.basiclib.activity.BasicGuserDepartActivity;
import com.gardarel.basiclib.model.Guser;

import java.util.Iterator;

public class GuserItemClickListener implements AdapterView.OnItemClickListener {
    final BasicGuserDepartActivity activity;

    public GuserItemClickListener(BasicGuserDepartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (BasicGuserDepartActivity.getMode(activity) != 0) {
            Guser guser = BasicGuserDepartActivity.getRightAdapter(activity).getItem(position);
            // The 1000000002 row has no check image in GuserSelectAdapter, and here it cannot be
            // selected either.
            if ("1000000002".equals(guser.getId())) return;

            if (BasicGuserDepartActivity.getMode(activity) == 1) {
                //单选
                if (!EmptyUtils.isNotEmpty(BasicGuserDepartActivity.getSelectedUsers(activity))) {
                    // The first pick in single mode marks and adds the user, then returns before
                    // the adapter refresh and getSelectedCount call at the end.
                    guser.setSelect(true);
                    BasicGuserDepartActivity.getSelectedUsers(activity).add(guser);
                    return;
                } else {
                    // A later pick clears every flag and replaces the list, so exactly one user
                    // stays selected. Tapping the selected user again keeps it selected.
                    for (Guser $guser : BasicGuserDepartActivity.getAllUsers(activity)) {
                        $guser.setSelect(false);
                    }
                    guser.setSelect(true);
                    BasicGuserDepartActivity.getSelectedUsers(activity).clear();
                    BasicGuserDepartActivity.getSelectedUsers(activity).add(guser);
                }
            } else if (BasicGuserDepartActivity.getMode(activity) == 2) {
                //多选
                if ("1000000001".equals(guser.getId())) {
                    // Deselect all clears every flag in allUsers and removes each selected entry
                    // whose id matches any of those users. Selected users missing from allUsers
                    // stay in the list.
                    if (guser.isSelect()) {
                        //反选
                        for (Guser $guser : BasicGuserDepartActivity.getAllUsers(activity)) {
                            $guser.setSelect(false);
                            guser.setSelect(false);
                            Iterator<Guser> iterator = BasicGuserDepartActivity.getSelectedUsers(activity).iterator();
                            while (iterator.hasNext()) {
                                Guser $item = iterator.next();
                                if ($guser.getId().equals($item.getId())) {
                                    iterator.remove();
                                }
                            }
                        }
                    } else {
                        //全选
                        for (Guser $guser : BasicGuserDepartActivity.getAllUsers(activity)) {
                            $guser.setSelect(true);
                            guser.setSelect(true);
                            Iterator<Guser> iterator = BasicGuserDepartActivity.getSelectedUsers(activity).iterator();
                            while (iterator.hasNext()) {
                                Guser $item = iterator.next();
                                if ($guser.getId().equals($item.getId())) {
                                    iterator.remove();
                                }
                            }
                        }
                        // The removal loop above first drops matching ids so that nothing is added
                        // twice. The addAll then appends allUsers from index 1, skipping the
                        // select-all row; for example, [all, A, B] with A already selected ends
                        // with [A, B] selected, not [A, A, B].
                        BasicGuserDepartActivity.getSelectedUsers(activity).addAll(BasicGuserDepartActivity.getAllUsers(activity).subList(1, BasicGuserDepartActivity.getAllUsers(activity).size()));
                    }
                } else {
                    // Deselecting one user removes only the first selected entry with its id,
                    // because of the break.
                    if (guser.isSelect()) {
                        guser.setSelect(false);
                        //从已选人员中移除当前项
                        Iterator<Guser> iterator = BasicGuserDepartActivity.getSelectedUsers(activity).iterator();
                        while (iterator.hasNext()) {
                            Guser $item = iterator.next();
                            if ($item.getId().equals(guser.getId())) {
                                iterator.remove();
                                break;
                            }
                        }
                    } else {
                        guser.setSelect(true);
                        BasicGuserDepartActivity.getSelectedUsers(activity).add(guser);
                    }
                    //全选的checkbox是否选中
                    boolean rtAllSelect = true;
                    // The select-all flag is true only if every user except the 1000000001 row is
                    // selected; for example, [all, A on, B off] gives false.
                    for (Guser $guser : BasicGuserDepartActivity.getAllUsers(activity)) {
                        if (!$guser.isSelect() && !"1000000001".equals($guser.getId())) {
                            rtAllSelect = false;
                            break;
                        }
                    }
                    // The flag is written to entry 0, so the code relies on the select-all row
                    // leading allUsers.
                    BasicGuserDepartActivity.getAllUsers(activity).get(0).setSelect(rtAllSelect);
                }
            }
            // The refresh lets GuserSelectAdapter redraw check images from the new flags.
            BasicGuserDepartActivity.getRightAdapter(activity).notifyDataSetChanged();
            BasicGuserDepartActivity.getSelectedCount(activity);
        }
    }
}
