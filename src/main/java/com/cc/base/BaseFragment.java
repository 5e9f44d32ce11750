/*
 * Base fragment that inflates the subclass layout in onCreateView, then in onViewCreated runs
 * initData, binds views with ButterKnife against the root, and calls initWidget, initClick and
 * processLogic. setWeather wires an optional weather flow: a location listener pushes each fix
 * into WeatherManager, and a callback refreshes the UI on start and runs CleanupManager on finish.
 * onDetach unbinds, clears the disposables and removes both listeners.
 */
package com.cc.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privitro.utils.AdUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.statusbar.StatusBarUtil;
import app.cleaner.CleanupManager;
import zw.callback.CleanCallback;
import zw.callback.WeatherManager;
import zw.location3.LocationCallback;
import zw.location3.LocationProvider;
import zw.location3.Location2;

public abstract class BaseFragment extends Fragment {
    protected View root = null;
    protected Activity activity;
    private Unbinder unbinder;
    protected NativeAdListener nativeAdListener;
    protected CompositeDisposable mDisposable;

    public void setNativeListener(NativeAdListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }


    /**
     * Delegates to AdUtils to report whether the ad with this ID was preloaded.
     */
    public boolean checkIsPreload(String adId) {
        return AdUtils.isPreload(adId);
    }

    @LayoutRes
    protected abstract int getLayoutResID();

    protected void initData() {}

    protected void initWidget(Bundle savedInstanceState) {}

    protected void initClick() {}

    protected void processLogic() {}

    /**
     * Lazily creates the container; null disposables are skipped.
     */
    protected void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        if (disposable != null) {
            mDisposable.add(disposable);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(getLayoutResID(), container, false);
        return root;
    }


    /**
     * Uses clear rather than dispose, so the same container can still accept new disposables if
     * the fragment is attached again. Removing both listeners stops the singletons from calling
     * back into a detached fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mDisposable != null) {
            mDisposable.clear();
        }
        WeatherManager.getInstance().removeCallback(weatherCallback);
        LocationProvider.getInstance().removeListener(locationCallback);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs before binding, so it must not touch ButterKnife-bound views; processLogic
        // runs last, after widgets and clicks are set up.
        initData();
        unbinder = ButterKnife.bind(this, root);
        initWidget(savedInstanceState);
        initClick();
        processLogic();
    }

    public boolean onBackPressed() {
        return false;
    }

    public void fitStatusBar(View topView) {
        StatusBarUtil.setTranslucentStatusBar(getActivity());
        StatusBarUtil.applyStatusBarPadding(getActivity(), topView);
    }

    public interface NativeAdListener {
        void onAdLoaded();

        void onAdClosed();

        default void onHomePage() {}

        default void onAdPage() {}
    }


    protected final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocation(@Nullable Location2 location) {
            WeatherManager.getInstance().updateLocation(location);
        }
    };

    /**
     * Created when the fragment is constructed, so it posts to that thread's looper; onStart uses
     * it to run updateWeatherUI there rather than directly inside the callback.
     */
    private final Handler handler = new Handler();
    protected void updateWeatherUI() {}
    protected final CleanCallback weatherCallback = new CleanCallback() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onStart() {
            handler.post(() -> updateWeatherUI());
        }

        @Override
        public void onFinish() {
            // Exceptions from the cleanup are swallowed so a failure cannot propagate out of the
            // callback.
            try {
                CleanupManager.getInstance().clean(getActivity());
            } catch (Exception e) {
                // ignored
            }
        }

    };

    /**
     * Both listeners are registered before the refresh so the resulting location fix reaches
     * WeatherManager.
     */
    protected void setWeather() {
        WeatherManager.getInstance().addCallback(weatherCallback);
        LocationProvider.getInstance().addListener(locationCallback);
        LocationProvider.getInstance().refreshLocation();
    }

}
