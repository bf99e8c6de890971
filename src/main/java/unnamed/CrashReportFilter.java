/*
 * Accepts file names ending in ".cr", the suffix saveCrashReport gives its reports, for
 * CrashHandler.listCrashFiles.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class CrashReportFilter implements FilenameFilter {
    final CrashHandler crashHandler;

    CrashReportFilter(CrashHandler crashHandler){
        this.crashHandler = crashHandler;
    }

    @Override
    public boolean accept(File dir, String name){
        return name.endsWith(".cr");
    }
}
