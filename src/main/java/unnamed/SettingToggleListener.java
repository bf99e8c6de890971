/*
 * Mirrors a toggle change onto the message toggle, switching it on or off to match, then stores
 * the new state.
 */
package unnamed;

import com.gardarel.basiclib.widget.cascade.widget.togglebutton.ToggleButton;
import com.gardarel.prod.fcloud.ui.activity.MySettingActivity;

public class SettingToggleListener implements ToggleButton.OnToggleChanged
{
    final MySettingActivity activity;

    public SettingToggleListener(MySettingActivity mysettingactivity)
    {
        activity = mysettingactivity;
    }

    @Override
    public void onToggle(boolean flag)
    {
        if (flag)
        {
            com.gardarel.prod.fcloud.ui.activity.MySettingActivity.getMessageToggle(activity).setToggleOn();
        } else
        {
            com.gardarel.prod.fcloud.ui.activity.MySettingActivity.getMessageToggle(activity).setToggleOff();
        }
        // Stored as a Boolean under the exact key "isReviceMessage"; readers must use the same
        // spelling.
        com.gardarel.prod.fcloud.ui.activity.MySettingActivity.getPreferences(activity).put("isReviceMessage", Boolean.valueOf(flag));
    }
}
