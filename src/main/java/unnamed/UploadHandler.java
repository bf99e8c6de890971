package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gardarel.mobilelib.imgupload.ui.ChooseImgUpdataActivity;

/**
 * Receives ImageUploadTask's messages on the main thread: 2 = all images uploaded, 1 = an upload
 * failed (arg1 is the 1-based position to retry from), 3 = the upload started.
 */
public class UploadHandler extends Handler {
    final ChooseImgUpdataActivity activity;

    public UploadHandler(ChooseImgUpdataActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                activity.onUploadSuccess(msg);
                break;
            case 1:
                activity.onUploadFailed(msg);
                break;
            default:
                break;
        }
    }
}
