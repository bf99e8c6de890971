package unnamed;

public abstract class Driver {

  protected Runner runner;

  public abstract void start();
  public abstract void stop();

  public void setRunner(Runner runner) {
    this.runner = runner;
  }

}
