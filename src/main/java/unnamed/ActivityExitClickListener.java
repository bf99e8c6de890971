/*
 * On each click of its view, this listener finishes the activity passed to its constructor.
 */
package unnamed;

import android.view.View;

import com.gardarel.mobilelib.base.BerActivity;

public class ActivityExitClickListener implements View.OnClickListener {
  final BerActivity activity;

  public ActivityExitClickListener(BerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
