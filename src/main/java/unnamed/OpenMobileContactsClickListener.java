/*
 * Opens ContactsMobileListActivity through startListPageForResult. The value 60001 is sent both as
 * the SELECT_TYPE extra and as the request code, so the two stay equal for this entry point.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.activity.BasicTestActivity;
import com.gardarel.basiclib.activity.ContactsMobileListActivity;

public class OpenMobileContactsClickListener implements View.OnClickListener {

    final BasicTestActivity activity;

    public OpenMobileContactsClickListener(BasicTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle param = new Bundle();
        param.putInt("SELECT_TYPE", 60001);
        BasicTestActivity.startListPageForResult(activity, ContactsMobileListActivity.class, param, 60001);
    }
}
