/*
 * Shuts down the connection manager of the client that the download task stored in FileDownloader;
 * the cancel handler runs it on its own thread.
 */
package unnamed;

class ConnectionShutdownTask implements Runnable
{
	final CancelClickListener outer;

	ConnectionShutdownTask(CancelClickListener paramCancelClickListener)
	{
		outer=paramCancelClickListener;
	}

	@Override
	public void run()
	{
		FileDownloader.httpClient.getConnectionManager().shutdown();
	}
}
