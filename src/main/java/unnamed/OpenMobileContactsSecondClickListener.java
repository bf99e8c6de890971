/*
 * Opens ContactsMobileListActivity through startSearchPageForResult. It uses 60002 both as the
 * SELECT_TYPE extra and as the request code, which keeps this entry distinct from the 60001 one.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.activity.BasicTestActivity;
import com.gardarel.basiclib.activity.ContactsMobileListActivity;

public class OpenMobileContactsSecondClickListener implements View.OnClickListener {

    final BasicTestActivity activity;

    public OpenMobileContactsSecondClickListener(BasicTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle param = new Bundle();
        param.putInt("SELECT_TYPE", 60002);
        BasicTestActivity.startSearchPageForResult(activity, ContactsMobileListActivity.class, param, 60002);
    }
}
