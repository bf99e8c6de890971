// Stand-in for the apkplug plugin host (renamed org.zenlavia): FrameworkInstance, a started framework with its system bundle context.
package org.zenlavia.app;

import android.content.Context;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.zenlavia.Bundle.BundleControl;
import org.zenlavia.Bundle.InstalledBundle;

import java.util.Dictionary;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The system context lists the plugins installed in the app's files dir (so a later start sees
 * them) and keeps registered services; BundleControl, the installer, is registered at start.
 */
public class FrameworkInstance {
    private final BundleContext systemContext;

    FrameworkInstance(final Context context) {
        final Map<String, Object> services = new HashMap<String, Object>();
        systemContext = new BundleContext() {
            @Override
            public Context getAndroidContext() {
                return context;
            }

            @Override
            public Bundle[] getBundles() {
                List<Bundle> bundles = InstalledBundle.list(context);
                return bundles.toArray(new Bundle[bundles.size()]);
            }

            @Override
            public void registerService(String clazz, Object service, Dictionary<String, ?> properties) {
                services.put(clazz, service);
            }

            @Override
            public Object getService(String clazz) {
                return services.get(clazz);
            }
        };
        systemContext.registerService(BundleControl.class.getName(), new BundleControl(), null);
    }

    public BundleContext getSystemBundleContext() {
        return systemContext;
    }
}
