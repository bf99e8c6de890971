/*
 * Opens BasicGuserDepartActivity for a result with request code 1 and TYPE_GUSER_KEY 1. It adds
 * the currently selected Guser as GUSER_EXIST only when there is one.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.activity.BasicGuserDepartActivity;
import com.gardarel.basiclib.activity.BasicTestActivity;

public class OpenGuserDepartClickListener implements View.OnClickListener {

    final BasicTestActivity activity;

    public OpenGuserDepartClickListener(BasicTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle param = new Bundle();
        param.putInt("TYPE_GUSER_KEY", 1);
        // When nothing is selected, the key is left out entirely, so the opened page sees no
        // GUSER_EXIST rather than a stored null.
        if (EmptyChecker.isNotEmpty(BasicTestActivity.getSelectedGuser(activity))) {
            param.putSerializable("GUSER_EXIST", BasicTestActivity.getSelectedGuser(activity));
        }
        BasicTestActivity.startPageForResult(activity, BasicGuserDepartActivity.class, param, 1);
    }
}
