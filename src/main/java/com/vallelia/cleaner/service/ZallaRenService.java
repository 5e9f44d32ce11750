/*
 * Routes notification actions to feature screens. For any non-null action it sets the shared
 * action holder and the RefreshState flags, brings the home screen forward, and reads an optional
 * NotificationUiInfo extra to get its type. It then matches the action against five
 * package-prefixed strings: four open the boost, MireRia, CPU cooler or battery saver screen, and
 * the fifth runs a cleanup. Afterwards it logs a click and posts an ActionEvent with code 202 on
 * the default EventBus.
 */
package com.vallelia.cleaner.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcelable;
import android.text.TextUtils;

import com.vallelia.cleaner.HomeActivity;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.modules.battery.BatterySaverActivity;
import com.mf.mainfunctions.modules.boost.PhoneBoostActivity;
import com.mf.mainfunctions.modules.cpucooler.CpuCoolerActivity;
import com.mf.mainfunctions.modules.mireria.MireRiaActivity;
import com.zallaren.ui.componet.notification.NotificationUiInfo;

import org.greenrobot.eventbus.EventBus;

import ad.report.AppContext;
import app.cleaner.CleanupManager;
import zw.config.RefreshState;
import zw.event.ActionEvent;
import app.logging3.LogHelper;
import zw.stats.ActionHolder;
import app.holder.ClickLogger;
import zw.stats.EventRecorder;

public class ZallaRenService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null != intent) {
            if (intent.getAction() != null) {
                // The holder and RefreshState are set before matching, so they change even when
                // the action matches none of the five strings.
                ActionHolder.getInstance().setAction(StringDecoder.decode(""));
                RefreshState.granted = true;

                String prefix = getPackageName() + StringDecoder.decode("");
                String action1 = prefix + StringDecoder.decode("");
                String action2 = prefix + StringDecoder.decode("");
                String action3 = prefix + StringDecoder.decode("");
                String action4 = prefix + StringDecoder.decode("");
                String action5 = prefix + StringDecoder.decode("");

                // Bring the home screen to the front first
                Intent launchIntent = new Intent(AppContext.context, HomeActivity.class);
                // REORDER_TO_FRONT brings an existing HomeActivity instance forward instead of
                // stacking a new one. NEW_TASK is required because the start comes from outside an
                // activity.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                AppContext.context.startActivity(launchIntent);
                Context context = getApplicationContext();
                String event = null;
                NotificationUiInfo notificationUiInfo = null;
                // A value of -1 means no type, so the 103 checks below fail when the extra is
                // missing or is not a NotificationUiInfo.
                int notifyType = -1;
                Parcelable parcelableExtra = intent.getParcelableExtra(StringDecoder.decode(""));
                // A Parcelable of any other class is ignored, leaving notificationUiInfo null and
                // notifyType at -1.
                if (parcelableExtra != null && parcelableExtra instanceof NotificationUiInfo) {
                    notificationUiInfo = (NotificationUiInfo) (parcelableExtra);
                    notifyType = notificationUiInfo.getType();
                }
                String action = intent.getAction();
                RefreshState.source = StringDecoder.decode("");
                // Only the first matching branch runs. For example, action3 sets event and opens
                // CpuCoolerActivity, and it writes the extra log only when the notification type
                // is 103.
                if (TextUtils.equals(action1, action)) {
                    event = StringDecoder.decode("");
                    Intent detailIntent = new Intent(context, PhoneBoostActivity.class);
                    detailIntent.setPackage(context.getPackageName());
                    detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(detailIntent);
                    if (103 == notifyType) {
                        LogHelper.logPrefixed(StringDecoder.decode(""));
                    }
                } else if (TextUtils.equals(action2, action)) {
                    event = StringDecoder.decode("");
                    EventRecorder.getInstance().record(StringDecoder.decode(""));
                    Intent detailIntent = new Intent(context, MireRiaActivity.class);
                    detailIntent.setPackage(context.getPackageName());
                    detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(detailIntent);
                    if (103 == notifyType) {
                        LogHelper.logPrefixed(StringDecoder.decode(""));
                    }
                } else if (TextUtils.equals(action3, action)) {
                    event = StringDecoder.decode("");
                    Intent detailIntent = new Intent(context, CpuCoolerActivity.class);
                    detailIntent.setPackage(context.getPackageName());
                    detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(detailIntent);
                    if (103 == notifyType) {
                        LogHelper.logPrefixed(StringDecoder.decode(""));
                    }
                } else if (TextUtils.equals(action4, action)) {
                    event = StringDecoder.decode("");
                    Intent detailIntent = new Intent(context, BatterySaverActivity.class);
                    detailIntent.setPackage(context.getPackageName());
                    detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(detailIntent);
                    if (103 == notifyType) {
                        LogHelper.logPrefixed(StringDecoder.decode(""));
                    }
                } else if (TextUtils.equals(action, action5)) {
                    // This branch leaves event null, so the click below is logged with a null
                    // event name.
                    CleanupManager.getInstance().clean();
                }
                // The click is logged and the event posted for every non-null action, including
                // one matching none of the five strings, where event stays null.
                ClickLogger.logClick(event, null, StringDecoder.decode(""));
                // The posted event carries notificationUiInfo, which is null when the extra was
                // absent or of another type, so subscribers receive 202 with a null payload in
                // that case.
                ActionEvent<NotificationUiInfo> actionEvent = new ActionEvent<>(202, notificationUiInfo);
                EventBus.getDefault().post(actionEvent);
            }
        }
        // After a kill the system restarts the service with a null intent, which skips all the
        // work above.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so this service does its work only through
        // onStartCommand.
        return null;
    }
}
