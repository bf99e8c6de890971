/*
 * Click listener for the test activity whose onClick takes no action, so attached views respond to
 * clicks without side effects.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.BasicTestActivity;

public class EmptyClickListener implements View.OnClickListener {

    final BasicTestActivity activity;

    public EmptyClickListener(BasicTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
