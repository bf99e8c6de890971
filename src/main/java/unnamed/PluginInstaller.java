/*
 * Installs plugin bundles shipped as app assets through the BundleControl service. installBundle
 * copies the named asset into the app's files directory and passes its file: path to install. The
 * enabled flag picks between two paths. One copies and installs on every call. The other skips a
 * file whose recorded version already matches, deletes the copy after install and then records the
 * version. putConfig and getConfig store the versions in private preferences, keyed by asset name.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.zenlavia.Bundle.BundleControl;
import org.zenlavia.Bundle.OSGIServiceAgent;
import org.zenlavia.Bundle.installCallback;
import org.osgi.framework.BundleContext;

public class PluginInstaller {
    /**
     * True takes the path that copies and installs on every call; false takes the version-checked
     * path.
     */
    public boolean enabled = true;
    //服务代理
    OSGIServiceAgent<BundleControl> serviceAgent = null;
    // 保持配置
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    public PluginInstaller(BundleContext bc) {
        serviceAgent = new OSGIServiceAgent<BundleControl>(bc, BundleControl.class);
        // Preferences come from the host context in private mode; the editor is created once and
        // reused by every putConfig.
        prefs = bc.getAndroidContext().getSharedPreferences("apkpluginstallconfig.ini", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    public void putConfig(String name, String value) {
        prefsEditor.putString(name, value);
        // commit writes synchronously, so the value is stored before putConfig returns.
        prefsEditor.commit();
    }

    public String getConfig(String name, String default_value) {
        return prefs.getString(name, default_value);
    }

    public void installBundle(BundleContext bc, String file, String version, installCallback ic, int level, boolean startLevel) throws Exception {
        try {
            if (!enabled) {
                // 这里检查是否已经安装这个版本的包了，如果已经有了，就不再去复制了
                String v = getConfig(file, null);
                // A recorded version equal to the requested one returns before any asset is
                // opened; a null or different value falls through.
                if (v != null && v.equals(version))
                    return;
                InputStream is = bc.getAndroidContext().getAssets().open(file);
                File outFile = new File(bc.getAndroidContext().getFilesDir(), file);
                // An existing copy is reused and the unread stream closed here; copyStream closes
                // the stream otherwise.
                if (!outFile.exists()) {
                    copyStream(is, outFile);
                } else {
                    is.close();
                }
                serviceAgent.getService().install(bc, "file:" + outFile.getAbsolutePath(), ic, level, startLevel, false, false);
                // The copy is deleted and the version recorded only after install returns without
                // throwing.
                outFile.delete();
                putConfig(file, version);
            } else {
                //这里强制复制新的，装载
                InputStream is = bc.getAndroidContext().getAssets().open(file);
                File outFile = new File(bc.getAndroidContext().getFilesDir(), file);
                // Overwrites any earlier copy, and the file stays in place after install.
                copyStream(is, outFile);
                serviceAgent.getService().install(bc, "file:" + outFile.getAbsolutePath(), ic, level, startLevel, false, false);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns -1. The finally block closes the input, and
     * the output once created, even when reading or writing fails.
     */
    private void copyStream(InputStream is, File outFile) throws IOException {
        OutputStream dest = null;
        try {
            dest = new BufferedOutputStream(new FileOutputStream(outFile), 4096);
            byte data[] = new byte[4096];
            int count;
            while ((count = is.read(data)) != -1) {
                dest.write(data, 0, count);
            }
        } finally {
            if (is != null)
                is.close();
            if (dest != null)
                dest.close();
        }
    }
}
