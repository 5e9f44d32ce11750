package zw.requester;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Asks the system for runtime permissions on behalf of an activity; the answer comes to its onRequestPermissionsResult. */
public final class PermissionRequester {

    private final Activity activity;

    private PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequester forActivity(Activity activity) {
        return new PermissionRequester(activity);
    }

    public void request(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
