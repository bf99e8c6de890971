/*
 * Image-picker callback for the business web screen. Launch requests are forwarded to that screen
 * so picker results return to it.
 */
package unnamed;

import android.content.Intent;

import com.gardarel.basiclib.activity.WebBusinessActivity;
import com.gardarel.mobilelib.imgupload.model.ImageItem;

import java.util.List;

public class WebImagePickCallback implements ImagePicker.ImagePickCallback {

    final WebBusinessActivity activity;

    public WebImagePickCallback(WebBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadFinished() {
    }

    @Override
    public void launchForResult(Intent intent, int code) {
        // Starting from the screen's activity means its onActivityResult receives the result under
        // the given code.
        activity.startActivityForResult(intent, code);
    }

    @Override
    public void onImagesPicked(List<ImageItem> imageItemList) {
    }

    @Override
    public void onImagesUpdated(List<ImageItem> imageItemList) {
    }

    @Override
    public void onPathAdded(String path) {
    }

    @Override
    public void onPathRemoved(String filePath) {

    }
}
