/*
 * Watches status-bar notifications and, while a stored switch is on, cancels clearable
 * notifications from other apps and saves their package, title and text as checked
 * NotificationRecord rows. When the listener connects, all active notifications go through one
 * batch pipeline in addNotifications; after that, each posted notification gets its own pipeline
 * in onNotificationPosted. Both pipelines run database work on RxSchedulers.io(), look each
 * package up with checkIsIgnore, and cancel and record a notification only when that lookup emits
 * a value. After inserting, they refresh the shared PermFlags.dbCount, post ActionEvent 509 and
 * start a service through ServiceStarter.
 */
package com.nm.notification_manager;

import android.content.Intent;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.a.appinfos.AppInfoUtils;
import com.b.common.util.PermissionChecker;
import com.d.database.dao.NotiRecordDao;
import com.d.database.dao.NotiWhiteListDao;
import com.d.database.db.ExpressDatabase;
import com.d.database.entity.NotificationRecord;
import com.d.database.entity.NotificationWhiteList;
import com.vallelia.cleaner.StringDecoder;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import zw.count.CountChecker;
import io.reactivex.disposables.Disposable;
import zw.event.ActionEvent;
import zw.event.EventBus;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import zw.functions.ThrowingFunction;
import zw.functions.ThrowingRunnable;
import zw.notification.NotificationKeys;
import io.reactivex.plugins.RxJavaPlugins;
import scheduler.PromptScheduler;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import zw.adrecord.AdRecord;
import zw.schedulers.RxSchedulers;
import zw.service.ServiceStarter;
import app.config.PermFlags;
import app.storage3.SharedStore;
import app.config.ResultCodes;

public class MyNotificationListenerService extends NotificationListenerService {


    private NotiRecordDao dao;
    private NotiWhiteListDao whiteListDao;
    /**
     * Holds the subscriptions started by onNotificationPosted. Only the timer in delayDis removes
     * entries from it, and it disposes any that are still running.
     */
    private List<Disposable> disposables;
    /**
     * The one-shot timer made by delayDis. The global Rx error handler in initError disposes it
     * and replaces it.
     */
    private Disposable timeDis;

    // Loads the string decoder when the class is initialized.
    static {
        StringDecoder.decode("");
    }

    public MyNotificationListenerService() {

    }


    @Override
    public void onCreate() {
        super.onCreate();
        ExpressDatabase database = ExpressDatabase.getInstance(getApplicationContext());
        dao = database.getRecordDao();
        whiteListDao = database.getWhiteListDao();
        disposables = new LinkedList<>();
        // initError has to be installed before the timer starts, because its handler disposes and
        // recreates timeDis.
        initError();
        delayDis();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the timer is disposed here. Subscriptions still held in disposables are left
        // running.
        timeDis.dispose();
    }

    @Override
    public void onListenerConnected() {
        // The stored switch and the permission must both hold. If either fails, the active
        // notifications are left untouched.
        if(!isServiceOpen())return;
        if(!PermissionChecker.isGranted(this))return;
        StatusBarNotification[] notifications = null;
        try {
            notifications = getActiveNotifications();
        } catch (Exception e) {
            // If the fetch fails, the error is logged and notifications stays null, so no batch is
            // processed.
            Log.w(StringDecoder.decode(""), StringDecoder.decode(""), e);

        }
        if(notifications!=null){
            addNotifications(notifications);
        }
    }

    private void insertShowInfo(){
        // The flag defaults to true, so the first call after install inserts the welcome record.
        // The flag is cleared before the insert, so a failed insert is never retried.
        boolean first = SharedStore.getBoolean(StringDecoder.decode(""), true);
        if(first){
            SharedStore.putBoolean(StringDecoder.decode(""), false);
            NotificationRecord record = new NotificationRecord();
            record.setTitle(getString(R.string.notify_clean_open));
            record.setCheck(true);
            record.setContent(getString(R.string.can_clean_all_junk_notify));
            dao.insertAll(record);
        }
    }

    private boolean isServiceOpen(){
        return SharedStore.isEnabled(StringDecoder.decode(""));
    }

