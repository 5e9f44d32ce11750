/*
 * Base splash ad that holds an ItemBean and a position tag, tracks readiness, expiry and bidding
 * outcome, and forwards display, exposure, showing and close events to its listeners. show stores
 * the container and a weak activity reference and, when showOnResume is set, registers a lifecycle
 * observer. showWhenResumed then fires onAdDisplay at once or defers it until the activity is
 * RESUMED. onBidResult handles only the first result and none after reportLoss, and losing at the
 * floor or far below the winner marks the ad expired. destroy detaches views, the observer and all
 * listeners.
 */
package com.privitro.zpsplashV2;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.privitro.BidSource;
import com.privitro.ItemWrapper;
import com.privitro.common.bean.ItemBean;
import com.privitro.new1.EcpmHelper;
import com.privitro.sdk.SdkReporter;
import com.privitro.utils.AdStatsReporter;
import com.privitro.utils.AdUtils;
import com.vallelia.cleaner.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import tuples.Tuples;

public abstract class ZpInnerSplashAdImpl implements Logger {

    final ItemBean bean;
    private final String positionTag;
    /**
     * Insertion-ordered, so listeners are called in the order added; adding the same listener
     * twice has no effect.
     */
    private final Set<AdListener> listeners = new LinkedHashSet<>();
    /**
     * Elapsed-realtime timestamp taken at construction, the base for the expiry check.
     */
    final long createTime;
    private boolean reported;
    private int ecpm;
    /**
     * Set by onBidResult after a bad loss; once true, isExpired stays true.
     */
    private boolean lowFloor;
    private boolean winNotified;
    /**
     * Percentage of the winner's price below which a loss counts as low floor; 0 or less disables
     * the ratio check.
     */
    private int lossThreshold;
    private String bidInfo;
    boolean prepared;
    private WeakReference<Activity> activityRef;
    /**
     * The default of 50 minutes is 3,000,000 ms.
     */
    long expireMinutes = 50;
    /**
     * When true, show registers a lifecycle observer and showWhenResumed may defer display until
     * the activity resumes.
     */
    boolean showOnResume = false;
    /**
     * Set when display was deferred; the observer clears it after firing onAdDisplay.
     */
    private boolean pendingShow;
    /**
     * 0 means not yet marked, so markStartTime only records its first call.
     */
    private long startTime;
    ViewGroup container;
    boolean exposed;
    boolean displayBlocked;
    int retryLimit = 5;
    private boolean lossReported;
    private LifecycleEventObserver lifecycleObserver;

    protected ZpInnerSplashAdImpl(@NonNull String positionTag, @NonNull ItemBean bean) {
        this.positionTag = positionTag;
        this.bean = bean;
        createTime = SystemClock.elapsedRealtime();
    }

    @MainThread
    @UiThread
    public void notifyShowing() {
        for (AdListener l : listeners) {
            l.onAdShowing(this);
        }
    }

    @MainThread
    @UiThread
    public final void notifyClosed() {
        // Iterates a copy so a listener may call destroy during its callback; the contains check
        // then skips the rest, e.g. if the first listener destroys the ad, the second gets no
        // callback.
        for (AdListener l : new ArrayList<>(listeners)) {
            if (listeners.contains(l)) {
                l.onAdClosed(this);
            }
        }
    }

    @MainThread
    @UiThread
    public final void showWhenResumed() {
        // Without deferral requested, display fires immediately.
        if (!showOnResume) {
            notifyDisplay();
            return;
        }
        Lifecycle lifecycle = currentLifecycle();
        // No activity from show, or it was collected or is not a LifecycleOwner: nothing can
        // signal resume, so display now.
        if (lifecycle == null) {
            notifyDisplay();
            return;
        }
        if (lifecycle.getCurrentState() == Lifecycle.State.RESUMED) {
            notifyDisplay();
        } else {
            // The observer registered by show fires the deferred display on the next event seen in
            // RESUMED state.
            this.pendingShow = true;
        }
    }

    private void notifyDisplay() {
        for (AdListener l : listeners) {
            l.onAdDisplay(this);
        }
    }

