package com.zallaren.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.b.bgstarter.BgStarter;
import com.b.common.util.PermissionChecker;
import com.vallelia.cleaner.StringDecoder;
import com.n.notify.notice.base.BaseDialogAdActivity;
import com.zallaren.lib.checker.bean.NotificationInfo;
import com.zallaren.ui.R;
import com.zallaren.ui.componet.notification.NotificationUiInfo;
import com.zallaren.ui.widget.CenterTextView;

import java.lang.ref.WeakReference;
import java.util.Locale;

import zw.config.NotifyConfig;
import ad.report.ValueHolder;
import app.logging3.LogHelper;
import app.holder.SettingsHolder;
import app.config.PermFlags;
import app.logging2.LogUtils;
import analytics.FeatureToggle;
import zw.track.Tracker;

@Route(path = "/notify/notification")
public final class NotificationDialogActivity extends BaseDialogAdActivity
        implements View.OnClickListener {
    private static final String TAG = null;
    private static final int COUNT_DOWN = 1002;
    private static final int COUNT_DOWN_CLOSE = 1001;
    private DialogHandler mHandler;
    private ViewStub notiDialog;
    private AppCompatTextView mCountDownTv;
    private AppCompatImageView mCountDownView;
    private LinearLayout mCloseLayout;
    private AppCompatTextView tvExit;
    private NotificationUiInfo in;
    private int mBackState = 120001;
    private String ChanceValue = "";

    public static void startActivity(Context context, NotificationInfo info, Intent callbackIntent) {
        if (!PermissionChecker.hasPermission(context)) {
            return;
        }
        Bundle bundle = callbackIntent.getExtras();
        bundle.putParcelable(StringDecoder.decode(""), info);
        BgStarter.startBackgroundActivity(context, StringDecoder.decode(""), bundle);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_noti_dialog;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        Parcelable in = intent.getParcelableExtra(StringDecoder.decode(""));
        if ((in != null) && in.getClass() == NotificationInfo.class) {

            NotificationUiInfo uiInfo = setDisPlayInfo((NotificationInfo) in);

            setUiInfo(uiInfo);

            int type = uiInfo.getType();
            try {
                if (1 == type) {
                    notiDialog = findViewById(R.id.noti_checker_dialog);
                    notiDialog.setLayoutResource(R.layout.noti_sys_dialog);
                    final LinearLayout dialog = (LinearLayout) notiDialog.inflate();
                    initSysDialogLayout(dialog, uiInfo);
                } else if (11 == type) {
                    notiDialog = findViewById(R.id.noti_checker_inner_dialog);
                    notiDialog.setLayoutResource(R.layout.noti_inner_dialog);
                    LinearLayout linearLayout = (LinearLayout) notiDialog.inflate();
                    initInnerDialogLayout(linearLayout, uiInfo);
                    LogHelper.logError(uiInfo.getNotificationContent());
                } else {
                    finish();
                }
            } catch (Exception e) {
                Log.w(StringDecoder.decode(""), StringDecoder.decode(""), e);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        adsTag = TAG;
        super.onCreate(bundle);
        Tracker.INSTANCE.onDialogShown();
        // layout without limits, show over the lock screen and dismiss the keyguard
        getWindow().addFlags(512);
        getWindow().addFlags(524288);
        getWindow().addFlags(4194304);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FeatureToggle.getInstance().trackEvent(NotificationDialogActivity.class.getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        PermFlags.lastResumeTag = StringDecoder.decode("");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected String getScenario() {
        return StringDecoder.decode("");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    private void countDown() {
        for (int index = 0, countDown = 2; index <= 3; index++, countDown--) {
            if (!(countDown >= 0)) {
                break;
            }
            Message msg = Message.obtain();
            msg.what = COUNT_DOWN;
            msg.arg1 = countDown;
            mHandler.sendMessageDelayed(msg, index * 1000);
        }
        Message msg = new Message();
        msg.what = COUNT_DOWN_CLOSE;
        mHandler.sendMessageDelayed(msg, 3100);
    }

    private void initSysDialogLayout(LinearLayout dialog, NotificationUiInfo uiInfo) {
        mlfAdLine = dialog.findViewById(R.id.mlf_ad_wrapper);
        nativeAdContainer = findViewById(R.id.fl_dialog_ad_wrapper);
        ((TextView) dialog.findViewById(R.id.noti_dialog_tv)).setText(uiInfo.getJumpText());
        ((AppCompatImageView) dialog.findViewById(R.id.noti_sys_dia_bg)).setImageResource(uiInfo.getBadgeCount());
        ((CenterTextView) dialog.findViewById(R.id.noti_sys_dia_title)).setText(Html.fromHtml(uiInfo.getTitle()));
        ((CenterTextView) dialog.findViewById(R.id.noti_sys_dia_content)).setText(Html.fromHtml(uiInfo.getContent()));
        mCountDownView = dialog.findViewById(R.id.noti_sys_dia_close_iv);
        mCountDownTv = dialog.findViewById(R.id.noti_count_down_tv);
        mCloseLayout = dialog.findViewById(R.id.noti_sys_dia_close);
        dialog.findViewById(R.id.noti_sys_dialog_coin_tips).setOnClickListener(this);
        dialog.findViewById(R.id.noti_sys_dia_jump).setOnClickListener(this);
        dialog.findViewById(R.id.noti_sys_dia_icon).setOnClickListener(this);
        dialog.findViewById(R.id.noti_sys_dia_setting).setOnClickListener(this);
        mHandler = new DialogHandler(this, 1, mCountDownTv, mCountDownView, mCloseLayout);
        countDown();
    }

    private void initInnerDialogLayout(LinearLayout dialog, NotificationUiInfo uiInfo) {
        mlfAdLine = findViewById(R.id.mlf_ad_wrapper);
        nativeAdContainer = findViewById(R.id.fl_dialog_ad_wrapper);
        tvExit = dialog.findViewById(R.id.noti_dialog_exit_tv);
        tvExit.setText(R.string.notification_dialog_exit_btn);
        ((AppCompatTextView) dialog.findViewById(R.id.noti_dialog_jump_tv)).setText(uiInfo.getJumpText());
        ((AppCompatImageView) dialog.findViewById(R.id.noti_inner_dia_bg)).setImageResource(uiInfo.getBadgeCount());
        ((CenterTextView) dialog.findViewById(R.id.noti_inner_dia_title)).setText(Html.fromHtml(uiInfo.getTitle()));
        ((CenterTextView) dialog.findViewById(R.id.noti_inner_dia_content)).setText(Html.fromHtml(uiInfo.getContent()));
        mCountDownTv = dialog.findViewById(R.id.noti_dialog_exit_tv);
        mCloseLayout = dialog.findViewById(R.id.noti_dialog_exit);
        dialog.findViewById(R.id.noti_dialog_coin_tips).setOnClickListener(this);
        dialog.findViewById(R.id.noti_dialog_jump).setOnClickListener(this);
        mHandler = new DialogHandler(this, 11, mCountDownTv, null, mCloseLayout);
        countDown();
    }

    private NotificationUiInfo setDisPlayInfo(NotificationInfo info) {
        String title = null;
        String content = null;
        String jumpText = null;
        int iconId;
        if (NotifyConfig.INSTANCE.getConfig().notisPriority.junkHundred == info.getPriority()) {
            title = String.format(getString(R.string.junk_dialog_title_100), info.getTickerText());
            content = String.format(getString(R.string.junk_dialog_content_100));
            jumpText = String.format(getString(R.string.junk_dialog_btn));
            iconId = R.mipmap.noti_sys_dia_junk;
            ChanceValue = StringDecoder.decode("");
        } else if (NotifyConfig.INSTANCE.getConfig().notisPriority.junkTen == info.getPriority()) {
            title = String.format(getString(R.string.junk_dialog_title_10), info.getTickerText());
            content = String.format(getString(R.string.junk_dialog_content_10));
            jumpText = String.format(getString(R.string.junk_dialog_btn));
            iconId = R.mipmap.noti_sys_dia_junk;
            ChanceValue = StringDecoder.decode("");
        } else if (NotifyConfig.INSTANCE.getConfig().notisPriority.junkDepenTen == info.getPriority()) {
            title = String.format(getString(R.string.junk_app_dialog_title_10), info.getTickerText(), info.getPackageName());
            content = String.format(getString(R.string.junk_dialog_content_10));
            jumpText = String.format(getString(R.string.junk_dialog_btn));
            iconId = R.mipmap.noti_sys_dia_junk;
            ChanceValue = StringDecoder.decode("");
        } else if (NotifyConfig.INSTANCE.getConfig().notisPriority.tempetureFortyFive == info.getPriority()) {
            title = String.format(getString(R.string.cpu_dialog_title_45), info.getTickerText());
            content = String.format(getString(R.string.cpu_dialog_content_45), info.getAppName());
            jumpText = String.format(getString(R.string.cpu_dialog_btn));
            iconId = R.mipmap.noti_sys_dia_temp;
            ChanceValue = StringDecoder.decode("");
        } else if (NotifyConfig.INSTANCE.getConfig().notisPriority.tempetureThirtyFive == info.getPriority()) {
            title = String.format(getString(R.string.cpu_dialog_title_45), info.getTickerText());
            if (Locale.getDefault().getLanguage() != null) {
                if (Locale.getDefault().getLanguage().trim().toUpperCase().equals(StringDecoder.decode(""))) {
                    content = String.format(getString(R.string.cpu_dialog_content_35), "");
                } else {
                    content = String.format(getString(R.string.cpu_dialog_content_35), info.getTickerText());
                }
            }
            jumpText = String.format(getString(R.string.cpu_dialog_btn));
            iconId = R.mipmap.noti_sys_dia_temp;
            ChanceValue = StringDecoder.decode("");
        } else if (NotifyConfig.INSTANCE.getConfig().notisPriority.consumeAppTen == info.getPriority()) {
            title = String.format(getString(R.string.battery_dialog_title_10));
            content = String.format(getString(R.string.battery_dialog_content_10), info.getAppName());
            jumpText = String.format(getString(R.string.battery_dialog_btn_10));
            iconId = R.mipmap.noti_sys_dia_apps;
            ChanceValue = StringDecoder.decode("");
        } else if (NotifyConfig.INSTANCE.getConfig().notisPriority.consumeAppFive == info.getPriority()) {
            title = String.format(getString(R.string.battery_dialog_title_10));
            content = String.format(getString(R.string.battery_dialog_content_5), info.getAppName());
            jumpText = String.format(getString(R.string.battery_dialog_btn_5));
            iconId = R.mipmap.noti_sys_dia_apps;
            ChanceValue = StringDecoder.decode("");
        } else if (NotifyConfig.INSTANCE.getConfig().notisPriority.memEightyPercent == info.getPriority()) {
            title = String.format(getString(R.string.boost_dialog_title_80), info.getTickerText());
            content = String.format(getString(R.string.boost_dialog_content_80));
            jumpText = String.format(getString(R.string.boost_dialog_btn));
            iconId = R.mipmap.noti_sys_dia_img;
            ChanceValue = StringDecoder.decode("");
        } else if (NotifyConfig.INSTANCE.getConfig().notisPriority.memSixtyPercent == info.getPriority()) {
            title = String.format(getString(R.string.boost_dialog_title_60), info.getTickerText());
            content = String.format(getString(R.string.boost_dialog_content_60));
            jumpText = String.format(getString(R.string.boost_dialog_btn));
            iconId = R.mipmap.noti_sys_dia_img;
            ChanceValue = StringDecoder.decode("");
        } else if (NotifyConfig.INSTANCE.getConfig().notisPriority.memHundred == info.getPriority()) {
            if (Locale.getDefault().getLanguage() != null) {
                if (Locale.getDefault().getLanguage().trim().toUpperCase().equals(StringDecoder.decode(""))) {
                    title = String.format(getString(R.string.boost_dialog_title_100), info.getTickerText(), info.getPackageName());
                } else {
                    title = String.format(getString(R.string.boost_dialog_title_100), info.getTickerText(), info.getPackageName());
                }
            }
            content = String.format(getString(R.string.boost_dialog_content_100));
            jumpText = String.format(getString(R.string.boost_dialog_btn));
            iconId = R.mipmap.noti_sys_dia_img;
            ChanceValue = StringDecoder.decode("");
        } else {
            title = String.format(getString(R.string.boost_dialog_title_80), info.getTickerText());
            content = String.format(getString(R.string.boost_dialog_content_80));
            jumpText = String.format(getString(R.string.boost_dialog_btn));
            iconId = R.mipmap.noti_sys_dia_img;
            ChanceValue = StringDecoder.decode("");
        }
        NotificationUiInfo notificationUiInfo = new NotificationUiInfo(info.getPriority(), title, content, jumpText, info.getPackageName(), info.getType(), iconId, info.getContent(), -1);
        return notificationUiInfo;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FeatureToggle.getInstance().trackEvent(null);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if ((id == R.id.noti_dialog_exit) || (id == R.id.noti_sys_dia_close)) {
            if (id == R.id.noti_dialog_exit) {
                LogHelper.logWarning(getScenario());
            } else if (id == R.id.noti_sys_dia_close) {
                LogUtils.logDebug(StringDecoder.decode(""));
            }
        } else if ((id == R.id.noti_dialog_jump)
                || (id == R.id.noti_sys_dia_jump)
                || (id == R.id.noti_sys_dialog_coin_tips)
                || (id == R.id.noti_dialog_coin_tips)) {
            startActivity();
            Tracker.INSTANCE.report();
            if ((id == R.id.noti_dialog_jump) || (id == R.id.noti_dialog_coin_tips)) {
                LogHelper.logAction(getScenario());
            } else if ((id == R.id.noti_sys_dia_jump) || (id == R.id.noti_sys_dialog_coin_tips)) {
                LogUtils.logInfo(StringDecoder.decode(""));
            }
            finish();

        } else if (id == R.id.noti_sys_dia_setting) {
            startSettingActivity();
            LogUtils.logError(StringDecoder.decode(""));
            finish();
        }
    }

    private void startSettingActivity() {
        String packageName = getPackageName() + StringDecoder.decode("");
        Intent intent = new Intent(packageName + StringDecoder.decode(""));
        sendBroadcast(intent);
    }

    @Override
    public void onBackPressed() {
        // the system back handling only runs once the countdown has finished
        if (120002 == getBackState()) {
            super.onBackPressed();
        }
        finish();
        if (getUiInfo() != null) {
            LogHelper.logMessage(getUiInfo().getNotificationContent());
        }
    }

    private int getBackState() {
        return this.mBackState;
    }

    public void setBackState(int backState) {
        this.mBackState = backState;
    }

    private NotificationUiInfo getUiInfo() {
        return in;
    }

    private void setUiInfo(NotificationUiInfo uiInfo) {
        this.in = uiInfo;
    }

    private void startActivity() {
        if (in != null) {
            ValueHolder event = new ValueHolder();
            int priority = getUiInfo().getPriority();
            if ((NotifyConfig.INSTANCE.getConfig().notisPriority.junkHundred == priority)
                    || (NotifyConfig.INSTANCE.getConfig().notisPriority.junkTen == priority)
                    || (NotifyConfig.INSTANCE.getConfig().notisPriority.junkDepenTen == priority)) {
                SettingsHolder.getInstance().setValue(StringDecoder.decode(""));
                event.setName(StringDecoder.decode(""));
            } else if ((NotifyConfig.INSTANCE.getConfig().notisPriority.tempetureFortyFive == priority)
                    || (NotifyConfig.INSTANCE.getConfig().notisPriority.tempetureThirtyFive == priority)) {
                event.setName(StringDecoder.decode(""));
            } else if ((NotifyConfig.INSTANCE.getConfig().notisPriority.consumeAppTen == priority)
                    || (NotifyConfig.INSTANCE.getConfig().notisPriority.consumeAppFive == priority)) {
                event.setName(StringDecoder.decode(""));
            } else if ((NotifyConfig.INSTANCE.getConfig().notisPriority.memEightyPercent == priority)
                    || (NotifyConfig.INSTANCE.getConfig().notisPriority.memSixtyPercent == priority)
                    || (NotifyConfig.INSTANCE.getConfig().notisPriority.memHundred == priority)) {
                event.setName(StringDecoder.decode(""));
            } else {
                event.setName(StringDecoder.decode(""));
            }

            event.setValue(getUiInfo());
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        }
    }

    private static class DialogHandler extends Handler {
        protected WeakReference<NotificationDialogActivity> activity;
        protected WeakReference<AppCompatTextView> countDownText;
        protected WeakReference<AppCompatImageView> countDownIcon;
        protected WeakReference<LinearLayout> closeLayout;
        protected WeakReference<Integer> type;

        public DialogHandler(NotificationDialogActivity context,
                             int dialogType,
                             AppCompatTextView countDownText,
                             AppCompatImageView countDownIcon,
                             LinearLayout closeLayout) {
            super(Looper.getMainLooper());
            this.activity = new WeakReference<>(context);
            this.countDownText = new WeakReference<>(countDownText);
            this.closeLayout = new WeakReference<>(closeLayout);
            this.type = new WeakReference<>(dialogType);
            if (1 == this.type.get()) {
                this.countDownIcon = new WeakReference<>(countDownIcon);
            } else {
                this.countDownIcon = null;
            }
        }

        @Override
        public void handleMessage(Message msg) {
            NotificationDialogActivity context = activity.get();
            if (context != null) {
                int what = msg.what;
                if (context.isFinishing()) {
                    return;
                }
                if (COUNT_DOWN_CLOSE == what) {
                    context.setBackState(120002);
                    if (1 == type.get()) {
                        AppCompatTextView textView = this.countDownText.get();
                        if (textView != null) {
                            textView.setVisibility(View.GONE);
                        }
                        AppCompatImageView imageView = this.countDownIcon.get();
                        if (imageView != null) {
                            imageView.setVisibility(View.VISIBLE);
                        }
                    } else if (11 == type.get()) {
                        AppCompatTextView textView = this.countDownText.get();
                        textView.setText(context.getString(R.string.notification_dialog_exit_btn));
                    }
                    this.closeLayout.get().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.finish();
                            LogHelper.logMessage(context.getScenario());
                        }
                    });
                } else if (COUNT_DOWN == what) {
                    AppCompatTextView textView = this.countDownText.get();
                    if (textView != null) {
                        textView.setText(String.valueOf(msg.arg1));
                    }
                    context.setBackState(120001);
                }
            }
        }
    }
}
