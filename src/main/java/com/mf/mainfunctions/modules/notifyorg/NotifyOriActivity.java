/*
 * Shows the stored notification records from ExpressDatabase in a checkable list and deletes the
 * checked ones. The list only appears once notification access is granted; otherwise a permission
 * screen with an animation is shown. onCreate binds views and listeners. Every onResume calls
 * goPermission, which either builds the adapter and subscribes through setData, whose subscription
 * hands each list to handleData, or inflates the permission stub. The clean button runs
 * cleanJunkNotify, which deletes on an io thread, then updates the UI on the main thread and opens
 * the clean-done screen. Check state coming from the adapter arrives as type-23 ActionEvents in
 * onEventReceive.
 */
package com.mf.mainfunctions.modules.notifyorg;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.b.common.util.NotificationAccessUtil;
import com.privitro.utils.ScreenUtils;
import com.b.common.util.DensityUtil;
import com.d.database.db.ExpressDatabase;
import com.d.database.entity.NotificationRecord;
import com.d.database.utils.RxUtil;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.BaseFuncActivity;
import com.n.notify.notice.ToastPermActivity;
import com.no.notification_organizer_ui.activity.NotifyWhiteActivity;
import com.no.notification_organizer_ui.adapter.FlyAnimator;
import com.wx.widget.KnifeLightButton;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;
import lib.guide.Logger;
import lib.guide.GuideView;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import zw.event.ActionEvent;
import zw.event.EventBus;
import app.config.PermFlags;
import zw.schedulers.RxSchedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import zw.service.ServiceStarter;
import lib.intro.IntroState;
import zw.check.CleanCheckEvent;
import app.permission.ActivityLauncher;
import app.storage3.SharedStore;
import analytics.DebugLog;
import ad.report.AdReporter;
import ad.report.AppContext;
import ad.report.EventTracker;
import app.logging.LogUtil;
import app.timing.ElapsedTimeFormatter;
import lib.anim.AnimManager;

public class NotifyOriActivity extends BaseFuncActivity implements View.OnClickListener, ViewStub.OnInflateListener {

    /**
     * Request code passed to NotificationAccessUtil.requestAccess and matched again in
     * onActivityResult.
     */
    private final static int REQ_PERM_NOTIFY_USED_CODE = 888;
    private static final String TAG = null;

    private RecyclerView       recyclerView;
    private ViewStub lottieWrapper;
    private ViewStub           vsNoNoti;
    /**
     * Stays null until goPermission sees access granted; once set, later goPermission calls return
     * early, so the list is built and subscribed only once.
     */
    private JunkNotifyAdapter adapter;
    /**
     * Set by onInflate. ViewStub.inflate cannot be called a second time because the stub leaves
     * its parent, so these flags guard repeat inflation.
     */
    private boolean            lottieInflated;
    private boolean            noNotiInflated;
    private RelativeLayout mImgBack;
    private RelativeLayout mImgSetting;
    private RelativeLayout     rlTotal;
    private TextView tvCheck;
    private TextView           tvTextAll;
    private CheckBox cbAllCheck;
    private Button btnClean;
    private RelativeLayout     rlWrapper;
    private GuideView          mGuideView;
    /**
     * Subscription to the record list query; cleanJunkNotify and onDestroy dispose it.
     * deleteDispose holds the delete pipeline.
     */
    private Disposable         disposable;
    private Disposable         deleteDispose;
    private Logger mPopMenu;
    private FrameLayout flAd;
    /**
     * Incremented on the io thread once per deleted record and read on the main thread after
     * completion, where it is passed to the clean-done screen.
     */
    private int                deleteCounts;
    private View               resultView;
    private boolean            isResultShow = false;
    private View               cleanDoneView;
    private AnimManager manager;
    /**
     * Creation time set in onCreate; onDestroy formats it through getLast for the detail report.
     */
    private long               last         = 0;
    private long               resultLast   = 0;
    private String             from;
    private String             funcState    = StringDecoder.decode("");
    private String              clazzName;

    @Override
    public int getLayoutResID(){
        return R.layout.activity_noti_ori;
    }

