/*
 * Links an ImagePicker to CordovaMainActivity, and launchForResult is the only callback that does
 * any work. It starts the picker's intent from that activity, so the result comes back to the
 * activity under the given request code. Every other callback is empty.
 */
package unnamed;

import android.content.Intent;

import com.gardarel.mobilelib.imgupload.model.ImageItem;
import com.gardarel.prod.fcloud.ui.activity.CordovaMainActivity;

import java.util.List;

public class ImagePickerListener implements ImagePicker.ImagePickCallback {
    final CordovaMainActivity activity;

    public ImagePickerListener(CordovaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPathAdded(String photoPath) {
    }

    @Override
    public void onImagesPicked(List<ImageItem> items) {
    }

    @Override
    public void onUploadFinished() {
    }

    @Override
    public void launchForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onImagesUpdated(List<ImageItem> items) {
    }

    @Override
    public void onPathRemoved(String videoPath) {
    }
}
