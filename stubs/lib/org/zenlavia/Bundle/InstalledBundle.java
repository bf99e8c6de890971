// Stand-in for the apkplug plugin host (renamed org.zenlavia): InstalledBundle, a plugin file kept in the app's files dir, named by its jar manifest.
package org.zenlavia.Bundle;

import android.content.Context;

import org.osgi.framework.Bundle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * A plugin file is a zip (an APK is one) whose META-INF/MANIFEST.MF carries the OSGi headers
 * Bundle-SymbolicName, Bundle-Version and, optionally, Bundle-Name. Installed plugins are kept as
 * files/zenlavia-bundles/{id}_{symbolic name}.
 */
public class InstalledBundle implements Bundle {
    final File file;
    private final long id;
    private final String symbolicName;
    private final String name;
    private final String version;
    private final int state;

    InstalledBundle(long id, String symbolicName, String name, String version, int state, File file) {
        this.id = id;
        this.symbolicName = symbolicName;
        this.name = name;
        this.version = version;
        this.state = state;
        this.file = file;
    }

    /** The plugin the file holds, or null when it is no zip or lacks the headers. */
    static InstalledBundle read(File file, long id) {
        JarFile jar = null;
        try {
            jar = new JarFile(file);
            Manifest manifest = jar.getManifest();
            if (manifest == null) {
                return null;
            }
            Attributes headers = manifest.getMainAttributes();
            String symbolicName = headers.getValue("Bundle-SymbolicName");
            String version = headers.getValue("Bundle-Version");
            if (symbolicName == null || version == null) {
                return null;
            }
            symbolicName = symbolicName.split(";")[0].trim();
            String name = headers.getValue("Bundle-Name");
            return new InstalledBundle(id, symbolicName, name == null ? symbolicName : name, version.trim(), INSTALLED, file);
        } catch (IOException e) {
            return null;
        } finally {
            if (jar != null) {
                try {
                    jar.close();
                } catch (IOException e) {
                    // read already
                }
            }
        }
    }

    static File dir(Context context) {
        File dir = new File(context.getFilesDir(), "zenlavia-bundles");
        dir.mkdirs();
        return dir;
    }

    static File fileFor(Context context, long id, String symbolicName) {
        return new File(dir(context), String.format("%06d_%s", id, symbolicName));
    }

    /** The installed plugins, by id. */
    public static List<Bundle> list(Context context) {
        List<Bundle> bundles = new ArrayList<Bundle>();
        File[] files = dir(context).listFiles();
        if (files == null) {
            return bundles;
        }
        Arrays.sort(files);
        for (File f : files) {
            int sep = f.getName().indexOf('_');
            try {
                InstalledBundle bundle = read(f, Long.parseLong(f.getName().substring(0, Math.max(sep, 0))));
                if (bundle != null) {
                    bundles.add(bundle);
                }
            } catch (NumberFormatException e) {
                // not an installed plugin
            }
        }
        return bundles;
    }

    @Override
    public long getBundleId() {
        return id;
    }

    @Override
    public String getSymbolicName() {
        return symbolicName;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public int getState() {
        return state;
    }
}
