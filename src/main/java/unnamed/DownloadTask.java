/*
 * Downloads a URL into dirPath + fileName on whatever thread runs it, and reports through a
 * Handler. It sends a progress message (what 1) with the byte total in arg1 after every 20 buffers
 * read, then what 2 on success or what 3 on any exception. It also writes the shared static fields
 * DownloaderService.downloadedBytes, which holds the content length, and
 * DownloaderService.isDownloading, which is set once reading ends; the progress handling reads
 * both.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.gardarel.prod.fcloud.service.DownloaderService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownloadTask implements Runnable {
    final DownloaderService service;
    final String dirPath;
    final String fileName;
    final String url;
    final Handler handler;

    public DownloadTask(DownloaderService service, String dirPath, String fileName, String url, Handler handler) {
        this.service = service;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        DefaultHttpClient client = null;
        try {
            int chunkCount = 0;
            // The two parts are joined as plain strings, so dirPath needs a trailing separator:
            // "a/b" plus "c.apk" becomes "a/bc.apk". mkdirs creates any missing parent folders
            // before the file is opened.
            File file = new File(dirPath + fileName);
            file.getParentFile().mkdirs();
            fileOutputStream = new FileOutputStream(file);

            client = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(url);
            HttpResponse httpResponse = client.execute(httpGet);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            // Any status outside 2xx becomes an exception, so the catch block reports failure with
            // what 3 instead of saving the error body.
            if (statusCode < 200 || statusCode >= 300) {
                throw new Exception("Unexpected HTTP status " + statusCode);
            }
            inputStream = httpResponse.getEntity().getContent();
            // getContentLength is negative when the length is unknown, and the progress handling
            // shows that case as indeterminate.
            DownloaderService.downloadedBytes = httpResponse.getEntity().getContentLength();

            byte[] buffer = new byte[10240];
            int count = 0;
            int totalSize = 0;
            while ((count = inputStream.read(buffer)) != -1) {
                totalSize += count;
                ++chunkCount;
                fileOutputStream.write(buffer, 0, count);
                // report progress once every 20 buffers
                if (chunkCount % 20 == 0) {
                    Message message = new Message();
                    message.what = 1;
                    // arg1 is the running byte total; with full 10240-byte reads, the first report
                    // carries 204800.
                    message.arg1 = totalSize;
                    handler.sendMessage(message);
                }
            }
            // This is set before the completion message is sent, so progress messages handled
            // after it are ignored.
            DownloaderService.isDownloading = true;
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);

            inputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            Message message = new Message();
            message.what = 3;
            handler.sendMessage(message);
            e.printStackTrace();
        } finally {
            // The finally block releases the streams and shuts down the connection manager even
            // when an exception stops the transfer midway; errors while closing are swallowed.
            try {
                if (inputStream != null) inputStream.close();
            } catch (Exception ignored) {
            }
            try {
                if (fileOutputStream != null) fileOutputStream.close();
            } catch (Exception ignored) {
            }
            if (client != null) client.getConnectionManager().shutdown();
        }
    }
}
