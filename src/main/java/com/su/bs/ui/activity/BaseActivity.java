/*
 * Abstract base for every activity. onCreate registers it with ActivityManager, sets the layout,
 * runs the init hooks in a fixed order and registers for events; onDestroy undoes these. onStart
 * and onStop keep ActivityManager's started count. Rx disposables gathered through addDisposable
 * are disposed on destroy. An interstitial ad is built lazily by updateInterAd and shows itself as
 * soon as it is prepared. Its position tag and chance value come from overridable methods, read
 * through mInterConfigProvider.
 */
package com.su.bs.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.b.common.manager.ActivityManager;
import com.privitro.new1.AdProviderRegistry;
import com.privitro.zpinterstitialV2.AdHolder;
import com.privitro.zpinterstitialV2.RewardAdConfig;
import com.privitro.zpinterstitialV2.RewardAdListener;
import com.vallelia.cleaner.StringDecoder;
import com.su.bs.ui.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.statusbar.StatusBarUtil;
import zw.event.ActionEvent;
import zw.event.EventBus;

/**
 * 所有Activity的基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    static final String TAG = null;
    protected CompositeDisposable mDisposable;
    private boolean fakeLeft;
    private ActivityManager activityManager = ActivityManager.getInstance();

    // inter ad start
    public ViewGroup interAdContainer;
    public AdHolder mInterstitialLoader;
    public AdHolder.AdScene mInterAdScene;
    /**
     * Delegates to the activity's overridable methods so that a subclass's own tag and chance
     * value reach the ad request.
     */
    private RewardAdConfig mInterConfigProvider = new RewardAdConfig() {
        @Override
        public @NonNull
        String getAdPositionTag() {
            return BaseActivity.this.getAdPositionTag();
        }

        @Nullable
        @Override
        public String getChanceKey() {
            // Calls the provider's own getAdPositionTag, so the chance key is always the same
            // string as the position tag.
            return getAdPositionTag();
        }

        @Nullable
        @Override
        public String getChanceValue() {
            return BaseActivity.this.getChanceValue();
        }
    };

    /*返回 Activity 布局 id，如果 Layout 是在运行时动态创建的，则返回0，在 Activity 的初始化中，
    将确保不会调用到 setContentView*/
    public abstract int getLayoutResID();

    protected void setStatusBar() {
    }

    protected void findView() {
    }

    protected void initData() {
    }

    protected void initWidget() {
    }

    protected void initClick() {
    }

    protected void processLogic() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityManager.addActivity(this);
        int layoutID = getLayoutResID();
        if (layoutID != 0) {
            setContentView(layoutID);
        }

        // Views are found before data and widgets are set up, and processLogic, where MVP
        // subclasses bind their presenter, runs after all of them.
        findView();
        initData();
        initWidget();
        initClick();
        processLogic();
        setStatusBar();
        // Registration comes after every init hook, so event handlers only run on a fully set-up
        // activity.
        EventBus.register(this);
    }

    public void fitStatusBar(View view) {
        StatusBarUtil.setTranslucentStatusBar(this);
        StatusBarUtil.applyStatusBarPadding(this, view);
    }

    @Override
    protected void onDestroy() {
        activityManager.removeActivity(this);
        super.onDestroy();
        // The composite is created only by addDisposable, so it is null when nothing was added.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        EventBus.unregister(this);

        // The scene exists only after updateInterAd has run at least once.
        if (mInterAdScene != null) {
            mInterAdScene.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void fakeFinish() {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with countReduce in onStop; the two must stay balanced for the started count to
        // be right.
        activityManager.countPlus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityManager.countReduce();
    }

    /**
     * Creates the composite on first use and ignores null; per RxJava, anything added after
     * onDestroy has disposed the composite is disposed at once.
     */
    protected void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        if (disposable != null) {
            mDisposable.add(disposable);
        }
    }

    /**
     * No-op main-thread handlers for subclasses to override; the sticky one also receives the last
     * sticky event posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ActionEvent event) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyEvent(ActionEvent event) {

    }

    /**
     * Does nothing once the activity is finishing; the loader and scene are built only on the
     * first call, and every call prepares again.
     */
    public void updateInterAd() {
        if (isFinishing()) {
            return;
        }
        initInterAdLoader();
        mInterstitialLoader.prepare(this);
    }

    /**
     * Subclasses override this to give their ad position; mInterConfigProvider and
     * initInterAdLoader both read through it.
     */
    @NonNull
    public String getAdPositionTag() {
        return StringDecoder.decode("");
    }

    @Nullable
    public String getChanceValue() {
        return StringDecoder.decode("");
    }


    private void initInterAdLoader() {
        if (mInterstitialLoader == null) {
            // interAdContainer is null when the current layout has no view with this id.
            interAdContainer = findViewById(R.id.home_ad_container);
            mInterstitialLoader = AdProviderRegistry.getInterstitialInstance(getAdPositionTag());
            mInterAdScene = new AdHolder.AdScene.SceneBuilder(new RewardAdListener() {
                @Override
                public void onAdPrepared() {
                    // Prepared ads are shown at once, with no separate show call needed.
                    showInterAd();
                }

                @Override
                public void onAdVideoSkipped() {

                }

                @Override
                public void onAdRewarded() {

                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdImpressed() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdFailed() {

                }
            }, mInterConfigProvider).build();
            // Loading happens only when the loader is first built; later updateInterAd calls only
            // prepare it.
            mInterstitialLoader.load(mInterAdScene);
        }
    }

    /**
     * Returns false when finishing, else the loader's own show result.
     */
    private boolean showInterAd() {
        if (isFinishing()) {
            return false;
        }
        return mInterstitialLoader.show(this, interAdContainer);
    }

}
