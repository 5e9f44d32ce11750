/*
 * Base for dialog-styled activities that show a native ad below their content. onCreate registers
 * the activity with the shared ActivityManager, sets the subclass layout, and runs initView and
 * initData before it creates the ad. The subclass therefore has to set nativeAdContainer, and
 * optionally adsTag and mlfAdLine, inside those hooks. The ad model is resumed in onStart, paused
 * in onStop and destroyed in onDestroy. Load results show or hide the ad line frame.
 */
package com.n.notify.notice.base;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.b.common.manager.ActivityManager;
import com.privitro.utils.DimenUtils;
import com.vallelia.cleaner.StringDecoder;
import com.wx.widget.MoveLineFrameLayout;

import zw.ad.AdListener;
import zw.ad.NativeAdModel;

/**
 * A dialog-styled activity with a native ad under its content: the subclass gives the layout,
 * finds its views in {@link #initView()} (setting {@link #nativeAdContainer} and the
 * {@link #mlfAdLine} frame around it) and names its ad scenario.
 */
public abstract class BaseDialogAdActivity extends AppCompatActivity implements AdListener {

    protected String adsTag;
    protected MoveLineFrameLayout mlfAdLine;
    protected ViewGroup nativeAdContainer;
    private NativeAdModel adModel;

    @LayoutRes
    public abstract int getLayoutId();

    protected abstract String getScenario();

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        initView();
        initData();
        // No ad is created when a hook already called finish() or left the container null. adModel
        // then stays null, and the lifecycle methods skip it.
        if (!isFinishing() && nativeAdContainer != null) {
            // The width passed is computed by DimenUtils from 50. When adsTag is missing, a
            // decoded default tag is used instead.
            adModel = new NativeAdModel(this, nativeAdContainer, DimenUtils.getAdWidthDp(50),
                    adsTag != null ? adsTag : StringDecoder.decode(""), StringDecoder.decode(""), getScenario(), this);
            adModel.loadAd(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (adModel != null) {
            adModel.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (adModel != null) {
            adModel.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Removed from the shared ActivityManager before the ad is destroyed, so the manager no
        // longer lists an activity that is going away.
        ActivityManager.getInstance().removeActivity(this);
        if (adModel != null) {
            adModel.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onAdLoaded() {
        if (mlfAdLine != null) {
            mlfAdLine.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onAdFailed() {
        if (mlfAdLine != null) {
            mlfAdLine.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onAdImpressed() {
    }
}
