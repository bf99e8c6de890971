// Stand-in for the apkplug plugin host (renamed org.zenlavia): installCallback, told the outcome of an install (5 new, 7 updated, 3 not installed).
package org.zenlavia.Bundle;

import org.osgi.framework.Bundle;

public interface installCallback {

    void callback(int state, Bundle bundle);
}
