package unnamed;

import android.view.View;

import com.gardarel.mobilelib.imgupload.ui.ChooseImgUpdataActivity;

/**
 * "重新上传" of the retry dialog: closes it and uploads again from the image that failed (the
 * activity's upload type).
 */
public class DialogConfirmListener implements View.OnClickListener {
    final ChooseImgUpdataActivity activity;

    public DialogConfirmListener(ChooseImgUpdataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChooseImgUpdataActivity.getDialog(activity).dismiss();
        new Thread(new ImageUploadTask(activity.selectedPaths, ChooseImgUpdataActivity.getUploadType(activity),
                ChooseImgUpdataActivity.getUploadHandler(activity), activity, ImagePicker.uploadUrl,
                ImagePicker.uploadParam)).start();
    }
}
