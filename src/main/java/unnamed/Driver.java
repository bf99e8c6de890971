/*
 * Base class for objects that start and stop stepping a rebound BaseSpringSystem. setRunner must
 * supply that system before start is called.
 */
package unnamed;

import com.facebook.rebound.BaseSpringSystem;

public abstract class Driver {

  protected BaseSpringSystem runner;

  public abstract void start();
  public abstract void stop();

  public void setRunner(BaseSpringSystem runner) {
    this.runner = runner;
  }

}
