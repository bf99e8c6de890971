/*
 * Click listener holding one activity and finishing it on every click of the view it is set on.
 */
package unnamed;

import android.view.View;

import com.gardarel.mobilelib.base.BerActivity;

public class ActivityDismissClickListener implements View.OnClickListener {
  final BerActivity activity;

  public ActivityDismissClickListener(BerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
