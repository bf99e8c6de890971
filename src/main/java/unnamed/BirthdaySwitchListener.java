/*
 * Reacts to each flip of the birthday-reminder toggle by calling the settings activity's toggle
 * handler. The checked flag passed in is not forwarded to that handler.
 */
package unnamed;

import com.gardarel.basiclib.activity.JxcBasicBirthdaySettingActivity;
import com.gardarel.basiclib.widget.cascade.widget.togglebutton.ToggleButton;

public class BirthdaySwitchListener implements ToggleButton.OnToggleChanged {
    final JxcBasicBirthdaySettingActivity activity;

    public BirthdaySwitchListener(JxcBasicBirthdaySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean isChecked) {
        JxcBasicBirthdaySettingActivity.onRemindToggled(activity);
    }
}
