/*
 * A full-screen guide dialog that opens over the lock screen and is built from a NotificationInfo
 * passed in the launch intent. initWidget reads that extra, asks the subclass for display text
 * through getDisplayInfo, stores the result and binds it to the layout. Clicks, back presses and
 * onDestroy all branch on the stored UI type. Subclasses supply the jump action and the view and
 * click reports.
 */
package com.zallaren.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.b.common.util.PermissionChecker;
import com.vallelia.cleaner.StringDecoder;
import com.zallaren.lib.checker.bean.NotificationInfo;
import com.zallaren.ui.R;
import com.zallaren.ui.componet.notification.NotificationUiInfo;
import com.zallaren.ui.widget.CenterTextView;
import com.su.bs.ui.activity.BaseFeatureActivity;
import com.wx.widget.MoveLineFrameLayout;

import zw.exitdialog.ExitDialogManager;
import zw.event.ActionEvent;
import zw.event.EventBusHelper;
import analytics.FeatureToggle;
import zw.track.ClickTracker;

public abstract class BaseGuideActivity extends BaseFeatureActivity implements View.OnClickListener {

    private final static String TAG = null;
    /**
     * Back presses reach the default handling only while this holds 120002; setBackState can set
     * any other value to block them.
     */
    private int mBackState = 120002;
    /**
     * countDown posts to this handler, so it must be assigned before countDown runs.
     */
    protected CountDownHandler mHandler;
    protected static final int COUNT_DOWN_CLOSE = 1001;
    protected static final int COUNT_DOWN = 1002;
    protected Activity mActivity;

    private NotificationUiInfo in;
    protected String ClassName;

    protected String chanceMark;
    private int getBackState() {
        return mBackState;
    }

    /**
     * Returns without launching when PermissionChecker.isGranted is false. The info goes in under
     * the same decoded key that initWidget reads back.
     */
    public static void startActivity(Context context, Class s, NotificationInfo info) {
        if(!PermissionChecker.isGranted(context)) return;
        Intent intent = new Intent(context, s);
        intent.putExtra(StringDecoder.decode(""), info);
        context.startActivity(intent);
    }

    public void setBackState(int backState) {
        this.mBackState = backState;
    }

    protected static class CountDownHandler extends Handler {
    }

    protected AppCompatTextView tvExit;

    protected MoveLineFrameLayout mlfWrapper;

    protected LinearLayout mCloseLayout;

    protected AppCompatTextView mCountDownTv;

    /**
     * Posts COUNT_DOWN ticks at 0, 1000, 2000 and 3000 ms with arg1 set to 3, 2, 1 and 0. On the
     * fifth pass second is -1 and the loop breaks. COUNT_DOWN_CLOSE is sent at 4100 ms, so it
     * lands after the last tick.
     */
    protected void countDown() {
        int second = 3;
        for (int i = 0; i <= 4; i++,second--) {
            if (second < 0) {
                break;
            }
            Message m = Message.obtain();
            m.what = COUNT_DOWN;
            m.arg1 = second;
            mHandler.sendMessageDelayed(m, i * 1000);
        }
        Message message = new Message();
        message.what = COUNT_DOWN_CLOSE;
        mHandler.sendMessageDelayed(message, 4100);
    }

    @Override
    public @LayoutRes int getLayoutResID() {
        return R.layout.activity_guide_dialog;
    }

    @Override
    public void onBackPressed() {
        if (120002 == getBackState()) {
            super.onBackPressed();
        }
        // This runs whatever the back state is, so type 130003 posts event 506 even when the back
        // press was blocked.
        if(130003 == getUiInfo().getType()) {
            EventBusHelper.post(new ActionEvent(506));
        }
    }

    protected abstract NotificationUiInfo getDisplayInfo(NotificationInfo info);

    protected void setUiInfo(NotificationUiInfo info) {
        this.in = info;
    }

    protected NotificationUiInfo getUiInfo() {
        return in;
    }

    /**
     * tvExit and mCountDownTv both point at the same view, noti_dialog_exit_tv. Title and content
     * are parsed as HTML, and badgeCount is used as a drawable resource id. Three views send their
     * clicks to onClick.
     */
    protected void initInnerDialogLayout(NotificationUiInfo info) {

        mlfWrapper = findViewById(R.id.mlf_ad_wrapper);

        tvExit = findViewById(R.id.noti_dialog_exit_tv);
        tvExit.setText(info.getExitText());

        AppCompatTextView tvJump = findViewById(R.id.noti_dialog_jump_tv);
        tvJump.setText(info.getJumpText());

        AppCompatImageView ivIcon = findViewById(R.id.noti_inner_dia_bg);
        ivIcon.setImageResource(info.getBadgeCount());

        CenterTextView tvTitle = findViewById(R.id.noti_inner_dia_title);
        tvTitle.setText(Html.fromHtml(info.getTitle()));

        CenterTextView tvContent = findViewById(R.id.noti_inner_dia_content);
        tvContent.setText(Html.fromHtml(info.getContent()));

        mCountDownTv = findViewById(R.id.noti_dialog_exit_tv);

        mCloseLayout = findViewById(R.id.noti_dialog_exit);
        findViewById(R.id.noti_dialog_coin_tips).setOnClickListener(this);
        findViewById(R.id.noti_dialog_exit).setOnClickListener(this);
        findViewById(R.id.noti_dialog_jump).setOnClickListener(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        Intent intent = getIntent();
        // The class check is exact, so a subclass of NotificationInfo also causes an early return,
        // and the UI info is then never set.
        Parcelable in = intent.getParcelableExtra(StringDecoder.decode(""));
        Class<? extends Parcelable> inClass = in.getClass();
        if (inClass != NotificationInfo.class) return;
        NotificationUiInfo info = getDisplayInfo((NotificationInfo) in);
        // The info is stored before the layout and the view report run, because onClick,
        // onBackPressed and onDestroy later read it through getUiInfo.
        setUiInfo(info);
        initInnerDialogLayout(info);
        reportViewed(info.getType());
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        ClickTracker.clickTag = StringDecoder.decode("");
        int type = getUiInfo().getType();
        // Jump and coin tips are handled the same way. For type 130002 the activity reports the
        // click and finishes but never calls jump2Func.
        if (R.id.noti_dialog_jump == id || R.id.noti_dialog_coin_tips == id) {
            reportFuncClicked(getUiInfo().getType());
            finish();
            if(130002 == type) return;
            jump2Func();
        } else if (R.id.noti_dialog_exit == id) {
            finish();
            if(130003 == type) {
                EventBusHelper.post(new ActionEvent(506));
            }
        }
    }

    protected abstract void jump2Func();

    protected abstract void reportFuncClicked(int type);

    protected abstract void reportViewed(int type);

    @Override
    protected void onStart() {
        super.onStart();
        // ClassName is set by subclasses in initData.
        FeatureToggle.getInstance().trackEvent(ClassName);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    @Override
    protected void onDestroy() {
        // The exit dialog is dismissed for every type except 130001. Tracking state is then
        // cleared before the base teardown.
        if (130001 != getUiInfo().getType()) {
            ExitDialogManager mExitDialogManager = ExitDialogManager.INSTANCE;
            mExitDialogManager.dismiss();
        }
        FeatureToggle.getInstance().trackEvent(null);
        ClickTracker.clickSource = null;
        super.onDestroy();
    }

}
