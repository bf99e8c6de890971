/*
 * Connects the image picker to the feedback screen. Picked or edited image lists are written into
 * the activity and its grid, and each uploaded file key is appended to the activity's network path
 * list. When the uploads end, the feedback is submitted with those keys.
 */
package unnamed;

import android.content.Intent;

import com.gardarel.mobilelib.imgupload.model.ImageItem;
import com.gardarel.prod.fcloud.ui.activity.MyFeedbackActivity;

import java.util.List;

public class FeedbackImagePickerListener implements ImagePicker.ImagePickCallback {
    final MyFeedbackActivity activity;

    public FeedbackImagePickerListener(MyFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPathAdded(String fileKey) {
        // Keys build up in the order the uploads report them.
        activity.getNetImagePaths().add(fileKey);
    }

    @Override
    public void onUploadFinished() {
        LogUtils.logError(activity.getNetImagePaths().toString());
        // Submission runs only after the picker reports the uploads done, so it sees every key
        // added before this point.
        activity.doSubmitFeedback();
    }

    @Override
    public void onImagesPicked(List<ImageItem> selectedImages) {
        activity.getImageAdapter().setData(selectedImages);
        activity.setImageList(selectedImages);
    }

    @Override
    public void launchForResult(Intent inIntent, int outRequestCode) {
        // Starts from the activity so that the result reaches the activity's onActivityResult.
        activity.startActivityForResult(inIntent, outRequestCode);
    }

    @Override
    public void onPathRemoved(String fileKey) {

    }

    @Override
    public void onImagesUpdated(List<ImageItem> updatedImages) {
        activity.setImageList(updatedImages);
    }
}
