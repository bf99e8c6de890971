/*
 * Click handler for menu lists. It looks up the clicked Gmenu's code in the permission property
 * file, then either opens the quick-menu customise screen or hands the item to
 * GmenuNavigator.openGmenu.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.gardarel.basiclib.model.Gmenu;

import java.io.Serializable;

/**
 * 模块列表点击事件(通用)
 *
 */
public class MenuItemClickListener implements AdapterView.OnItemClickListener {
    
    private Activity activity;
    private BaseListAdapter adapter;

    public MenuItemClickListener(Activity activity, BaseListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    public MenuItemClickListener(FragmentActivity activity, BaseListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        final Gmenu item = (Gmenu) adapter.getItem(i);
        String activityStr = AssetProperties.getProperty(activity, item.getMenuCode(), AppConfig.PERMISSION_FILE);
        // A code with no mapped value is ignored silently here; openGmenu would show a toast
        // instead, but it is not reached for such codes.
        if(!EmptyUtils.isNotEmpty(activityStr)) {
            return;
        }
        // 判断快捷键和自定义点击事件
        if ("jxc-1-custom".equals(item.getMenuCode())) {
            Intent intent = new Intent();
            intent.setClassName(activity, activityStr);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // "GMENU_REFRESH_CODE" is set before the screen starts. The adapter's current items
            // are passed under the menu code as the extra key, so the opened screen receives the
            // list as currently shown.
            PrefsHelper.getInstance(activity).put("GMENU_REFRESH_CODE", true);
            intent.putExtra(item.getMenuCode(), (Serializable) adapter.getItems());
            activity.startActivity(intent);
            return;
        } else {
            // openGmenu repeats the property lookup and also checks that the user is logged in.
            GmenuNavigator.openGmenu(activity, item);
        }
    }
}
