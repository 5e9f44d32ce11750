/*
 * Runs one native ad slot for a page. It requests ads through a loader picked by position tag,
 * publishes the prepared holder through LiveData, and re-requests on a main-thread Handler timer
 * keyed by MSG_NEXT_AD. The loader's prepared, impressed, failed and closed callbacks reschedule
 * the next request, using intervals read from ParametersConfig. After a close or a failure, the
 * same container falls back to content from KsContentLoader. Call setActivity and getAdHolder
 * before the loader callbacks arrive: loadAd reads the weak reference, and the callbacks post to
 * the LiveData that getAdHolder creates.
 */
package com.page.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.b.common.util.PermChecker;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.bean.ParameterBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.kscontent.KsContentLoader;
import com.privitro.kscontent.KsContentCallback;
import com.privitro.new1.AdProviderRegistry;
import com.privitro.new1.AdHolder;
import com.privitro.new1.BannerAdListener;
import com.privitro.new1.NativeAdLoader;
import com.privitro.new1.AdRequestConfig;
import com.privitro.utils.AdUtils;
import com.privitro.utils.DimenUtils;
import com.vallelia.cleaner.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.List;

import ad.report.AppContext;

public class PageAdViewModel extends ViewModel implements Handler.Callback, AdRequestConfig,
        BannerAdListener, KsContentCallback {

    private static final String TAG = null;

    private static final int MSG_NEXT_AD = 101;

    /**
     * Bound to the main looper with this class as its callback, so every MSG_NEXT_AD runs loadAd
     * on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), this);

    /**
     * Looked up once per ViewModel from the position tag, during field initialisation.
     */
    private final NativeAdLoader mAdLoader = AdProviderRegistry.getProvider(getAdPositionTag());

    /**
     * Built with this object as both the request config and the listener, so loader callbacks come
     * back here; it is installed in getAdHolder and destroyed in onCleared.
     */
    private NativeAdLoader.Scene mZpAdScene = new NativeAdLoader.Scene.SceneBuilder(this, this)
            .build();

    /**
     * Stays null until the first getAdHolder call; onAdPrepared and onAdClosed write to it without
     * a null check.
     */
    private MutableLiveData<AdHolder> mAdHolder;

    /**
     * Filled by setActivity; while it is empty or cleared, loadAd returns without requesting or
     * rescheduling.
     */
    private WeakReference<Activity> activityWeakReference;

    private Activity mActivity;
    private ViewGroup mContainer;
    /**
     * Elapsed-realtime of the last impression or successful show; showAd compares against it for
     * its 5000 ms guard.
     */
    private long adImpressTime;
    /**
     * Set when a request is skipped because the base flag is disabled; checkLoadAd retries the
     * load and loadAd clears the flag.
     */
    private boolean bLoadPended;
    private KsContentLoader mKsContentEntryLoader = new KsContentLoader();
    private boolean bAdClosed = false;
    private boolean bAdFailed = false;
    private View mKsContentView;

    /**
     * Returns true only when fallback content is already loaded, painting the container opaque
     * white (-1 as an ARGB int); otherwise it starts a load and returns false.
     */
    private boolean checkShowKsContent() {
        if (mKsContentEntryLoader.isReady()) {
            mContainer.setBackgroundColor(-1);
            return true;
        }
        loadKsContent();
        return false;
    }

    /**
     * Picks a delay from the tag's parameters, or from a default ParameterBean when none is
     * configured. onAdImpressed passes (false, false), which gives getSwitch1; onAdFailed passes
     * (true, false), which gives getSwitch2; getSwitch3 is chosen only when both flags are true.
     */
    private long getInterval(boolean onSuccess, boolean onResume) {
        ParameterBean parameters = ParametersConfig.nativeConfigs.get(getAdPositionTag());
        if (parameters == null) {
            parameters = new ParameterBean();
        }
        return onSuccess ?
                (onResume ? parameters.getSwitch3() : parameters.getSwitch2()) : parameters.getSwitch1();
    }

    private void loadAd() {
        // Without the base flag, the request is deferred and retried after the getSwitch1 interval
        // until permission is enabled.
        if (!PermChecker.isEnabled(AppContext.FLAG_BASE)) {
            bLoadPended = true;
            stopNextAd();
            rescheduleNextAd(false, false, false);
            return;
        }

        bLoadPended = false;
        Activity activity = activityWeakReference == null ? null : activityWeakReference.get();
        if (activity == null) {
            return;
        }

        // REQUEST_BUSY retries after 1000 ms, REQUEST_STARTED waits for loader callbacks, and any
        // other result is handled as a failure.
        int result = mAdLoader.requestAd(activity);
        if (result == NativeAdLoader.REQUEST_BUSY) {
            stopNextAd();
            mHandler.sendEmptyMessageDelayed(MSG_NEXT_AD, 1000);
        } else if (result != NativeAdLoader.REQUEST_STARTED) {
            onAdFailed();
        }
    }

    private boolean loadKsContent() {
        long acceptedTime = AdUtils.getKsContentDelay();
        // A delay of zero means fallback content is off, so nothing is loaded.
        if (acceptedTime == 0) {
            return false;
        }
        return mKsContentEntryLoader.load(mActivity, mContainer, acceptedTime, this);
    }

    private void rescheduleNextAd(boolean onSuccess, boolean onResume, boolean onShow) {
        // Clearing first keeps at most one MSG_NEXT_AD queued; onShow requests the next ad
        // immediately rather than after an interval.
        stopNextAd();
        if (onShow) {
            mHandler.sendEmptyMessage(MSG_NEXT_AD);
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_NEXT_AD, getInterval(onSuccess, onResume));
        }
    }

    private void stopNextAd() {
        mHandler.removeMessages(MSG_NEXT_AD);
    }

    /**
     * Returns true only when a deferred load was started. After a close, it also retries the
     * fallback content.
     */
    boolean checkLoadAd() {
        if (bAdClosed) {
            checkShowKsContent();
        }
        if (bLoadPended) {
            loadAd();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Container and activity are refreshed on every call, but only the first call creates the
     * LiveData, installs the scene and starts loading. The request itself uses the activity from
     * setActivity.
     */
    LiveData<AdHolder> getAdHolder(Activity activity, ViewGroup container) {
        this.mActivity = activity;
        this.mContainer = container;
        if (mAdHolder == null) {
            mAdHolder = new MutableLiveData<>();
            mAdLoader.setScene(mZpAdScene);
            loadAd();

        }
        return mAdHolder;
    }

    @NonNull
    @Override
    public String getAdPositionTag() {
        return StringDecoder.decode("");
    }

    @Override
    public int getAdRequestAcceptedAdWidthInDp() {
        return DimenUtils.getAdWidthDp(10);
    }

    @Override
    public int getAdRequestAcceptedAdHeightInDp() {
        return 0;
    }

    @Nullable
    @Override
    public String getChanceKey() {
        return StringDecoder.decode("");
    }

    @Nullable
    @Override
    public String getChanceValue() {
        return null;
    }

    @Nullable
    public List<ItemBean> getAdRequestStrategy() {
        return AdUtils.getStrategy(getAdPositionTag());
    }


    public int getDrawAdAcceptedHeightInDp() {
        return DimenUtils.getAdHeightDp(0) / 2;
    }

    public int getDrawAdAcceptedWithInDp() {
        return DimenUtils.getAdWidthDp(10);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case MSG_NEXT_AD:
                loadAd();
                return true;
        }
        return false;
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {
        // The flag and the null holder make observers remove the ad, and stopping the timer keeps
        // a new ad from replacing it. Fallback content is attempted after 1 s.
        bAdClosed = true;
        stopNextAd();
        mAdHolder.postValue(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkShowKsContent();
            }
        }, 1000);
    }

    @Override
    public void onAdFailed() {
        // Marked so a later onKsContentLoaded still shows the fallback; onAdPrepared clears the
        // flag.
        bAdFailed = true;
        rescheduleNextAd(true, false, false);
        checkShowKsContent();
    }

    @Override
    public void onAdImpressed() {
        // Starts the getSwitch1 interval from the moment of impression.
        adImpressTime = SystemClock.elapsedRealtime();
        rescheduleNextAd(false, false, false);
    }

    @Override
    public void onAdPrepared() {
        bAdFailed = false;
        // setValue must run on the main thread, unlike the postValue in onAdClosed.
        mAdHolder.setValue(mAdLoader.getHolder());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mZpAdScene.destroy();
        // Passing null drops both the queued MSG_NEXT_AD and the delayed fallback Runnable from
        // onAdClosed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onKsContentLoadError(String msg) {

    }

    @Override
    public void onKsContentLoaded(View view) {
        mKsContentView = view;
        // Content that arrives while an ad is showing is kept without being displayed.
        if (bAdClosed || bAdFailed) {
            checkShowKsContent();
        }
    }


    public void setActivity(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
    }

    public boolean showAd(Activity activity, ViewGroup container) {
        // With no container, another request is scheduled 500 ms later and the bind is reported as
        // failed.
        if (container == null) {
            stopNextAd();
            mHandler.sendEmptyMessageDelayed(MSG_NEXT_AD, 500);
            return false;
        }
        // Example: an impression at 10000 ms and a call at 13000 ms give a difference of 3000 <
        // 5000, so it returns true without touching the loader.
        if (SystemClock.elapsedRealtime() - adImpressTime < 5000) {
            // 5秒内不重绑
            return true;
        }
        this.mActivity = activity;
        this.mContainer = container;
        boolean result = mAdLoader.show(activity, container);
        // A failed show requests the next ad at once through the onShow path; a successful one
        // restarts the 5000 ms guard.
        if (!result) {
            rescheduleNextAd(false, false, true);
        } else {
            adImpressTime = SystemClock.elapsedRealtime();
        }
        return result;
    }
}
