/*
 * Connects the image picker to the product detail screen. Picked images refill the grid adapter
 * and become the screen's stored item list, updated images replace the stored list only, and
 * intents the picker needs are started through the screen so their results return to it. Path
 * added, path removed and upload finished events are accepted with no action.
 */
package unnamed;

import android.content.Intent;

import com.gardarel.basiclib.activity.JxcBasicProductDetailActivity;
import com.gardarel.mobilelib.imgupload.model.ImageItem;

import java.util.List;

public class ProductDetailImagePickerCallback implements ImagePicker.ImagePickCallback {
    final JxcBasicProductDetailActivity activity;

    public ProductDetailImagePickerCallback(JxcBasicProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPathAdded(String path) {
    }

    @Override
    public void onUploadFinished() {
    }

    @Override
    public void onImagesPicked(List<ImageItem> items) {
        JxcBasicProductDetailActivity.getImageAdapter(activity).replaceAll(items);
        JxcBasicProductDetailActivity.setImageItems(activity, items);
    }

    @Override
    public void onPathRemoved(String path) {
    }

    @Override
    public void launchForResult(Intent takingIntent, int requestCode) {
        activity.startActivityForResult(takingIntent, requestCode);
    }

    @Override
    public void onImagesUpdated(List<ImageItem> imageItems) {
        JxcBasicProductDetailActivity.setImageItems(activity, imageItems);
    }

}
