package lib.permission.request;

import java.util.List;

/**
 * The answer to a PermissionRequest; exactly one of the two methods is called, on the main thread.
 */
public interface PermissionCallback {

    /** All requested permissions are granted. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions: the denied ones; never: at least one of them was denied for good. */
    void onDenied(List<String> permissions, boolean never);
}
