/*
 * Callback pair that receives the BaseSpringSystem when it starts and when it stops.
 */
package unnamed;

import com.facebook.rebound.BaseSpringSystem;

public interface RunnerListener {
  void onRunnerStart(BaseSpringSystem runner);
  void onRunnerStop(BaseSpringSystem runner);
}
