/*
 * Starts the section delete on the settings activity only when the confirm dialog's confirm action
 * fires.
 */
package unnamed;

import com.gardarel.basiclib.activity.ContactsSectionSettingActivity;

public class SectionDeleteConfirmListener implements DialogUtils.ConfirmCallback {
    final ContactsSectionSettingActivity activity;

    public SectionDeleteConfirmListener(ContactsSectionSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ContactsSectionSettingActivity.callDeleteSection(activity);
    }
}
