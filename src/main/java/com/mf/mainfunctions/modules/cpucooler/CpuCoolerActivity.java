/*
 * Runs a timed cooling screen: findView updates stored usage data and binds views, and initWidget
 * builds the animations, including a scan bar that moves up and down in a loop until the screen
 * ends. processLogic then takes one of two routes. A result intent plays a fixed 3000 ms
 * background colour change and shows the result after 3000 ms. Otherwise the presenter scans, and
 * the CoolView callbacks set the colour duration from the process count and show the result 2000
 * ms after cooling ends. showResult fades the hint, bumps stored counters, opens the next screen
 * and finishes this one.
 */
package com.mf.mainfunctions.modules.cpucooler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vallelia.cleaner.StringDecoder;
import com.jaredrummler.android.processes.models.RunningAppProcessInfo;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.BaseModuleMVPActivity;
import com.wx.widget.view.floatview.FloatView;

import java.util.List;

import ads.config.AlertManager;
import app.refresh.CacheRefresher;
import app.location.source.CoolView;
import analytics.DebugLog;
import zw.exitdialog.ExitDialogManager;
import zw.event.ActionEvent;
import zw.event.EventBus;
import zw.guidance.GuidanceReporter;
import app.permission.ActivityLauncher;
import app.notify2.NotificationManager2;
import zw.presenter.CpuCoolerPresenter;
import app.storage3.SharedStore;

/**
 * The ARouter route lets other modules open this activity by path instead of by class.
 */
@Route(path = "/mainFunctions/activity/cpu/cooling")
public class CpuCoolerActivity extends BaseModuleMVPActivity<CpuCoolerPresenter> implements CoolView {

    //声明控件
    Toolbar toolbar;
    TextView tvHint;
    AppCompatImageView ivTarget;
    FloatView floatView;

    private ImageView ivCpuBack;
    private ImageView ivCpuIce;
    private ImageView ivCpuBorder;
    private LinearLayout llScan;
    private ImageView ivScanTop;
    private ImageView ivScanBottom;

    private AnimatorSet topAnimSet;
    private AnimatorSet bottomAnimSet;

    private ObjectAnimator bgColorAnim;

    /**
     * Duration in milliseconds of alpha0To1Anim.
     */
    private final int alphaDuration = 1000;
    private ObjectAnimator alpha0To1Anim;
    private ObjectAnimator iceShowAnim;

    float lastX = 0.0F;

    private static final String TAG = null;

    @Override public int getLayoutResID() {
        return R.layout.activity_cpu_cooler;
    }

    @Override protected void initData() {
        // Fills the inherited interstitial fields from decoded constants, so they are set before
        // loadInterstitialAd runs in processLogic or onScanCompleted.
        interstitialPlacement = StringDecoder.decode("");
        interstitialChKey = StringDecoder.decode("");
        interstitialChValue = StringDecoder.decode("");
        DebugLog . log(StringDecoder.decode(""));
    }

    @Override protected void findView() {
        // The stored string is a record that grows through appended markers, and the flag picks a
        // branch. The last-use time is refreshed only when the string contains every marker of
        // that branch: six for the first branch, seven when isOldUser is set.
        String stayTime = SharedStore.getString(StringDecoder.decode(""));
        final boolean isOldUser = SharedStore.isFlagSet(StringDecoder.decode(""));
        if(stayTime != null){
            if(!isOldUser){
                if(stayTime.contains(StringDecoder.decode("")) && stayTime.contains(StringDecoder.decode(""))
                        && stayTime.contains(StringDecoder.decode(""))
                        && stayTime.contains(StringDecoder.decode("")) && stayTime.contains(StringDecoder.decode(""))
                        && stayTime.contains(StringDecoder.decode(""))) {
                    //更新上次使用时间
                    SharedStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                }
            } else{
                if(stayTime.contains(StringDecoder.decode(""))
                    && stayTime.contains(StringDecoder.decode(""))
                    && stayTime.contains(StringDecoder.decode(""))
                    && stayTime.contains(StringDecoder.decode(""))
                    && stayTime.contains(StringDecoder.decode(""))
                    && stayTime.contains((StringDecoder.decode("")))
                    && stayTime.contains(StringDecoder.decode(""))){
                    //更新上次使用时间
                    SharedStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                }
            }
        }

        // Appends a marker to the stored string on every entry. The integer is written only while
        // the string read above lacks the checked marker: 5 when the flag is set, 4 otherwise.
        if(SharedStore.isFlagSet(StringDecoder.decode(""))) {
                SharedStore.putString(StringDecoder.decode(""), stayTime + StringDecoder.decode(""));
            if(stayTime == null || stayTime != null && !stayTime.contains(StringDecoder.decode(""))) {
                SharedStore.putInt(StringDecoder.decode(""), 5);
            }
        }else{
            SharedStore.putString(StringDecoder.decode(""), stayTime + StringDecoder.decode(""));
            if (stayTime == null || stayTime != null && !stayTime.contains(StringDecoder.decode(""))) {
                SharedStore.putInt(StringDecoder.decode(""), 4);
            }
        }

        // These lookups must finish before initWidget, which dereferences every one of these
        // views.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        ivTarget = (AppCompatImageView) findViewById(R.id.iv_target);
        floatView = (FloatView) findViewById(R.id.float_view);

        ivCpuBack = (ImageView) findViewById(R.id.iv_cpu_back);
        ivCpuBorder = (ImageView) findViewById(R.id.iv_cpu_border);
        ivCpuIce = (ImageView) findViewById(R.id.iv_cpu_ice);
        ivScanBottom = (ImageView) findViewById(R.id.iv_scan_bottom);
        ivScanTop = (ImageView) findViewById(R.id.iv_scan_top);
        llScan = (LinearLayout) findViewById(R.id.ll_scan_wrapper);
    }

