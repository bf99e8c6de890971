/*
 * Process-wide singleton map from SpringConfig to a display name, created with DEFAULT registered
 * as "default config". SpringConfig does not override equals or hashCode, so entries are keyed by
 * object identity, and two configs with equal values are both kept.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SpringConfigRegistry {

  private static final SpringConfigRegistry INSTANCE = new SpringConfigRegistry(true);

  public static SpringConfigRegistry getInstance() {
    return INSTANCE;
  }

  private final Map<SpringConfig, String> configs;

  SpringConfigRegistry(boolean registerDefaults) {
    configs = new HashMap<>();
    if (registerDefaults) {
      addConfig(SpringConfig.DEFAULT, "default config");
    }
  }

  public boolean addConfig(SpringConfig springConfig, String configName) {
    if (springConfig == null) {
      throw new IllegalArgumentException("springConfig is required");
    }
    if (configName == null) {
      throw new IllegalArgumentException("configName is required");
    }
    // Adding the same object again returns false and keeps its first name.
    boolean hasConfig = configs.containsKey(springConfig);
    if (hasConfig) {
      return false;
    }
    configs.put(springConfig, configName);
    return true;
  }

  public boolean removeConfig(SpringConfig springConfig) {
    if (springConfig == null) {
      throw new IllegalArgumentException("springConfig is required");
    }
    return configs.remove(springConfig) != null;
  }

  public Map<SpringConfig, String> getConfigs() {
    // A read-only view, not a copy: later adds, removes and clears show through it.
    return Collections.unmodifiableMap(configs);
  }

  public void clear() {
    // Also removes the default entry.
    configs.clear();
  }
}
