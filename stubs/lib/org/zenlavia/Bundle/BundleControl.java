// Stand-in for the apkplug plugin host (renamed org.zenlavia): BundleControl, the installer service that copies a plugin file into the host's plugin list.
package org.zenlavia.Bundle;

import android.util.Log;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BundleControl {
    static final int NOT_INSTALLED = 3;
    static final int INSTALLED_NEW = 5;
    static final int UPDATED = 7;

    /**
     * Installs the plugin file at location ("file:" + path). The callback gets 5 and the bundle
     * when it is new, 7 when it replaces the installed one with its symbolic name, and 3 when the
     * file is no plugin or cannot be copied (with a bundle naming the file) or, with checkVersion,
     * is not newer than the installed one (with that one). No plugin code runs here, so startLevel
     * and start have no effect.
     */
    public void install(BundleContext bc, String location, installCallback callback, int startLevel,
                        boolean start, boolean checkVersion, boolean debug) {
        File source = new File(location.startsWith("file:") ? location.substring(5) : location);
        InstalledBundle plugin = InstalledBundle.read(source, 0);
        if (plugin == null) {
            report(callback, NOT_INSTALLED, new InstalledBundle(0, source.getName(), source.getName(), "", Bundle.UNINSTALLED, source), debug);
            return;
        }
        Bundle old = null;
        long id = 1;
        for (Bundle bundle : bc.getBundles()) {
            id = Math.max(id, bundle.getBundleId() + 1);
            if (bundle.getSymbolicName().equals(plugin.getSymbolicName())) {
                old = bundle;
            }
        }
        if (old != null && checkVersion && compareVersions(plugin.getVersion(), old.getVersion()) <= 0) {
            report(callback, NOT_INSTALLED, old, debug);
            return;
        }
        if (old != null) {
            id = old.getBundleId();
        }
        File target = InstalledBundle.fileFor(bc.getAndroidContext(), id, plugin.getSymbolicName());
        try {
            copy(source, target);
        } catch (IOException e) {
            target.delete();
            report(callback, NOT_INSTALLED, plugin, debug);
            return;
        }
        report(callback, old == null ? INSTALLED_NEW : UPDATED, InstalledBundle.read(target, id), debug);
    }

    private static void report(installCallback callback, int state, Bundle bundle, boolean debug) {
        if (debug) {
            Log.d("BundleControl", "install " + bundle.getSymbolicName() + " " + bundle.getVersion() + ": " + state);
        }
        callback.callback(state, bundle);
    }

    /** Compares dotted versions part by part, numerically where both parts are numbers. */
    static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } catch (NumberFormatException e) {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static void copy(File source, File target) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }
}
