/*
 * Handles taps on navigation menu rows by running the row's item through the presenter's menu. A
 * checkable item is marked checked when the action returns true, and the menu view is updated at
 * the end.
 */
package unnamed;

import android.support.design.internal.NavigationMenuItemView;
import android.support.v7.internal.view.menu.MenuItemImpl;
import android.view.View;

class NavigationItemClickListener  implements View.OnClickListener {
    final NavigationPresenter presenter;

    NavigationItemClickListener(NavigationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        // The clicked view must be a NavigationMenuItemView for this cast to succeed.
        final NavigationMenuItemView itemView = (NavigationMenuItemView) view;
        // Suspension is switched on before the action and off after the checked-item change, and
        // updateMenuView(false) follows once both are done.
        presenter.setUpdateSuspended(true);
        final MenuItemImpl item = itemView.getItemData();
        final boolean result = presenter.menu.performItemAction(item, presenter, 0);
        // A null item, a non-checkable item or a false result leaves the checked item unchanged.
        if (item != null && item.isCheckable() && result) {
            presenter.adapter.setCheckedItem(item);
        }
        presenter.setUpdateSuspended(false);
        presenter.updateMenuView(false);
    }
}
