/*
 * Loads a native ad into a container in the layout and ties the ad model to the activity
 * lifecycle. The model is resumed in onStart, paused in onStop and destroyed in onDestroy.
 * Impression callbacks reach nativeAdOnShow only while the activity is not finishing.
 */
package com.zallaren.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.b.common.util.IntentHelper;
import com.privitro.utils.DimenUtils;
import com.vallelia.cleaner.StringDecoder;
import com.zallaren.ui.R;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import zw.ad.AdListener;
import zw.ad.NativeAdModel;
import zw.event.ActionEvent;

public class BaseNotificationAdActivity extends BaseNotificationActivity implements AdListener {

    private static final String TAG = null;

    protected String adsTag = TAG;

    protected String ChanceValue;

    private NativeAdModel mAdModel;

    public FrameLayout nativeAdContainerParent;
    public ViewGroup nativeAdContainer;

    /**
     * Views are looked up only while the fields are null. The container reaches the ad model only
     * on the first lookup, and a null result is handed over too, so a later call looks again.
     */
    private void checkAdContainer() {
        if (nativeAdContainerParent == null) {
            nativeAdContainerParent = (FrameLayout) findViewById(R.id.noti_dialog_native_ad_wrapper);
        }
        if (nativeAdContainer == null) {
            nativeAdContainer = findViewById(R.id.fl_dialog_ad_wrapper);
            // Needed because onCreate builds the model before nativeAdContainer has been found.
            mAdModel.setContainer(nativeAdContainer);
        }
        if (nativeAdContainerParent != null) {
            nativeAdContainerParent.setVisibility(View.VISIBLE);
        }
        if (nativeAdContainer != null) {
            nativeAdContainer.setVisibility(View.VISIBLE);
        }
    }

    private boolean loadNativeAd() {
        checkAdContainer();
        return mAdModel.loadAd(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAdModel.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAdModel.pause();
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onAdFailed() {
    }

    @Override
    public void onAdImpressed() {
        if (!BaseNotificationAdActivity.this.isFinishing()) {
            nativeAdOnShow();
        }
    }

    protected void nativeAdOnShow() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentHelper.handleIntent(getIntent());

        // nativeAdContainer is still null here unless a subclass set it. loadNativeAd right after
        // finds it and attaches it.
        mAdModel = new NativeAdModel(this, nativeAdContainer, DimenUtils.getAdWidthDp(50), StringDecoder.decode(""), StringDecoder.decode(""), ChanceValue, this);

        loadNativeAd();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The model is destroyed after super.onDestroy, which already removed this activity and
        // unregistered it from the EventBus.
        mAdModel.destroy();
    }

    @Override
    public int getLayoutResID() {
        // Returning 0 makes the base skip setContentView, so subclasses that need the ad views
        // must return a real layout.
        return 0;
    }

    /**
     * Called on the main thread for any ActionEvent, since the base registers this instance in
     * onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePressReceive(ActionEvent event) {
        event.handle();
    }
}
