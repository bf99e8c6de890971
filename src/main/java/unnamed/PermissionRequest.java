package unnamed;

/**
 * Another name for {@link PermissionHelper}: PermissionRequest.with(activity)... is the same request.
 */
public class PermissionRequest extends PermissionHelper {
}
