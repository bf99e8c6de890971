/*
 * Click listener that ends the held fragment-hosting activity by calling finish on each click.
 */
package unnamed;

import android.view.View;

import com.gardarel.mobilelib.base.BerFragmentActivity;

public class FragmentCloseClickListener implements View.OnClickListener {
  final BerFragmentActivity activity;

  public FragmentCloseClickListener(BerFragmentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
