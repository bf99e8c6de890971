package unnamed;

/**
 * Base of the URL configurations: server address, app key, app name and version.
 */
public abstract class BaseConfig {
    public abstract String getServerUrl();

    public abstract String getAppKey();

    public abstract String getAppName();

    public abstract String getVersion();
}
