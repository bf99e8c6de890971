/*
 * Click listener whose only action is to finish the image-choosing activity it was constructed
 * with.
 */
package unnamed;

import android.view.View;

import com.gardarel.mobilelib.imgupload.ui.ChooseImageActivity;

public class ChooseImageCloseListener implements View.OnClickListener {
  final ChooseImageActivity activity;

  public ChooseImageCloseListener(ChooseImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
