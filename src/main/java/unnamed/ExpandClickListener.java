/*
 * Toggles a group's grid between its first ten items and all of them. It flips the grid adapter's
 * expanded flag and saves it in groupStates so the next bind restores it. It then swaps the arrow
 * icon to match and notifies the grid so its item count changes.
 */
package unnamed;

import android.view.View;

import com.gardarel.prod.fcloud.R;

class ExpandClickListener implements View.OnClickListener {

    final GroupMenuAdapter owner;

    final GridMenuAdapter childAdapter;

    final GroupMenuAdapter.GroupViewHolder holder;

    final int groupPosition;

    ExpandClickListener(GroupMenuAdapter owner, GridMenuAdapter childAdapter, GroupMenuAdapter.GroupViewHolder holder, int groupPosition) {
        this.owner = owner;
        this.childAdapter = childAdapter;
        this.holder = holder;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {
        childAdapter.setExpanded(!childAdapter.isExpanded());
        owner.groupStates.get(groupPosition).expanded = childAdapter.isExpanded();
        if (childAdapter.isExpanded()) {
            holder.arrowImage.setImageResource(R.mipmap.icon_trigon_up);
        } else {
            holder.arrowImage.setImageResource(R.mipmap.icon_trigon_down);
        }
        childAdapter.notifyDataSetChanged();
    }
}
