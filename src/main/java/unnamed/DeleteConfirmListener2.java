/*
 * Confirm handler of the delete-image popup: it deletes the image on the current page, or, when
 * only one image is left, clears the list, returns it with result code 2003 and finishes the
 * activity. The popup is dismissed in both cases, and all work goes through the popup's own
 * activity field.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.gardarel.mobilelib.imgupload.ui.ChooseDeleteImageActivity;

import java.io.Serializable;

public class DeleteConfirmListener2 implements View.OnClickListener {
  final ChooseDeleteImageActivity.DeleteImagePopup dialog;
  final ChooseDeleteImageActivity activity;

  public DeleteConfirmListener2(ChooseDeleteImageActivity.DeleteImagePopup dialog, ChooseDeleteImageActivity activity) {
    this.dialog = dialog;
    this.activity = activity;
  }


  @Override
  public void onClick(View v) {
    if (ChooseDeleteImageActivity.getImageList(dialog.activity).size() == 1) {
        ChooseDeleteImageActivity.clearImages(dialog.activity);
        Intent intent = new Intent();
        intent.putExtra("image_list", (Serializable) ChooseDeleteImageActivity.getImageList(dialog.activity));
        dialog.activity.setResult(2003, intent);
        dialog.activity.finish();
    } else {
        // removeImage runs before removePage, both at the same current position, so the list and
        // the pager drop the same entry.
        ChooseDeleteImageActivity.removeImage(dialog.activity,ChooseDeleteImageActivity.getCurrentPosition(dialog.activity));
        ChooseDeleteImageActivity.getPagerAdapter(dialog.activity).removePage(ChooseDeleteImageActivity.getCurrentPosition(dialog.activity), ChooseDeleteImageActivity.getViewPager(dialog.activity));
    }
    dialog.dismiss();
  }
}