    /**
     * Streams the adapter's records, keeps the checked ones, deletes each on RxSchedulers.io, then
     * finishes on the main thread. Example: with 5 rows of which 3 are checked, the DAO delete
     * runs three times and deleteCounts ends at 3. With no rows, fromIterable completes at once
     * and the completion block still runs with a count of 0.
     */
    private void cleanJunkNotify() {
        loadInterstitialAd();
        deleteCounts = 0;
        // Only handleData wires the clean button and the auto-clean, and handleData runs inside
        // setData's subscription. Disposing here stops further list emissions from reaching
        // handleData while rows are deleted.
        disposable.dispose();
        if (adapter != null) {
            deleteDispose = Observable.
                    fromIterable(adapter.getData())
                    .filter(notificationRecord -> notificationRecord.isCheck())
                    .subscribeOn(RxSchedulers.io())
                    .doOnNext(new Consumer<NotificationRecord>() {
                        @Override
                        public void accept(NotificationRecord notificationRecord) throws Exception {
                            //执行删除操作
                            ExpressDatabase.getInstance(AppContext.context).getRecordDao().delete(notificationRecord);
                            deleteCounts++;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(() -> {
                        completeTask();
                        // The rest of this callback runs right away; the service stop, the
                        // clean-done screen and finish only come 500 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                ServiceStarter.stop(NotifyOriActivity.this);
                                ActivityLauncher.startCleanDone(NotifyOriActivity.this, StringDecoder.decode(""), deleteCounts);
                                finish();
                            }
                        }, 500);
                        // Reads the row count after every delete has completed, so the shared
                        // count reflects the database after cleaning.
                        PermFlags.recordCount = ExpressDatabase.getInstance(AppContext.context).getRecordDao().getDbCount();
                        adapter.removeChecked();
                        // If select-all was checked, every row has just been removed, so the check
                        // bar slides off screen.
                        if (cbAllCheck.isChecked()) {
                            removeCheckBar();
                        }
                        LogUtil.logWarning();
                        EventBus.post(new ActionEvent(509));
                    })
                    .subscribe();
        }
    }
    /**
     * Counts the records whose isCheck is true; null gives 0. Example: checked, unchecked, checked
     * gives 2.
     */
    private int getCheckedCount(List<NotificationRecord> data) {
        if (data == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            NotificationRecord record = data.get(i);
            if (record.isCheck()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Runs on every resume. With access granted, it shows the intro once and builds the list only
     * once. Without access, it inflates and wires the permission view only once.
     */
    private void goPermission() {
        if (NotificationAccessUtil.isGranted(this)) {
            // initIntro sets the shown flag, so the guide over the settings button appears only
            // the first time.
            if (!IntroState.INSTANCE.isIntroShown()) {
                initIntro();
                LogUtil.logInfo(from);
            }
            if (adapter != null) {
                return;
            }
            // After inflation a ViewStub forwards setVisibility to its inflated view, so this
            // hides a permission screen shown on an earlier resume before access was granted.
            lottieWrapper.setVisibility(View.GONE);
            adapter = new JunkNotifyAdapter(this);
            recyclerView.setAdapter(adapter);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            setData();
        } else {
            // A repeated resume without access keeps the view already inflated and its listeners.
            if (lottieInflated) {
                return;
            }
            View v = lottieWrapper.inflate();
            v.setVisibility(View.VISIBLE);
            LottieAnimationView lottieView = v.findViewById(R.id.lottie_perm);
            KnifeLightButton   btnPerm = v.findViewById(R.id.btn_clean);
            LinearLayout bottomWrapper = findViewById(R.id.ll_bottom_wrapper);
            FrameLayout closeView = findViewById(R.id.fl_close);
            lottieView.playAnimation();
            LogUtil.logDebug(from);
            SharedStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
            // The bottom bar is made visible when the animation starts and again when it ends, the
            // latter only if the activity is not finishing.
            lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (!isFinishing()) {
                        bottomWrapper.setVisibility(View.VISIBLE);
                        LogUtil.logEmptyInfo();
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    bottomWrapper.setVisibility(View.VISIBLE);
                }
            });
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fakeFinish();
                }
            });
            // Requests access with REQ_PERM_NOTIFY_USED_CODE, marks in IntroState that the flow
            // came from the permission request, stores the request time in
            // PermFlags.lastGrantTime, then starts ToastPermActivity.
            btnPerm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotificationAccessUtil.requestAccess(NotifyOriActivity.this, REQ_PERM_NOTIFY_USED_CODE);
                    IntroState.INSTANCE.setFromPermission(true);
                    LogUtil.logEmptyDebug();
                    PermFlags.lastGrantTime = System.currentTimeMillis();
                    ToastPermActivity.startActivity(NotifyOriActivity.this, null);
                }
            });
        }
    }

    /**
     * Called for each list that setData's subscription delivers. Shows the empty stub or the total
     * bar, rewires the clean and select-all clicks, pushes the list to the adapter and syncs the
     * controls from its check flags. Example: 4 rows with 2 checked enables clean, shows 2 and
     * leaves select-all unchecked. An empty list gives 0 == 0, so select-all ends up checked.
     */
    private void handleData(List<NotificationRecord> list) {
        if (list.size() == 0) {
            // noNotiInflated keeps a second empty emission from inflating the stub again.
            if (!noNotiInflated) {
                vsNoNoti.inflate();
            }
            findViewById(R.id.ll_total).setVisibility(View.GONE);
        } else {
            vsNoNoti.setVisibility(View.GONE);
            findViewById(R.id.ll_total).setVisibility(View.VISIBLE);
        }
        btnClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanJunkNotify();
            }
        });
        cbAllCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the box state to every row. With 7 rows, checking shows 7 and enables
                // clean; unchecking shows 0 and disables it.
                adapter.setAllChecked(cbAllCheck.isChecked());
                tvTextAll.setVisibility(cbAllCheck.isChecked() ? View.VISIBLE : View.GONE);
                tvCheck.setText(getString(R.string.counts_checked, cbAllCheck.isChecked() ? adapter.getData().size() : 0));
                btnClean.setEnabled(cbAllCheck.isChecked());
            }
        });
        adapter.setData(list);
        adapter.notifyDataSetChanged();
        btnClean.setEnabled(getCheckedCount(list) > 0);
        int checkCounts = getCheckedCount(list);
        tvCheck.setText(getString(R.string.counts_checked, checkCounts));
        cbAllCheck.setChecked(checkCounts == list.size());
        // 600 ms after each list arrives, a true boolean extra on the launching intent starts
        // cleaning without a click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
                    cleanJunkNotify();
                }
            }
        }, 600);
    }

    /**
     * Builds a guide overlay around mImgSetting with a custom layout below it, shows it, and
     * records that the intro was shown.
     */
    private void initIntro() {
        RelativeLayout view = (RelativeLayout) getLayoutInflater().inflate(R.layout.noti_white_intro, null);
        mGuideView = GuideView.Builder.create(this)
                .setTargetView(mImgSetting)
                .setCustomView(view)
                .setGravity(GuideView.Gravity.BOTTOM)
                .setShape(GuideView.Shape.RECTANGULAR)
                .setHighlightColor(getResources().getColor(R.color.shadow))
                .setOnDismissListener(new GuideView.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mGuideView.dismiss();
                    }
                })
                .build();
        mGuideView.show();
        IntroState.INSTANCE.setIntroShown(true);
    }

    /**
     * Slides the check bar right by the screen width over 200 ms. setFillAfter keeps it off
     * screen, because the animation does not move its layout position.
     */
    private void removeCheckBar() {
        TranslateAnimation animation = new TranslateAnimation(0, DensityUtil.getWidthPx(this), 0, 0);
        animation.setDuration(200);
        animation.setFillAfter(true);
        rlTotal.startAnimation(animation);
    }

    /**
     * Subscribes to the DAO's getAll through RxUtil.applySchedulers and forwards each list to
     * handleData. The subscription is kept so cleanJunkNotify and onDestroy can dispose it.
     */
    private void setData() {
        disposable = ExpressDatabase
                .getInstance(getApplicationContext())
                .getRecordDao()
                .getAll()
                .compose(RxUtil.applySchedulers())
                .subscribe(new Consumer<List<NotificationRecord>>() {
                    @Override
                    public void accept(List<NotificationRecord> list) throws Exception {
                        handleData(list);
                    }
                });
    }

    /**
     * Replaces the process-wide RxJava error handler with one that drops every throwable, so
     * undeliverable errors from any stream never reach RxJava's default handling, which rethrows
     * them.
     */
    private void setRxErrorHandler() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Every finish, including the one after cleaning and the back button, closes with a fade.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the access request is handled, and it is tracked only when access was actually
        // granted on return.
        if (requestCode == REQ_PERM_NOTIFY_USED_CODE) {
            if (NotificationAccessUtil.isGranted(this)) {
                EventTracker.track(StringDecoder.decode(""));
            }
        }
    }

    /**
     * Back goes through fakeFinish, the same as the permission view's close button, not through
     * finish.
     */
    @Override
    public void onBackPressed() {
        fakeFinish();
    }

    @Override
    public void onClick(View v) {
        // The settings button opens the popup offset by the button's width and minus its height; a
        // 48×48 view gives x 48 and y -48. Back or close ends the activity.
        int viewId = v.getId();
        if (R.id.noti_act_setting == viewId) {
            if (mPopMenu == null) {
                return;
            }
            int x = mImgSetting.getWidth();
            int y = -1 * mImgSetting.getHeight();
            mPopMenu.show(mImgSetting, x, y);
        } else if (R.id.noti_act_back == viewId || R.id.fl_close == viewId) {
            finish();
        }
    }


    /**
     * The fade transition is set before super. Next, a stored string is checked for several
     * markers, a different set depending on whether another key exists. When all markers are
     * present, a timestamp is saved.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        String orignalList = SharedStore.getString(StringDecoder.decode(""));
        boolean isOrign = SharedStore.hasKey(StringDecoder.decode(""));
        if (orignalList != null) {
            if (!isOrign) {
                if (orignalList.contains(StringDecoder.decode("")) && orignalList.contains(StringDecoder.decode("")) && orignalList.contains(StringDecoder.decode("")) && orignalList.contains(StringDecoder.decode(""))
                        && orignalList.contains(StringDecoder.decode("")) && orignalList.contains(StringDecoder.decode(""))) {
                    SharedStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                }
            } else {
                if (orignalList.contains(StringDecoder.decode("")) && orignalList.contains(StringDecoder.decode("")) && orignalList.contains(StringDecoder.decode("")) && orignalList.contains(StringDecoder.decode(""))
                        && orignalList.contains(StringDecoder.decode("")) && orignalList.contains(StringDecoder.decode("")) && orignalList.contains(StringDecoder.decode(""))) {
                    SharedStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                }
            }
        }
        // Either branch appends a suffix to the stored string on every create.
        if (SharedStore.hasKey(StringDecoder.decode(""))) {
            SharedStore.putString(StringDecoder.decode(""), orignalList + StringDecoder.decode(""));
        } else {
            SharedStore.putString(StringDecoder.decode(""), orignalList + StringDecoder.decode(""));
        }
        // The stored int resets to 0 unless the string read above already held the given marker.
        if (!(orignalList != null && orignalList.contains(StringDecoder.decode("")))) {
            SharedStore.putInt(StringDecoder.decode(""), 0);
        }
        // Placement and channel key used by loadInterstitialAd when cleaning starts.
        interstitialPlacement = StringDecoder.decode("");
        interstitialChKey = StringDecoder.decode("");
        last = System.currentTimeMillis();
        // TextUtils.equals(null, x) is true only when x is null, so the basic report runs only for
        // a non-null function value.
        if (!TextUtils.equals(null, getFuncValue())) {
            AdReporter.reportBasic(getFuncValue(), getStateValue());
        }
        lottieWrapper = findViewById(R.id.view_permission);
        mImgBack = findViewById(R.id.noti_act_back);
        mImgSetting = findViewById(R.id.noti_act_setting);
        recyclerView = findViewById(R.id.rv_notifications);
        cbAllCheck = findViewById(R.id.cb_all_check);
        btnClean = findViewById(R.id.btn_clean);
        tvCheck = findViewById(R.id.tv_check);
        tvTextAll = findViewById(R.id.tv_text_all);
        resultView = findViewById(R.id.view_result);
        rlWrapper = findViewById(R.id.rl_card_wrapper);
        vsNoNoti = findViewById(R.id.vs_no);
        rlTotal = findViewById(R.id.ll_total);
        flAd = findViewById(R.id.fl_ad);
        cleanDoneView = findViewById(R.id.view_clean_done);
        // Row removals such as removeChecked go through FlyAnimator.
        FlyAnimator animator = new FlyAnimator();
        recyclerView.setItemAnimator(animator);
        mImgBack.setOnClickListener(this);
        mImgSetting.setOnClickListener(this);
        vsNoNoti.setOnInflateListener(this);
        lottieWrapper.setOnInflateListener(this);
        tvCheck.setText(getString(R.string.counts_checked, 0));
        // The settings popup is sized to the screen; choosing its item opens the whitelist screen.
        mPopMenu = new Logger(this, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), 1);
        mPopMenu.setOnItemClickListener(new OpenWhiteListListener());
        setRxErrorHandler();
        // Source label that goPermission and the access check pass to LogUtil; an empty or missing
        // extra falls back to a default.
        from = getIntent().getStringExtra(StringDecoder.decode(""));
        if (TextUtils.isEmpty(from)) {
            from = StringDecoder.decode("");
        }
        if (NotificationAccessUtil.isGranted(this)) {
            LogUtil.logInfo(from);
        }
        // A launch from the permission intent stores a flag and posts ActionEvent 512.
        if (ActivityLauncher.isPermissionIntent(getIntent())) {
            SharedStore.putBoolean(StringDecoder.decode(""), true);
            EventBus.post(new ActionEvent(512));
        }
        DebugLog.log(StringDecoder.decode(""));
    }

    /**
     * Reports time since creation, plus the result time when isResultShow is set. It then releases
     * the animation manager and disposes both live subscriptions, so their callbacks no longer
     * touch this activity's views.
     */
    @Override
    protected void onDestroy() {
        AdReporter.reportDetail(getFuncValue(), getStateValue(), getLast(last));
        if (isResultShow) {
            AdReporter.reportExtended(getFuncValue(), getStateValue(), getDoneLast(resultLast));
        }
        if (manager != null) {
            manager.release();
            manager = null;
        }
        if (deleteDispose != null && !deleteDispose.isDisposed()) {
            deleteDispose.dispose();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Type 23 carries a CleanCheckEvent with the checked count and an all-checked flag; the clean
     * button, select-all box and count text follow it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceive(ActionEvent event) {
        if (event.getType() == 23) {
            CleanCheckEvent events = (CleanCheckEvent) event.getData();
            btnClean.setEnabled(events.getCount() > 0);
            cbAllCheck.setChecked(events.isAllChecked());
            tvCheck.setText(getString(R.string.counts_checked, events.getCount()));
        }
    }

    /**
     * Records which stub was inflated, so goPermission and handleData skip inflating it again.
     */
    @Override
    public void onInflate(ViewStub stub, View inflated) {
        if (stub == vsNoNoti) {
            noNotiInflated = true;
        } else if (stub == lottieWrapper) {
            lottieInflated = true;
        }

    }

    @Override
    protected void onRestart() {super.onRestart();}

    /**
     * justLaunch is true only while goPermission runs during this resume and is reset right after.
     */
    @Override
    protected void onResume() {
        super.onResume();
        justLaunch = true;
        goPermission();
        justLaunch = false;
    }

    /**
     * The banner loads on each start, and only once access is granted.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (NotificationAccessUtil.isGranted(this)) {
            loadBannerAd(this, flAd, StringDecoder.decode(""));
        }
    }

    @Override
    protected void onStop() {super.onStop();}

    /**
     * Formats the age of a timestamp, long form here and short form in getDoneLast, for the
     * destroy reports.
     */
    private String getLast(long last) {
        return ElapsedTimeFormatter.formatAgeLong(last);
    }

    private String getDoneLast(long resultLast) {
        return ElapsedTimeFormatter.formatAgeShort(resultLast);
    }

    public void completeTask() {

    }

    private String getFuncValue() {
        return StringDecoder.decode("");
    }

    private String getStateValue() {
        return funcState;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
        }
    };

    /**
     * Static, so it holds no activity reference. It starts from the application context, which
     * Android only allows with FLAG_ACTIVITY_NEW_TASK, and setPackage keeps the intent within this
     * app.
     */
    public static class OpenWhiteListListener implements Logger.OnItemClickListener {
        @Override
        public void onItemClick() {
            Intent i = new Intent(AppContext.context, NotifyWhiteActivity.class);
            i.setPackage(AppContext.context.getPackageName());
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.context.startActivity(i);
        }
    }
}
