/*
 * Collects the ticked menu entries on the customise screen and saves them as the "index" quick
 * menus.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.model.Gmenu;
import com.gardarel.prod.fcloud.ui.activity.GmenuCustomActivity;

import java.util.List;

public class GmenuSaveClickListener implements View.OnClickListener {
    final GmenuCustomActivity activity;

    public GmenuSaveClickListener(GmenuCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(EmptyChecker.isNotEmpty(activity.getAllMenus())) {
            // Clearing first keeps repeat taps from adding the same entries twice.
            activity.getSelectedMenus().clear();
            for(Gmenu menu : activity.getAllMenus()) {
                // Only one level is walked. A menu with children contributes its selected children
                // and its own flag is ignored, while a leaf menu counts by its own flag. For
                // example, parent A with B ticked and C not, plus a ticked leaf D, yields [B, D].
                List<Gmenu> list = menu.getChildren();
                if(EmptyChecker.isNotEmpty(list)) {
                    for(Gmenu subMenu : list) {
                        if(subMenu.isSelect()) {
                            activity.getSelectedMenus().add(subMenu);
                        }
                    }
                } else {
                    if(menu.isSelect()) {
                        activity.getSelectedMenus().add(menu);
                    }
                }
            }
            if(EmptyChecker.isNotEmpty(activity.getSelectedMenus())) {
                GmenuNavigator.saveQuickMenus(activity.activity, "index",
                        activity.getSelectedMenus(), new GmenuSaveCallback(this));
            } else {
                ToastUtils.showToast(activity.activity, "请选择菜单");
            }
        }
    }
}
