/*
 * Click listener that dismisses the given delete-image popup and leaves the image list and the
 * activity as they are.
 */
package unnamed;

import android.view.View;

import com.gardarel.mobilelib.imgupload.ui.ChooseDeleteImageActivity;

public class CancelDialogListener implements View.OnClickListener {
  final ChooseDeleteImageActivity.DeleteImagePopup dialog;
  final ChooseDeleteImageActivity activity;

  public CancelDialogListener(ChooseDeleteImageActivity.DeleteImagePopup dialog, ChooseDeleteImageActivity activity) {
    this.dialog = dialog;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
