package unnamed;

public interface RunnerListener {
  void onRunnerStart(Runner runner);
  void onRunnerStop(Runner runner);
}
