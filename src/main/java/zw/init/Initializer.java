package zw.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import com.pl.packagelistener.PackageListenerManager;

import app.context.ContextHolder;
import zw.listener.PackageListener;
import zw.pkginfo.PackageInfo2;

/**
 * Registers (once) the receiver of the package broadcasts and hands each one to the listener set
 * on the PackageListenerManager. The listener's callbacks follow what start-up does in them: in
 * "changed" it reacts to a new app (virus scan of it, install record, database rows, install
 * prompt), in "added" it queues the update prompt. So a new install is "changed", an update (an
 * install over the app) is "added", a removal that is not part of an update is "removed".
 */
public final class Initializer {

    private static final Initializer INSTANCE = new Initializer();
    private boolean initialized;

    private Initializer() {
    }

    public static Initializer getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize() {
        Context context = ContextHolder.getContext();
        if (initialized || context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        Context appContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(new PackageReceiver(), filter, Context.RECEIVER_EXPORTED);
        } else {
            appContext.registerReceiver(new PackageReceiver(), filter);
        }
        initialized = true;
    }

    static final class PackageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PackageListener listener = PackageListenerManager.getListener();
            Uri data = intent.getData();
            if (listener == null || data == null || intent.getAction() == null) {
                return;
            }
            PackageInfo2 info = new PackageInfo2(data.getSchemeSpecificPart());
            boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            switch (intent.getAction()) {
                case Intent.ACTION_PACKAGE_ADDED:
                    if (replacing) {
                        listener.onPackageAdded(info);
                    } else {
                        listener.onPackageChanged(info);
                    }
                    break;
                case Intent.ACTION_PACKAGE_REMOVED:
                    if (!replacing) {
                        listener.onPackageRemoved(info);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
