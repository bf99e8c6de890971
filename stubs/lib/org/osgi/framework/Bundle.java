// Stand-in for the apkplug host's own org.osgi.framework: Bundle, an installed plugin (its version is a plain string here).
package org.osgi.framework;

public interface Bundle {
    int UNINSTALLED = 1;
    int INSTALLED = 2;

    long getBundleId();

    String getSymbolicName();

    String getName();

    /** The version as written in the plugin, e.g. "1.2.3". */
    String getVersion();

    int getState();
}
