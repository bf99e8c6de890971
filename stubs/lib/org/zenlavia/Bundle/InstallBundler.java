// Stand-in for the apkplug plugin host (renamed org.zenlavia): InstallBundler, which installs a plugin file or asset through the BundleControl service.
package org.zenlavia.Bundle;

import org.osgi.framework.BundleContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InstallBundler {
    public boolean DEBUG = false;
    private final BundleContext context;

    public InstallBundler(BundleContext context) {
        this.context = context;
    }

    public void installBundleFile(InstallInfo info, installCallback callback) {
        new OSGIServiceAgent<BundleControl>(context, BundleControl.class).getService().install(context,
                "file:" + info.getApkFilePath(), callback, info.startlevel, true, info.isCheckVersion, DEBUG);
    }

    /**
     * Installs assets/bundleDir/bundleFile.
     *
     * @param info install options, or null for the defaults
     */
    public void installForAssets(String bundleDir, String bundleFile, InstallInfo info, installCallback callback) {
        if (info == null) {
            info = new InstallInfo();
        }
        String asset = bundleDir == null || bundleDir.length() == 0 ? bundleFile : bundleDir + "/" + bundleFile;
        File copy = new File(context.getAndroidContext().getCacheDir(), new File(bundleFile).getName());
        try (InputStream in = context.getAndroidContext().getAssets().open(asset);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            // a missing or unreadable asset: the install below reports it as not installed
            copy.delete();
        }
        info.setApkFilePath(copy.getAbsolutePath());
        installBundleFile(info, callback);
        copy.delete();
    }
}
