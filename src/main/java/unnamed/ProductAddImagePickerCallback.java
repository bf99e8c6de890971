/*
 * Connects the image picker to the product add screen. Picked or updated images replace the
 * screen's stored item list, and picked images also refill the grid adapter. Each uploaded path is
 * added to the screen's net path list, and when the upload reports finished the collected paths
 * are logged and the product save is triggered. Intents the picker needs are started through the
 * screen so their results return to it.
 */
package unnamed;

import android.content.Intent;

import com.gardarel.basiclib.activity.JxcBasicProductAddActivity;
import com.gardarel.mobilelib.imgupload.model.ImageItem;

import java.util.List;

public class ProductAddImagePickerCallback implements ImagePicker.ImagePickCallback {
    final JxcBasicProductAddActivity activity;

    public ProductAddImagePickerCallback(JxcBasicProductAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPathAdded(String path) {
        JxcBasicProductAddActivity.getNetPaths(activity).add(path);
    }

    @Override
    public void onUploadFinished() {
        LogUtils.logError(JxcBasicProductAddActivity.getNetPaths(activity).toString());
        // Save is triggered only from here, after the upload reports finished, so the net path
        // list already holds the paths added during the upload.
        JxcBasicProductAddActivity.triggerSaveProduct(activity);
    }

    @Override
    public void onImagesPicked(List<ImageItem> items) {
        // The grid adapter now shows the picked images, and the stored item list is set to them.
        JxcBasicProductAddActivity.getImageAdapter(activity).replaceAll(items);
        JxcBasicProductAddActivity.setImageItems(activity, items);
    }

    @Override
    public void onPathRemoved(String path) {
    }

    @Override
    public void launchForResult(Intent takingIntent, int requestCode) {
        // Started on the screen rather than elsewhere so onActivityResult arrives there with the
        // picker's request code.
        activity.startActivityForResult(takingIntent, requestCode);
    }

    @Override
    public void onImagesUpdated(List<ImageItem> imageItems) {
        JxcBasicProductAddActivity.setImageItems(activity, imageItems);
    }

}
