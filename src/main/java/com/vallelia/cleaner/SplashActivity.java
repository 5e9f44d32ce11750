/*
 * Runs the launch screen: while privacy consent is pending it shows a welcome dialog and goes to
 * HomeActivity when the dialog is dismissed; otherwise it shows a splash ad once ad configuration
 * is available and then forwards to HomeActivity and finishes. Control runs through a main-thread
 * Handler, where MSG_INIT_AD starts the ad, MSG_LEAVE performs a delayed exit and MSG_SHOW_DELAY
 * retries showing. Ad configuration is either present in onCreate or arrives later as an
 * ActionEvent with code 915, and bNeedSplashAd and bSplashDone let only one of those paths post
 * MSG_INIT_AD. The ad callbacks set bAdClicked, isAdFailed and isAdShown, which onStart,
 * onBackPressed and onAdClosed read to decide when to leave.
 */
package com.vallelia.cleaner;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.b.common.util.AppInitHelper;
import com.b.common.util.AppUtils;
import com.b.common.util.PackageUtil;
import com.cc.base.BaseActivity;
import com.cc.dialog.WelcomeDialog;
import com.privitro.AdsManager;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.bean.ParameterBean;
import com.privitro.common.config.PriviTroConfig;
import com.privitro.common.config.ParametersConfig;
import com.privitro.new1.AdProviderRegistry;
import com.privitro.utils.AdUtils;
import com.privitro.zpinterstitialV2.AdHolder;
import com.privitro.zpinterstitialV2.RewardAdConfig;
import com.privitro.zpinterstitialV2.RewardAdListener;
import com.privitro.zpsplashV2.SplashAd;
import com.privitro.zpsplashV2.SplashAdCallback;
import com.privitro.zpsplashV2.SplashAdListener;
import com.vallelia.cleaner.service.AppInitManager;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.linglong.weather.clear.R;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.config.PermFlags;
import zw.event.ActionEvent;
import app.permission.PermissionHelper;
import ad.report.AppContext;
import ad.report.EventTracker;
import app.statusbar.StatusBarUtil;
import app.sync.TimeSource;

