// Stand-in for the apkplug plugin host (renamed org.zenlavia): ZenlaviaOSGIService, a service the host registers for its plugins to call.
package org.zenlavia.Bundle;

import org.osgi.framework.BundleContext;

public interface ZenlaviaOSGIService {

    /** @param sid the command; objects its arguments */
    Object ZenlaviaOSGIService(BundleContext bc, String name, int sid, Object... objects);
}
