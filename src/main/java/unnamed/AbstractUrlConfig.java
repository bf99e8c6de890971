/*
 * Declares a BaseConfig subtype whose constructor takes a server URL, app key, app name and
 * version. It overrides the four matching BaseConfig getters and adds one setter for each of the
 * same four values.
 */
package unnamed;

public abstract class AbstractUrlConfig extends BaseConfig {
    public AbstractUrlConfig(String serverUrl, String appKey, String appName, String version) { throw new RuntimeException("Stub!"); }

    @Override
    public String getVersion() { throw new RuntimeException("Stub!"); }

    @Override
    public String getServerUrl() { throw new RuntimeException("Stub!"); }

    @Override
    public String getAppKey() { throw new RuntimeException("Stub!"); }

    @Override
    public String getAppName() { throw new RuntimeException("Stub!"); }

    public void setServerUrl(String serverUrl) { throw new RuntimeException("Stub!"); }

    public void setAppKey(String appKey) { throw new RuntimeException("Stub!"); }

    public void setAppName(String appName) { throw new RuntimeException("Stub!"); }

    public void setVersion(String version) { throw new RuntimeException("Stub!"); }
}