    @Nullable
    public Lifecycle currentLifecycle() {
        // Weak, so the activity can be collected, after which this returns null.
        WeakReference<Activity> ref = this.activityRef;
        if (ref == null) return null;
        Activity activity = ref.get();
        if (activity instanceof LifecycleOwner) {
            return ((LifecycleOwner) activity).getLifecycle();
        }
        return null;
    }

    public void removeViews() {
        if (this.container != null) {
            this.container.removeAllViews();
        }
    }

    @MainThread
    @UiThread
    public final void reportExposure() {
        ItemBean bean = getBean();
        // Reports to the SDK first, then tells listeners.
        SdkReporter.reportExposure(getAdPositionTag(), bean.getId(), bean.getAdTypeId());
        for (AdListener l : listeners) {
            l.onAdExposed(this);
        }
    }

    public final void addListener(@NonNull AdListener l) {
        listeners.add(l);
    }

    @NonNull
    @Override
    public final String getAdPositionTag() {
        return positionTag;
    }

    @Override
    public String getAdType() {
        return bean.getCType();
    }

    @Override
    public boolean isPrepared() {
        // Ready only if loaded, not expired by time or low-floor loss, not yet exposed and not
        // blocked.
        return prepared && !isExpired() && !exposed && !displayBlocked;
    }

