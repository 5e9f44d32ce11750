package app.logging4;

import android.provider.Settings;

import com.kunyu.lib.app_proxy.app.AppProxy;

/** The id SyncManager reports for this device: the Android id. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getDeviceId() {
        String id = Settings.Secure.getString(AppProxy.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
