/*
 * Keeps one banner ad for a lock-screen page and refreshes it on a main-thread timer. The first
 * getAdHolder() call creates the LiveData and starts loadAd(). The loader for the position tag is
 * fetched on first use and reports back through this object's listener methods. Those methods
 * publish the prepared holder, reschedule after a failure or impression, or clear the holder on
 * close. Set the tag and the activity before the first load, because the loader is bound to the
 * tag when it is first fetched.
 */
package com.page.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.b.common.util.PermChecker;
import com.privitro.common.bean.ParameterBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.new1.AdHolder;
import com.privitro.new1.AdProviderRegistry;
import com.privitro.new1.AdRequestConfig;
import com.privitro.new1.BannerAdListener;
import com.privitro.new1.NativeAdLoader;
import com.privitro.utils.DimenUtils;
import com.vallelia.cleaner.StringDecoder;

import java.lang.ref.WeakReference;

import ad.report.AppContext;

/**
 * The banner ad of a lock-screen page (the big-ad page's {@link PageAdViewModel} without the
 * content fallback): loads while the screen is on, hands the ad out through {@link #getAdHolder()}
 * and asks again after the placement's interval.
 */
public class PageAdBannerViewModel extends ViewModel implements Handler.Callback, AdRequestConfig,
        BannerAdListener {

    private static final int MSG_NEXT_AD = 101;

    private final Handler mHandler = new Handler(Looper.getMainLooper(), this);
    private final NativeAdLoader.Scene mAdScene = new NativeAdLoader.Scene.SceneBuilder(this, this).build();
    private NativeAdLoader mAdLoader;
    private MutableLiveData<AdHolder> mAdHolder;
    /**
     * Held weakly so the activity is not kept alive. If the activity has been collected, loadAd
     * returns without making a request.
     */
    private WeakReference<Activity> activityWeakReference;
    private String mPositionTag;
    /**
     * Elapsed-realtime stamp of the last successful show or impression.
     */
    private long adImpressTime;
    /**
     * Set when a load was held back because the base permission flag was off. checkLoadAd uses it
     * to load at once.
     */
    private boolean bLoadPended;

    public void setmPositionTag(String positionTag) {
        mPositionTag = positionTag;
    }

    public void setActivity(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
    }

    /** The placement's loader, taken when first needed (after the position tag is set). */
    private NativeAdLoader loader() {
        if (mAdLoader == null) {
            mAdLoader = AdProviderRegistry.getProvider(getAdPositionTag());
            mAdLoader.setScene(mAdScene);
        }
        return mAdLoader;
    }

    LiveData<AdHolder> getAdHolder() {
        if (mAdHolder == null) {
            mAdHolder = new MutableLiveData<>();
            loadAd();
        }
        return mAdHolder;
    }

    /** Runs a load pended while the screen was off; true when it did. */
    boolean checkLoadAd() {
        if (bLoadPended) {
            loadAd();
            return true;
        }
        return false;
    }

    public boolean showAd(Activity activity, ViewGroup container) {
        if (container == null) {
            // With no container yet, a load is scheduled in 500 ms and failure is reported.
            scheduleNextAd(500);
            return false;
        }
        // Within 5 s of the last impression the ad is treated as still shown. For example, a call
        // 3 s after an impression returns true without calling the loader.
        if (SystemClock.elapsedRealtime() - adImpressTime < 5000) {
            return true;
        }
        boolean result = loader().show(activity, container);
        if (!result) {
            // A failed show asks for a fresh ad right away.
            scheduleNextAd(0);
        } else {
            adImpressTime = SystemClock.elapsedRealtime();
        }
        return result;
    }

    private void loadAd() {
        // While the flag is off, the load is marked as pended and retried after the placement's
        // switch1 delay.
        if (!PermChecker.isEnabled(AppContext.FLAG_BASE)) {
            bLoadPended = true;
            scheduleNextAd(getParameters().getSwitch1());
            return;
        }
        bLoadPended = false;
        Activity activity = activityWeakReference == null ? null : activityWeakReference.get();
        if (activity == null) {
            return;
        }
        int result = loader().requestAd(activity);
        // A busy loader is retried in one second. Any result other than busy or started counts as
        // a failure and waits the switch2 delay.
        if (result == NativeAdLoader.REQUEST_BUSY) {
            scheduleNextAd(1000);
        } else if (result != NativeAdLoader.REQUEST_STARTED) {
            onAdFailed();
        }
    }

    private ParameterBean getParameters() {
        ParameterBean parameters = ParametersConfig.nativeConfigs.get(getAdPositionTag());
        // A placement missing from the config gets a default ParameterBean, so its delays come
        // from that bean's defaults.
        return parameters != null ? parameters : new ParameterBean();
    }

    private void scheduleNextAd(long delay) {
        // Removing first keeps a single pending retry, so the latest delay wins. A 1000 ms call
        // made after an undelivered 0 ms one replaces it.
        mHandler.removeMessages(MSG_NEXT_AD);
        mHandler.sendEmptyMessageDelayed(MSG_NEXT_AD, delay);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == MSG_NEXT_AD) {
            loadAd();
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public String getAdPositionTag() {
        return mPositionTag != null ? mPositionTag : StringDecoder.decode("");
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

    @Override
    public void onAdPrepared() {
        // Publishes only after getAdHolder has created the LiveData. Because setValue is used,
        // this callback has to arrive on the main thread.
        if (mAdHolder != null) mAdHolder.setValue(loader().getHolder());
    }

    @Override
    public void onAdFailed() {
        scheduleNextAd(getParameters().getSwitch2());
    }

    @Override
    public void onAdImpressed() {
        adImpressTime = SystemClock.elapsedRealtime();
        scheduleNextAd(getParameters().getSwitch1());
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
        mHandler.removeMessages(MSG_NEXT_AD);
        // postValue may be called from any thread, and observers receive null.
        if (mAdHolder != null) mAdHolder.postValue(null);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mAdScene.destroy();
        // Drops the pending retries so no load runs after the view model is cleared.
        mHandler.removeCallbacksAndMessages(null);
    }
}
