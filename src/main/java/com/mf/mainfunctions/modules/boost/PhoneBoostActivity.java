/*
 * Runs a boost screen with a rocket animation while a presenter scans running processes and then
 * opens a result page. Scan progress arrives through onScan, which collects process entries and
 * passes the percent to a PercentAnimator; its onUpdate callback writes each value into the
 * percent text. Meanwhile initAnimation starts looping shake and bob animations, a background
 * colour fade and a handler loop that drops a bar every 600 ms. When onBoostCompleted fires, or 3
 * s after opening from a result intent, showResultView launches the result page, after the rocket
 * fly-off when that animator exists, then finishes and stops the animations. initWidget relies on
 * the views findView assigns and on the sourceFrom and barX values initData sets.
 */
package com.mf.mainfunctions.modules.boost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.b.common.util.AnimUtil;
import com.b.common.util.DensityUtil;
import com.b.common.util.PercentAnimator;
import com.vallelia.cleaner.StringDecoder;
import com.jaredrummler.android.processes.models.RunningAppProcessInfo;
import com.kunyu.lib.app_proxy.analytics.AnalyticsProxy;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.BaseModuleMVPActivity;
import com.wx.widget.view.randowdotview.RandomDotView;

import java.util.ArrayList;
import java.util.List;

import ads.config.AlertManager;
import zw.boost.BoostPresenter;
import zw.boost.BoostView;
import app.refresh.CacheRefresher;
import analytics.DebugLog;
import zw.exitdialog.ExitDialogManager;
import zw.event.ActionEvent;
import zw.event.EventBus;
import app.logging3.LogHelper;
import app.permission.ActivityLauncher;
import app.notify2.NotificationManager2;
import zw.presenter.BoostPresenterImpl;
import zw.config.RefreshState;
import app.storage3.SharedStore;

/**
 * Implements BoostView so the presenter can push scan progress and completion here, and
 * PercentAnimator.UpdateListener to receive each animated percent value.
 */
@Route(path = "/activity/boost")
public class PhoneBoostActivity extends BaseModuleMVPActivity<BoostPresenter> implements PercentAnimator.UpdateListener, BoostView {
    private TextView tvUnit;
    private TextView tvPercent;
    Toolbar toolbar;
    private ImageView ivBoostBottom;
    private ImageView ivBoostRocket;
    private ImageView ivRocketTop;
    private RelativeLayout rlRocket;
    private RelativeLayout boostWrapper;
    private RelativeLayout dropStarWrapper;

    private RandomDotView randomDotView;

    private static final String TAG = StringDecoder.decode("");
    private final int alphaDuration = 1000;

    private ObjectAnimator animRocketGo;
    private ObjectAnimator rocketTopAnim;
    private AnimatorSet animSetBottom;
    private ObjectAnimator alpha0To1Anim;
    private ObjectAnimator rocketAnimY;
    /**
     * Filled by onScan; its size goes to the result page when showResultView is called with false.
     */
    private List<RunningAppProcessInfo> processes;

    /**
     * Read from the launch intent in initData, defaulting to 0; 1 selects the powerful-boost title
     * and result destination, and 0 or 1 choose the refresh slot that onBoostCompleted marks.
     */
    private int sourceFrom;

    /**
     * Self-rescheduling loop: each message inflates one bar, starts its fall and queues the next
     * message 600 ms later, so bars keep dropping until pending messages are removed in
     * stopBoostAnimations or onDestroy.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                removeCallbacksAndMessages(null);
            }

            final View barLayout = LayoutInflater.from(PhoneBoostActivity.this).inflate(R.layout.view_boost_drop_down_bar, null);
            dropStarWrapper.addView(barLayout);

            // Cycles through the four barX columns: messages 0 to 3 use barX[0] to barX[3], and
            // message 5 wraps to barX[1].
            int index = count % barX.length;
            barLayout.setX(barX[index]);

            ObjectAnimator tAnim = getTranslationYAnim(barLayout);
            tAnim.start();
            sendEmptyMessageDelayed(0, 600);
            count++;
        }
    };
    /**
     * Number of bars dropped so far; it is only read modulo barX.length to pick a column.
     */
    private int count = 0;
    private PercentAnimator percentNumber;
    /**
     * Pixel x positions converted in initData from 271, 24, 325 and 72 dp.
     */
    private float[] barX;

