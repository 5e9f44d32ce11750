/*
 * Runs a battery-saver screen that shows a scan and cleanup animation, then hands off to a result
 * screen. In the normal path, processLogic asks the presenter to scan. The presenter answers
 * through displayDrainingApps, which starts a colour fade and, four seconds later, returns the
 * apps to the presenter and calls startSave. The presenter then reports each process through
 * onDrain, which flies an icon and raises the level view. onKillCompleted ends the run through
 * showResultView, which bumps stored counters, launches the next screen and finishes. The back
 * button and the toolbar's navigation both go through showFuncTips, whose choice depends on the
 * isResultShow flag set at completion.
 */
package com.mf.mainfunctions.modules.battery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.b.common.util.DensityUtil;
import com.bumptech.glide.Glide;
import com.vallelia.cleaner.StringDecoder;
import com.jaredrummler.android.processes.models.RunningAppProcessInfo;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.BaseModuleMVPActivity;
import com.wx.widget.view.WaterLevelView;
import com.wx.widget.view.WaveView;

import java.util.List;

import ads.config.AlertManager;
import zw.batterysaver.BatterySaverPresenter;
import zw.batterysaver.BatterySaverView;
import app.refresh.CacheRefresher;
import analytics.DebugLog;
import zw.exitdialog.ExitDialogManager;
import zw.event.ActionEvent;
import zw.event.EventBus;
import app.permission.ActivityLauncher;
import app.notify2.NotificationManager2;
import zw.presenter.BatterySaverPresenterImpl;
import app.logging3.LogHelper;
import app.storage3.SharedStore;

public class BatterySaverActivity extends BaseModuleMVPActivity<BatterySaverPresenter> implements BatterySaverView {

    /**
     * Length in milliseconds shared by every animator built in getIconAnim and by alpha0To1Anim.
     */
    private final int alphaDuration = 1000;
    WaveView waveView;

    AppCompatImageView ivBattery;

    RelativeLayout flBattery;

    AppCompatImageView ivComplete;

    RelativeLayout rlTextWrapper;
    View resultView;


    RelativeLayout rlTop;
    private ImageView ivLight;
    private ImageView ivRing;
    private ObjectAnimator lightAnim;
    private ObjectAnimator bgColorAnim;
    /**
     * Last total reported by onDrain; it is only written here.
     */
    private int totalCount;
    private ObjectAnimator ringAnim;
    private WaterLevelView levelView;
    private ObjectAnimator alpha0To1Anim;
    private FrameLayout flWrapper;

    TextView tvNum;

    TextView tvBottom;

    TextView cleaned;

    Toolbar toolbar;
    private ObjectAnimator toolbarAnim;
    /**
     * Created in initData and used by displayDrainingApps and onDestroy, so initData must run
     * before either of them.
     */
    private Handler handler;
    private static final boolean DEBUG = false;
    private static final String TAG = StringDecoder.decode("");

