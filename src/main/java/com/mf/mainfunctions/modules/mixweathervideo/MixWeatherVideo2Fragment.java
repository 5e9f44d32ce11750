/*
 * Combines a weather header and a news feed child fragment under a collapsing app bar, with a
 * banner ad and an embedded Kwad content entry. findView wires everything in order: it places the
 * feed fragment, listens to app bar offsets, requests weather, sets RefreshState.tag, then loads
 * the banner and the content entry. The offset listener drives the isVideoTotalShow state: near
 * full collapse the toolbar turns white with a back arrow, and the listener is told the feed is
 * fully shown. onBackPressed and the toolbar clicks expand the bar again and scroll the feed back
 * to its top.
 */
package com.mf.mainfunctions.modules.mixweathervideo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.privitro.kscontent.KsContentCallback;
import com.privitro.kscontent.KsContentLoader;
import com.privitro.new1.AdProviderRegistry;
import com.privitro.new1.AdRequestConfig;
import com.privitro.new1.BannerAdListener;
import com.privitro.new1.NativeAdLoader;
import com.privitro.utils.AdUtils;
import com.privitro.utils.DimenUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.BaseModuleFutureFragment;
import com.mf.mainfunctions.modules.baidufeed.BdChannelFragment;
import com.mf.mainfunctions.modules.baidufeed.BdFeedsNativeFragment;
import com.mf.mainfunctions.modules.weather.fragment.WeatherFragment;

import zw.config.RefreshState;
import app.log3.AdRouter;
import zw.callback.WeatherManager;
import app.weather.model.ContextFields;

/**
 * 天气与百度信息流的混合页面
 */
public class MixWeatherVideo2Fragment extends BaseModuleFutureFragment implements View.OnClickListener {
    private AppBarLayout appBarLayout;//重叠区域
    private Toolbar toolbar;//重叠区 播放状态 标题
    private TextView tvTitle;//重叠区 播放状态 标题
    private ImageView ivBack;//重叠区 播放状态 标题返回

    private WeatherFragment weatherFragment;
    private BdFeedsNativeFragment channelFragment;
    //全部显示状态
    private boolean isVideoTotalShow;

    private CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Last weather fields read from WeatherManager. They are read again when the title is empty
     * during scrolling and when the page becomes visible.
     */
    private ContextFields dataLive;

    private ViewGroup mBannerAdContainer;

    private ViewGroup mKsContentContainer;
    /**
     * Created together with the fragment and released once its entry view has loaded.
     */
    private KsContentLoader mKsContentEntryLoader = new KsContentLoader();

    /**
     * Passes the fully-shown state on only when a listener is set and isVisible is true; otherwise
     * the change is dropped, not queued.
     */
    private void changeTabState(boolean isShow) {
        if (listener != null && isVisible) {
            listener.onResult(isShow);
        }
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_mix_weather_video_2;
    }

    @Override
    protected void initData() {

    }

    /**
     * Created lazily on the first updateBannerAd call and then reused with its scene on later
     * calls.
     */
    private NativeAdLoader mNativeAdLoader;
    private NativeAdLoader.Scene mNativeAdScene;

