/*
 * Callback with two separate actions, so one listener can react to either of two choices.
 */
package unnamed;

public interface TwoActionCallback {
    void onFirst();

    void onSecond();
}
