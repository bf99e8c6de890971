/*
 * Click listener that only dismisses the delete-image popup it was built with; the image list and
 * activity stay unchanged.
 */
package unnamed;

import android.view.View;

import com.gardarel.mobilelib.imgupload.ui.ChooseDeleteImageActivity;

public class DismissDialogListener implements View.OnClickListener {
  final ChooseDeleteImageActivity.DeleteImagePopup dialog;
  final ChooseDeleteImageActivity activity;

  public DismissDialogListener(ChooseDeleteImageActivity.DeleteImagePopup dialog, ChooseDeleteImageActivity activity) {
    this.dialog = dialog;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
