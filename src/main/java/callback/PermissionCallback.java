package callback;

/**
 * Outcome of a permission request: all asked permissions granted, or not.
 */
public interface PermissionCallback {
    void onPermissionsGranted();

    void onPermissionsDenied();
}
