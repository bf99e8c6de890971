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
    public void onPhotoPath(String photoPath) {
    }

    @Override
    public void onImagesAdded(List<ImageItem> items) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onImagesRemoved(List<ImageItem> items) {
    }

    @Override
    public void onVideoPath(String videoPath) {
    }
}