    @Override
    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    public boolean isExpired() {
        long elapsed = SystemClock.elapsedRealtime() - this.createTime;
        // E.g. created 50 minutes ago with the default expiry: elapsed 3,000,000 >= 3,000,000, so
        // expired.
        if (this.lowFloor || elapsed >= TimeUnit.MINUTES.toMillis(this.expireMinutes)) {
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public final String getAdTypeId() {
        return bean.getAdTypeId();
    }

    @Override
    public String getBidInfo() {
        return bidInfo;
    }

    @Override
    public void setBidInfo(String bidInfo) {
        this.bidInfo = bidInfo;
    }

    @NonNull
    @Override
    public final String getId() {
        return bean.getId();
    }

    @NonNull
    @Override
    public ItemBean getBean() {
        return bean;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public void setReported(boolean reported) {
        this.reported = reported;
    }

    @Override
    public boolean isReported() {
        return reported;
    }

    @Override
    public void markStartTime() {
        if (this.startTime == 0) {
            this.startTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    @Deprecated
    public boolean showInGroup(@NonNull Activity activity, @NonNull ViewGroup parent) {
        return false;
    }

    @Override
    public boolean show(@NonNull Activity activity, View adView, ViewGroup parent) {
        // Keeps the container for removeViews and a weak activity for currentLifecycle; always
        // returns true.
        this.container = parent;
        this.activityRef = new WeakReference<>(activity);
        if (this.showOnResume) {
            observeLifecycle(activity);
        }
        return true;
    }

    @Override
    public void onError(int code) {
    }

    @Override
    public final void onBidResult(ItemWrapper winner) {
        // Ignores repeat results and any result arriving after a loss was reported.
        if (winNotified || lossReported) {
            return;
        }
        winNotified = true;
        // Losing at the floor price, or far below the winner's price, makes this ad count as expired.
        boolean belowFloor = winner.getSource() == BidSource.LOW_FLOOR_PRICE;
        if (!belowFloor && lossThreshold > 0 && winner.getIndex() > 0) {
            // Integer percent of the winner's price: eCPM 300 against winner index 1000 gives
            // 300*100/1000 = 30, below a threshold of 50, so lowFloor is set.
            int lossRatio = getEcpm() * 100 / winner.getIndex();
            belowFloor = lossRatio < lossThreshold;
        }
        if (belowFloor) {
            this.lowFloor = true;
        }
        // Reported whether or not the ad was marked low floor.
        reportBidWin(winner);
    }

    @Override
    public final void reportLoss(int price) {
        // Also makes later onBidResult calls return early.
        if (!lossReported) {
            reportShow(price);
            lossReported = true;
        }
    }

    @CallSuper
    public void reportShow(int lossPrice) {
        ItemBean bean = getBean();
        Tuples.Tag<String, String> tag = AdStatsReporter.lookup(bean.getAdTypeId());
        // eCPM is divided by 100: 250 is reported as 2.5.
        AdStatsReporter.report(getAdPositionTag(), bean.getId(), tag.getName(), tag.getValue(), (float) getEcpm() / 100);
    }

    @Override
    public int getEcpm() {
        // Cached only when positive; a parsed value of 0 or less is parsed again on the next call.
        if (ecpm > 0) {
            return ecpm;
        }
        ecpm = AdUtils.parseEcpm(getECPMLevel());
        return ecpm;
    }

    public void setEcpm(int i) {
        ecpm = i;
    }

    // Layers 3 and 5 use the resolved eCPM, layer 4 the stored one, others the bean's price.
    @Override
    public float getBidPrice() {
        ItemBean bean = getBean();
        int layer = bean.getLayer();
        // Layer 4 reads the raw field, which stays 0 until setEcpm or a positive getEcpm result
        // has stored a value.
        return layer != 3 && layer != 5 ? layer == 4 ? ecpm : bean.getPriceCentOr0() : getEcpm();
    }

    @Override
    public String getECPMLevel() {
        return EcpmHelper.resolveLevel(this);
    }

    public void applyRealEcpm(int i) {
        // Positive values are stored with a decoded prefix before the number; zero or negative
        // values set an empty real eCPM.
        getBean().setRealEcpm(i > 0 ? StringDecoder.decode("CQ==") + i : "");
    }

    @Override
    public void setLossThreshold(int threshold) {
        this.lossThreshold = threshold;
    }

    @CallSuper
    public void reportBidWin(ItemWrapper winner) {
        ItemBean bean = getBean();
        Tuples.Tag<String, String> tag = AdStatsReporter.lookup(bean.getAdTypeId());
        String sourceId = null;
        String sourceName = null;
        String sourceType = null;
        // With no winning item, the source id, type and name are reported as null.
        if (winner.getItem() != null) {
            sourceId = winner.getItem().getId();
            Tuples.Tag<String, String> winnerTag = AdStatsReporter.lookup(winner.getItem().getAdTypeId());
            sourceName = winnerTag.getValue();
            sourceType = winnerTag.getName();
        }

        // Both prices are divided by 100, as in reportShow.
        AdStatsReporter.reportBid(getAdPositionTag(), bean.getId(), tag.getName(), tag.getValue(),
                (float) getEcpm() / 100, sourceId, sourceType, sourceName,
                (float) winner.getIndex() / 100, AdStatsReporter.describe(winner.getSource()));
    }

    private void observeLifecycle(@NonNull Activity act) {
        if (act instanceof LifecycleOwner) {
            lifecycleObserver = new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    Lifecycle lifecycle = source.getLifecycle();
                    // Checks state on any lifecycle event and acts only if a show was deferred;
                    // clearing the flag makes each deferral display once.
                    if (lifecycle.getCurrentState() == Lifecycle.State.RESUMED && pendingShow) {
                        notifyDisplay();
                        pendingShow = false;
                    }
                }
            };
            ((LifecycleOwner) act).getLifecycle().addObserver(lifecycleObserver);
        }
    }

    @MainThread
    @UiThread
    @Override
    public final void destroy() {
        removeViews();
        // The observer is only removed while the activity is still reachable; the field is nulled
        // either way.
        Lifecycle lifecycle = currentLifecycle();
        if (lifecycle != null && lifecycleObserver != null) {
            lifecycle.removeObserver(lifecycleObserver);
        }
        lifecycleObserver = null;
        // After this no further callbacks reach earlier listeners.
        listeners.clear();
    }

    @Deprecated
    @Override
    public void onClosed() {
    }

    public boolean checkAdAvailable() {
        // Without network, listeners get onAdShowing and false is returned.
        if (AdUtils.isNetworkAvailable()) {
            return true;
        }
        notifyShowing();
        return false;
    }
}
