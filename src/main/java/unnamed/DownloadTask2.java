/*
 * Downloads one URL to dirPath + fileName on a worker thread and reports to the handler: what=1
 * with the running byte count in arg1, what=2 when done, and what=3 on any exception. It publishes
 * its HTTP client and the content length through FileDownloader's static fields, so the cancel
 * button and the progress callback can reach them.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class DownloadTask2 implements Runnable
{
	final String dirPath;
	final String fileName;
	final String url;
	final Handler handler;

	DownloadTask2(String dirPath, String fileName, String url, Handler handler)
	{
		this.dirPath=dirPath;
		this.fileName=fileName;
		this.url=url;
		this.handler=handler;
	}

	@Override
	public void run() 
	{
		FileOutputStream outputStream = null;
		InputStream inputStream = null;
		try
		{
			int i=0;
			byte[] buffer = new byte[10240];
			// Built by plain concatenation, so dirPath must end with a separator.
			File file = new File(dirPath + fileName);
			file.getParentFile().mkdirs();
			outputStream = new FileOutputStream(file);

			FileDownloader.httpClient = new DefaultHttpClient();
			HttpGet get=new HttpGet(url);
			HttpResponse response=FileDownloader.httpClient.execute(get);
			inputStream=response.getEntity().getContent();
			int status=response.getStatusLine().getStatusCode();
			// The status is checked after the body stream is opened; a non-2xx status goes to the
			// error path.
			if (status < 200 || status >= 300)
				throw new IOException("HTTP status " + status);
			FileDownloader.totalBytes=response.getEntity().getContentLength();
			int readedBytes=0;
			int totalBytes=0;
			while ((readedBytes = inputStream.read(buffer)) != -1)
			{
				totalBytes += readedBytes;
				i++;
				outputStream.write(buffer, 0, readedBytes);

				// report progress every 10 reads
				if (i % 10 == 0)
				{
					// With a 10240-byte buffer, reports come at most 102400 bytes apart, since a
					// read can return fewer bytes.
					Message message = new Message();
					message.what = 1;
					message.arg1 = totalBytes;
					handler.sendMessage(message);
				}
			}

			// Set before the done message so that progress messages still queued are ignored by
			// ProgressHandlerCallback.
			FileDownloader.finished = true;
			inputStream.close();
			outputStream.flush();
			outputStream.close();
			Message message=new Message();
			message.what=2;
			handler.sendMessage(message);
		}
		catch (Exception e)
		{
			Message message=new Message();
			message.what=3;
			handler.sendMessage(message);
			e.printStackTrace();
		}
		finally
		{
			try { if (inputStream != null) inputStream.close(); } catch (IOException ignored) { }
			try { if (outputStream != null) outputStream.close(); } catch (IOException ignored) { }
		}
	}
}
