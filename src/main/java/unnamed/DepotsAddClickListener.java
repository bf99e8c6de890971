/*
 * Opens the add-depot screen from the depot picker, passing request code 10009 to the picker's
 * launchActivity helper.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicDepotsAddActivity;
import com.gardarel.basiclib.activity.JxcSelectDepotsActivity;

public class DepotsAddClickListener implements View.OnClickListener {

    final JxcSelectDepotsActivity activity;

    public DepotsAddClickListener(JxcSelectDepotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any code that reads this request's result must use the same 10009.
        JxcSelectDepotsActivity.launchActivity(activity,
                JxcBasicDepotsAddActivity.class, 10009);
    }

}