/**
 * Acts as both listener and callback of the splash loader's scene, so every ad outcome is reported
 * back into this activity's flags.
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener, SplashAdListener, SplashAdCallback {
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_term)
    TextView tvTerm;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.iv_icon)
    AppCompatImageView ivIcon;
    @BindView(com.beizi.fusion.R.id.tv_app_name)
    AppCompatTextView tvAppName;
    @BindView(R.id.rl_first_wrapper)
    LinearLayout rlFirstWrapper;
    @BindView(R.id.splash_container)
    FrameLayout splashContainer;
    @BindView(R.id.tv_disagree)
    TextView tvDisagree;
    @BindView(R.id.skip_view)
    View skipView;
    @BindView(R.id.ll_text_wrapper)
    LinearLayout llWrapper;

    /**
     * Message codes for the handler below; MSG_LEAVE is checked with hasMessages so a delayed exit
     * is queued at most once.
     */
    private static final int MSG_INIT_AD = 1;
    private static final int MSG_LEAVE = 2;
    private static final int MSG_SHOW_DELAY = 3;
    /**
     * Set by onStop under certain conditions; onStart then leaves at once, so coming back from the
     * background skips the splash.
     */
    private boolean isStop = false;
    /**
     * Obtained at construction, but its scene is only set in onCreate after MSG_INIT_AD may be
     * posted; the message is handled after onCreate returns, so the scene is in place before any
     * show call.
     */
    private final SplashAd mAdLoader = AdProviderRegistry.getSplashInstance();
    static final String TAG = null;
    private boolean bAdClicked;
    private boolean isAdFailed;
    private long createTime;
    private boolean isAdShown;
    private SplashAd.Scene mAdScene;
    private boolean bNeedSplashAd;
    private boolean bSplashDone;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_AD:
                    // Starts a preload when no ad configuration is cached yet and the network is
                    // up.
                    if (PriviTroConfig.getAdsBean() == null && AppUtils.isNetworkAvailable()) {
                        AdsManager.preload(AppContext.context);
                    }

                    if (SplashActivity.this.handler != null) {
                        isAdFailed = false;
                        if (!isFinishing()) {
                            loadForHomeInterstitialAd();
                            // A false return means the ad could not be shown, so the splash is
                            // marked failed and leaves after one second.
                            if (!mAdLoader.showWithSkip(SplashActivity.this, skipView, splashContainer)) {
                                SplashActivity.this.isAdFailed = true;
                                SplashActivity.this.leaveDelay(1);
                            }
                        }
                    } else {
                        SplashActivity.this.isAdFailed = true;
                        SplashActivity.this.leaveDelay(1);
                    }
                    initSdk();
                    break;
                case MSG_LEAVE:
                    leave();
                    break;
                // Posted by onAdPrepared when the container was null; after the one second delay
                // it shows into the container, or leaves if it is still null.
                case MSG_SHOW_DELAY:
                    if (!isFinishing()) {
                        if (splashContainer != null) {
                            mAdLoader.showSplash(SplashActivity.this, splashContainer);
                        } else {
                            leave();
                        }
                        initSdk();
                    }
                    break;
            }
        }
    };
    long time;
    private int adCloseCount = 0;

    /**
     * Picks a second splash with the configured percentage: a draw from 1 to 100 passes when it is
     * at most prob, e.g. prob 30 passes for draws 1 to 30, about 30% of the time. A prob of 0
     * never passes, 100 or more always does, and a missing config gives false.
     */
    private boolean getDoubleShow() {
        ParameterBean parameterBean = ParametersConfig.getPlacementConfig(ParametersConfig.splashConfigs,StringDecoder.decode(""));
        if (parameterBean == null) {
            return false;
        }

        int prob = parameterBean.getSplashProb();
        int random = new Random().nextInt(100) + 1;
        return random <= prob;
    }


    /**
     * Only stamps the current wall-clock time into time.
     */
    private void initSdk() {
        time = System.currentTimeMillis();
    }

    /**
     * Delays of one second or more post MSG_LEAVE once, and repeated failures do not stack exits;
     * zero or less leaves right away. Does nothing once the activity is finishing.
     */
    private void leaveDelay(int second) {
        if (!isFinishing() && handler != null) {
            if (second > 0) {
                if (!handler.hasMessages(MSG_LEAVE)) {
                    handler.sendEmptyMessageDelayed(MSG_LEAVE, TimeUnit.SECONDS.toMillis(second));
                }
            } else {
                leave();
            }
        }
    }

    /**
     * Shows an interstitial only when the overridable gate allows it and storage permissions are
     * granted. Its listener methods are empty, so the interstitial's outcome never changes the
     * splash flow.
     */
    private void loadForHomeInterstitialAd() {
        if (!canLoadHomeInterstitial()) {
            return;
        }
        if (!PermissionHelper.hasPermissions(SplashActivity.this, PermissionHelper.STORAGE_PERMISSIONS)) {
            return;
        }
        AdHolder interstitialHolder = AdProviderRegistry.getInterstitialInstance(StringDecoder.decode(""));
        AdHolder.AdScene adScene = new AdHolder.AdScene.SceneBuilder(new RewardAdListener() {
            @Override
            public void onAdImpressed() {

            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdPrepared() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdFailed() {

            }

            @Override
            public void onAdVideoSkipped() {

            }

            @Override
            public void onAdRewarded() {
            }
        }, new RewardAdConfig() {
            @Nullable
            @Override
            public String getChanceKey() {
                return StringDecoder.decode("");
            }

            @Nullable
            @Override
            public String getChanceValue() {
                return StringDecoder.decode("");
            }

            @NonNull
            @Override
            public String getAdPositionTag() {
                return StringDecoder.decode("");
            }
        }).build();
        interstitialHolder.setScene(adScene);
        interstitialHolder.show(SplashActivity.this);
    }

    @NonNull
    @Override
    public String getAdPositionTag() {
        return StringDecoder.decode("");
    }

    /**
     * Looks up the request strategy keyed by the same position tag that getAdPositionTag returns.
     */
    @Nullable
    public List<ItemBean> getAdRequestStrategy() {
        return AdUtils.getAdStrategy(getAdPositionTag());
    }

    @Nullable
    @Override
    public String getChanceKey() {
        return StringDecoder.decode("");
    }

    @Nullable
    @Override
    public String getChanceValue() {
        // Returns the shared value that onCreate sets according to whether this is the first
        // start.
        return PermFlags.chanceValue;
    }

    /**
     * Opens HomeActivity with a boolean extra set to true, then finishes the splash through
     * super.finish().
     */
    public void leave() {
        Intent intent = new Intent(AppContext.context, HomeActivity.class);
        intent.putExtra(StringDecoder.decode(""), true);
        startActivity(intent);
        super.finish();
    }

    @Override
    public void onAdClicked() {
        bAdClicked = true;
    }

    /**
     * On the first close with no prior click, a second splash may be shown; when showSplash
     * accepts it the activity stays, and that ad's close (count 2) leaves. Any other close leaves
     * immediately.
     */
    @Override
    public void onAdClosed() {
        adCloseCount++;
        if (adCloseCount == 1 && !bAdClicked) {
            //展示两次
            if (getDoubleShow() && mAdLoader.showSplash(this, splashContainer)) {
                return;
            }
        }
        leaveDelay(0);
    }

    @Override
    public void onAdFailed() {
        isAdFailed = true;
        leaveDelay(1);
    }

    @Override
    public void onAdImpressed() {
        isAdShown = true;
    }

    /**
     * Shows into the container if it exists, otherwise retries through MSG_SHOW_DELAY one second
     * later.
     */
    @Override
    public void onAdPrepared() {
        if (!isFinishing()) {
            if (splashContainer != null) {
                mAdLoader.showSplash(this, splashContainer);
            } else {
                handler.sendEmptyMessageDelayed(MSG_SHOW_DELAY, 1000);
            }
        }
    }


    /**
     * Reacts only to code 915 and only while a splash is still wanted and not yet started; setting
     * bSplashDone first keeps a repeated event from posting MSG_INIT_AD twice. onCreate also calls
     * it directly with the sticky event, which may be null and is then ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdsInitEvent(ActionEvent event) {
        if (event != null && event.getCode() == 915) {
            if (bNeedSplashAd && !bSplashDone) {
                bSplashDone = true;
                handler.sendEmptyMessage(MSG_INIT_AD);
            }
        }
    }

    /**
     * Back does nothing until leaving is allowed: it leaves at once after a failure or click, and
     * after five seconds it leaves only if no ad was impressed. For example, back at 3 s while an
     * ad loads is ignored, and back at 6 s with no impression leaves.
     */
    @Override
    public void onBackPressed() {
        if (isAdFailed || bAdClicked) {
            leave();
        }
        if (SystemClock.elapsedRealtime() - createTime > TimeUnit.SECONDS.toMillis(5)) {
            if (!isAdShown) {
                leave();
            }
        } else if (SystemClock.elapsedRealtime() - createTime > TimeUnit.SECONDS.toMillis(10)) {
            leave();
        }
    }

    /**
     * The start button logs, records consent, starts app initialisation and leaves; the term and
     * privacy links open WebActivity with extras and keep the splash open.
     */
    @Override
    @OnClick({R.id.btn_start, R.id.tv_term, R.id.tv_privacy})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_start:
                EventTracker.logEvent(StringDecoder.decode(""));
                AppUtils.markAgreed();
                AppInitManager.getInstance().startInit();
                leave();
                break;
            case R.id.tv_term:
                intent.setClass(this, WebActivity.class);
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                startActivity(intent);
                break;
            case R.id.tv_privacy:
                intent.setClass(this, WebActivity.class);
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        StatusBarUtil.setTranslucentWithAlpha(this, 0);
        StatusBarUtil.setLightStatusBar(this);
        // Chooses the chance value that getChanceValue reports, depending on the first-start flag.
        if (PermFlags.firstStart) {
            PermFlags.chanceValue = StringDecoder.decode("");
        } else {
            PermFlags.chanceValue = StringDecoder.decode("");
        }
        bAdClicked = false;
        isAdFailed = false;
        // elapsedRealtime is monotonic, so the back-press timing in onBackPressed is unaffected by
        // clock changes.
        createTime = SystemClock.elapsedRealtime();
        // While consent is pending no ad is requested; dismissing the welcome dialog is the only
        // exit.
        if (AppUtils.isPrivacyPending()) {
            AppInitHelper.init();
            EventTracker.logEvent(StringDecoder.decode(""));
            Dialog welcomeDialog = new WelcomeDialog(this);
            welcomeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    leave();
                }
            });
            welcomeDialog.show();
            initSdk();
        } else {
            // With configuration already cached the splash starts now and the event path is
            // disabled; otherwise it waits for the code 915 event.
            if (PriviTroConfig.getAdsBean() != null) {
                bNeedSplashAd = false;
                bSplashDone = true;
                handler.sendEmptyMessage(MSG_INIT_AD);
            } else {
                bNeedSplashAd = true;
                onAdsInitEvent(org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(ActionEvent.class));
            }
        }
        // Binds this activity as the scene's listener and callback before any queued MSG_INIT_AD
        // runs.
        mAdScene = new SplashAd.Scene.Builder(this, this).build();
        mAdLoader.setScene(mAdScene);
        Configuration configuration = getResources().getConfiguration();
        // Logs the font scale only when it is above the default of 1.0.
        if (configuration.fontScale > 1.0f) { //非标准字体
            EventTracker.logEvent(StringDecoder.decode(""), StringDecoder.decode("") + configuration.fontScale);
        }
    }

    /**
     * Clearing all messages stops a pending MSG_LEAVE or MSG_SHOW_DELAY from touching the
     * destroyed activity; the ad scene is released too.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isStop = false;
        bAdClicked = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mAdScene != null) {
            mAdScene.destroy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Whatever the grant results are, this records consent, starts initialisation and leaves.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppUtils.markAgreed();
        AppInitManager.getInstance().startInit();
        leave();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PermFlags.resumeTag = StringDecoder.decode("");
    }

    /**
     * Logs first start versus later starts and clears the first-start flag. Returning after a stop
     * flagged by onStop or after an ad click leaves straight to HomeActivity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (PermFlags.firstStart) {
            EventTracker.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            PermFlags.firstStart = false;
        } else {
            EventTracker.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (isStop || bAdClicked) {
            leave();
        }
    }

    /**
     * Since && binds tighter than ||, isStop is set when consent is no longer pending and either
     * the network is up with a process name containing none of the four strings, or the time
     * source is not synced.
     */
    @Override
    protected void onStop() {
        super.onStop();
        String currentProcessName = PackageUtil.getProcessName(AppProxy.getContext());
        if (!AppUtils.isPrivacyPending() && (AppUtils.isNetworkAvailable()
                && !currentProcessName.contains(StringDecoder.decode(""))
                && !currentProcessName.contains(StringDecoder.decode(""))
                && !currentProcessName.contains(StringDecoder.decode(""))
                && !currentProcessName.contains(StringDecoder.decode(""))
                || !TimeSource.isSynced())) {
            isStop = true;
            AppUtils.markAgreed();
        }
    }

    /**
     * Overridable gate for loadForHomeInterstitialAd; here it always allows the load.
     */
    protected boolean canLoadHomeInterstitial() {
        return true;
    }
}
