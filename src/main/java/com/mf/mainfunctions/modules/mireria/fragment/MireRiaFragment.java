/*
 * Runs a junk scan-and-clean screen. initWidget builds the animators and a JunkScanner. Its
 * listener feeds percent and a running byte total into two AnimatedNumber counters. Intent flags
 * then pick one of three paths: a live scan, a list of cached scan results, or a jump straight to
 * startClean. After a scan, showJunkList fills the adapter and slides the list in. The clean
 * button then chains a fade, a scale-in, a JunkCleaner run and a timed countdown, ending in
 * showMiddleResult, which records counters, opens the result screen and finishes the activity. The
 * fields sizeOfJunk, data, riseResume and isCleaning carry state between these steps, and
 * initAnimation must run before any of them.
 */
package com.mf.mainfunctions.modules.mireria.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.b.common.util.FileSizeFormatter;
import com.b.common.util.DensityUtil;
import com.b.common.util.AnimatedNumber;
import com.privitro.new1.AdProviderRegistry;
import com.privitro.new1.AdRequestConfig;
import com.privitro.new1.BannerAdListener;
import com.privitro.new1.NativeAdLoader;
import com.privitro.utils.DimenUtils;
import com.privitro.utils.ScreenUtils;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.ads.nativead.NativeDoneActivity;
import com.mf.mainfunctions.modules.mireria.MireRiaActivity;
import com.mf.mainfunctions.modules.mireria.recyclerview.adapter.JunkCacheAdapter;
import com.zallaren.lib.checker.bean.NotificationInfo;
import com.su.bs.ui.activity.BaseActivity;
import com.su.bs.ui.activity.BaseModuleAdActivity;
import com.su.bs.ui.fragment.AppBaseFragment;
import com.v.junk.bean.mireria.FolderJunkItem;
import com.v.junk.bean.mireria.JunkItem;
import com.v.junk.bean.mireria.JunkHeaderItem;
import com.wx.widget.KnifeLightButton;
import com.wx.widget.ProgressLoadingView;
import com.wx.widget.view.RadarView;
import com.wx.widget.view.WaveView;
import com.wx.widget.view.movingview.MovingDotView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ads.config.AlertManager;
import zw.cleaner.JunkCleaner;
import app.queue.SyncSortQueue;
import zw.config.ScanConfig;
import zw.guidedialog.GuideDialog;
import zw.event.ActionEvent;
import zw.event.EventDispatcher;
import zw.exitdialog.ExitDialogManager;
import app.logging3.LogHelper;
import app.permission.ActivityLauncher;
import app.progress.ProgressListener;
import app.progress.ScanProgressListener;
import zw.log.Logger;
import zw.junk.ApkEntry;
import zw.junk.BasePresenter;
import app.notify2.NotificationManager2;
import notification.NotificationListener;
import app.refresh.CacheRefresher;
import app.junk.scan.JunkScanner;
import app.holder.SettingsHolder;
import ad.report.AdReporter;
import ad.report.EventTracker;
import app.statusbar.StatusBarUtil;
import app.storage3.SharedStore;

/**
 * Acts as the click listener for the clean button and as the adapter's check listener. onChanged
 * keeps sizeOfJunk and the button's selected state in line with the items the user has ticked.
 */
public class MireRiaFragment extends AppBaseFragment implements View.OnClickListener, JunkCacheAdapter.OnCheckChangedListener {

    /**
     * Millisecond durations: the first is for the fade template, the second for the list's rise
     * until showJunkList shortens it.
     */
    private final int alphaDuration = 1000;
    private final int riseDuration = 1500;

