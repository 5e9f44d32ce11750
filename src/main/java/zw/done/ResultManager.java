/*
 * Drives the result page's native ad. show() fills the top card through Preconditions, creates the
 * NativeAdModel on first use and starts loading. If nothing loads, or the user closes the ad, the
 * model is destroyed and ActionEvent 904 is posted so the page can show its module list instead.
 * resume, pause and destroy pass the page's lifecycle on to the model.
 */
package zw.done;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.privitro.utils.DimenUtils;
import com.mf.mainfunctions.R;
import com.vallelia.cleaner.StringDecoder;

import zw.ad.AdListener;
import zw.ad.NativeAdModel;
import zw.event.ActionEvent;
import zw.event.EventBus;

/**
 * 结果页的原生广告视图：显示结果卡片并加载原生广告；广告没有或被关闭时通知结果页（事件 904）改为显示推荐列表
 */
public class ResultManager implements AdListener {
    private final Activity activity;
    private final int cardType;
    private final String chanceValue;
    private final String state;
    private NativeAdModel adModel;
    private ViewGroup adContainer;

    public ResultManager(Activity activity, int cardType, String chanceValue, String state) {
        this.activity = activity;
        this.cardType = cardType;
        this.chanceValue = chanceValue;
        this.state = state;
    }

    public void attach(View view) {
        adContainer = view.findViewById(R.id.fl_native_ad);
        // Binds the model to fl_native_ad, with this object as the listener for load, close and
        // failure.
        adModel = new NativeAdModel(activity, adContainer, DimenUtils.getAdWidthDp(24),
                StringDecoder.decode(""), StringDecoder.decode(""), chanceValue, this);
    }

    public void show(View view, Object result) {
        // A new card object is made on every call, so a Callback set on an earlier one is not
        // carried over.
        new Preconditions(activity, cardType, chanceValue, state).show(view.findViewById(R.id.rl_top), result);
        // The model is created lazily. After destroy() sets it to null, the next show() attaches a
        // new one.
        if (adModel == null) {
            attach(view);
        }
        adContainer.setVisibility(View.VISIBLE);
        // A false return from loadAd is treated like a failed load, so the module list appears
        // right away.
        if (!adModel.loadAd(activity)) {
            onAdFailed();
        }
    }

    public void resume() {
        if (adModel != null) {
            adModel.resume();
        }
    }

    public void pause() {
        if (adModel != null) {
            adModel.pause();
        }
    }

    public void destroy() {
        // Setting the field to null also stops showModuleList from posting 904 a second time.
        if (adModel != null) {
            adModel.destroy();
            adModel = null;
        }
    }

    private void showModuleList() {
        // Posts 904 once per attached model, because destroy() clears adModel. A finishing
        // activity gets no event.
        if (adModel != null && !activity.isFinishing()) {
            destroy();
            EventBus.post(new ActionEvent(904));
        }
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClose() {
        showModuleList();
    }

    @Override
    public void onAdFailed() {
        showModuleList();
    }

    @Override
    public void onAdImpressed() {
    }
}
