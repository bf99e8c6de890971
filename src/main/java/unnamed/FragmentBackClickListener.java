/*
 * Finishes the fragment-hosting activity given to the constructor whenever its view is clicked.
 */
package unnamed;

import android.view.View;

import com.gardarel.mobilelib.base.BerFragmentActivity;

public class FragmentBackClickListener implements View.OnClickListener {
  final BerFragmentActivity activity;

  public FragmentBackClickListener(BerFragmentActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
