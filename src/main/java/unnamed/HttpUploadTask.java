/*
 * Runnable that posts the cached log file to the upload URL and passes the server's reply to a
 * Handler. run checks LogConfig.uploadMode when it executes. In data mode, sendPost reads the file
 * named by params' "localPath" entry as a JSON array and posts it with the app id as form fields.
 * On HTTP 200 it sends a Message whose what is the value given to the constructor, with the body
 * stored under "response", the key UploadResultHandler reads.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Description：网络上传任务线程
 */
public class HttpUploadTask implements Runnable{
    private Map<String,String> params;
    private Message message ;
    private Handler handler;
    private int what;
    private Bundle bundle;
    private String url;


    /**
     * what must equal LogConfig.MSG_UPLOAD_RESULT for UploadResultHandler to act on the reply. The
     * handler decides which thread receives it.
     */
    public HttpUploadTask(Map<String, String> params, Handler handler, String url,int what) {
        this.handler = handler;
        this.what = what;
        this.params = params;
        this.url = url;
    }

    @Override
    public void run() {
        if(LogConfig.uploadMode == LogConfig.UPLOAD_MODE_DATA){
            sendPost(url,params);
        }else if(LogConfig.uploadMode == LogConfig.UPLOAD_MODE_FILE){

        }
    }

    /**
     * 发送post请求
     *
     * @param url    地址
     * @param params 参数
     */
    public void sendPost(String url, Map<String, String> params) {
        HttpClient httpclient = null;
        try {
            httpclient = new DefaultHttpClient();
            httpclient.getParams()
                    .setParameter("http.protocol.version",
                            HttpVersion.HTTP_1_1);

            List<NameValuePair> pairs = null;

            // Null or empty params end the call before any request is made. The finally block
            // still shuts down the client created above.
            if(params==null ||params.size()<=0){
                return ;
            }
            // Only the "localPath" entry is used; any other keys in params are ignored.
            String data = FileUtils.readFileAsJsonArray(params.get("localPath"));
            Logger.printToStdout("模式Data请求原始数据------------->" + data);
            Logger.printToStdout("模式Data请求地址------------->" + url);

            HttpPost httpPost = new HttpPost(url);
            pairs = new ArrayList<>();
            // The form has two fields, encoded as UTF-8: key holds the app id from LogContext and
            // data holds the file contents.
            pairs.add(new BasicNameValuePair("key",LogContext.getInstance().getAppId()));
            pairs.add(new BasicNameValuePair("data",data.toString()));
            httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));

            HttpResponse response = httpclient.execute(httpPost);

            // Only status 200 produces a Message. Other statuses are only logged, and the handler
            // receives nothing.
            if (response.getStatusLine().getStatusCode() == 200) {

                HttpEntity entity = response.getEntity();
                String result = FileUtils.readStreamToString(entity.getContent());
                Logger.printToStdout("模式Data上传结果----------->" + result);
                // Message.obtain reuses a pooled message. The message and bundle fields are
                // overwritten on each successful send.
                message = Message.obtain();
                message.what = what;
                bundle = new Bundle();
                bundle.putString("response",result);
                message.setData(bundle);
                handler.sendMessage(message);
            } else {
                Logger.printToStdout(
                        "模式Data通信畅通？----------->" + response.getStatusLine().getStatusCode());
            }
        } catch (ClientProtocolException e) {
            // Protocol and I/O failures are logged and swallowed, so the handler is not called
            // when the request fails.
            Logger.logInfoForClass(HttpUploadTask.class,"ClientProtocolException Http请求异常------>"+e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            Logger.logInfoForClass(HttpUploadTask.class,"IOException IO处理异常------>"+e.getMessage());
            e.printStackTrace();
        } finally {
            if (httpclient != null) {
                // Shutting down the connection manager releases the client's connections on every
                // exit path, including the early return.
                httpclient.getConnectionManager().shutdown();
            }
        }
    }

    public static final String METHOD_POST ="POST";
    public static final String METHOD_GET ="GET";

}
