/*
 * Hosts the weather screen, routed at "/activity/weather", by placing one of three fragments into
 * fl_weather_target. The choice depends on whether ads are enabled and whether the Baidu SDK is
 * initialized. During setup it records the launch intent at most once every ten minutes, using a
 * timestamp kept in SharedStore. It also logs a click when the launch code matches
 * ResultCodes.WEATHER and tracks any source extra. Activity results go to whichever of the two
 * stored fragments is attached, and back presses reach the mix fragment first. onStart and onStop
 * bracket a visible-time measurement that is reported in seconds.
 */
package com.mf.mainfunctions.modules.weather;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.b.common.util.IntentUtils;
import com.privitro.utils.AdUtils;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.mixweathervideo.MixWeatherVideo2Fragment;
import com.mf.mainfunctions.modules.weather.fragment.KSWeatherFragment;
import com.mf.mainfunctions.modules.weather.fragment.WeatherFragment;
import com.su.bs.ui.activity.BaseActivity;

import java.util.concurrent.TimeUnit;

import zw.adsdk.AdSdkManager;
import app.holder.ClickLogger;
import zw.event.ActionEvent;
import zw.event.EventBus;
import ad.report.EventTracker;
import app.config.PermFlags;
import app.log3.AdRouter;
import app.storage3.SharedStore;
import app.config.ResultCodes;

@Route(path = "/activity/weather")
public class WeatherActivity extends BaseActivity {
    /**
     * Assigned only in the ads-plus-Baidu branch and otherwise null, which is why result
     * forwarding and back handling check it for null.
     */
    private MixWeatherVideo2Fragment fragment;

    /**
     * Assigned only in the no-ads branch. The KS fragment is never stored, so it receives no
     * forwarded results.
     */
    private WeatherFragment weatherFragment;
    /**
     * Start of the current visible period in milliseconds. A value of 0 means no period is open.
     */
    private long shownTime;
    @Override
    public int getLayoutResID() {
        return R.layout.activity_weather;
    }

    @Override
    protected void initWidget() {
        if (AdUtils.isAdEnabled() && AdSdkManager.getInstance().isBaiduInitialized()) {
            fragment = new MixWeatherVideo2Fragment();
            // commitAllowingStateLoss lets the replace go through even after the activity's state
            // has been saved. The cost is that the change may be lost if the state is restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_weather_target, fragment).commitAllowingStateLoss();
        } else if(AdUtils.isAdEnabled() && !AdSdkManager.getInstance().isBaiduInitialized()){
            KSWeatherFragment ksWeatherFragment = new KSWeatherFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_weather_target, ksWeatherFragment).commitAllowingStateLoss();
        }else{
            weatherFragment = new WeatherFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_weather_target, weatherFragment).commitAllowingStateLoss();
        }
        // Record the launch intent at most once every ten minutes
        long lastTime = SharedStore.getLong(StringDecoder.decode(""));
        // Example: if lastTime is 1,000,000 and now is 1,400,000, the gap of 400,000 ms is under
        // 600,000 ms, so nothing is recorded. At 1,700,000 the intent is recorded and the
        // timestamp is updated.
        if (System.currentTimeMillis() - lastTime > TimeUnit.MINUTES.toMillis(10)) {
            IntentUtils.recordIntent(getIntent());
            SharedStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        }
        // getIntExtra returns 0 when the extra is missing, so such an intent is compared as code
        // 0.
        if(ResultCodes.WEATHER == getIntent().getIntExtra(StringDecoder.decode(""), 0)){
            ClickLogger.logClick(StringDecoder.decode(""), null, StringDecoder.decode(""));
        }
        String source = getIntent().getStringExtra(StringDecoder.decode(""));
        // TextUtils.isEmpty is true for both null and "", so only a non-empty source is tracked.
        // It is appended to a decoded prefix.
        if (!TextUtils.isEmpty(source)) {
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + source);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A fragment that is not attached is skipped, because it cannot handle results.
        if (fragment!=null && fragment.isAdded()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        if (weatherFragment!=null && weatherFragment.isAdded()) {
            weatherFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        // Runs each time a fragment attaches to this activity's fragment manager, including on
        // every initWidget replace.
        EventTracker.track(StringDecoder.decode(""));
    }

    @Override
    public void onBackPressed() {
        // If the mix fragment consumes the back press, the activity stays open.
        if (fragment != null && fragment.onBackPressed()) {
            return;
        }
        // Only for a WEATHER launch, an ActionEvent is posted and a fade transition is set before
        // the default back handling finishes the activity.
        if(ResultCodes.WEATHER == getIntent().getIntExtra(StringDecoder.decode(""), 0)){
            EventBus.post(new ActionEvent(910));

            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every resume, so a pending refresh never carries over past this screen
        // becoming active.
        PermFlags.pendingRefresh = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        shownTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The guard and the reset to 0 make each start/stop pair report once. Example: a start at
        // 10,000 ms and a stop at 73,500 ms give 63,500 / 1000 = 63 seconds, because integer
        // division drops the remainder.
        if (shownTime > 0) {
            AdRouter.recordDuration(this,StringDecoder.decode(""), (System.currentTimeMillis() - shownTime) / 1000);
            shownTime = 0;
        }
    }
}
