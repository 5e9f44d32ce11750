/*
 * Shows the settings screen as a RecyclerView list built from SettingManager's entries, and
 * redraws the list on every resume. It handles the result for request code 126 by starting
 * CleanupManager once notifications are allowed. It also supplies reward-ad configuration through
 * RewardAdConfig: the position tag, chance key and chance value come from decoded strings, and the
 * request strategy is looked up by that position tag.
 */
package com.vallelia.cleaner;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.b.common.manager.SettingBean;
import com.b.common.manager.SettingManager;
import com.cc.base.BaseActivity;
import com.cc.setting.SettingAdapter;
import com.privitro.common.bean.ItemBean;
import com.privitro.utils.AdUtils;
import com.privitro.utils.DimenUtils;
import com.privitro.zpinterstitialV2.AdHolder;
import com.privitro.zpinterstitialV2.RewardAdConfig;
import com.privitro.zpinterstitialV2.RewardAdListener;
import com.linglong.weather.clear.R;

import java.util.List;

import app.cleaner.CleanupManager;

public class AbsSettingActivity extends BaseActivity implements RewardAdConfig, RewardAdListener {

    private static final String TAG = null;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.setting_rv)
    RecyclerView settingRv;

    private AdHolder mAdLoader;
    private AdHolder.AdScene mAdScene;
    private LinearLayoutManager linearLayoutManager;
    private SettingAdapter settingAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbsSettingActivity.this.finish();
            }
        });
        // settingAdapter must be created here, because onResume calls notifyDataSetChanged on it
        // and Android always runs onCreate before onResume.
        List<SettingBean> mItemList = SettingManager.getInstance().getSettingList(this);
        linearLayoutManager = new LinearLayoutManager(this);
        settingAdapter = new SettingAdapter(this, mItemList);
        settingRv.setLayoutManager(linearLayoutManager);
        settingRv.setAdapter(settingAdapter);

        String glAccount = "";
        if (TextUtils.isEmpty(glAccount)) {
            // tv_feed_back may be absent from this layout, hence the null check before making it
            // visible.
            View account = findViewById(R.id.tv_feed_back);
            if (account != null) {
                account.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        settingAdapter.notifyDataSetChanged();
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For this request code the result code and data are ignored; the notification setting
            // is re-read directly, and cleanup starts only if notifications are now enabled.
            case 126:
                boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
                if (enabled) {
                    CleanupManager.getInstance().start(this);
                }
                break;
        }
    }


    @Override
    public void onAdVideoSkipped() {

    }

    @Override
    public void onAdRewarded() {

    }

    @Override
    public void onAdFailed() {

    }

    @Override
    public void onAdPrepared() {

    }

    @Override
    public void onAdImpressed() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdClicked() {

    }

    @NonNull
    @Override
    public String getAdPositionTag() {
        return StringDecoder.decode("");
    }

    @Nullable
    public List<ItemBean> getAdRequestStrategy() {
        // Ad items are looked up by the same tag that getAdPositionTag returns, so changing that
        // tag also changes which strategy is fetched.
        return AdUtils.getAdItems(getAdPositionTag());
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

    public int getDrawAdAcceptedHeightInDp() {
        return DimenUtils.getAdHeightDp(0);
    }

    public int getDrawAdAcceptedWithInDp() {
        return DimenUtils.getAdWidthDp(0);
    }

}
