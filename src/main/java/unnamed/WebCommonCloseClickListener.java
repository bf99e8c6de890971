/*
 * Closes the common web screen when the bound view is tapped, by finishing the activity the screen
 * holds.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.WebCommonActivity;

public class WebCommonCloseClickListener implements View.OnClickListener {

    final WebCommonActivity activity;

    public WebCommonCloseClickListener(WebCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.activity.finish();
    }

}
