/*
 * Uploads local images one at a time to the gateway file server, sending a re-encoded copy of each
 * image that can be decoded. run sends handler message 3 and starts one upload. Each
 * UploadCallback then adds the returned URL to uploadedUrls and either starts the next upload or
 * reports to the handler, so the uploads are chained through callbacks, not looped. imagePaths,
 * handler and uploadedUrls are shared with UploadCallback, which reads and fills them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageUploader implements Runnable {

    /**
     * UploadCallback compares this list's size with uploadedUrls to decide when every image is
     * done.
     */
    List<String> imagePaths;
    Handler handler;
    private Context mContext;
    /**
     * Filled in upload order by UploadCallback and sent in the bundle of both the done message (2)
     * and the failure message (1).
     */
    ArrayList<String> uploadedUrls = new ArrayList<>();
    /**
     * One-based position of the first image to send: run uploads imagePaths.get(count - 1).
     */
    private int count;

    public ImageUploader(List<String> imagePaths, int count, Handler handler, Context context) {
        this.imagePaths = imagePaths;
        this.handler = handler;
        this.mContext = context;
        this.count = count;
    }

    @Override
    public void run() {
        LogUtils.logInfo("\u5f00\u59cb\u4e0a\u4f20\uff0c\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
        // An empty list sends no message and starts no upload.
        if (EmptyChecker.isNotEmpty(imagePaths)) {
            LogUtils.logError("请稍后,正在上传第1张图片...");
            handler.sendEmptyMessage(3);
            // The callback's index starts at 1, and on success it uploads imagePaths.get(index)
            // next. With count 1 the paths go 0, then 1, then 2, in order.
            uploadImage(imagePaths.get(count - 1), 1);
        }
    }

    /**
     * 上传一张图片
     */
    final void uploadImage(String filePath, final int index) {
        ApiClient httpClient = ApiClient.getInstance(mContext);
        String url = StorageConstants.GATEWAY_URL + "/cportalFileServer/uploadfile.xhtml?isMobile=1";
        LogUtils.logError("地图上传地址：" + url);
        File imgFile = new File(filePath);
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(mContext, filePath);
        // An image that cannot be decoded is uploaded as the original file, unchanged.
        if (bitmap == null) {
            httpClient.uploadFile(url, filePath, UserSession.getUserId(mContext), new UploadCallback(ImageUploader.this, index));
            return;
        }
        String smallPath;
        try {
            // The copy is written as small_<name> under STORAGE_DIR/dynamic/, and that folder is
            // created first if it is missing.
            smallPath = StorageConstants.STORAGE_DIR + "dynamic" + File.separator + "small_" + imgFile.getName();
            if (!AssetCopier.exists(StorageConstants.STORAGE_DIR + "dynamic" + File.separator)) {
                AssetCopier.createDir(StorageConstants.STORAGE_DIR + "dynamic" + File.separator);
            }
            FileOutputStream fos = new FileOutputStream(new File(smallPath));
            try {
                // The extension is the text after the last dot. jpg or jpeg (any case) is
                // re-encoded as JPEG at quality 80; anything else as PNG, where Android ignores
                // the quality value.
                String extString = filePath.substring(filePath.lastIndexOf(".") + 1);
                if (extString.equalsIgnoreCase("jpg") || extString.equalsIgnoreCase("jpeg")) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
                }
                fos.flush();
            } finally {
                fos.close();
            }
            LogUtils.logInfoWithTag("smallPath", smallPath);
        } catch (IOException e) {
            smallPath = filePath;
            e.printStackTrace();
        }
        httpClient.uploadFile(url, smallPath, UserSession.getUserId(mContext), new UploadCallback(ImageUploader.this, index));
    }
}
