/*
 * An activity base that registers each instance with the EventBus and the shared ActivityManager
 * and removes it again in onDestroy. onCreate opens the notification access settings when access
 * is off, sets the content view, then calls initWidget and initData.
 */
package com.zallaren.ui.activity;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.b.common.manager.ActivityManager;
import com.b.common.util.NotificationAccessUtil;
import com.vallelia.cleaner.StringDecoder;

import zw.event.EventBusHelper;

public abstract class BaseNotificationActivity extends AppCompatActivity {
    private final static String TAG = StringDecoder.decode("");

    private ActivityManager activityManager;

    public BaseNotificationActivity() {
        activityManager = ActivityManager.getInstance();
    }

    @Override
    public void onBackPressed() {
        // Back always finishes this activity directly.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBusHelper.register(this);

        if (!NotificationAccessUtil.isEnabled(this)) {
            NotificationAccessUtil.openSettings(this);
        }

        activityManager.addActivity(this);

        int layoutId = getLayoutResID();

        // A layout id of 0 skips setContentView, and initWidget and initData still run.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        initWidget();

        initData();
    }

    protected void initWidget() {

    }

    protected void initClick() {

    }

    protected void initData() {

    }

    protected void processLogic() {

    }

    @Override
    protected void onDestroy() {
        // Removal comes before super.onDestroy. Unregistering from the EventBus comes last.
        activityManager.removeActivity(this);
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    public abstract @LayoutRes int getLayoutResID();

}
