/*
 * Hosts the home page native ad and decides when it loads. Load requests go through a main-thread
 * Handler, so goLoadAd, visibility changes and lifecycle callbacks can queue them or drop them.
 * loadAd asks the base class for an ad only while a context is attached and AdUtils allows ads,
 * and the optional LoadListener is told once an ad has loaded. Pending requests are dropped on
 * pause, on detach, by stopLoadAd, or when the page becomes hidden, and the ad model is released
 * along with the view.
 */
package com.vallelia.cleaner.adsense.mainpagenative;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.utils.AdUtils;
import com.vallelia.cleaner.StringDecoder;
import com.linglong.weather.clear.R;
import com.su.bs.ui.fragment.BaseAdFragment;

import zw.event.ActionEvent;
import zw.event.EventBus;

/**
 * 首页页广告管理
 */
public class MainAdFragment extends BaseAdFragment {
    private static final int LOAD_NEXT_AD = 0;
    private static final int RELEASE_AD = 1;
    private Context context;
    /**
     * Set false by the first visible hint, which loads nothing; after that, each visible hint
     * reloads and each hidden hint cancels.
     */
    private boolean isFirstVisible = true; //fragment不新建，是否第一次加载数据
    private LoadListener loadListener;

    private static final String TAG = StringDecoder.decode("");

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only LOAD_NEXT_AD does any work; RELEASE_AD and other codes are ignored.
            switch (msg.what){
                case LOAD_NEXT_AD:
                    loadAd();
                    break;
                case RELEASE_AD:
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assigned before delegating to the base onCreateView.
        adsTag = TAG;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_ad;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nativeAdContainer = view.findViewById(R.id.rl_ad);
    }

    @Override
    protected String getNativePlacement() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getNativeAdPointValue() {
        return MainAdFragment.class.getSimpleName();
    }

    @Override
    protected String getNativeChKey() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getNativeChValue() {
        return StringDecoder.decode("");
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (loadListener != null){
            loadListener.onComplete();
        }
    }

    @Override
    public void onPause() {
        // Drops queued load requests so none run while the fragment is paused.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onAdClose() {
        EventBus.post(new ActionEvent(17));
    }

    /**
     * 加载广告
     */
    private void loadAd() {
        // Becomes null after onDetach, so a late message does nothing.
        if (context == null){
            return;
        }
        if (!AdUtils.canShowAd()){
            return;
        }
        super.loadNativeAd();
    }


    /**
     * 开始加载广告
     */
    public void goLoadAd() {
        // Posts the request instead of loading directly, so stopLoadAd or a pause can still cancel
        // it before it runs.
        handler.sendEmptyMessage(LOAD_NEXT_AD);
    }

    /**
     * 停止广告加载
     */
    public void stopLoadAd() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The model is released whenever the view goes away; a later view loads again through the
        // handler.
        if (mAdModel != null) {
            mAdModel.release();
        }
    }

    @Override
    public void onDetach() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDetach();
        // Cleared after the messages are removed, so any load attempt after detach stops at the
        // context check.
        context = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            if (isFirstVisible){
                isFirstVisible = false;
                return;
            }
            // Clearing first keeps repeated visible hints from queuing several loads.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(LOAD_NEXT_AD);
        }else {
            // Hidden hints that come before the first visible one are ignored.
            if (isFirstVisible){
                return;
            }
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     *  广告加载的监听
     */
    public void setOnAdLoadListener(LoadListener loadListener){
        this.loadListener = loadListener;
    }

    public interface LoadListener{
        void onComplete();
    }
}