    @Override
    protected void findView(View rootView, Bundle savedInstanceState) {
        toolbar = rootView.findViewById(R.id.toolbar);//重叠区域
        appBarLayout = rootView.findViewById(R.id.appbar);
        ivBack = rootView.findViewById(R.id.iv_mix_back);
        tvTitle = rootView.findViewById(R.id.tv_title);

        fitStatusBar(toolbar);
        // Parsed once and captured by the offset listener for use when the toolbar turns white;
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a colour
        // string.
        int tvTitleColor = Color.parseColor(StringDecoder.decode(""));//显示顶部区域 地点字体
        // The weather child is declared in the layout and found by id, and it is used further down
        // without a null check, so the layout must include fragment_weather.
        weatherFragment = (WeatherFragment) getChildFragmentManager().findFragmentById(R.id.fragment_weather);
        // A new feed fragment is created on each findView, and its arguments and source are set
        // before the transaction commits.
        channelFragment = BdFeedsNativeFragment.getInstance(333);
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(""), true);
        channelFragment.setArguments(bundle);
        channelFragment.setFrom(333);
        //替换fragment 去掉存储状态
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_video, channelFragment).commitAllowingStateLoss();

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @SuppressLint("")
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Converts the offset into a collapse fraction: verticalOffset runs from 0 when
                // fully expanded to minus getTotalScrollRange, so an offset of -490 with a range
                // of 500 gives 0.98. With a range of 0 the result is NaN, every comparison below
                // is false, and the toolbar stays hidden.
                float scrollY = Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange();


                // The title is filled lazily from WeatherManager's cached fields. It stays empty
                // while the fields or their pair are null and is retried on each offset change.
                if (TextUtils.isEmpty(tvTitle.getText())) {
                    //获取天气情况
                    dataLive = WeatherManager.getInstance().getFields();
                    if (dataLive!=null && dataLive.pair != null){
                        tvTitle.setText(dataLive.title+" "+dataLive.subtitle+"  "+ dataLive.pair.suffix);
                    }
                }

                // Above 0.1 the toolbar is visible; above 0.98 it switches to the fully-shown
                // look; between the two thresholds it only falls back to the gradient when it was
                // fully shown. At 0.1 or below it is hidden.
                if (scrollY > 0.1f) {
                    toolbar.setVisibility(View.VISIBLE);

                    if (scrollY > 0.98f) {
                        // The guard makes the report or open call and the style switch run once
                        // per entry into the top band, not on every offset callback.
                        if (!isVideoTotalShow) {
                            if (getActivity() != null) {
                                // The decoded string compared here and RefreshState.tag, which
                                // findView assigns after registering this listener, decide between
                                // a report call and an open call.
                                if (StringDecoder.decode("").equals(getActivity().getClass().getSimpleName())) {
                                    if (StringDecoder.decode("").equals(RefreshState.tag)) {
                                        AdRouter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                                    } else {
                                        AdRouter.open(getActivity(), StringDecoder.decode(""));
                                    }
                                } else {
                                    AdRouter.open(getActivity(), StringDecoder.decode(""));
                                }
                            }

                            toolbar.setBackgroundColor(Color.WHITE);
                            tvTitle.setTextColor(tvTitleColor);
                            ivBack.setVisibility(View.VISIBLE);
                            isVideoTotalShow = true;
                            changeTabState(true);
                        }
                    } else if (isVideoTotalShow) {
                        toolbar.setBackgroundResource(R.drawable.shape_gradient_2faaff_0f87ff);
                        tvTitle.setTextColor(Color.WHITE);
                        ivBack.setVisibility(View.INVISIBLE);
                        isVideoTotalShow = false;
                        changeTabState(false);
                    }
                } else {
                    // At or below 0.1 the flag is reset and false is sent on every callback, even
                    // when the state was already false.
                    toolbar.setVisibility(View.INVISIBLE);
                    isVideoTotalShow = false;
                    changeTabState(false);
                }
            }
        });



        tvTitle.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        //加载天气 界面
        weatherFragment.requestWeather(getString(R.string.load_weather));
        // Assigned after the listener is registered; the listener reads it the first time the bar
        // collapses past 0.98.
        RefreshState.tag = StringDecoder.decode("");

        //为请求广告接口的触发位置
        mBannerAdContainer = rootView.findViewById(R.id.ad_banner_weather);
        updateBannerAd();

        //kuaishou
        mKsContentContainer = rootView.findViewById(R.id.kscontent_container);
        loadKsContent();

    }

    /**
     * Returns false without loading when there is no activity or AdUtils gives a scene id of 0;
     * otherwise returns the loader's own result. The loader is released once an entry view
     * arrives, and load errors are ignored.
     */
    private boolean loadKsContent() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }

        long sceneId = AdUtils.getSceneId();
        if (sceneId == 0) {
            return false;
        } else {
            return mKsContentEntryLoader.load(activity, mKsContentContainer, sceneId, new KsContentCallback() {
                @Override
                public void onKsContentLoaded(View entryView) {
                    mKsContentEntryLoader.release();
                }

                @Override
                public void onKsContentLoadError(String errorMsg) {
                }

            });
        }
    }

    /**
     * The first call builds the loader and its scene; every call sets the scene again and requests
     * a new ad. The container is hidden when a prepared ad cannot be shown or when the ad is
     * closed.
     */
    private void updateBannerAd() {
        if (mNativeAdLoader == null) {
            mNativeAdLoader = AdProviderRegistry.getProvider(StringDecoder.decode(""));
            mNativeAdScene = new NativeAdLoader.Scene.SceneBuilder(new BannerAdListener() {
                @Override
                public void onAdPrepared() {
                    if (!mNativeAdLoader.show(getActivity(), mBannerAdContainer)) {
                        if (mBannerAdContainer != null) {
                            mBannerAdContainer.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onAdImpressed() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                    if (mBannerAdContainer != null) {
                        mBannerAdContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdFailed() {
                }

            }, new AdRequestConfig() {

                @NonNull
                @Override
                public String getAdPositionTag() {
                    return StringDecoder.decode("");
                }

                @Override
                public int getAdRequestAcceptedAdWidthInDp() {
                    // The requested size is a width from DimenUtils.getAdWidthDp(30) and a fixed
                    // height of 64 dp.
                    return DimenUtils.getAdWidthDp(30);
                }

                @Override
                public int getAdRequestAcceptedAdHeightInDp() {
                    return 64;
                }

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

            }).build();
        }
        mNativeAdLoader.setScene(mNativeAdScene);
        mNativeAdLoader.load(getActivity());
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {

    }

    @Override
    protected String getSdkName() {
        return StringDecoder.decode("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the weather child only while it is added to this fragment.
        if (weatherFragment != null && weatherFragment.isAdded()){
            weatherFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBackPressed() {

        // When the feed is fully shown, back is consumed: the feed's current channel is scrolled
        // to its top, the bar is expanded and the listener is told false. Otherwise false lets the
        // host handle back. The offset listener clears isVideoTotalShow as the bar expands.
        if (isVideoTotalShow) {

            // The cast requires the feed's current fragment to be a BdChannelFragment; any other
            // type throws ClassCastException.
            BdChannelFragment channelFragmentDetail = (BdChannelFragment) channelFragment.getCurrentFragment();
            if (channelFragmentDetail != null) {
                channelFragmentDetail.returnTop();
            }

            appBarLayout.setExpanded(true);
            //重置还原状态
            changeTabState(false);
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // Both the back arrow and the title act as back by reusing onBackPressed, whose return
        // value is ignored here.
        if (v.getId() == R.id.iv_mix_back || v.getId() == R.id.tv_title) {
            onBackPressed();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (weatherFragment != null && weatherFragment.isAdded()) {
                // Cached weather fields are read again when the page is shown, but only if the
                // weather child is attached; the title text is not changed here.
                dataLive = WeatherManager.getInstance().getFields();
            }

        }
    }
}
