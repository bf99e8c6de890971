package unnamed;

/**
 * Another name for {@link LoadingDialogUtils}: the same static loading dialog.
 */
public class DialogUtils2 extends LoadingDialogUtils {
}
