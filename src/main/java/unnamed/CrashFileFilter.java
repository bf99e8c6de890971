/*
 * Accepts only file names ending in ".cr", the suffix CrashHandler2 gives its saved reports, so
 * listing the files directory finds just those.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class CrashFileFilter implements FilenameFilter
{
	final CrashHandler2 crashHandler;

	CrashFileFilter(CrashHandler2 paramCrashHandler)
	{
		crashHandler=paramCrashHandler;
	}

	@Override
	public boolean accept(File dir, String name)
	{
		return name.endsWith(".cr");
	}
}
