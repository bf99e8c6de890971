/*
 * Forwards a click on the bound view to the section settings activity's save action and adds no
 * checks of its own.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.ContactsSectionSettingActivity;

public class SectionSettingClickListener implements View.OnClickListener {
    final ContactsSectionSettingActivity activity;

    public SectionSettingClickListener(ContactsSectionSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ContactsSectionSettingActivity.callSaveSection(activity);
    }
}
