/*
 * Asks for runtime permissions through a fluent chain. with() finds the activity, permission()
 * collects the names, and request() checks each one and asks the system only for those not yet
 * granted. Each outgoing request waits in a static map under its own request code until the static
 * onRequestPermissionsResult takes it out. finish() adds the storage-manager state and then calls
 * exactly one of the two callbacks.
 */
package lib.permission.request;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runtime permission request. Already granted permissions answer at once; the others are asked
 * from the activity, which hands the result to {@link #onRequestPermissionsResult}.
 * MANAGE_EXTERNAL_STORAGE cannot be asked in a dialog (it needs the settings screen), so it counts
 * as denied unless already allowed.
 */
public class PermissionRequest {
    /**
     * Requests waiting for the system's answer, keyed by request code; an entry is removed when
     * its answer arrives.
     */
    private static final Map<Integer, PermissionRequest> PENDING = new HashMap<>();
    /**
     * Issued codes run from 0x7100 to 0x7fff and then wrap back to 0x7100.
     */
    private static int nextRequestCode = 0x7100;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private PermissionCallback callback;

    private PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequest with(Context context) {
        // Unwraps context wrappers until an Activity is reached. With no activity underneath,
        // every permission except MANAGE_EXTERNAL_STORAGE is reported as denied for good.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return new PermissionRequest(context instanceof Activity ? (Activity) context : null);
    }

    public static PermissionRequest with(Fragment fragment) {
        return new PermissionRequest(fragment.getActivity());
    }

    public PermissionRequest permission(String... perms) {
        permissions.addAll(Arrays.asList(perms));
        return this;
    }

    /**
     * Example: CAMERA is granted and RECORD_AUDIO is not, so only RECORD_AUDIO goes to the system.
     * When nothing is left to ask, the callback runs at once, inside this call.
     */
    public void request(PermissionCallback callback) {
        this.callback = callback;
        List<String> toAsk = new ArrayList<>();
        boolean manageDenied = false;
        for (String p : permissions) {
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(p)) {
                manageDenied = !isExternalStorageManager();
            } else if (activity == null
                    || ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                toAsk.add(p);
            }
        }
        if (toAsk.isEmpty() || activity == null) {
            finish(toAsk, manageDenied);
            return;
        }
        // The code is taken before the increment, so once 0x7fff has been handed out the next code
        // is 0x7100 again.
        int requestCode = nextRequestCode++;
        if (nextRequestCode > 0x7fff) {
            nextRequestCode = 0x7100;
        }
        PENDING.put(requestCode, this);
        ActivityCompat.requestPermissions(activity, toAsk.toArray(new String[0]), requestCode);
    }

    /** Called by the base activity with the system's answer. */
    public static void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
        PermissionRequest request = PENDING.remove(requestCode);
        if (request == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < perms.length; i++) {
            // Names without a matching grant result count as denied, which covers empty result
            // arrays.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(perms[i]);
            }
        }
        // The storage-manager state is read again at answer time rather than carried over from
        // request().
        boolean manageDenied = request.permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                && !isExternalStorageManager();
        request.finish(denied, manageDenied);
    }

    private void finish(List<String> denied, boolean manageDenied) {
        if (manageDenied) {
            denied.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        }
        if (denied.isEmpty()) {
            // On success the callback gets a copy of every requested name, with all set to true.
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        boolean never = false;
        for (String p : denied) {
            // never is set when any denied permission other than MANAGE_EXTERNAL_STORAGE no longer
            // shows a rationale after being asked. Without an activity, every denial counts as
            // never.
            if (activity == null || (!Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(p)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, p))) {
                never = true;
            }
        }
        callback.onDenied(denied, never);
    }

    private static boolean isExternalStorageManager() {
        // Below API R the check short-circuits to false, so MANAGE_EXTERNAL_STORAGE is reported
        // denied on older devices; a runtime exception from the check also counts as not allowed.
        try {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
