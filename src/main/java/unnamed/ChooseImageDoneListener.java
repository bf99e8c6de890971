/*
 * On click, returns the image list read through getOldImageList to the caller under the
 * "image_list" extra with result code 2002, then finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.gardarel.mobilelib.imgupload.ui.ChooseImageActivity;
import com.gardarel.mobilelib.imgupload.ui.ChooseImgUpdataActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class ChooseImageDoneListener implements View.OnClickListener {
    final ChooseImageActivity activity;
    public ChooseImageDoneListener(ChooseImageActivity activity) {
        this.activity = activity;
    }

  @Override
  public void onClick(View v) {
      Intent intent = new Intent(activity, ChooseImgUpdataActivity.class);
      // When EmptyChecker reports the stored list empty, a new empty list is stored first, so the
      // extra always carries that list.
      if (!EmptyChecker.isNotEmpty(ChooseImageActivity.getOldImageList(activity))) {
          ChooseImageActivity.setOldImageList(activity, new ArrayList<>());
      }
      intent.putExtra("image_list", (Serializable) ChooseImageActivity.getOldImageList(activity));
      activity.setResult(2002, intent);
      activity.finish();
  }
}
