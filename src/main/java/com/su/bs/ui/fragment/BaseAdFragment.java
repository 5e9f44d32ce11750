/*
 * Adds one native ad to a fragment. The ad model is built on the first load and reused after that,
 * and each load points it at the current container. Its pause, resume and destroy follow the
 * fragment's stop, start and destroy. Ad events arrive through the AdListener methods, which do
 * nothing here.
 */
package com.su.bs.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.privitro.utils.DimenUtils;
import com.vallelia.cleaner.StringDecoder;

import zw.ad.AdListener;
import zw.ad.NativeAdModel;

/**
 * 带原生广告的Fragment，广告放在 nativeAdContainer 中
 */
public abstract class BaseAdFragment extends AppBaseFragment implements AdListener {
    /**
     * Null unless a subclass sets it. getNativeAdPointValue returns it.
     */
    protected String adsTag;
    /**
     * Must be set before loadNativeAd, which returns early while it is null.
     */
    public ViewGroup nativeAdContainer;
    protected NativeAdModel mAdModel;

    protected String getNativePlacement() {
        return StringDecoder.decode("");
    }

    protected String getNativeAdPointValue() {
        return adsTag;
    }

    protected String getNativeChKey() {
        return StringDecoder.decode("");
    }

    protected String getNativeChValue() {
        return StringDecoder.decode("");
    }

    public void loadNativeAd() {
        // Without an attached activity or a container there is nowhere to show the ad, so the call
        // is dropped silently.
        if (mActivity == null || nativeAdContainer == null) {
            return;
        }
        if (mAdModel == null) {
            // Built once, with a width from DimenUtils.getAdWidthDp(10) and this fragment as
            // listener. Placement and chance values are read only here, so later overrides don't
            // reach a model that already exists.
            mAdModel = new NativeAdModel(mActivity, nativeAdContainer, DimenUtils.getAdWidthDp(10),
                    getNativePlacement(), getNativeChKey(), getNativeChValue(), this);
        }
        // Re-pointed on every load, so a container replaced since the model was built still gets
        // the ad.
        mAdModel.setContainer(nativeAdContainer);
        nativeAdContainer.setVisibility(View.VISIBLE);
        mAdModel.loadAd(mActivity);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Null until the first load.
        if (mAdModel != null) {
            mAdModel.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAdModel != null) {
            mAdModel.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdModel != null) {
            mAdModel.destroy();
        }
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
    }
}
