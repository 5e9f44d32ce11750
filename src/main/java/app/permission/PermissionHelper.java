/*
 * Groups static helpers for checking and requesting runtime permissions, plus checks of background
 * restriction and location provider state. The request methods pass their arrays to
 * PermissionRequester for the given activity. Two of them first record a tracking event when the
 * array holds either of two particular decoded entries. The arrays defined here are the intended
 * inputs to those methods and to hasPermissions. Several methods read the shared
 * AppContext.context, which must be set before they run.
 */
package app.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.widget.Toast;

import com.a.appmgr.AppManager;
import com.vallelia.cleaner.StringDecoder;

import ad.report.AppContext;
import ad.report.EventTracker;
import app.toast.ToastUtil;
import pub.devrel.easypermissions.EasyPermissions;
import zw.requester.PermissionRequester;

public class PermissionHelper {

    public static final String[] LOCATION_PERMISSIONS = {
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };
    /**
     * Shares the same array object as LOCATION_PERMISSIONS, so a change to an element through
     * either name is visible through both.
     */
    public static final String[] LOCATION_PERMISSION = LOCATION_PERMISSIONS;

    public static final String[] PHONE_PERMISSIONS = {
            StringDecoder.decode("")
    };

    public static final String[] STORAGE_PERMISSIONS = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    public static final String[] EXTRA_PERMISSIONS = {
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };


    @SuppressLint("RestrictedApi")
    public static void requestPermissionsWithExplanation(Activity activity,
                                                         String explanation,
                                                         int code,
                                                         String[] permissions) {
        // Scans for the first entry matching either of two decoded strings. The break limits the
        // event to at most one per call even when several entries match. The request below is made
        // whether or not any entry matched.
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(StringDecoder.decode(""))
                    || permissions[i].equals(StringDecoder.decode(""))) {
                EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            }
        }

        // The full array is passed on unchanged, together with the caller's request code.
        PermissionRequester.forActivity(activity).request(code, permissions);
    }

    public static boolean hasPermissions(Context context, String[] perms) {
        // A null context yields false without calling EasyPermissions.
        return context != null && EasyPermissions.hasPermissions(context, perms);
    }

    @SuppressLint("RestrictedApi")
    public static void requestPermissions(Activity activity, String explanation, int code, String[] perms) {
        // Same scan as in requestPermissionsWithExplanation, but the event is tracked with a
        // single argument instead of two.
        for (int i = 0; i < perms.length; i++) {
            if (perms[i].equals(StringDecoder.decode(""))
                    || perms[i].equals(StringDecoder.decode(""))) {
                EventTracker.track(StringDecoder.decode(""));
                break;
            }
        }

        PermissionRequester.forActivity(activity).request(code, perms);
    }

    @SuppressLint("RestrictedApi")
    public static void requestPermissionsDirect(Activity activity, int code, String[] perms) {
        // Skips the tracking scan entirely and requests the array as given.
        PermissionRequester.forActivity(activity).request(code, perms);
    }

    public static boolean isBackgroundRestricted(Context context) {
        // Below API 26 (Android O) this is always false. From API 26 on, it is the negation of
        // AppManager.isBackgroundAllowed.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !AppManager.isBackgroundAllowed(context);
    }

    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(StringDecoder.decode(""));
        // Request code 103 is the value the activity's onActivityResult receives when the launched
        // screen returns.
        activity.startActivityForResult(intent, 103);
        // Both the short toast and ToastUtil's toast are shown through AppContext.context rather
        // than the activity, right after the launch.
        Toast.makeText(AppContext.context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        ToastUtil.showAccToast(AppContext.context);
    }

    public static boolean isLocationEnabled() {
        // The system service name comes from a decoded string, and the call needs
        // AppContext.context to be non-null.
        LocationManager manager = (LocationManager) AppContext.context.getSystemService(StringDecoder.decode(""));
        boolean gps = manager.isProviderEnabled(StringDecoder.decode(""));
        boolean net = manager.isProviderEnabled(StringDecoder.decode(""));
        // Location counts as enabled when either of the two queried providers is on. Both
        // providers are queried even when the first is enabled.
        return gps || net;
    }


}
