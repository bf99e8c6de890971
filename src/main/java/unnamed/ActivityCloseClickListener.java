/*
 * Click listener that finishes the given activity whenever the view it is attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.gardarel.mobilelib.base.BerActivity;

public class ActivityCloseClickListener implements View.OnClickListener {
  final BerActivity activity;

  public ActivityCloseClickListener(BerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