    /**
     * The navigation click and onBackPressed share one path, so the up arrow never bypasses the
     * exit dialog check.
     */
    private void bindToolbar () {
        fitStatusBar(toolbar);
        toolbar.setTitle(R.string.battery_saver);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                showFuncTips();
            }
        });
    }

    /**
     * Builds the flight for one icon; the animators for movement, scale and fade run together for
     * alphaDuration, and the icon is removed from flWrapper when the movement ends. count % 4
     * picks one of four quarter arcs, so successive icons cycle through them: counts 1, 2 and 3
     * use their own branches, and count 4 gives index 0, which falls to the last branch.
     */
    private AnimatorSet getIconAnim (View view, int count) {
        int ageIndex = count % 4;
        Path path = new Path();
        if (ageIndex == 1) {
            // Bounds come from the current screen width and flWrapper's laid-out height, so an
            // unmeasured wrapper gives a flat, zero-height arc.
            path.arcTo(0, 0, DensityUtil.getScreenWidth(this), flWrapper.getHeight() / 2, 180f, -90f, false);
        } else if (ageIndex == 3) {
            path.arcTo(0, 0, flWrapper.getWidth() / 2, flWrapper.getHeight(), 90f, -90f, false);
        } else if (ageIndex == 2) {
            path.arcTo(0, flWrapper.getHeight() / 2, flWrapper.getWidth(), flWrapper.getHeight(), 0f, -90f, false);
        } else {
            path.arcTo(flWrapper.getWidth() / 2, 0, flWrapper.getWidth(), flWrapper.getHeight(), 270f, -90f, false);
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(""), new float[]{0.8f, 0f});
        objectAnimator.setDuration(alphaDuration);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, StringDecoder.decode(""), new float[]{2f, 0.5F});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, StringDecoder.decode(""), new float[]{2f, 0.5f});
        scaleX.setDuration(alphaDuration);
        scaleY.setDuration(alphaDuration);
        AnimatorSet animatorSet = new AnimatorSet();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // From API 26 the path drives X and Y directly through the two-property
            // ObjectAnimator.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.X, View.Y, path);
            animator.setDuration(alphaDuration);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd (Animator animation) {
                    super.onAnimationEnd(animation);
                    if (flWrapper != null) {
                        flWrapper.removeView(view);
                    }
                }
            });
            animatorSet.play(animator).with(scaleX).with(scaleY).with(objectAnimator);
        } else {
            // Reused on every frame; getPosTan writes the x and y for each animated distance into
            // it.
            final float[] currentPosition = new float[2];
            // With forceClosed true, the measured length includes the line that closes the contour
            // back to its start, and the view travels the first half of that measured length.
            final PathMeasure pathMeasure = new PathMeasure(path, true);
            ValueAnimator animator = ValueAnimator.ofFloat(0f, pathMeasure.getLength() / 2.f);
            animator.setDuration(alphaDuration);
            animator.addUpdateListener(animation -> {
                // Stops moving the view once the activity is finishing; the end listener still
                // removes it.
                if (isFinishing()) {
                    return;
                }
                pathMeasure.getPosTan((Float) animation.getAnimatedValue(), currentPosition, null);
                view.setX(currentPosition[0]);
                view.setY(currentPosition[1]);
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd (Animator animation) {
                    super.onAnimationEnd(animation);
                    if (flWrapper != null) {
                        flWrapper.removeView(view);
                    }
                }
            });
            animatorSet.play(animator).with(objectAnimator).with(scaleX).with(scaleY);
        }
        return animatorSet;
    }

    private FrameLayout.LayoutParams getLayoutParams () {
        // The WRAP_CONTENT values are overwritten just below, so each flying icon is a fixed 40dp
        // square.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = DensityUtil.dp2px(this, 40);
        layoutParams.width = DensityUtil.dp2px(this, 40);
        return layoutParams;
    }

    /**
     * The ring and light animators start here and repeat until onDestroy cancels them. The ring
     * sweeps from 0 to 360 every 500 ms at constant speed and restarts. The light swings from 1 to
     * 0.6 and back every 200 ms.
     */
    private void initAnimation () {
        alpha0To1Anim = ObjectAnimator.ofFloat(null, StringDecoder.decode(""), new float[]{0f, 1f});
        alpha0To1Anim.setDuration(alphaDuration);
        ringAnim = ObjectAnimator.ofFloat(ivRing, StringDecoder.decode(""), new float[]{0f, 360f});
        ringAnim.setDuration(500);
        ringAnim.setInterpolator(new LinearInterpolator());
        ringAnim.setRepeatCount(ValueAnimator.INFINITE);
        ringAnim.setRepeatMode(ValueAnimator.RESTART);
        ringAnim.start();
        lightAnim = ObjectAnimator.ofFloat(ivLight, StringDecoder.decode(""), new float[]{1f, 0.6f});
        lightAnim.setRepeatMode(ValueAnimator.REVERSE);
        lightAnim.setRepeatCount(ValueAnimator.INFINITE);
        lightAnim.setDuration(200);
        lightAnim.start();
    }

    /**
     * The exit dialog is shown only before the result is reached and when AlertManager allows it;
     * otherwise fakeFinish runs, so after onKillCompleted a back press never shows the dialog.
     */
    private void showFuncTips () {
        if (isFinishing()) {
            return;
        }
        if (!isResultShow && AlertManager.canShowDetailAlert()) {
            dialog = ExitDialogManager.INSTANCE.show(this, exitListener, jumpListener);
        } else {
            fakeFinish();
        }
    }

    @Override
    public void onBackPressed () {
        showFuncTips();
    }


    /**
     * resultLast is stamped and event 512 posted before the fades begin.
     */
    private void showResultView () {
        resultLast = System.currentTimeMillis();
        EventBus.post(new ActionEvent(512));
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(flBattery, StringDecoder.decode(""), new float[]{1f, 0f});
        // Cloned before the listener is added, so only the animator on flBattery carries the end
        // handler; the text fade just runs alongside it for the same second.
        ObjectAnimator textAnim = objectAnimator.clone();
        textAnim.setTarget(rlTextWrapper);
        textAnim.setDuration(1000);
        objectAnimator.setDuration(1000);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd (Animator animation) {
                super.onAnimationEnd(animation);
                if (isFinishing()) {
                    return;
                }
                // Each stored counter is read, incremented by one and written back, so each
                // completed run adds exactly one to both.
                int batteryNum = SharedStore.getInt(StringDecoder.decode(""));
                batteryNum = batteryNum + 1;
                SharedStore.putInt(StringDecoder.decode(""), batteryNum);
                int totalNum = SharedStore.getInt(StringDecoder.decode(""));
                SharedStore.putInt(StringDecoder.decode(""), totalNum + 1);

                // The launch happens before finish so the next screen takes over without a gap.
                ActivityLauncher.launch(BatterySaverActivity.this, StringDecoder.decode(""));
                finish();
            }
        });
        objectAnimator.start();
        textAnim.start();
    }


    /**
     * Runs from the delayed task posted in displayDrainingApps, after that method has created
     * bgColorAnim and toolbarAnim, so both are non-null here. Reversing them fades the colours
     * back, and the light's blinking is stopped and held at full value.
     */
    private void startSave () {
        loadInterstitialAd();
        bgColorAnim.reverse();
        toolbarAnim.reverse();
        lightAnim.cancel();
        ivLight.setAlpha(1f);
        waveView.start();
    }

    @Override
    public void displayDrainingApps (final List<RunningAppProcessInfo> apps) {
        // Scheduled on the field handler so that onDestroy's removeCallbacksAndMessages drops it
        // if the screen closes within the four seconds.
        handler.postDelayed(new Runnable() {
            @Override
            public void run () {
                mPresenter.handleDrainingApps(apps);
                startSave();
            }
        }, 1000 * 4);

        // Targets the first child of the content root, which is the inflated layout, and fades its
        // colour from colorPrimary to color_orange_bg over two seconds.
        bgColorAnim = ObjectAnimator.ofArgb(((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0), StringDecoder.decode(""), new int[]{
                ContextCompat.getColor(this, R.color.colorPrimary),
                ContextCompat.getColor(this, R.color.color_orange_bg)});
        bgColorAnim.setDuration(2000);
        // The clone copies the values and duration, so the toolbar fades in step with the layout.
        toolbarAnim = bgColorAnim.clone();
        toolbarAnim.setTarget(toolbar);
        toolbarAnim.start();
        bgColorAnim.start();
    }

    @Override
    protected void findView () {
        // When a stored string exists, the presence of a second key decides whether six or seven
        // substrings must all appear in it before the current time is saved.
        String clickItem = SharedStore.getString(StringDecoder.decode(""));
        boolean hasMemoryClicked = SharedStore.hasKey(StringDecoder.decode(""));
        if (clickItem != null) {
            if (!hasMemoryClicked) {
                if (clickItem.contains(StringDecoder.decode("")) &&
                        clickItem.contains(StringDecoder.decode("")) &&
                        clickItem.contains(StringDecoder.decode("")) &&
                        clickItem.contains(StringDecoder.decode("")) &&
                        clickItem.contains(StringDecoder.decode("")) &&
                        clickItem.contains(StringDecoder.decode(""))) {
                    //将当前时间存入sharedprefrence
                    SharedStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                }

            } else {
                if (clickItem.contains(StringDecoder.decode("")) &&
                        clickItem.contains(StringDecoder.decode("")) &&
                        clickItem.contains(StringDecoder.decode("")) &&
                        clickItem.contains(StringDecoder.decode("")) &&
                        clickItem.contains(StringDecoder.decode("")) &&
                        clickItem.contains(StringDecoder.decode("")) &&
                        clickItem.contains(StringDecoder.decode(""))) {
                    SharedStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                }
            }
        }

        // The stored string is extended with a suffix in either case. When the existing string
        // lacks the checked substring, 6 or 5 is stored depending on the key checked here.
        if (SharedStore.hasKey(StringDecoder.decode(""))) {
            SharedStore.putString(StringDecoder.decode(""), (clickItem + StringDecoder.decode("")));
            if (clickItem == null || (clickItem != null && !clickItem.contains(StringDecoder.decode("")))) {
                SharedStore.putInt(StringDecoder.decode(""), 6);
            }
        } else {
            SharedStore.putString(StringDecoder.decode(""), clickItem + StringDecoder.decode(""));
            if (clickItem == null || (clickItem != null && !clickItem.contains(StringDecoder.decode("")))) {
                SharedStore.putInt(StringDecoder.decode(""), 5);
            }
        }

        // Later setup uses these views (ivRing and ivLight in initAnimation, waveView in
        // startWaveAnimation), so findView must run before initWidget.
        waveView = findViewById(R.id.wave_view);
        tvNum = findViewById(R.id.tv_num);
        tvBottom = findViewById(R.id.tv_bottom);
        ivBattery = findViewById(R.id.iv_battery);
        flBattery = findViewById(R.id.rl_battery);
        ivComplete = findViewById(R.id.iv_complete);
        rlTextWrapper = findViewById(R.id.rl_text_wrapper);
        resultView = findViewById(R.id.view_result);
        rlTop = findViewById(R.id.rl_top);
        cleaned = findViewById(R.id.cleaned);
        toolbar = findViewById(R.id.toolbar);
        ivRing = findViewById(R.id.iv_ring);
        ivLight = findViewById(R.id.iv_light);
        flWrapper = findViewById(R.id.fl_wrapper);
        levelView = findViewById(R.id.water_level);
    }

    @Override
    protected String getFuncValue () {
        return StringDecoder.decode("");
    }

    @Override
    public int getLayoutResID () {
        return R.layout.activity_battery_saver;
    }

    @Override
    protected String getStateValue () {
        // Returns funcState as the base class holds it, unchanged.
        return funcState;
    }

    @Override
    protected void initData () {
        super.initData();
        handler = new Handler();
        DebugLog.log(StringDecoder.decode(""));
        // These placement values are set here, before either path that calls loadInterstitialAd.
        interstitialPlacement = StringDecoder.decode("");
        interstitialChKey = StringDecoder.decode("");
        interstitialChValue = StringDecoder.decode("");
    }

    @Override
    protected BatterySaverPresenter bindPresenter () {
        return new BatterySaverPresenterImpl(this);
    }

    @Override
    public void onDrain (int elapsedCount, int totalCount, RunningAppProcessInfo process) {
        // The first reported item switches the counter to 30sp bold, replacing whatever the layout
        // set before draining began.
        if (elapsedCount == 1) {
            tvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            tvNum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        this.totalCount = totalCount;
        tvNum.setText(elapsedCount + StringDecoder.decode("") + totalCount);
        // One new image view per reported process; getIconAnim's end listener removes it from
        // flWrapper, so views do not pile up.
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(getLayoutParams());
        flWrapper.addView(imageView);
        // Glide loads the process's z222ZŠz222ZಝŠ value into the new view, tied to this activity's
        // lifecycle.
        Glide.with(BatterySaverActivity.this).load(process.z222ZŠz222ZಝŠ).into(imageView);
        AnimatorSet anim = getIconAnim(imageView, elapsedCount);
        anim.start();
        // Multiplying by 1f forces float division: 3 of 12 gives 0.25 instead of integer 0. With a
        // totalCount of 0 the result is a float infinity or NaN rather than an exception.
        levelView.setProgress((elapsedCount * 1f / totalCount));
    }

    @Override
    public void onKillCompleted () {
        // Work is skipped once the activity is finishing, so no navigation starts from a closing
        // screen.
        if (!isFinishing()) {
            CacheRefresher.markRefreshed(3);
            NotificationManager2.getInstance().cancelNotification(StringDecoder.decode(""));
            // Set before showResultView so that any back press during the fade takes the
            // fakeFinish branch.
            isResultShow = true;
            completeTask();
            showResultView();
        }
    }

    private void completeTask () {
    }

    @Override
    protected void processLogic () {
        super.processLogic();
        // A launch from the notification skips the presenter scan entirely, so
        // displayDrainingApps, onDrain and onKillCompleted are not driven on this path.
        if (ActivityLauncher.isFromNotification(getIntent())) {
            //show animation immediately if start from notification
            waveView.start();
            tvNum.setVisibility(View.GONE);
            loadInterstitialAd();
            // Uses a fresh Handler rather than the field, so onDestroy does not remove this task;
            // the finishing and destroyed check is what keeps it from acting on a dead screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run () {
                    if (!isFinishing() && !isDestroyed()) {
                        showResultView();
                    }
                }
            }, 3000);
        } else {
            mPresenter.startScan();
        }
    }

    /**
     * Only configures the wave; it is started later, by startSave or by the notification path in
     * processLogic. Its circles begin at a 108dp radius.
     */
    private void startWaveAnimation () {
        waveView.setMaxToMin(true);
        waveView.setStyle(Paint.Style.STROKE);
        waveView.setColor(Color.WHITE);
        waveView.setDuration(1000);
        waveView.setCenterVisible(false);
        waveView.setInterpolator(new AccelerateInterpolator());
        waveView.setInitialRadius(DensityUtil.dp2px(this, 108));
        waveView.setSpeed(500);
    }

    @Override
    protected void initWidget () {
        // The order matters: views must exist from findView, and initAnimation starts the ring and
        // light at once.
        super.initWidget();
        bindToolbar();
        initAnimation();
        startWaveAnimation();
    }

    @Override
    protected void reportGuidanceClick () {
        LogHelper.logGuidanceClick();
    }

    @Override
    protected void onDestroy () {
        // Every animator that can still be running is stopped here. Three of them are also
        // cleared, so a late callback finds null.
        if (waveView != null) {
            waveView.reset();
        }
        if (lightAnim != null) {
            lightAnim.cancel();
        }
        if (ringAnim != null) {
            ringAnim.cancel();
        }
        if (bgColorAnim != null) {
            bgColorAnim.cancel();
            bgColorAnim = null;
        }
        if (toolbarAnim != null) {
            toolbarAnim.cancel();
            toolbarAnim = null;
        }
        if (alpha0To1Anim != null) {
            alpha0To1Anim.cancel();
            alpha0To1Anim = null;
        }
        EventBus.post(new ActionEvent(507));
        EventBus.post(new ActionEvent(22));

        // Drops the pending four-second task from displayDrainingApps so that startSave cannot run
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