    private View rootView;
    private KnifeLightButton btnClean;
    private RadarView radarJunkScan;
    private View scanView;
    private MireRiaActivity act;
    private ObjectAnimator alpha0To1Anim;
    private ObjectAnimator riseAnim;
    private TextView progressBarText;
    private RoundCornerProgressBar progressBar;
    private TextView mireRiaSize;
    private AnimatorSet fanAnim, cleanAnim;
    private ObjectAnimator bgColorAnim, objectAnimator;
    private JunkCacheAdapter adapter;
    private RecyclerView recyclerView;
    private AnimatedNumber progressNumber;
    private AnimatedNumber junkSizeNumber;
    private ProgressLoadingView progressLoadingView;
    private ImageView cleaningPic, ivRing;
    private TextView cleaningSize;
    private MovingDotView movingDotView;
    private View cleaningView;
    private JunkCleaner junkCleaner;
    private JunkScanner junkScanner;
    /**
     * sizeOfJunk is the byte or item count shown and counted down during cleaning. The scan,
     * onChanged, updatePendingSize and startClean all write it. reduceSize is zeroed before a
     * clean and copied into sizeOfJunk when back cancels one.
     */
    private long sizeOfJunk, reduceSize, storageSize = 0;
    private RelativeLayout flBtnWrapper;
    private FrameLayout flAd;
    private View viewMarginBottom;
    private NativeAdLoader mBannerAdLoader;
    private NativeAdLoader.Scene mBannerAdScene;
    /**
     * riseResume turns true after the list's first full rise, so later runs of riseAnim (its
     * reverse in clean) hide the list instead of showing it. isCleaning is true from cleaner start
     * until the countdown ends. toClean and isInValid come from the launch intent.
     */
    private boolean riseResume, isCleaning, toClean, isInValid;
    private ObjectAnimator alphaClean;
    private Toolbar toolbar;
    private WaveView rippleView;
    private ObjectAnimator titleAnim, ringAnim;
    private List<JunkItem> data;
    /**
     * Presenters summed by getPendingStorageSize; in the shown code only startClean adds to this
     * list.
     */
    private List<BasePresenter> groups = new ArrayList<>();
    private final String TAG =
            StringDecoder.decode("");
    private String placementTime;
    protected GuideDialog dialog;
    private boolean isScannerCompleted = false;
    private boolean isResultShow = false;
    /**
     * Timestamp taken in onViewCreated; onDestroy reports the time since it through act.getLast.
     */
    private long last = 0;
    private long startScanTime;
    private int fromType = 0;

