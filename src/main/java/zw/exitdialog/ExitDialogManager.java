package zw.exitdialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.linglong.weather.clear.R;
import com.vallelia.cleaner.StringDecoder;
import com.zallaren.lib.checker.bean.NotificationInfo;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import app.error.EmptyQueueException;
import app.queue.SyncSortQueue;
import app.refresh.CacheRefresher;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import notification.NotificationListener;
import zw.guidedialog.GuideDialog;

/**
 * The exit guide: when the user leaves home (back guide) or a feature page (detail guide), it
 * offers another feature whose job has not been done lately (junk clean, boost, battery, CPU, app
 * manager) in a {@link GuideDialog} with an "exit" and a "jump" button. Each feature is offered at
 * most once per run; one that is handled is not offered again.
 */
public enum ExitDialogManager {
    INSTANCE;

    /** Back guide (home) and detail guide (feature page) types, as AlertManager counts them. */
    private static final int TYPE_BACK = 130003;
    private static final int TYPE_DETAIL = 130002;

    /* Feature contents; the pages compare an info's content with the same hidden names. */
    private static final String CONTENT_APP_MANAGER = StringDecoder.decode("");
    private static final String CONTENT_MIRERIA = StringDecoder.decode("");
    private static final String CONTENT_BOOST = StringDecoder.decode("");
    private static final String CONTENT_BATTERY = StringDecoder.decode("");
    private static final String CONTENT_CPU = StringDecoder.decode("");

    private final Set<String> shown = new HashSet<>();
    private GuideDialog currentDialog;

    /** The features worth offering now, best first; throws if there is none. */
    private SyncSortQueue<NotificationInfo> buildQueue(Activity activity, int type) throws EmptyQueueException {
        SyncSortQueue<NotificationInfo> queue = new SyncSortQueue<>(new Comparator<NotificationInfo>() {
            @Override
            public int compare(NotificationInfo l, NotificationInfo r) {
                return l.getPriority() - r.getPriority();
            }
        });
        // CacheRefresher indexes: 1 junk clean, 2 boost, 3 battery, 4 CPU
        addIfDue(activity, queue, 1, 1, R.string.junk_clean, CONTENT_MIRERIA, type);
        addIfDue(activity, queue, 2, 2, R.string.phone_boost, CONTENT_BOOST, type);
        addIfDue(activity, queue, 3, 3, R.string.battery_saver, CONTENT_BATTERY, type);
        addIfDue(activity, queue, 4, 4, R.string.cpu_cooler, CONTENT_CPU, type);
        addIfDue(activity, queue, 0, 5, R.string.app_name, CONTENT_APP_MANAGER, type);
        queue.sort();
        return queue;
    }

    private void addIfDue(Activity activity, SyncSortQueue<NotificationInfo> queue, int cacheIndex,
                          int priority, int titleRes, String content, int type) {
        if (cacheIndex > 0 && CacheRefresher.isCacheValid(cacheIndex)) {
            return;
        }
        if (isShown(content)) {
            return;
        }
        String title = activity.getString(titleRes);
        queue.add(new NotificationInfo(priority, title, null, title, null, type, content));
    }

    /** Sends the best feature to the listener (on the main thread). */
    public Disposable observeBackGuide(Activity activity, NotificationListener listener) throws EmptyQueueException {
        final NotificationInfo info = buildQueue(activity, TYPE_BACK).takeFirst();
        return Observable.just(info)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> listener.onNotification(i));
    }

    /** Sends the sorted queue of features to the listener (on the main thread). */
    public Disposable listenBackGuide(Activity activity, NotificationListener listener) throws EmptyQueueException {
        final SyncSortQueue<NotificationInfo> queue = buildQueue(activity, TYPE_BACK);
        return Observable.just(queue)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(q -> listener.onNotificationQueue(q));
    }

    public boolean isShown(String content) {
        return content != null && shown.contains(content);
    }

    /** Shows the guide dialog offering info's feature. */
    public GuideDialog createNotificationDialog(Activity activity, NotificationInfo info,
                                                View.OnClickListener exitListener,
                                                View.OnClickListener jumpListener) {
        dismiss();
        GuideDialog dialog = new GuideDialog(activity);
        dialog.setContentView(R.layout.dialog_exit_guide);
        ((TextView) dialog.findViewById(R.id.tv_guide_title)).setText(info.getTitle());
        dialog.findViewById(R.id.btn_guide_exit).setOnClickListener(exitListener);
        dialog.findViewById(R.id.btn_guide_jump).setOnClickListener(jumpListener);
        dialog.setCanceledOnTouchOutside(false);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        if (info.getContent() != null) {
            shown.add(info.getContent());
        }
        currentDialog = dialog;
        return dialog;
    }

    /** The detail guide of a feature page, or null when no feature is due. */
    public GuideDialog show(Activity activity, View.OnClickListener exitListener, View.OnClickListener jumpListener) {
        return showExitDialog(activity, null, exitListener, jumpListener);
    }

    public GuideDialog showExitDialog(Activity activity, View.OnClickListener exitListener,
                                      View.OnClickListener jumpListener) {
        return showExitDialog(activity, null, exitListener, jumpListener);
    }

    /** Shows info's feature, or the best due feature when info is null; null when none is due. */
    public GuideDialog showExitDialog(Activity activity, NotificationInfo info,
                                      View.OnClickListener exitListener, View.OnClickListener jumpListener) {
        NotificationInfo target = info;
        if (target == null) {
            try {
                target = buildQueue(activity, TYPE_DETAIL).takeFirst();
            } catch (EmptyQueueException e) {
                return null;
            }
        }
        return createNotificationDialog(activity, target, exitListener, jumpListener);
    }

    public void dismiss() {
        if (currentDialog != null && currentDialog.isShowing()) {
            try {
                currentDialog.dismiss();
            } catch (RuntimeException e) {
                // the page under the dialog is gone
            }
        }
        currentDialog = null;
    }

    public void handleAppManager(NotificationInfo info) {
        handled(info);
    }

    public void handleMireRia(NotificationInfo info) {
        handled(info);
    }

    public void handlePhoneBoost(NotificationInfo info) {
        handled(info);
    }

    public void handleBatterySaver(NotificationInfo info) {
        handled(info);
    }

    public void handleCpuCooler(NotificationInfo info) {
        handled(info);
    }

    /** The user went to the offered feature: it is not offered again in this run. */
    private void handled(NotificationInfo info) {
        if (info != null && info.getContent() != null) {
            shown.add(info.getContent());
        }
    }
}
