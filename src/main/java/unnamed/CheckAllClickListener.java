/*
 * Applies a group's select-all check box to its children. On click it sets every child's selection
 * to the box's current checked state and records that state in the group's entry of groupStates,
 * so a later rebind restores it. It then refreshes the child grid to redraw the selection marks.
 */
package unnamed;

import android.view.View;

import java.util.List;

class CheckAllClickListener implements View.OnClickListener {

    final GroupMenuAdapter owner;

    final GroupMenuAdapter.GroupViewHolder holder;

    final List items;

    final int groupPosition;

    final GridMenuAdapter childAdapter;

    CheckAllClickListener(GroupMenuAdapter owner, GroupMenuAdapter.GroupViewHolder holder, List items, int groupPosition, GridMenuAdapter childAdapter) {
        this.owner = owner;
        this.holder = holder;
        this.items = items;
        this.groupPosition = groupPosition;
        this.childAdapter = childAdapter;
    }

    @Override
    public void onClick(View v) {
        if (holder.checkAllBox.isChecked()) {
            owner.setAllSelected(items, true);
            owner.groupStates.get(groupPosition).allChecked = true;
        } else {
            owner.setAllSelected(items, false);
            owner.groupStates.get(groupPosition).allChecked = false;
        }
        childAdapter.notifyDataSetChanged();
    }
}
