/*
 * Steps the runner in fixed frames on the calling thread. start blocks, calling runner.loop with
 * frameDuration until the runner reports idle or stop clears running.
 */
package unnamed;

public class FrameDriver extends Driver {

  /**
   * 16.6667 ms is 1000/60, which is one frame at 60 frames per second.
   */
  public static double DEFAULT_FRAME_DURATION = 16.6667;

  private double frameDuration = DEFAULT_FRAME_DURATION;
  private boolean running;

  public double getFrameDuration() {
    return frameDuration;
  }

  public void setFrameDuration(double frameDuration) {
    this.frameDuration = frameDuration;
  }

  @Override
  public void start() {
    running = true;
    while (!runner.getIsIdle() && running) {
      runner.loop(frameDuration);
    }
  }

  @Override
  public void stop() {
    running = false;
  }

}