    /**
     * 捕获异常
     */
    private void initError(){
        // This handler is process-wide and replaces any earlier one. Every error RxJava cannot
        // deliver, such as one from a subscribe call with no error consumer, disposes the timer
        // and starts a fresh ten-second one.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                timeDis.dispose();
                delayDis();
            }
        });
    }

    private void addNotifications(StatusBarNotification[] notifications){
        // This runs before the null check, so the first-run record is written even when there is
        // nothing to process.
        insertShowInfo();
        if(notifications==null)return;
        Observable.fromArray(notifications)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.io())
                .filter(new Predicate<StatusBarNotification>() {
                    @Override
                    public boolean test(StatusBarNotification sbn) throws Exception {
                        // A notification passes only if it is clearable and has a non-empty string
                        // under a decoded extras key.
                        return sbn.isClearable() && !TextUtils.isEmpty(sbn.getNotification().extras.getString(StringDecoder.decode("")));
                    }
                })
                .doOnComplete(new ThrowingRunnable() {
                    @Override
                    public void run() throws Exception {
                        PermFlags.dbCount = dao.getDbCount();
                        EventBus.post(new ActionEvent(509));
                        if(PermFlags.dbCount>0){
                            ServiceStarter.start(getApplicationContext());
                        }
                    }
                })
                .flatMap(new ThrowingFunction<StatusBarNotification, ObservableSource<NotificationWhiteList>>() {

                    @Override
                    public ObservableSource<NotificationWhiteList> apply(StatusBarNotification data) throws Exception {
                        // flatMap takes a result selector here. Each value the lookup emits is
                        // paired with its notification in the BiFunction below. If the lookup
                        // emits nothing, the notification is neither cancelled nor recorded.
                        return whiteListDao.checkIsIgnore(NotificationKeys.packageNameOf(data))
                                .toObservable();
                    }
                }, new BiFunction<StatusBarNotification, NotificationWhiteList, NotificationRecord>() {
                    @Override
                    public NotificationRecord apply(StatusBarNotification sbn, NotificationWhiteList whiteList) throws Exception {
                        // The notification is cancelled by key before its record is built. Each
                        // value emitted by the lookup repeats this step.
                        cancelNotification(sbn.getKey());
                        return createRecord(sbn);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {

                    }
                })
                .subscribe(new Consumer<NotificationRecord>() {
                    @Override
                    public void accept(NotificationRecord record) throws Exception {
                        // The insert runs on the io thread, one row per emitted record.
                        dao.insertAll(record);
                    }
                });

    }

    private NotificationRecord createRecord(StatusBarNotification data){
        // The title and content are read from two decoded extras keys. Either one may be null, and
        // the record stores it as it is.
        String title = data.getNotification().extras.getString(StringDecoder.decode(""));
        String msg = data.getNotification().extras.getString(StringDecoder.decode(""));
        NotificationRecord record = new NotificationRecord();
        record.setPackageName(NotificationKeys.packageNameOf(data));
        record.setContent(msg);
        record.setTitle(title);
        record.setCheck(true);
        return record;
    }

    private void delayDis(){
        // The timer fires once after 10000 ms. Subscriptions added after it fires are only cleared
        // if the error handler starts a new timer.
        timeDis = Observable.timer(10000L, TimeUnit.MILLISECONDS)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if(disposables==null || disposables.size()<=0)return;
                        Iterator<Disposable> ite = disposables.iterator();
                        while (ite.hasNext()){
                            Disposable disposable = ite.next();
                            if(disposable!=null && !disposable.isDisposed()){
                                disposable.dispose();
                            }
                            // Every entry is removed, whether or not it was already disposed, so
                            // the list is empty afterwards.
                            ite.remove();
                        }
                    }
                });
    }


    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if(!sbn.isClearable())return;
        if(!isServiceOpen())return;
        // Notifications from this app's own package are skipped, so its own notifications are
        // never cancelled.
        if(getApplicationContext().getPackageName().equals(sbn.getPackageName())){
            return;
        }
        if(!TextUtils.isEmpty(sbn.getNotification().extras.getString(StringDecoder.decode("")))){
            // Observable.just emits this single notification and then completes. The filter below
            // repeats the outer check on the io thread.
            Disposable disposable = Observable.just(sbn)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.io())
                    .filter(new Predicate<StatusBarNotification>() {
                        @Override
                        public boolean test(StatusBarNotification sbn) throws Exception {
                            return sbn.isClearable() && !TextUtils.isEmpty(sbn.getNotification().extras.getString(StringDecoder.decode("")));
                        }
                    })
                    .flatMap(new ThrowingFunction<StatusBarNotification, ObservableSource<NotificationWhiteList>>() {
                        @Override
                        public ObservableSource<NotificationWhiteList> apply(StatusBarNotification data) throws Exception {
                            return whiteListDao.checkIsIgnore(NotificationKeys.packageNameOf(data))
                                    .toObservable();
                        }
                    }, new BiFunction<StatusBarNotification, NotificationWhiteList, NotificationRecord>() {
                        @Override
                        public NotificationRecord apply(StatusBarNotification sbn, NotificationWhiteList whiteList) throws Exception {
                            // Unlike the batch pipeline, the insert and the count refresh happen
                            // inside the selector. That way dbCount already includes this record
                            // when event 509 is posted and when the toast shows.
                            cancelNotification(sbn.getKey());
                            NotificationRecord record = createRecord(sbn);
                            dao.insertAll(record);
                            PermFlags.dbCount = dao.getDbCount();
                            EventBus.post(new ActionEvent(509));
                            return record;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<NotificationRecord>() {
                        @Override
                        public void accept(NotificationRecord record) throws Exception {
                            String t = getString(R.string.hide_msg_from, AppInfoUtils.getAppName(getPackageManager(), record.getPackageName()));
                            Toast.makeText(getApplicationContext(), t, Toast.LENGTH_SHORT).show();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(new ThrowingRunnable() {
                        @Override
                        public void run() throws Exception {
                            ServiceStarter.start(getApplicationContext());
                            if(CountChecker.isPositive(PermFlags.dbCount)){
                                Intent intent = new Intent();
                                intent.putExtra(StringDecoder.decode(""),PermFlags.dbCount);
                                AdRecord adRecord = new AdRecord<>();
                                adRecord.setType(ResultCodes.NOTIFICATIONS_HIDDEN);
                                adRecord.setPayload(intent);
                                PromptScheduler.getInstance().add(adRecord);
                            }
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                        }
                    })
                    .subscribe();
            // The subscription is kept so that the timer in delayDis can dispose it later.
            disposables.add(disposable);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }
}