    @Override protected void initWidget() {
        //绑定Toolbar
        bindToolBar();
        //初始化动画
        initAnimation();
        // Runs until processLogic's delayed runnable or coolCompleted stops it.
        floatView.start();
        //背景颜色渐变动画
        bgColorAnim = ObjectAnimator.ofArgb(((ViewGroup)this.findViewById(android.R.id.content)).getChildAt(0), StringDecoder.decode(""), ContextCompat.getColor(this, R.color.color_orange_bg), ContextCompat.getColor(this, R.color.colorPrimary));
        //更改顶部文字
        tvHint.setText(R.string.starting_cool_down);

        // The post defers the scan setup until after layout. Otherwise ivTarget.getTop() would
        // still be 0 and the scan bar would have no distance to travel.
        ivCpuBack.post(()->initCoolDownAnimation());
    }

    @Override public void onBackPressed() {
        // Back is routed to the same exit logic as the toolbar's navigation icon.
        showFuncTips();
    }

    private void initAnimation() {
        alpha0To1Anim = ObjectAnimator.ofFloat(null, StringDecoder.decode(""), 0, 1);
        alpha0To1Anim.setDuration(alphaDuration);

        iceShowAnim = ObjectAnimator.ofFloat(ivCpuIce, StringDecoder.decode(""), 0, 1);
        iceShowAnim.setDuration(500);

        // Makes the ice image visible at the start, so the fade from alpha 0 is what the user
        // sees.
        iceShowAnim.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animation) {
                super . onAnimationStart(animation);
                if(ivCpuIce != null){
                    ivCpuIce . setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initCoolDownAnimation() {
        // Each pass moves the scan wrapper across the distance between 0 and ivTarget's top in
        // 1000 ms, then fades one scan image from 1 to 0 in 200 ms. The top pass moves 0 to top,
        // and the bottom pass moves top to 0.
        ObjectAnimator fromTopTop = ObjectAnimator.ofFloat(llScan, StringDecoder.decode(""), 0, ivTarget.getTop());
        fromTopTop.setDuration(1000);
        ObjectAnimator fromTopBottom = ObjectAnimator.ofFloat(ivScanTop, StringDecoder.decode(""), 1, 0);
        fromTopBottom.setDuration(200);
        ObjectAnimator fromBottomTop = ObjectAnimator.ofFloat(llScan, StringDecoder.decode(""), ivTarget.getTop(), 0);
        fromBottomTop.setDuration(1000);
        // The clone keeps the property, values and 200 ms duration, and only the target changes to
        // the bottom scan image.
        ObjectAnimator fromBottomBottom = fromTopBottom.clone();
        fromBottomBottom.setTarget(ivScanBottom);

        bottomAnimSet = new AnimatorSet();
        bottomAnimSet.play(fromBottomTop).before(fromBottomBottom);

        topAnimSet = new AnimatorSet();
        topAnimSet.play(fromTopTop).before(fromTopBottom);

        // The two sets start each other from their end listeners, giving an endless ping-pong. The
        // finishing check is what ends the loop once the activity closes.
        bottomAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super . onAnimationEnd(animation);
                if(isFinishing() || isDestroyed()){
                    topAnimSet.cancel();
                }else{
                    topAnimSet . start();
                }
            }
        });
        topAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super . onAnimationEnd(animation);
                if(isFinishing() || isDestroyed()){
                    bottomAnimSet.cancel();
                }else{
                    // The bottom scan image is made visible before the first bottom pass, so it
                    // can fade out.
                    ivScanBottom.setVisibility(View.VISIBLE);
                    bottomAnimSet . start();
                }
            }
        });
        // Starts the loop with the top pass.
        topAnimSet.start();
    }

    @Override protected void processLogic() {
        super . processLogic();
        //判断给入的Intent
        if(ActivityLauncher.isResultIntent(getIntent())){
            bgColorAnimStart(15);
            loadInterstitialAd();

            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    // The runnable can fire after the user has left, so the result is skipped once
                    // the activity is finishing or destroyed.
                    if(!isFinishing() && !isDestroyed()){
                        isResultShow = true;
                        floatView.stop();
                        iceShowAnim.start();
                        showResult();
                    }
                }
            }, 3000);
        }else{
            // Otherwise scanning is handed to the presenter created in bindPresenter.
            mPresenter.startScan();
        }
    }

    @Override protected void reportGuidanceClick() {
        GuidanceReporter . reportClick();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onStop() {
        super.onStop();
    }

    @Override protected void onRestart() {
        super.onRestart();
    }

    /**
     * Both loop sets are cancelled before super.onDestroy. The other animators are also released,
     * and two action events are posted on the way out.
     */
    @Override protected void onDestroy() {
        //取消Bottom/Top
        if(topAnimSet != null)
            topAnimSet . cancel();
        if(bottomAnimSet != null)
            bottomAnimSet . cancel();

        if(alpha0To1Anim != null){
            alpha0To1Anim . cancel();
            alpha0To1Anim = null;
        }
        if(bgColorAnim != null){
            bgColorAnim . cancel();
            bgColorAnim = null;
        }

        EventBus. post(new ActionEvent(507));
        EventBus. post(new ActionEvent(22));

        super.onDestroy();
    }

    private void bgColorAnimStart(int result) {
        // The duration is 200 ms per unit. For example, 12 processes give 2400 ms, and 0 gives a 0
        // ms jump straight to the final colour.
        bgColorAnim . setDuration(result * 200);
        bgColorAnim . start();

        // The clone copies the colour range and duration onto the toolbar, so both fade together.
        ObjectAnimator clone = bgColorAnim.clone();
        clone.setTarget(toolbar);
        clone.start();
    }

    private void bindToolBar() {
        toolbar.setTitle(R.string.cpu_cooler_title);
        // Starts the toolbar on the same orange as the first colour of the background animation.
        toolbar.setBackgroundResource(R.color.color_orange_bg);
        fitStatusBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> showFuncTips());
    }

    private void showFuncTips() {
        if(isFinishing())
            return;
        // The exit dialog can appear only before the result is shown and only when AlertManager
        // allows it. In every other case the inherited fakeFinish runs.
        if(!isResultShow && AlertManager.canShowDetailAlert()){
            dialog = ExitDialogManager.INSTANCE.show(this, exitListener, jumpListener);
        }else{
            fakeFinish();
        }
    }

    private void completeTask() {
    }

    private void showResult() {
        // Stores the moment the result began in the inherited resultLast field.
        resultLast = System.currentTimeMillis();

        EventBus.post(new ActionEvent(512));

        // Fades the hint text out over 1000 ms, and all follow-up work waits for this fade to end.
        ObjectAnimator hideTopTips = ObjectAnimator.ofFloat(tvHint, StringDecoder.decode(""), 1, 0);
        hideTopTips.setDuration(1000);
        hideTopTips.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Runs the finishing check inside the listener, which also covers coolCompleted's
                // delayed runnable, since that runnable calls showResult without a check of its
                // own.
                if (isFinishing()) {
                    return;
                }

                //计数+1
                int detailResult = SharedStore.getInt(StringDecoder.decode(""));
                SharedStore.putInt(StringDecoder.decode(""), detailResult + 1);

                detailResult = SharedStore . getInt(StringDecoder.decode(""));
                SharedStore . putInt(StringDecoder.decode(""), detailResult+1);

                ActivityLauncher.launch(CpuCoolerActivity.this, StringDecoder.decode(""));
                // finish() comes before the cancels, so the loop listeners see isFinishing and do
                // not restart the other set.
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                //清理动画
                topAnimSet.cancel();
                bottomAnimSet . cancel();
            }
        });
        hideTopTips.start();
    }

    @Override public void onScanCompleted(List<RunningAppProcessInfo> runningAppProcessInfos) {
        // The process count sets the length of the colour change, and the list must not be null.
        bgColorAnimStart(runningAppProcessInfos.size());
        loadInterstitialAd();
    }

    @Override public void onCool() {

    }

    @Override public void coolCompleted() {
        // The ice fades in over 500 ms, and the result follows 2000 ms after cooling ends.
        if(!isFinishing()){
            CacheRefresher . markRefreshed(4);
            NotificationManager2.getInstance().cancelNotification(StringDecoder.decode(""));
            isResultShow = true;

            completeTask();

            floatView . stop();
            //中间冰片显示
            iceShowAnim . start();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showResult();
                }
            }, 2000);
        }
    }

    @Override protected CpuCoolerPresenter bindPresenter() {
        // Passes this activity as the presenter's CoolView.
        return new CpuCoolerPresenter(this);
    }

    /**
     * 获取功能状态
     */
    @Override protected String getStateValue() {
        // Returns the inherited funcState unchanged.
        return funcState;
    }
    /**
     * 获取功能标识
     */
    @Override protected String getFuncValue() {
        // A fixed decoded constant that tells the base class which function this screen
        // represents.
        return StringDecoder.decode("");
    }
}
