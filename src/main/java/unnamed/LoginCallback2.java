package unnamed;

/**
 * The outcome of the gesture unlock that AppBackgroundHelper.launchUnlockOrMain opens.
 */
public interface LoginCallback2 {
    void onSuccess();

    void onFailure();
}
