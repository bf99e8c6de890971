/*
 * Click listener that hands off to the activity's static finishWithResult helper for the activity
 * it holds.
 */
package unnamed;

import android.view.View;

import com.gardarel.mobilelib.imgupload.ui.ChooseDeleteImageActivity;

public class DeleteImageClickListener implements View.OnClickListener {
  final ChooseDeleteImageActivity activity;

  public DeleteImageClickListener(ChooseDeleteImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ChooseDeleteImageActivity.finishWithResult(activity);
  }
}
