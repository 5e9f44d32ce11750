/*
 * Shows a full-screen interstitial ad after a finished task, then closes with result code 7001.
 * onCreate reads the task page from an intent extra. It fetches the interstitial loader for this
 * activity's position tag and attaches a scene that sends ad callbacks back to this activity. An
 * unsupported page skips the ad and finishes at once. After that, ad callbacks control the exit,
 * and bAdShowed, shared by both show attempts, lets a show succeed at most once per instance.
 */
package com.mf.mainfunctions.modules.ads.interstitialad;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.b.common.util.StatusBarHelper;
import com.privitro.common.bean.ItemBean;
import com.privitro.new1.AdProviderRegistry;
import com.privitro.utils.AdUtils;
import com.privitro.utils.DimenUtils;
import com.privitro.zpinterstitialV2.AdHolder;
import com.privitro.zpinterstitialV2.RewardAdConfig;
import com.privitro.zpinterstitialV2.RewardAdListener;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.su.bs.ui.activity.BaseAdActivity;

import java.util.List;

import zw.page.PageType;
import zw.pagecheck.PageChecker;
import zw.config.RefreshState;
import app.storage3.SharedStore;

public final class DoneMergeInterstitialActivity extends BaseAdActivity implements RewardAdListener, RewardAdConfig {
    private AdHolder.AdScene mAdScene;

    /**
     * 广告加载
     */
    private AdHolder mAdLoader;
    private ViewGroup mContainer;
    private boolean bAdShowed;
    private String chanceValue;

    private RelativeLayout root;
    private RelativeLayout background;
    private AppCompatImageView headImg;
    private boolean canBack = false;
    private static final String TAG = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // adsTag is assigned before super.onCreate, so the base setup already sees it; TAG is null
        // here.
        adsTag = TAG;
        Window window = getWindow();
        // These standard window flags let the ad page appear over the lock screen and dismiss a
        // non-secure keyguard.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.setGravity(Gravity.TOP | Gravity.START);
        super.onCreate(savedInstanceState);
        // These lookups rely on the layout from getLayoutResID being in place once super.onCreate
        // returns.
        root = findViewById(R.id.done_root);
        background = findViewById(R.id.done_merge_inter_wrapper);
        headImg = findViewById(R.id.done_head_image);
        // Color 0 is fully transparent, and INVISIBLE hides the head image while keeping its space
        // in the layout.
        root.setBackgroundColor(0);
        background.setBackgroundColor(0);
        headImg.setVisibility(View.INVISIBLE);
        // Because this activity is passed as both listener and config, the loader's callbacks
        // arrive at onAdPrepared, onAdFailed and onAdClosed below.
        mAdLoader = AdProviderRegistry.getInterstitialInstance(getAdPositionTag());
        mAdScene = new AdHolder.AdScene.SceneBuilder(this, this).build();
        mAdLoader.setScene(mAdScene);
        mContainer = findViewById(R.id.ad_container);
        // getCurrentPage maps the intent extra; for example extra 3 gives BATTERY_SAVER, which is
        // then checked by isSupportedPage.
        if (PageChecker.isSupportedPage(getCurrentPage())) {
            // 加载并显示广告
            if (!bAdShowed) {
                // A failed immediate show goes through onAdFailed, which sets the result and
                // finishes, before adShown is cleared.
                if (mAdLoader.show(this, mContainer)) {
                    bAdShowed = true;
                    RefreshState.adShown = true;
                } else {
                    onAdFailed();
                    RefreshState.adShown = false;
                }
            }
            SharedStore.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            RefreshState.adShown = false;
            startResultActivity();
            finish();
        }
        StatusBarHelper.setStatusBarColor(this, Color.TRANSPARENT);
    }

    /**
     * Only the activity result is set here; both branches set 7001, so the outcome of shouldShowAd
     * changes nothing.
     */
    private void startResultActivity() {
        if(AdUtils.shouldShowAd()) {
            setResult(7001);
        } else {
            setResult(7001);
        }
    }

    @NonNull
    public PageType getCurrentPage() {
        // A missing extra gives -1, and unlisted values such as 5 to 9 also fall to NONE.
        int extra = getIntent().getIntExtra(StringDecoder.decode(""), -1);
        switch (extra) {
            case 1:
                return PageType.PHONE_BOOST;
            case 2:
                return PageType.JUNK_CLEAN;
            case 3:
                return PageType.BATTERY_SAVER;
            case 4:
                return PageType.CPU_COOLER;
            case 10:
                return PageType.ANTI_VIRUS;
            case 15:
                return PageType.WE_CHAT_USELESS;
            case 16:
                return PageType.WE_CHAT_TEMP;
            default:
                return PageType.NONE;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /* 广告销毁 */
        if (mAdScene != null) {
            mAdScene.destroy();
        }
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_done_merge_interstitial;
    }

    @Override
    protected void initData() {
        final Intent srcIntent = getIntent();
        if (srcIntent != null) {
            chanceValue = srcIntent.getStringExtra(StringDecoder.decode(""));
        }
        // TextUtils.isEmpty covers both null and an empty extra, so chanceValue is never left null
        // after initData.
        if (TextUtils.isEmpty(chanceValue)) {
            chanceValue = StringDecoder.decode("");
        }
    }

    @NonNull
    @Override
    public String getAdPositionTag() {
        return StringDecoder.decode("");
    }

    @Nullable
    public List<ItemBean> getAdRequestStrategy() {
        // Uses the same position tag as the loader lookup in onCreate, keeping strategy and loader
        // tied to one placement.
        return AdUtils.getAdStrategy(getAdPositionTag());
    }

    @Nullable
    @Override
    public String getChanceKey() {
        return StringDecoder.decode("");
    }

    @Nullable
    @Override
    public String getChanceValue() {
        return chanceValue;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onAdRewarded() {

    }

    @Override
    public void onAdPrepared() {
        // Shows only if no earlier show succeeded. Back navigation is unlocked once the ad is
        // prepared, whether or not this show works.
        if (!bAdShowed) {
            boolean hasShown = mAdLoader.show(this, mContainer);
            if (hasShown) {
                bAdShowed = true;
            }
        }
        canBack = true;
    }

    @Override
    public void onAdFailed() {
        SharedStore.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        // The isFinishing check keeps a later callback from repeating setResult and finish.
        if (!isFinishing()) {
            startResultActivity();
            finish();
        }
    }

    @Override
    public void onAdClosed() {
        if (!isFinishing()) {
            startResultActivity();
            finish();
        }
    }

    @Override
    public void onAdImpressed() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdVideoSkipped() {

    }

    public int getDrawAdAcceptedWithInDp() {
        // Width and height both come from DimenUtils with argument 0.
        return DimenUtils.getAdWidthDp(0);
    }

    public int getDrawAdAcceptedHeightInDp() {
        return DimenUtils.getAdHeightDp(0);
    }


    @Override
    public void onBackPressed() {
        // Back presses are ignored until onAdPrepared sets canBack, so the page cannot be left
        // before the ad is ready.
        if (canBack){
            super.onBackPressed();
        }
    }

}