    private void bindToolbar() {
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f99500));
        if (sourceFrom == 1) {
            toolbar.setTitle(R.string.powerful_boost);
        } else {
            toolbar.setTitle(R.string.phone_boost);
        }
        // The navigation button takes the same path as back, so leaving may show the exit dialog
        // instead of closing.
        toolbar.setNavigationOnClickListener(v-> {
            showFuncTips();
        });
        fitStatusBar(toolbar);
    }

    /**
     * rocketTopAnim is set only in initAnimation, so before that this returns without touching
     * anything; it runs both when the fly-off ends and in onDestroy.
     */
    private void stopBoostAnimations() {

        if (rocketTopAnim == null) return;
        randomDotView.stopAnimation();
        randomDotView.setVisibility(View.GONE);
        handler.removeCallbacksAndMessages(null);
        dropStarWrapper.removeAllViews();
        dropStarWrapper.setVisibility(View.GONE);

        rocketTopAnim.cancel();
        animSetBottom.cancel();
    }

    /**
     * True only when the launch intent's int extra equals 220052; a missing extra reads as 0 and
     * gives false.
     */
    private boolean fromExWindow() {
        return (getIntent().getIntExtra(StringDecoder.decode(""), 0) == 220052);
    }

    /**
     * Moves the bar from -194 dp to the screen height in pixels over 2 s at constant speed, then
     * removes it from dropStarWrapper so finished bars do not pile up in the layout.
     */
    private ObjectAnimator getTranslationYAnim(View view) {
        ObjectAnimator tAnim;
        tAnim = ObjectAnimator.ofFloat(view, StringDecoder.decode(""), -DensityUtil.dp(this, 194), DensityUtil.getScreenHeight(this));
        tAnim.setDuration(2000);
        tAnim.setInterpolator(new LinearInterpolator());
        tAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (dropStarWrapper != null) {
                    dropStarWrapper.removeView(view);
                }
            }
        });
        return tAnim;
    }

    /**
     * Starts the looping animations at once, but animRocketGo is built inside rlRocket.post
     * because its end offset needs the measured layout, so it stays null until that runnable runs.
     */
    private void initAnimation() {
        alpha0To1Anim = ObjectAnimator.ofFloat(null, StringDecoder.decode(""), 0, 1);
        alpha0To1Anim.setDuration(alphaDuration);

        rocketTopAnim = ObjectAnimator.ofFloat(ivRocketTop, StringDecoder.decode(""), 1.0f, 0.9f);
        rocketTopAnim.setDuration(50);
        rocketTopAnim.setRepeatCount(ObjectAnimator.INFINITE);
        rocketTopAnim.setRepeatMode(ObjectAnimator.REVERSE);
        rocketTopAnim.start();

        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(ivBoostBottom, StringDecoder.decode(""), 1, 0.9f);
        scaleAnim.setDuration(50);
        scaleAnim.setRepeatMode(ObjectAnimator.REVERSE);
        scaleAnim.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(ivBoostBottom, StringDecoder.decode(""), 1.0f, 0.95f);
        scaleXAnim.setDuration(50);
        scaleXAnim.setRepeatMode(ObjectAnimator.RESTART);
        scaleXAnim.setRepeatCount(ObjectAnimator.INFINITE);

        animSetBottom = new AnimatorSet();
        // The two bottom animators loop together, one reversing and one restarting every 50 ms.
        animSetBottom.play(scaleAnim).with(scaleXAnim);
        animSetBottom.start();

        rocketAnimY = AnimUtil.createBobAnimator(rlRocket);
        rocketAnimY.start();

        rlRocket.post(() -> {
            // End offset is the rocket's height plus its top, e.g. 300 px tall at top 500 gives
            // -800, which puts its bottom at its parent's top edge.
            animRocketGo = ObjectAnimator.ofFloat(rlRocket, StringDecoder.decode(""), 0f, -(rlRocket.getHeight() + rlRocket.getTop()));
            animRocketGo.setDuration(600);
            animRocketGo.setInterpolator(new OvershootInterpolator(-5f));
        });

        // Starts the bar-drop loop in handler.
        handler.sendEmptyMessage(0);

        // Fades in ARGB space from the orange colour to main_blue over 3 s; the clone copies
        // values and duration onto the toolbar so both fade together.
        ObjectAnimator colorAnim = ObjectAnimator.ofArgb(boostWrapper, StringDecoder.decode(""), ContextCompat.getColor(this, R.color.color_f99500), ContextCompat.getColor(this, R.color.main_blue));
        colorAnim.setDuration(3000);
        colorAnim.start();

        ObjectAnimator clone = colorAnim.clone();
        clone.setTarget(toolbar);
        clone.start();
    }

    private void jumpResultPage(final boolean suc) {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(""), getIntent().getIntExtra(StringDecoder.decode(""), 0));
        if (!suc) {
            intent.putExtra(StringDecoder.decode(""), processes.size());
        }
        if (fromExWindow()) {
            RefreshState.exWindowFlag = StringDecoder.decode("");
        }
        intent.putExtra(StringDecoder.decode(""), suc);
        ActivityLauncher.start(this, StringDecoder.decode(""), intent);
    }

    private void percentAnim(int percent) {
        percentNumber.setPercent(percent);
    }

    /**
     * The exit dialog is offered only while no result is showing and AlertManager allows it;
     * otherwise fakeFinish closes the screen directly.
     */
    private void showFuncTips() {
        if (isFinishing()) {
            return;
        }
        if (!isResultShow && AlertManager.canShowDetailAlert()) {
            dialog = ExitDialogManager.INSTANCE.show(this, exitListener, jumpListener);
        } else {
            fakeFinish();
        }
    }

    private void completeTask() {
    }

    private void showResultView(final boolean suc) {

        if (isFinishing()) {
            return;
        }
        // Setting this first makes later back presses skip the exit dialog.
        isResultShow = true;
        resultLast = System.currentTimeMillis();
        String dest = StringDecoder.decode("");
        if(sourceFrom == 1){
            dest = StringDecoder.decode("");
        }
        // If the post runnable has not built animRocketGo yet, the result page opens at once and
        // this activity is not finished here.
        if (animRocketGo == null) {
            if (suc) {
                ActivityLauncher.start(this, dest);
            } else {
                ActivityLauncher.start(this, dest, processes.size());
            }
            return;
        }
        String finalDest = dest;
        // On the animated path the launch, finish, counter update and animation stop all wait for
        // the fly-off to end.
        animRocketGo.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (suc) {
                    ActivityLauncher.start(PhoneBoostActivity.this, finalDest);
                } else {
                    ActivityLauncher.start(PhoneBoostActivity.this, finalDest, processes.size());
                }

                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                // Raises a persisted counter by one each time the fly-off completes.
                int num = SharedStore.getInt(StringDecoder.decode(""));
                SharedStore.setInt(StringDecoder.decode(""), ++num);
                stopBoostAnimations();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

        animRocketGo.start();
        rocketAnimY.cancel();
        // funcState is what getStateValue returns from here on.
        funcState = StringDecoder.decode("");
    }

    @Override
    public void fakeFinish() {
        if (fromExWindow()) {
            EventBus.post(new ActionEvent(910));
        }
        finish();
    }

    /**
     * Before looking up views, updates stored state: when a stored list string contains every one
     * of a set of decoded markers (six while a flag is clear, seven while set), the current time
     * is saved.
     */
    @Override
    protected void findView() {
        String listStr = SharedStore.getString(StringDecoder.decode(""));
        boolean isClean = SharedStore.getFlag(StringDecoder.decode(""));
        if (listStr != null) {
            if (!isClean) {
                if (listStr.contains(StringDecoder.decode("")) && listStr.contains(StringDecoder.decode("")) && listStr.contains(StringDecoder.decode(""))
                        && listStr.contains(StringDecoder.decode("")) && listStr.contains(StringDecoder.decode(""))
                        && listStr.contains(StringDecoder.decode(""))) {
                    SharedStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                }
            } else {
                if (listStr.contains(StringDecoder.decode("")) && listStr.contains(StringDecoder.decode("")) && listStr.contains(StringDecoder.decode(""))
                        && listStr.contains(StringDecoder.decode("")) && listStr.contains(StringDecoder.decode("")) && listStr.contains(StringDecoder.decode(""))
                        && listStr.contains(StringDecoder.decode(""))) {
                    SharedStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                }
            }
        }
        // The list string is then saved back with one more decoded suffix, and when the relevant
        // marker was absent a stored int is set to 4 or 3 depending on the flag.
        if (SharedStore.getFlag(StringDecoder.decode(""))) {
            SharedStore.putString(StringDecoder.decode(""), listStr + StringDecoder.decode(""));
            if (listStr == null || (listStr != null && !listStr.contains(StringDecoder.decode("")))) {
                SharedStore.setInt(StringDecoder.decode(""), 4);
            }
        } else {
            SharedStore.putString(StringDecoder.decode(""), listStr + StringDecoder.decode(""));
            if (listStr == null || (listStr != null && !listStr.contains(StringDecoder.decode("")))) {
                SharedStore.setInt(StringDecoder.decode(""), 3);
            }
        }

        // bindToolbar, initAnimation and the callbacks dereference these fields, so they must be
        // assigned before initWidget runs.
        toolbar = findViewById(R.id.toolbar);
        ivBoostBottom = findViewById(R.id.iv_boost_bottom);
        ivBoostRocket = findViewById(R.id.iv_boost_rocket);
        ivRocketTop = findViewById(R.id.iv_rocket_top);
        rlRocket = findViewById(R.id.rl_rocket);

        boostWrapper = findViewById(R.id.rl_boost_wrapper);
        randomDotView = findViewById(R.id.random_dot);
        tvPercent = findViewById(R.id.tv_percent);
        dropStarWrapper = findViewById(R.id.rl_drop_star_wrapper);
        tvUnit = findViewById(R.id.tv_unit);
    }

    @Override
    protected String getFuncValue() {
        return StringDecoder.decode("");
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_phone_boost;
    }

    @Override
    protected String getStateValue() {
        return funcState;
    }

    /**
     * Reads sourceFrom and allocates processes before any scan callback can add to it, and
     * converts barX to pixels for the handler loop.
     */
    @Override
    protected void initData() {
        super.initData();
        sourceFrom = getIntent().getIntExtra(StringDecoder.decode(""), 0);
        processes = new ArrayList<>();
        interstitialPlacement = StringDecoder.decode("");
        interstitialChKey = StringDecoder.decode("");
        interstitialChValue = StringDecoder.decode("");
        barX = new float[]{DensityUtil.dp(this, 271), DensityUtil.dp(this, 24), DensityUtil.dp(this, 325), DensityUtil.dp(this, 72)};
        DebugLog.log(StringDecoder.decode(""));
        // Opening with the 220052 extra sets two stored flags and records an analytics event.
        if (fromExWindow()) {
            SharedStore.setFlag(StringDecoder.decode(""), true);
            SharedStore.setFlag(StringDecoder.decode(""), true);
            // 行为日志收集
            AnalyticsProxy.getAnalytics().record(StringDecoder.decode(""));
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        bindToolbar();
        initAnimation();
        // Attaching this activity makes percentNumber call onUpdate for each animated step.
        percentNumber = new PercentAnimator();
        percentNumber.attach(this);
    }

    @Override
    public void onBackPressed() {
        showFuncTips();
    }


    /**
     * Marks refresh slot 2 for sourceFrom 0 and 23 for 1; other sources mark nothing.
     */
    @Override
    public void onBoostCompleted() {
        if (isFinishing()) {
            return;
        }
        switch (sourceFrom){
            case 0:
                CacheRefresher.markRefreshed(2);
                break;
            case 1:
                CacheRefresher.markRefreshed(23);
                break;
            default:
                break;
        }
        NotificationManager2.getInstance().cancelNotification(StringDecoder.decode(""));
        CacheRefresher.resetJitter();
        EventBus.post(new ActionEvent(512));
        isResultShow = true;
        // The percent animation is cancelled and the text pinned to 100, so the display ends at
        // 100 wherever the animation had reached.
        if (percentNumber != null) {
            percentNumber.cancel();
        }
        tvPercent.setText(String.valueOf(100));
        completeTask();
        // Passes false, so the result page receives processes.size().
        showResultView(false);
    }

    /**
     * Handler messages are cleared here as well because stopBoostAnimations returns early when
     * rocketTopAnim is null.
     */
    @Override
    protected void onDestroy() {
        stopBoostAnimations();
        if (alpha0To1Anim != null) {
            alpha0To1Anim.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // ActionEvents 507 and 22 are posted on every destroy, whichever path led here.
        EventBus.post(new ActionEvent(507));
        EventBus.post(new ActionEvent(22));
        if (percentNumber != null) {
            percentNumber.cancel();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * A null entry is not stored but still moves the percent; the float is truncated, e.g. 42.9
     * becomes 42.
     */
    @Override
    public void onScan(float percent, int size, RunningAppProcessInfo processInfo, int total) {
        if (processInfo != null) {
            processes.add(processInfo);
        }
        percentAnim((int) percent);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Shows each animated value as bare digits; the unit sits in tvUnit.
     */
    @Override
    public void onUpdate(long n) {
        if (tvPercent != null) {
            tvPercent.setText(String.valueOf(n));
        }
    }

    /**
     * A result intent skips the scan: the unit label is hidden and the result view shows after 3 s
     * if the activity is still alive; otherwise the presenter starts the boost, with the BoostView
     * callbacks onScan and onBoostCompleted as its view.
     */
    @Override
    protected void processLogic() {
        super.processLogic();
        // 判断是否是 result界面启动的
        if (ActivityLauncher.isResultIntent(getIntent())) {
            tvUnit.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && !isDestroyed()) {
                        // true means the result page gets no process count.
                        showResultView(true);
                    }
                }
            }, 3000);
        } else {
            mPresenter.startBoost();
        }

        // The interstitial load runs on both paths.
        loadInterstitialAd();
    }

    @Override
    protected void reportGuidanceClick() {
        LogHelper.logStep();
    }

    /**
     * The presenter receives this activity as its BoostView.
     */
    @Override
    protected BoostPresenter bindPresenter() {
        return new BoostPresenterImpl(this);
    }
}
