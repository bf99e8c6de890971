/*
 * Connects the image picker and uploader to the add-product screen. Picked images replace both the
 * grid contents and the stored item list, while updates from elsewhere replace only the stored
 * list. Each uploaded path is appended to the activity's network URL list. When uploading
 * finishes, the product save request is sent.
 */
package unnamed;

import android.content.Intent;

import com.gardarel.basiclib.activity.JxcBasicAddCommodityActivity;
import com.gardarel.mobilelib.imgupload.model.ImageItem;

import java.util.List;

public class CommodityImagePickerListener implements ImagePicker.ImagePickCallback {
    final JxcBasicAddCommodityActivity activity;

    public CommodityImagePickerListener(JxcBasicAddCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPathAdded(String path) {
        JxcBasicAddCommodityActivity.getNetPicUrls(activity).add(path);
    }

    @Override
    public void onUploadFinished() {
        JxcBasicAddCommodityActivity.invokeSaveProduct(activity);
    }

    @Override
    public void onImagesPicked(List<ImageItem> items) {
        // The grid now shows the new items, and the stored list is then replaced by the same
        // items.
        JxcBasicAddCommodityActivity.getImageAdapter(activity).replaceAll(items);
        JxcBasicAddCommodityActivity.setImageItems(activity, items);
    }

    @Override
    public void launchForResult(Intent intent, int requestCode) {
        // Launches go through the screen's own activity so that their results come back to it.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onPathRemoved(String path) {
    }

    @Override
    public void onImagesUpdated(List<ImageItem> items) {
        JxcBasicAddCommodityActivity.setImageItems(activity, items);
    }
}
