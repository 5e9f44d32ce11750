/*
 * A battery-themed guide dialog. Its title is formatted with the notification's ticker text, and
 * its content with the app name. The jump action broadcasts the stored UI info, exit on type
 * 130002 posts event 503, and the view and click reports log by type 130001 to 130003.
 */
package com.zallaren.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallelia.cleaner.StringDecoder;
import com.zallaren.lib.checker.bean.NotificationInfo;
import com.zallaren.ui.R;
import com.zallaren.ui.componet.notification.NotificationUiInfo;

import zw.event.ActionEvent;
import zw.event.EventBusHelper;
import app.logging3.LogHelper;

public class GuideBatteryActivity extends BaseGuideActivity {

    public static void  startActivity(Context context, NotificationInfo info) {
        startActivity(context, GuideBatteryActivity.class, info);
    }

    @Override
    protected NotificationUiInfo getDisplayInfo(NotificationInfo info) {
        // Each format string takes one argument: ticker text for the title and app name for the
        // content. Type 130001 changes only the content, the button text and the exit label.
        String title = String.format(getString(R.string.guide_battery_dialog_title), info.getTickerText());
        String contentStr = String.format(getString(R.string.guide_battery_dialog_content), info.getAppName());
        // String.format is given no arguments, so the button string must hold no format
        // specifiers, apart from escapes such as %%.
        String jumpText = String.format(getString(R.string.guide_battery_dialog_btn));
        String exitText = getString(R.string.guide_exit_btn);
        int badgeCount = R.mipmap.noti_sys_dia_apps;
        if (130001 == info.getType()) {
            contentStr = String.format(getString(R.string.guide_battery_dialog_home_content), info.getAppName());
            jumpText = String.format(getString(R.string.guide_battery_dialog_home_btn));
            exitText = getString(R.string.guide_cancel_btn);
        }
        return new NotificationUiInfo(info.getNotificationId(), title,
                contentStr, jumpText, exitText, info.getType(),
                badgeCount, info.getContent(), -1);
    }

    @Override
    protected void initData() {
        super.initData();
        mActivity = this;
        // ClassName is the name that onStart in the base passes to FeatureToggle.
        chanceMark = ClassName = GuideBatteryActivity.class.getName();
    }

    @Override
    protected void jump2Func() {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), getUiInfo());
        sendBroadcast(intent);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        int type = getUiInfo().getType();
        // Event 503 is posted before super.onClick finishes the activity. For this type
        // super.onClick also skips jump2Func when the jump button is used.
        if (R.id.noti_dialog_exit == id && 130002 == type) {
            EventBusHelper.post(new ActionEvent(503));
        }
        super.onClick(v);
    }

    @Override
    protected void reportFuncClicked(int type) {
        // Only types 130001, 130002 and 130003 are logged, and any other type is ignored.
        if (130001 == type) {
            LogHelper.logHeader();
        } else if (130002 == type) {
            LogHelper.logClickedExit();
        } else if (130003 == type) {
            LogHelper.logError();
        }
    }

    @Override
    public void reportViewed(int type) {
        // Runs once from initWidget after the layout is bound, with the same three-type mapping as
        // the click report.
        if (130001 == type) {
            LogHelper.logViewedBatteryHome();
        } else if (130002 == type) {
            LogHelper.logViewedBatteryExit();
        } else if (130003 == type) {
            LogHelper.logViewedBatteryCancel();
        }
    }
}
