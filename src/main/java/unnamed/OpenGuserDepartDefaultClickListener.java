/*
 * Opens BasicGuserDepartActivity with TYPE_GUSER_KEY 0 through startPage, with no existing
 * selection and no request code. Each click builds a fresh Bundle, so no state carries over
 * between clicks.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.activity.BasicGuserDepartActivity;
import com.gardarel.basiclib.activity.BasicTestActivity;

public class OpenGuserDepartDefaultClickListener implements View.OnClickListener {

    final BasicTestActivity activity;

    public OpenGuserDepartDefaultClickListener(BasicTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE_GUSER_KEY", 0);
        BasicTestActivity.startPage(activity, BasicGuserDepartActivity.class, bundle);
    }
}
