/*
 * Builds the CPU-temperature version of a guide dialog on top of BaseGuideActivity. Only the title
 * takes a value from the NotificationInfo, the ticker text. The content and button texts are plain
 * resources that type 130001 swaps for the home versions, with a cancel button. The base class
 * drives the rest: the main action becomes a broadcast of the UI info, the exit button on type
 * 130002 posts ActionEvent 504, and views and clicks map to per-id LogHelper calls.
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
import zw.event.EventBus;
import app.logging3.LogHelper;

public class GuideCpuTempActivity extends BaseGuideActivity {

    public static void startActivity(Context context, NotificationInfo info) {
        BaseGuideActivity.startActivity(context, GuideCpuTempActivity.class, info);
    }

    @Override
    protected NotificationUiInfo getDisplayInfo(NotificationInfo info) {
        String title = String.format(getString(R.string.guide_cpu_dialog_title), info.getTickerText());
        // The content takes no placeholder value, so the app name never appears in this dialog.
        String content = getString(R.string.guide_cpu_dialog_content);
        String btn = getString(R.string.guide_cpu_dialog_btn);
        String rbtn = getString(R.string.guide_exit_btn);
        int iconId = R.mipmap.noti_sys_dia_temp;

        // type 130001 uses the home-screen texts
        if (130001 == info.getType()) {
            content = getString(R.string.guide_cpu_dialog_home_content);
            // Formatting with no arguments runs the home button text through the format pattern
            // rules.
            btn = String.format(getString(R.string.guide_cpu_dialog_home_btn));
            rbtn = getString(R.string.guide_cancel_btn);
        }

        // The fixed -1 and the passed-through id, type and content match the other guide dialogs.
        return new NotificationUiInfo(
                info.getNotificationId(),
                title,
                content,
                btn,
                rbtn,
                info.getType(),
                iconId,
                info.getContent(),
                -1
        );
    }

    @Override
    protected void initData() {
        super.initData();
        mActivity = this;
        // The chain stores "com.zallaren.ui.activity.GuideCpuTempActivity" in both ClassName and
        // chanceMark.
        ClassName = chanceMark = GuideCpuTempActivity.class.getName();
    }

    @Override
    protected void jump2Func() {
        // The action runs by broadcast with getUiInfo() attached, not by a direct activity start.
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), getUiInfo());
        sendBroadcast(intent);
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        int type = getUiInfo().getType();
        // Only the exit button on a type-130002 dialog posts ActionEvent 504, and the base onClick
        // always follows.
        if (id == R.id.noti_dialog_exit && 130002 == type) {
            EventBus.post(new ActionEvent(504));
        }
        super.onClick(v);
    }

    @Override
    protected void reportFuncClicked(int funcId) {
        // Each known id gets a distinct LogHelper call, and unknown ids log nothing.
        if (130001 == funcId) {
            LogHelper.logSpacer();
        } else if (130002 == funcId) {
            LogHelper.logNote();
        } else if (130003 == funcId) {
            LogHelper.logFiner();
        }
    }

    @Override
    public void reportViewed(int funcId) {
        // View reporting uses three more calls, keyed by the same three ids.
        if (130001 == funcId) {
            LogHelper.logCell();
        } else if (130002 == funcId) {
            LogHelper.logField();
        } else if (130003 == funcId) {
            LogHelper.logRow();
        }
    }

}
