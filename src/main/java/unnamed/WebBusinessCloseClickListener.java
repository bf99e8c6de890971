/*
 * Closes the business web screen when the bound view is tapped, by finishing the activity the
 * screen holds.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.WebBusinessActivity;

public class WebBusinessCloseClickListener implements View.OnClickListener {

    final WebBusinessActivity activity;

    public WebBusinessCloseClickListener(WebBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.activity.finish();
    }

}
