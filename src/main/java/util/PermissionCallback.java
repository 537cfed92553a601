package util;

/** The outcome of {@link PermissionHelper#requestPermissions}. */
public interface PermissionCallback {
    /** Every asked permission is granted. */
    void onGranted(boolean allGranted);

    /** At least one asked permission was refused. */
    void onDenied();
}
