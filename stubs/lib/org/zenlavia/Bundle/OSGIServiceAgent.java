// Stand-in for the apkplug plugin host (renamed org.zenlavia): OSGIServiceAgent, which finds a registered service by its type.
package org.zenlavia.Bundle;

import org.osgi.framework.BundleContext;

public class OSGIServiceAgent<T> {
    private final BundleContext context;
    private final Class<T> clazz;

    public OSGIServiceAgent(BundleContext context, Class<T> clazz) {
        this.context = context;
        this.clazz = clazz;
    }

    /** The service registered under the type's name, or null. */
    public T getService() {
        return clazz.cast(context.getService(clazz.getName()));
    }
}
