/*
 * Handler that reads the upload reply sent by HttpUploadTask and calls the callback only on
 * success. Failures are only logged and the callback is not called.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * 上传结果处理器
 */
public class UploadResultHandler extends Handler {
    private UploadCallback2 callback;

    public UploadResultHandler(UploadCallback2 callback) {
        this.callback = callback;
    }
    @Override
    public void handleMessage(Message msg) {
        if(msg==null){
            return;
        }
        if(msg.what == LogConfig.MSG_UPLOAD_RESULT){
            // The mode is read when the message is handled, not when it was sent. In data mode the
            // reply counts as success only if it is "true", in any letter case;
            // Boolean.parseBoolean gives false for null or anything else.
            if(LogConfig.uploadMode == LogConfig.UPLOAD_MODE_DATA){
                boolean result = Boolean.parseBoolean((String) msg.getData().get("response"));
                if(result){
                    Logger.printWhenEnabled("Data上传成功... ");
                    // The callback receives the literal "desc", not the server's reply.
                    callback.onResult(LogConfig.RESULT_SUCCESS,"desc");
                }else{
                    Logger.printWhenEnabled("Data上传失败... ");
                }
            }else if(LogConfig.uploadMode == LogConfig.UPLOAD_MODE_FILE){
                // File mode expects JSON with an int code, and a code equal to RESULT_SUCCESS
                // passes the whole reply on. Bad JSON, a missing key or a null reply ends in the
                // catch, with no callback.
                try {
                    String result = (String) msg.getData().get("response");
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if(code == LogConfig.RESULT_SUCCESS){
                        Logger.printWhenEnabled("File上传成功... code:" + code);
                        callback.onResult(LogConfig.RESULT_SUCCESS,result);
                    }else{
                        Logger.printWhenEnabled("File上传失败... "+jsonObject.getString("desc"));
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
