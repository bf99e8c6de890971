/*
 * Handles the server reply for one ImageUploader upload. On code "0" it appends the first returned
 * URL to uploadedUrls. It then sends message 2 with all URLs once every path has one, or else
 * uploads the next image. A bad reply, a server error or a thrown error all send message 1 through
 * sendFailure.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.gardarel.mobilelib.util.json.JsonResult;

import java.util.List;

class UploadCallback extends JsonResultCallback<String> {
    /**
     * One-based number of the image this reply is for, and also the list index of the next path to
     * upload.
     */
    final int index;
    final ImageUploader uploader;

    UploadCallback(ImageUploader uploader, int index) {
        this.uploader = uploader;
        this.index = index;
    }

    /**
     * Overridden empty, so no loading indicator is shown for uploads.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void onResult(JsonResult result) {
        String desc = "";
        if ("0".equals(result.getCode())) {
            // The URL list is read from the raw reply text, not from its data field.
            String data = JsonUtils.getStringFromJsonText(result.getOriginal(), "list", "");
            LogUtils.logInfo(data);
            if (EmptyChecker.isNotEmpty(data)) {
                List<String> imageUrlList = JsonUtils.parseArray(data, String.class);
                if (EmptyChecker.isNotEmpty(imageUrlList)) {
                    // Only the first URL is kept, even if several came back.
                    this.uploader.uploadedUrls.add(imageUrlList.get(0));
                    // Counts decide completion: with 3 paths, the third URL sends message 2, and
                    // fewer URLs continue the chain.
                    if (this.uploader.imagePaths.size() == this.uploader.uploadedUrls.size()) {
                        Message msg = this.uploader.handler.obtainMessage();
                        msg.what = 2;
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("listImageUrl", this.uploader.uploadedUrls);
                        msg.setData(bundle);
                        this.uploader.handler.sendMessage(msg);
                    } else {
                        LogUtils.logInfo("继续,正在上传第" + (this.index + 1) + "张图片...");
                        // Numbering stays one-based: after image 1 succeeds, path 1 is uploaded as
                        // image 2.
                        this.uploader.uploadImage(this.uploader.imagePaths.get(this.index), this.index + 1);
                    }
                } else {
                    LogUtils.logInfo("第" + (this.index + 1) + "图片地址返回错误");
                    sendFailure();
                }
            } else {
                LogUtils.logInfo("第" + (this.index + 1) + "图片地址返回错误");
                sendFailure();
            }
        } else {
            desc = result.getDesc();
            LogUtils.logInfo("上传图片服务器错误---------->" + desc);
            LogUtils.logInfo("第" + (this.index + 1) + "图片上传失败");
            sendFailure();
        }
    }

    /** Tells the uploader's handler (message 1) that image index + 1 failed, with the URLs uploaded so far. */
    private void sendFailure() {
        Message msg = this.uploader.handler.obtainMessage();
        msg.what = 1;
        msg.arg1 = this.index + 1;
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("listImageUrl", this.uploader.uploadedUrls);
        msg.setData(bundle);
        this.uploader.handler.sendMessage(msg);
    }

    @Override
    public void handleError(Throwable e, boolean isOnCallback) {
        LogUtils.logNotice("上传图片失败---------->" + e.getMessage());
        sendFailure();
    }
}