    /**
     * Set when a scan starts and when the clean button is pressed; elapsed whole seconds since it
     * are sent with tracking events.
     */
    private long startCleanTime = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_junk_clean;
    }

    @Override
    protected void findView(View root, Bundle savedInstanceState) {
        super.findView(root, savedInstanceState);
        flAd = (FrameLayout) root.findViewById(R.id.fl_ad);
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        scanView = root.findViewById(R.id.view_junk_scan);
        progressBarText = (TextView) root.findViewById(R.id.progress_bar_text);
        progressBar = (RoundCornerProgressBar) root.findViewById(R.id.round_corner_progress_bar);
        btnClean = (KnifeLightButton) root.findViewById(R.id.btn_clean);
        progressLoadingView = (ProgressLoadingView) root.findViewById(R.id.progress_loading_view);
        radarJunkScan = (RadarView) root.findViewById(R.id.radar_junk_scan);
        mireRiaSize = (TextView) root.findViewById(R.id.junk_clean_size);
        cleaningView = root.findViewById(R.id.view_cleaning);
        cleaningSize = (TextView) root.findViewById(R.id.cleaning_size);
        cleaningPic = (ImageView) root.findViewById(R.id.cleaning_pic);

        movingDotView = (MovingDotView) root.findViewById(R.id.moving_dot);
        flBtnWrapper = (RelativeLayout) root.findViewById(R.id.fl_btn_wrapper);
        viewMarginBottom = root.findViewById(R.id.view_margin_bottom);
        toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        rippleView = (WaveView) root.findViewById(R.id.ripple_view);
        ivRing = (ImageView) root.findViewById(R.id.iv_ring);

        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new JunkCacheAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnCheckChangedListener(this);
    }

    @Override
    public void fitStatusBar(View root) {
        StatusBarUtil.setTranslucentStatusBar(mActivity);
        StatusBarUtil.applyStatusBarPadding(mActivity, root);

    }

    /**
     * Reads fromType from the launch intent (default 0) and picks the toolbar title; 1 and 3 share
     * a title. fromType is also read by showMiddleResult and passed on to the done screen.
     * onViewCreated calls this only when the host is a MireRiaActivity.
     */
    public void bindToolbar() {
        fitStatusBar(toolbar);

        fromType = getActivity().getIntent().getIntExtra(StringDecoder.decode(""), 0);
        if (fromType == 2) {
            toolbar.setTitle(R.string.junk_clean_check);
        } else if (fromType == 3 || fromType == 1) {
            toolbar.setTitle(R.string.junk_clean_delete_caches);
        } else if (fromType == 4) {
            toolbar.setTitle(R.string.junk_scrap_clean);
        } else if (fromType == 5) {
            toolbar.setTitle(R.string.junk_uninstall_direct_dialog);
        } else {
            toolbar.setTitle(R.string.junk_clean);
        }


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
    }

    /**
     * 初始化手机清理动画
     */
    private void initAnimation() {
        rootView = root.findViewById(R.id.root_layout);
        // Background colour shifts from the primary colour to red over 3 s while scanning. The
        // clone below applies the same shift to the toolbar, so reversing both later returns both
        // to the primary colour.
        bgColorAnim = ObjectAnimator.ofArgb(rootView, StringDecoder.decode(""),
                new int[]{
                        ContextCompat.getColor(mActivity, R.color.colorPrimary),
                        ContextCompat.getColor(mActivity, R.color.color_red_bg)
                });
        bgColorAnim.setDuration(3000);

        titleAnim = bgColorAnim.clone();
        titleAnim.setTarget(toolbar);

        // 默认alphaDuration显示
        alpha0To1Anim = ObjectAnimator.ofFloat(null, StringDecoder.decode(""), 0f, 1f);
        alpha0To1Anim.setDuration(alphaDuration);


        // Moves the recycler from one screen height to 0. AccelerateInterpolator(3f) keeps it slow
        // at first and fast at the end.
        riseAnim = ObjectAnimator.ofFloat(recyclerView, StringDecoder.decode(""),
                1.0f * ScreenUtils.getScreenHeight(getActivity()), 0);
        riseAnim.setDuration(riseDuration);
        riseAnim.setInterpolator(new AccelerateInterpolator(3f));

        // The start and end callbacks also fire when the animator plays in reverse, so riseResume
        // decides which meaning a run has.
        riseAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                //判断 activity是否在运行 不在返回
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // On a reverse run (riseResume already true) the button bar and the ad hide as
                // soon as the list starts sliding away.
                if (riseResume) {
                    flBtnWrapper.setVisibility(View.GONE);
                    flAd.setVisibility(View.GONE);
                } else {
                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //判断 activity是否在运行 不在返回

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The first forward run ends by showing the button bar, loading the banner and
                // setting riseResume. A later run ends by hiding the list.
                flBtnWrapper.setVisibility(riseResume ? View.GONE : View.VISIBLE);
                if (riseResume) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    loadBannerAd(getActivity(), flAd, StringDecoder.decode(""));
                    riseResume = true;

                }

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }
        });

        // Moves the cleaning picture toward -11800 on a decoded property. clean later replaces the
        // 4000 ms with the countdown length so both end together.
        objectAnimator = ObjectAnimator.ofFloat(cleaningPic, StringDecoder.decode(""),
                -11800);
        objectAnimator.setDuration(4000);

        cleanAnim = new AnimatorSet();
        cleanAnim.setInterpolator(new AnticipateInterpolator());
        cleanAnim.play(objectAnimator);

        // The picture stays hidden until scaleCleanX starts. fanAnim then grows it from 0 to full
        // size in 200 ms.
        cleaningPic.setVisibility(View.GONE);
        ObjectAnimator scaleCleanX = ObjectAnimator.ofFloat(cleaningPic, StringDecoder.decode(""), 0.0f,
                1.0f);
        ObjectAnimator scaleCleanY = ObjectAnimator.ofFloat(cleaningPic, StringDecoder.decode(""), 0.0f,
                1.0f);
        scaleCleanX.setDuration(200);
        scaleCleanY.setDuration(200);
        scaleCleanX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (cleaningPic != null)
                    cleaningPic.setVisibility(View.VISIBLE);
            }
        });
        fanAnim = new AnimatorSet();
        fanAnim.setInterpolator(new AccelerateInterpolator());
        fanAnim.play(scaleCleanX).with(scaleCleanY);

        // Spins the ring endlessly in 1 s loops. showMiddleResult and onDestroyView cancel it,
        // since it never stops by itself.
        ringAnim = ObjectAnimator.ofFloat(ivRing, StringDecoder.decode(""), 360);
        ringAnim.setDuration(1000);
        ringAnim.setRepeatCount(ObjectAnimator.INFINITE);
        ringAnim.setRepeatMode(ObjectAnimator.RESTART);

    }


    /**
     * Uses act for the dp conversion, so it works only after onAttach has stored the host. The
     * initial radius is 113 dp.
     */
    private void initRippleView() {
        rippleView.setMaxToMin(true);
        rippleView.setStyle(Paint.Style.STROKE);
        rippleView.setColor(Color.WHITE);
        rippleView.setDuration(1000);
        rippleView.setCenterVisible(false);
        rippleView.setInterpolator(new AccelerateInterpolator());
        rippleView.setInitialRadius(DensityUtil.dpToPx(act, 113));
        rippleView.setSpeed(500);

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initAnimation();
        initRippleView();

        data = new ArrayList<>();
        JunkScanner.ScannerBuilder builder = JunkScanner.newBuilder(getActivity());
        builder.setListener(new ScanProgressListener() {
            // Running byte total of the paths reported so far; onScanFinished copies it into
            // sizeOfJunk.
            long scannedSize = 0;

            @Override
            public void onPercent(int percent) {
                if (!canContinue()) {
                    return;
                }
                // Percent goes both to the easing counter and straight to the bar, so the bar
                // jumps to the value and the counter then animates on it.
                showProgress(percent);
                progressBar.setProgress(percent);
            }

            @Override
            public void onProgress(String path, long size) {
                if (!canContinue()) {
                    return;
                }
                progressBarText.setText(path);
                scannedSize += size;
                junkSizeNumber.animateTo(scannedSize);
            }

            @Override
            public void onScanFinished(List<JunkItem> data) {
                // Set before the liveness check, so the flag and the refresh marker are recorded
                // even when the activity is already finishing.
                isScannerCompleted = true;
                CacheRefresher.markRefreshed(0);
                if (!canContinue()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                sizeOfJunk = scannedSize;
                showJunkList(data, true);
                MireRiaFragment.this.data.clear();
                MireRiaFragment.this.data.addAll(data);
                // Reports whole seconds since startCleanTime, which startScan set when the scan
                // began.
                EventTracker.track(StringDecoder.decode(""),
                        StringDecoder.decode("") + (System.currentTimeMillis() - startCleanTime) / 1000);

            }
        });
        junkScanner = builder.build();
        progressNumber = new AnimatedNumber();
        progressNumber.setListener(new AnimatedNumber.OnUpdateListener() {
            @Override
            public void onUpdate(long current) {
                if (progressBar != null) {
                    progressBar.setProgress(current);
                }
            }
        });

        junkSizeNumber = new AnimatedNumber();
        junkSizeNumber.setListener(new AnimatedNumber.OnUpdateListener() {
            @Override
            public void onUpdate(long current) {
                if (mireRiaSize != null) {
                    mireRiaSize.setText(FileSizeFormatter.format(getActivity(), current));
                }
            }
        });

        // The scanner and counters are built even with no activity, but no path is started.
        if (getActivity() == null) {
            return;
        }

        // A true flag skips scanning and goes straight to the cleaning animation. An invalid
        // launch also goes straight to startClean.
        toClean = getActivity().getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        if (toClean) {
            startClean();
            return;
        }

        isInValid = ActivityLauncher.isInvalidLaunch(getActivity().getIntent());
        if (isInValid) {
            startClean();
        } else {

            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            recyclerView.setLayoutManager(manager);

            // When isScanEnabled is true, the results stored in ScanConfig are shown at once
            // without the rise delay. Otherwise a fresh scan starts.
            if (junkScanner.isScanEnabled()) {
                showJunkList(ScanConfig.getInstance().getScannedItems(), false);
            } else {
                startScan();
            }
        }
    }

    /**
     * Guards every scanner callback, because they can arrive after the activity has started
     * finishing.
     */
    private boolean canContinue() {
        return getActivity() != null && !getActivity().isFinishing();
    }


    /**
     * Starts the radar and dots, shows the scan panel and hides the clean button, then fades the
     * background toward red. The start time is taken after the scanner is started.
     */
    private void startScan() {

        radarJunkScan.setDirection(1);
        radarJunkScan.start();
        movingDotView.setColorful(false);
        movingDotView.start();
        scanView.setVisibility(View.VISIBLE);
        flBtnWrapper.setVisibility(View.GONE);
        bgColorAnim.start();
        titleAnim.start();
        junkScanner.startScan();
        startCleanTime = System.currentTimeMillis();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_clean) {
            EventTracker.track(StringDecoder.decode(""),
                    StringDecoder.decode("") + SettingsHolder.getInstance().getValue());
            if (btnClean.isSelected()) {
                startCleanTime = System.currentTimeMillis();
                clean();
            } else {
                Toast.makeText(getActivity(), R.string.please_check_junk, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 手机清理-清理
     */
    private void clean() {

        if (getActivity() instanceof BaseModuleAdActivity) {
            ((BaseModuleAdActivity) getActivity()).loadInterstitialAd();
        }

        riseAnim.reverse();
        rippleView.start();
        ringAnim.start();

        //cleaningView淡入动画
        alphaClean = alpha0To1Anim.clone();
        alphaClean.setTarget(cleaningView);
        alphaClean.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                cleaningView.setVisibility(View.VISIBLE);
            }
        });
        // Shows the full size first so the countdown starts from the number the user chose.
        cleaningSize.setText(FileSizeFormatter.format(getActivity(), sizeOfJunk));

        // A new listener is added to fanAnim on each call to clean; its end is where deleting
        // begins.
        fanAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                cleanAnim.start();

                bgColorAnim.reverse();
                titleAnim.reverse();

                reduceSize = 0;

                // Captured before cleaning, because sizeOfJunk can change through onBack while the
                // countdown runs.
                final long startSize = sizeOfJunk;
                JunkCleaner.Builder cleanerBuilder = JunkCleaner.newTask(getActivity());
                cleanerBuilder.setItems(data);
                cleanerBuilder.setProgressListener(new ProgressListener() {
                    @Override
                    public void onProgress(String path, long size) {
                    }

                    @Override
                    public void onComplete() {
                        Logger.log(sizeOfJunk);
                    }
                });
                MireRiaFragment.this.junkCleaner = cleanerBuilder.build();
                isCleaning = true;
                junkCleaner.start();

                long duration;
                // The threshold is 50*10*1000*1000 = 500,000,000 bytes, which still fits in an
                // int. For example, 800,000,000 gives 4000 ms and 300,000,000 gives 2000 ms.
                if (startSize > 50 * 10 * 1000 * 1000) {
                    duration = TimeUnit.SECONDS.toMillis(4);       //清理大于500M 清理为4秒
                } else {
                    duration = TimeUnit.SECONDS.toMillis(2);  //清理不大于500M 清理为2秒
                }
                // Linear count from startSize down to 0, driven by time rather than by the
                // cleaner's progress. For example, start 1,000,000 at fraction 0.25 gives
                // 1,000,000 - 0.25*1,000,000 = 750,000.
                ValueAnimator countAnim = ValueAnimator.ofObject(new TypeEvaluator<Long>() {
                    @Override
                    public Long evaluate(float fraction, Long startValue, Long endValue) {
                        return (long) (startValue - fraction * (startValue - endValue));
                    }
                }, startSize, 0l);


                objectAnimator.setDuration(duration);
                countAnim.setDuration(duration);
                countAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Updates can still arrive after the fragment is detached or the activity
                        // finishes, so they are dropped then.
                        if (!isAdded() || getActivity() == null || getActivity().isFinishing() || cleaningSize == null) {
                            return;
                        }

                        long current = (long) animation.getAnimatedValue();
                        String textContent = FileSizeFormatter.format(MireRiaFragment.this.getActivity(), current);
                        cleaningSize.setText(textContent);
                    }
                });
                countAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // Clearing isCleaning first means onBack no longer cancels the cleaner
                        // once the result flow has begun.
                        isCleaning = false;
                        alphaClean.reverse();
                        showMiddleResult();
                    }
                });
                countAnim.start();
                // Called on the shared ScanConfig right after the countdown starts.
                ScanConfig.getInstance().reset();

            }
        });
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + SettingsHolder.getInstance().getValue());
        alphaClean.start();
        fanAnim.setStartDelay(200);
        fanAnim.start();
    }

    /**
     * 清理动画执行完
     */

    private void showMiddleResult() {

        NotificationManager2.getInstance().cancelNotification(StringDecoder.decode(""));

        if (fromType == 2) {
            CacheRefresher.markRefreshed(16);
        } else if (fromType == 1) {
            CacheRefresher.markRefreshed(17);
        } else if (fromType == 4) {
            CacheRefresher.markRefreshed(22);
        }

        fanAnim.cancel();
        if (getActivity() == null) {
            return;
        }
        EventDispatcher.post(new ActionEvent(512));


        // Timing is reported only for user-started cleans, not for intent-driven or invalid
        // launches.
        if (!toClean && !isInValid) {
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") +
                    SettingsHolder.getInstance().getValue(), StringDecoder.decode("") +
                    (System.currentTimeMillis() - startCleanTime) / 1000);
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (!toClean) {
            CacheRefresher.markRefreshed(1);
        }


        //获取 本模块 当前累计次数并保存
        int currentNum = SharedStore.getInt(StringDecoder.decode(""));
        SharedStore.putInt(StringDecoder.decode(""), currentNum + 1);

        // Makes onDestroy send the extended report with the result time.
        isResultShow = true;
        // An invalid launch hands off through ActivityLauncher by a decoded key. Otherwise the
        // task is marked complete and NativeDoneActivity is opened with fromType and sizeOfJunk.
        if (isInValid) {
            ActivityLauncher.launch(getActivity(), StringDecoder.decode(""));
        } else {
            ((MireRiaActivity) getActivity()).completeTask();

            Intent intent = new Intent(act, NativeDoneActivity.class);
            intent.putExtra(StringDecoder.decode(""), fromType);

            ActivityLauncher.launchWithIntent(act, StringDecoder.decode(""), sizeOfJunk, intent);

        }
        // The picture and ring animators are cancelled explicitly before finishing; the ring would
        // otherwise keep looping.
        objectAnimator.cancel();
        ringAnim.cancel();
        act.finish();
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

    /**
     * Eases toward the new percent; progressNumber's listener writes each step into progressBar.
     */
    private void showProgress(int progress) {
        progressNumber.animateTo(progress);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        act = (MireRiaActivity) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (riseResume) {
            loadBannerAd(getActivity(), flAd, StringDecoder.decode(""));
        }
    }

    /**
     * The loader and scene are built only on the first call and reused later. The listener
     * therefore keeps the first call's activity and layout, and the first adValue stays the chance
     * value. A failed show hides the ad slot. The requested size is DimenUtils.getAdWidthDp(10)
     * wide and 64 dp high.
     */
    public void loadBannerAd(final Activity activity, final FrameLayout adLayout, final String adValue) {
        if (mBannerAdLoader == null) {
            mBannerAdLoader = AdProviderRegistry.getProvider(StringDecoder.decode(""));
            mBannerAdScene = new NativeAdLoader.Scene.SceneBuilder(new BannerAdListener() {
                @Override
                public void onAdPrepared() {
                    boolean success = mBannerAdLoader.show(activity, adLayout);
                    if (!success && adLayout != null) {
                        adLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdImpressed() {

                }

                @Override
                public void onAdClosed() {
                    if (adLayout != null) {
                        adLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdFailed() {

                }
            }, new AdRequestConfig() {
                @Override
                public @NonNull
                String getAdPositionTag() {
                    return StringDecoder.decode("");
                }

                @Override
                public int getAdRequestAcceptedAdWidthInDp() {
                    return DimenUtils.getAdWidthDp(10);
                }

                @Override
                public int getAdRequestAcceptedAdHeightInDp() {
                    return 64;
                }

                @Nullable
                @Override
                public String getChanceKey() {
                    return StringDecoder.decode("");
                }

                @Nullable
                @Override
                public String getChanceValue() {
                    return adValue;
                }
            }).build();
        }
        mBannerAdLoader.setScene(mBannerAdScene);
        mBannerAdLoader.load(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mActivity instanceof MireRiaActivity) {
            bindToolbar();
        }
        last = System.currentTimeMillis();

        AdReporter.reportTriple(act.getFuncValue(), act.getStateValue(), SettingsHolder.getInstance().getValue());
        btnClean.setOnClickListener(this);


    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ActionEvent event) {
        if (event.getType() == 3) {
            updatePendingSize();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (radarJunkScan != null) {
            radarJunkScan.stop();
        }
        if (ringAnim != null) {
            ringAnim.cancel();
        }
        if (rippleView != null) {
            rippleView.reset();
        }
        if (junkSizeNumber != null) {
            junkSizeNumber.stop();
        }
        if (progressNumber != null) {
            progressNumber.stop();
        }
    }

    @Override
    public void onDestroy() {
        EventDispatcher.post(new ActionEvent(22));
        if (progressLoadingView != null) {
            progressLoadingView.stop();
        }
        AdReporter.reportDetail(act.getFuncValue(), act.getStateValue(), act.getLast(last));
        if (isResultShow) {
            long resultTime = act.getResultTime();
            AdReporter.reportExtended(act.getFuncValue(), act.getStateValue(), act.getDoneLast(resultTime));
        }
        super.onDestroy();
    }

    /**
     * True once a scan finished or cached results were shown.
     */
    public boolean isScannerCompleted() {
        return isScannerCompleted;
    }

    /**
     * Counts a whole number down to 0 with a decoded suffix. The long is cast to int, which holds
     * the item counts startClean passes in. runOnUiThread runs the update directly when already on
     * the main thread.
     */
    private void reduceCount(long count, final String name, int duration) {
        ValueAnimator animator = ValueAnimator.ofInt((int) count, 0);
        animator.addUpdateListener(animation -> {
            final int value = (int) animation.getAnimatedValue();
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    if (cleaningSize != null) {
                        cleaningSize.setText("" + value + name);
                    }
                });
            }
        });
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Animates in millions so the float keeps enough precision. For example, 50,000,000 bytes
     * starts at 50.0, reads 25.0 halfway and is shown as 25,000,000 bytes.
     */
    private void reduceSize(long size, int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(size * 1.0f / (1000 * 1000), 0);
        animator.addUpdateListener(animation -> {
            final float value = (float) animation.getAnimatedValue();
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    if (cleaningSize != null) {
                        cleaningSize.setText(FileSizeFormatter.format(getActivity(), (long) (value * 1000 * 1000)));
                    }
                });
            }
        });
        animator.setDuration(duration);
        animator.start();
    }


    /**
     * Clean path with no scan, used by the toClean and invalid launches. The backgrounds are set
     * to red and the colour animations reversed back to the primary colour. The shown size comes
     * from intent extras or a random default, one path from the intent is deleted, and the result
     * is shown after 2500 ms.
     */
    private void startClean() {
        if (getActivity() instanceof BaseModuleAdActivity) {
            ((BaseModuleAdActivity) getActivity()).loadInterstitialAd();
        }
        toolbar.setBackgroundResource(R.color.color_red_bg);
        rootView.setBackgroundResource(R.color.color_red_bg);
        bgColorAnim.reverse();
        titleAnim.reverse();

        fanAnim.start();
        flBtnWrapper.setVisibility(View.GONE);
        scanView.setVisibility(View.GONE);
        cleaningView.setVisibility(View.VISIBLE);
        if (getActivity() == null) return;

        String path = getActivity().getIntent().getStringExtra(StringDecoder.decode(""));
        int type = getActivity().getIntent().getIntExtra(StringDecoder.decode(""), 0);

        long lMemory;
        // type 0 uses 30 to 50 MiB, since nextInt(21) gives 0 to 20. For example, 10 gives 40 ×
        // 1,048,576 = 41,943,040 bytes.
        if (type == 0) {
            lMemory = (new Random().nextInt(21) + 30) * 1024L * 1024L;
        } else if (4 == type) {
            // Types 4 and 5 are counts, not bytes. The extra overrides the random default: 10,000
            // to 99,999 for type 4, 100 to 499 for type 5.
            int count = new Random().nextInt(90000) + 10000;
            count = getActivity().getIntent().getIntExtra(StringDecoder.decode(""), count);
            lMemory = count;
        } else if (5 == type) {
            int count = new Random().nextInt(400) + 100;
            count = getActivity().getIntent().getIntExtra(StringDecoder.decode(""), count);
            lMemory = count;
        } else {
            // Default is 100 to 299 MiB; for example, nextInt gives 50 → 150 × 1,048,576 =
            // 157,286,400. A missing or non-positive extra falls back to it.
            long defaultMemory = 1024L * ((new Random().nextInt(200) + 100) * 1024L);
            lMemory = getActivity().getIntent().getLongExtra(StringDecoder.decode(""), defaultMemory);
            if (0 >= lMemory) {
                lMemory = defaultMemory;
            }
        }

        // Types 4 and 5 are checked before isInValid, so they show a count even on an invalid
        // launch.
        if (4 == type) {
            sizeOfJunk = lMemory;
            String end = StringDecoder.decode("");

            cleaningSize.setText(lMemory + end);
            reduceCount(sizeOfJunk, end, 2000);
        } else if (5 == type) {
            sizeOfJunk = lMemory;
            String end = StringDecoder.decode("");

            cleaningSize.setText(lMemory + end);
            reduceCount(sizeOfJunk, end, 2000);
        } else if (isInValid) {
            cleaningSize.setVisibility(View.GONE);
        } else {
            sizeOfJunk = lMemory;
            // This text is replaced at once by reduceSize's formatted countdown.
            cleaningSize.setText(lMemory + StringDecoder.decode(""));
            reduceSize(sizeOfJunk, 2000);
        }
        cleanAnim.setStartDelay(100);
        cleanAnim.start();
        rippleView.start();
        final String target = path;
        // Fixed entry of size 50 for the intent's path. Through its presenter in groups, each
        // startClean adds 50 to getPendingStorageSize.
        ApkEntry entry = new ApkEntry() {
            @Override
            public String getPath() {
                return target;
            }

            @Override
            public long getSize() {
                return 50;
            }

            @Override
            public boolean isChecked() {
                return true;
            }
        };

        ObjectAnimator animator = alpha0To1Anim.clone();
        animator.setTarget(cleaningView);
        BasePresenter presenter = new BasePresenter();
        presenter.setEntry(entry);
        groups.add(presenter);
        // Deletes only the intent's path, as one checked folder item handed to a new JunkCleaner
        // task.
        FolderJunkItem targetItem = new FolderJunkItem();
        targetItem.setPath(target);
        targetItem.setChecked(true);
        JunkCleaner.newTask(getActivity()).setItems(Collections.singletonList(targetItem)).build().start();
        // Handler() binds to the calling thread's looper, the main thread here. After 2500 ms the
        // cloned fade is reversed, the picture stopped and the result shown.
        new Handler().postDelayed(() -> {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            animator.reverse();
            objectAnimator.cancel();
            showMiddleResult();
        }, 2500);
    }


    private void showGuideDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Converts pending bytes to whole MiB by integer division; for example, 157,286,400 /
        // 1,048,576 = 150.
        String topMessage = String.valueOf(getPendingStorageSize() / (1024 * 1024));
        new NotificationInfo(0, topMessage, topMessage, null, null, 130002, StringDecoder.decode(""));
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * During cleaning, back cancels the cleaner, replaces sizeOfJunk with reduceSize and goes
     * straight to the result. Otherwise it shows the exit dialog when AlertManager allows it, or
     * fake-finishes the host. junkCleaner is set before isCleaning turns true, so it is not null
     * there.
     */
    public void onBack() {

        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (isCleaning) {
            junkCleaner.cancel();
            sizeOfJunk = reduceSize;
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            alphaClean.reverse();
            showMiddleResult();
        } else {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            if (AlertManager.canShowDetailAlert()) {
                // The dialog is kept so exitListener and jumpListener can dismiss it.
                dialog = ExitDialogManager.INSTANCE.show(act, exitListener, jumpListener);
            } else {
                ((BaseActivity) this.mActivity).fakeFinish();
            }
        }

    }

    /**
     * Refreshes the button from the presenters' total. A total of 0 or less greys out and disables
     * it.
     */
    private void updatePendingSize() {
        long pendingStorageSize = getPendingStorageSize();
        String pendingSize = FileSizeFormatter.format(mActivity, pendingStorageSize);
        btnClean.setText(getString(R.string.clean_btn, pendingSize));
        if (pendingStorageSize <= 0) {
            btnClean.setBackgroundResource(R.drawable.drawable_bg_grey_3radios);
            btnClean.setEnabled(false);
        } else {
            btnClean.setBackgroundResource(R.drawable.ripple_click_33_bg_2495f3_radius_3);
            btnClean.setEnabled(true);
        }
        cleaningSize.setText(pendingSize);
        sizeOfJunk = pendingStorageSize;
    }


    @Override
    public void onChanged(long changedSize) {
        sizeOfJunk = changedSize;
        btnClean.setSelected(changedSize > 0);
        btnClean.setText(getString(R.string.clean_btn, FileSizeFormatter.format(getActivity(), sizeOfJunk)));
    }

    /**
     * Sums the presenter sizes; an empty list gives 0.
     */
    public long getPendingStorageSize() {
        long result = 0;
        for (BasePresenter presenter : groups) {
            result += presenter.getSize();
        }
        return result;
    }

    protected NotificationListener mGuideInfoListener = new NotificationListener() {
        @Override
        public void onNotification(NotificationInfo info) {
        }

        @Override
        public void onNotificationQueue(SyncSortQueue<NotificationInfo> queue) {
        }
    };

    /**
     * Acts only while the dialog is open: it dismisses it, records that the alert was shown and
     * finishes the activity.
     */
    protected View.OnClickListener exitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
                LogHelper.logLine();
                AlertManager.markDetailShown();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    };
    /**
     * Dismisses the dialog and records it as shown, leaving the user on this screen.
     */
    protected View.OnClickListener jumpListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
                AlertManager.markDetailShown();
            }
        }
    };

    /**
     * Puts a header item holding the total first, then the junk items, into the adapter. When
     * reverse is true, the scan panel fades out over 1 s after 500 ms and the list rises after 800
     * ms. Otherwise everything snaps into place almost instantly.
     */
    private void showJunkList(List<JunkItem> junks, boolean reverse) {
        flBtnWrapper.setVisibility(View.GONE);
        this.data.clear();
        this.data.addAll(junks);
        List<JunkItem> item = new ArrayList<>();
        JunkHeaderItem headerItem = new JunkHeaderItem();
        // A zero size means nothing was scanned in this session, so the stored ScanConfig total is
        // used instead.
        if (sizeOfJunk == 0) {
            sizeOfJunk = ScanConfig.getInstance().getTotalSize();
        }
        headerItem.setSize(sizeOfJunk);
        btnClean.setSelected(sizeOfJunk > 0);

        // Converts bytes to decimal gigabytes rounded half-up to two places for tracking. For
        // example, 1,234,567,890 gives 1.2345679, which becomes 1.23.
        float totalSize = sizeOfJunk * 1.0f / 1000 / 1000 / 1000;
        BigDecimal sizeDecimal = new BigDecimal(totalSize);
        float size = sizeDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + btnClean.isSelected(), StringDecoder.decode("") + size, StringDecoder.decode("") +
                SettingsHolder.getInstance().getValue());
        item.add(headerItem);
        item.addAll(junks);
        adapter.setData(item);
        adapter.notifyDataSetChanged();
        progressLoadingView.stop();
        // Selects the button after the tracking call, so tracking records the size-based state
        // while the button is still enabled even at size 0.
        btnClean.setSelected(true);
        // Screens taller than 1920 px show an extra bottom spacer.
        if (ScreenUtils.getScreenHeight(mActivity) > 1920) {
            viewMarginBottom.setVisibility(View.VISIBLE);
        } else {
            viewMarginBottom.setVisibility(View.GONE);
        }
        if (reverse) {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(scanView, StringDecoder.decode(""), 1f, 0f);
            alpha.setDuration(1000);
            alpha.setStartDelay(500);
            alpha.start();
            riseAnim.setStartDelay(800);
            riseAnim.start();
            alpha.start();
        } else {
            // The cached path never triggers onScanFinished, so completion is marked here. The
            // shortened riseAnim duration stays set, so the later reverse in clean also runs in
            // 100 ms.
            isScannerCompleted = true;
            riseAnim.setDuration(100);
            titleAnim.setDuration(10);
            titleAnim.start();
            riseAnim.start();
            scanView.setVisibility(View.GONE);
            bgColorAnim.setDuration(10);
            bgColorAnim.start();
        }
        CacheRefresher.markRefreshed(20);
        btnClean.setText(getString(R.string.clean_btn, FileSizeFormatter.format(getActivity(), sizeOfJunk)));
    }

}
