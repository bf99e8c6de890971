package unnamed;

/**
 * Another name for {@link LoadingDialogUtils}: the same static loading dialog.
 */
public class LoadingHelper extends LoadingDialogUtils {
}
