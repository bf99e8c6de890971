/*
 * Finishes the activity supplied at construction each time the view carrying this click listener
 * is clicked.
 */
package unnamed;

import android.view.View;

import com.gardarel.mobilelib.base.BerActivity;

public class ActivityFinishClickListener implements View.OnClickListener {
  final BerActivity activity;

  public ActivityFinishClickListener(BerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
