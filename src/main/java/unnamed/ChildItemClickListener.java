/*
 * Toggles the selection of a tapped grid item, then re-derives the group's select-all box from
 * whether every item in the list is now selected, and refreshes the grid.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.gardarel.basiclib.model.Gmenu;

import java.util.List;

class ChildItemClickListener implements AdapterView.OnItemClickListener {

    final GroupMenuAdapter owner;

    final List items;

    final GroupMenuAdapter.GroupViewHolder holder;

    final GridMenuAdapter childAdapter;

    ChildItemClickListener(GroupMenuAdapter owner, List items, GroupMenuAdapter.GroupViewHolder holder, GridMenuAdapter childAdapter) {
        this.owner = owner;
        this.items = items;
        this.holder = holder;
        this.childAdapter = childAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both branches end with the same sync, so the box tracks the list after any toggle. For
        // example, with three items of which two are selected, selecting the third checks the box,
        // and deselecting any one clears it.
        Gmenu m = (Gmenu)items.get(position);
        if (m.isSelect()) {
            m.setSelect(false);
            if (owner.isAllSelected(items)) {
                holder.checkAllBox.setChecked(true);
            } else {
                holder.checkAllBox.setChecked(false);
            }
        } else {
            m.setSelect(true);
            if (owner.isAllSelected(items)) {
                holder.checkAllBox.setChecked(true);
            } else {
                holder.checkAllBox.setChecked(false);
            }
        }
        childAdapter.notifyDataSetChanged();
    }
}
