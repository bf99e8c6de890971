package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.List;

/**
 * ImageUploader under the name ChooseImgUpdataActivity uses. url and param are
 * ImagePicker.uploadUrl and ImagePicker.uploadParam, which are the upload address and user id
 * ImageUploader itself sends (gateway + AppConfig.UPLOAD_FILE_URL, the logged-in user).
 */
public class ImageUploadTask extends ImageUploader {

    public ImageUploadTask(List<String> imagePaths, int count, Handler handler, Context context, String url, String param) {
        super(imagePaths, count, handler, context);
    }
}
