/*
 * Decides whether an ad may be shown now by running a fixed series of device and app state checks
 * through one shared Checker; any failing check vetoes the ad.
 */
package app.ads;

import com.b.common.manager.ActivityManager;
import com.b.common.util.DeviceUtils;
import com.privitro.utils.AdUtils;
import com.privitro.utils.ScreenUtils;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.page.LockerScheduler;

import app.internal.AccessMarker;

public final class AdGate {
    public static final Checker instance;

    static {
        StringDecoder.decode("");
        // The public constructor is used with a null marker; it only delegates to the private one,
        // so the marker is ignored.
        instance = new Checker(null);
    }

    public static final class Checker {
        private Checker() {
        }

        /**
         * Returns true only when every check passes; checks run in order and stop at the first
         * failure, so later calls are skipped once an earlier one vetoes.
         */
        public final boolean canShowAd() {
            if (ScreenUtils.isLocked()) {
                return false;
            }

            if (!DeviceUtils.isSupported(AppProxy.getContext())) {
                return false;
            }

            if (DeviceUtils.isRestricted(AppProxy.getContext())) {
                return false;
            }

            // If the scheduler is paused, no ads are shown
            if (LockerScheduler.isPaused()) {
                return false;
            }

            // Current activity count > 0
            if (ActivityManager.getInstance().getActivityCount() > 0) {
                return false;
            }

            if (!AdUtils.isEnabled()) {
                return false;
            }

            return true;
        }

        public Checker(AccessMarker marker) {
            this();
        }
    }
}
