/*
 * Opens BasicGuserDepartActivity for a result with request code 2 and TYPE_GUSER_KEY 2. It passes
 * the test activity's user list as GUSER_EXIST_LIST when that list is non-empty.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.activity.BasicGuserDepartActivity;
import com.gardarel.basiclib.activity.BasicTestActivity;

import java.io.Serializable;

public class OpenGuserDepartWithListClickListener implements View.OnClickListener {

    final BasicTestActivity activity;

    public OpenGuserDepartWithListClickListener(BasicTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle param = new Bundle();
        param.putInt("TYPE_GUSER_KEY", 2);
        // An empty list leaves the key out. A non-empty one is cast to Serializable, which throws
        // ClassCastException if the list type does not implement it.
        if (EmptyChecker.isNotEmpty(BasicTestActivity.getUserList(activity))) {
            param.putSerializable("GUSER_EXIST_LIST", (Serializable) BasicTestActivity.getUserList(activity));
        }
        BasicTestActivity.startDetailPageForResult(activity, BasicGuserDepartActivity.class, param, 2);
    }
}
