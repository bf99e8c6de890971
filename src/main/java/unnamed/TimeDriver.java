/*
 * A Driver the caller steps by hand. advance adds delta to a running total and passes that total
 * to runner.loop.
 */
package unnamed;

public class TimeDriver extends Driver {

  private long elapsedTime;
  private boolean running;

  @Override
  public void start() {
    running = true;
    elapsedTime = 0;
  }

  /**
   * Example: advance(16) twice calls loop(16) and then loop(32). A false result means the runner
   * is still moving, the driver is stopped, or no runner is set.
   */
  public boolean advance(long delta) {
    if (runner != null && running) {
      elapsedTime += delta;
      runner.loop(elapsedTime);
      return runner.getIsIdle();
    }

    return false;
  }

  @Override
  public void stop() {
    running = false;
  }

}
