/*
 * Lists the app's modules in a vertical RecyclerView and shows a native banner ad in a frame
 * container. The presenter from bindPresenter is asked for modules on every resume and returns
 * them through showModuleList. The ad is requested each time the fragment becomes visible, and
 * again on resume while it is visible. The loader and its scene are built once and reused, and the
 * listener hides the container when showing fails or the ad closes.
 */
package com.mf.mainfunctions.modules.allmodule;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b.common.util.StatusBarHelper;
import com.privitro.new1.AdProviderRegistry;
import com.privitro.new1.AdRequestConfig;
import com.privitro.new1.BannerAdListener;
import com.privitro.new1.NativeAdLoader;
import com.privitro.utils.DimenUtils;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.allmodule.adapter.ModuleAdapter;
import com.mf.mainfunctions.modules.allmodule.bean.ModuleBean;
import com.su.bs.ui.fragment.BaseMVPFragment;

import java.util.List;

import zw.presenter.ModulePresenterImpl;
import zw.moduleview.ModuleView;
import ad.report.EventTracker;

public class AllModuleFragment extends BaseMVPFragment<ModulePresenterImpl> implements ModuleView {
    private static final String TAG = StringDecoder.decode("");
    private RecyclerView recyclerView;
    private ModuleAdapter adapter;
    private FrameLayout mBannerAdContainer;
    /**
     * Holds the last value passed to setUserVisibleHint; onResume reloads the ad only while it is
     * true.
     */
    private boolean isVisible;
    /**
     * Created lazily with mNativeAdScene on the first loadNativeAd call and reused by later calls.
     */
    private NativeAdLoader mNativeAdLoader;
    private NativeAdLoader.Scene mNativeAdScene;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_all_module;
    }

    @Override
    protected void findView(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.rv_modules);
        mBannerAdContainer = view.findViewById(R.id.fl_ad);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter starts empty; rows arrive later through showModuleList.
        adapter = new ModuleAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadNativeAd() {
        // Builds the loader and scene only once, pairing the listener with a request config for
        // this placement.
        if (mNativeAdLoader == null) {
            mNativeAdLoader = AdProviderRegistry.getProvider(StringDecoder.decode(""));
            mNativeAdScene = new NativeAdLoader.Scene.SceneBuilder(new BannerAdListener() {

                @Override
                public void onAdFailed() {

                }

                @Override
                public void onAdPrepared() {
                    // If show returns false, the container is hidden so no empty ad space remains.
                    boolean result = mNativeAdLoader.show(getActivity(), mBannerAdContainer);
                    if (!result) {
                        // The container is null if the layout lacks fl_ad or findView has not run
                        // yet.
                        if (mBannerAdContainer != null) {
                            mBannerAdContainer.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onAdClosed() {
                    if (mBannerAdContainer != null) {
                        mBannerAdContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdImpressed() {

                }

                @Override
                public void onAdClicked() {

                }
            }, new AdRequestConfig() {
                @Override
                public int getAdRequestAcceptedAdWidthInDp() {
                    // Width comes from DimenUtils with argument 10, while height is a fixed 64 dp.
                    return DimenUtils.getAdWidthDp(10);
                }

                @Override
                public int getAdRequestAcceptedAdHeightInDp() {
                    return 64;
                }

                @NonNull
                @Override
                public String getAdPositionTag() {
                    return StringDecoder.decode("");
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
        // The scene is set again before every load, including reuse, and readiness comes back
        // through onAdPrepared.
        mNativeAdLoader.setScene(mNativeAdScene);
        mNativeAdLoader.load(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Modules reload on every resume, but the ad reloads only while the fragment is marked
        // visible.
        mPresenter.loadModules();
        if (isVisible) {
            loadNativeAd();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Each change to visible logs an event, requests the ad and reapplies the status bar; the
        // activity check covers calls made before attachment.
        if (isVisibleToUser) {
            EventTracker.track(StringDecoder.decode(""));
            loadNativeAd();
            if (getActivity() != null) {
                StatusBarHelper.applyStatusBar(getActivity());
            }
        }
    }

    @Override
    public void showModuleList(List<ModuleBean> list) {
        // A list that arrives before initWidget has created the adapter is dropped. Otherwise
        // notifyDataSetChanged redraws every row.
        if (adapter != null) {
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected ModulePresenterImpl bindPresenter() {
        // The presenter is built with the host activity, which is null if the fragment is not
        // attached.
        return new ModulePresenterImpl(getActivity());
    }
}
