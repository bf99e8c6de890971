// Stand-in for the apkplug plugin host (renamed org.zenlavia): InstallInfo, the plugin file to install and how.
package org.zenlavia.Bundle;

public class InstallInfo {
    public int startlevel = 1;
    /** When true, a plugin not newer than the installed one is not installed. */
    public boolean isCheckVersion = true;
    private String apkFilePath;

    public void setApkFilePath(String apkFilePath) {
        this.apkFilePath = apkFilePath;
    }

    public String getApkFilePath() {
        return apkFilePath;
    }
}
