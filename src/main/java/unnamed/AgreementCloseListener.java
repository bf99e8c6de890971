/*
 * Closes the agreement detail screen on click by finishing the AgreementDetailActivity given to
 * the constructor.
 */
package unnamed;

import android.view.View;

import com.gardarel.prod.fcloud.ui.activity.AgreementDetailActivity;

public class AgreementCloseListener implements View.OnClickListener {
    final AgreementDetailActivity activity;

    public AgreementCloseListener(AgreementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
