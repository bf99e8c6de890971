/*
 * Copies the group holder's check-all box state onto one menu's select flag on each click. The
 * flag is set from the box's current state rather than toggled, so repeated clicks always match
 * the box.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.model.Gmenu;

class GmenuSelectListener implements View.OnClickListener {
    final GroupMenuAdapter outer;
    final GroupMenuAdapter.GroupViewHolder holder;
    final Gmenu menu;

    GmenuSelectListener(GroupMenuAdapter groupMenuAdapter, GroupMenuAdapter.GroupViewHolder holderGroup,
                        Gmenu menuItem) {
        this.outer = groupMenuAdapter;
        this.holder = holderGroup;
        this.menu = menuItem;
    }

    @Override
    public void onClick(View v) {
        if (holder.checkAllBox.isChecked()) {
            menu.setSelect(true);
        } else {
            menu.setSelect(false);
        }
    }
}
