/*
 * Splash screen whose behaviour is driven by its launching intent. onCreate reads a boolean extra
 * that both decides whether the home interstitial may load and, when true, posts ActionEvent 1005
 * through EventDispatcher. leave then either forwards to another screen named in the intent or
 * simply finishes.
 */
package com.vallelia.cleaner;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zallaren.ui.componet.notification.NotificationUiInfo;

import ad.report.ValueHolder;
import app.permission.ActivityLauncher;
import zw.event.ActionEvent;
import zw.event.EventDispatcher;

public class CallBackSplashActivity extends SplashActivity {

    /**
     * Set only in onCreate; it is false when there is no intent or the extra is absent.
     */
    private boolean isHotSplashWithOutFunction;

    @Override
    protected boolean canLoadHomeInterstitial() {
        return isHotSplashWithOutFunction;
    }

    @Override
    public void leave() {
        Intent intent = getIntent();
        if(intent != null){
            // The class-name extra picks the branch: when it is present, its name and a parcelable
            // NotificationUiInfo extra are packed into a ValueHolder for ActivityLauncher.
            String clazzName = intent.getStringExtra(StringDecoder.decode(""));
            if(clazzName != null){
                ValueHolder<NotificationUiInfo> valueHolder = new ValueHolder<>();
                valueHolder.setName(clazzName);
                valueHolder.setValue((NotificationUiInfo) intent.getParcelableExtra(StringDecoder.decode("")));
                ActivityLauncher.launch(this,valueHolder);
                // Each of the three branches ends in super.finish, so the splash closes whether or
                // not anything was launched.
                super.finish();
            }else {
                super.finish();
            }
        }else {
            super.finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        isHotSplashWithOutFunction = intent != null && intent.getBooleanExtra(StringDecoder.decode(""), false);
        if(isHotSplashWithOutFunction){
            EventDispatcher.post(new ActionEvent(1005));
        }
    }
}
