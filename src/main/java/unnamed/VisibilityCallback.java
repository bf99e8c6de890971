package unnamed;

/**
 * Told when a screen becomes visible or hidden.
 */
public interface VisibilityCallback {
    void onVisibilityChanged(boolean visible);
}
