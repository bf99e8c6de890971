// Stand-in for the apkplug host's own org.osgi.framework: BundleContext, the host's view of its plugins and services.
package org.osgi.framework;

import android.content.Context;

import java.util.Dictionary;

public interface BundleContext {

    Context getAndroidContext();

    /** The installed plugins. */
    Bundle[] getBundles();

    /** Keeps the service under the class name; the properties are not kept. */
    void registerService(String clazz, Object service, Dictionary<String, ?> properties);

    /** The service last registered under the class name, or null. */
    Object getService(String clazz);
}
