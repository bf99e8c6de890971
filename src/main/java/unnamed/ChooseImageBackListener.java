/*
 * Finishes the image-choosing activity passed in whenever the view carrying this click listener is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.gardarel.mobilelib.imgupload.ui.ChooseImageActivity;

public class ChooseImageBackListener implements View.OnClickListener {
  final ChooseImageActivity activity;

  public ChooseImageBackListener(ChooseImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
