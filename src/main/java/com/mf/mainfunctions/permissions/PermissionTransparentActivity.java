/*
 * Shows a transparent guide that explains a permission and sends the user to the system usage
 * settings screen. The intent extra ACTIVITY_SCENARIO picks the scenario; without it the default
 * depends on whether the location permissions are already held. The scenario sets the title, the
 * content text and the log message. initWidget fills the text first and then runs the same delayed
 * ripple animation as the main permission screen. The button opens settings and closes this
 * screen; the close icon just closes it.
 */
package com.mf.mainfunctions.permissions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.a.appmgr.AppManager;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.zallaren.ui.widget.CenterTextView;
import com.su.bs.ui.activity.BaseActivity;

import app.log3.Log2;
import app.permission.PermissionHelper;
import app.toast.ToastUtil;

public class PermissionTransparentActivity extends BaseActivity implements android.view.View.OnClickListener {
    private CenterTextView mContentTv;
    private AppCompatTextView mTitleTv;
    /**
     * Key of the int extra that sets mScenario.
     */
    public static final String ACTIVITY_SCENARIO = StringDecoder.decode("");
    /**
     * Normally 100001 or 100002. Any other value from the caller leaves the layout's own texts and
     * skips the logs, but the button still opens settings.
     */
    int mScenario;
    private RelativeLayout mClose;
    private AppCompatButton mPermissionBtn;

    /**
     * Writes into the view fields, so it must run only after findView has assigned them.
     */
    private void intiViewContent() {
        Intent intent = getIntent();
        // Example: with no extra and location permissions already held, the scenario is 100001 and
        // the permission_trans_title texts are shown; without those permissions it is 100002 and
        // the usage texts are shown.
        int defaultScenario = PermissionHelper.hasPermissions(this, PermissionHelper.LOCATION_PERMISSIONS) ? 100001 : 100002;
        mScenario = intent.getIntExtra(ACTIVITY_SCENARIO, defaultScenario);
        if (100001 == mScenario) {
            Log2.logInfo(StringDecoder.decode(""));
            mPermissionBtn.setText(getString(R.string.permission_trans_open_button));
            mTitleTv.setText(getString(R.string.permission_trans_title));
            mContentTv.setText(getString(R.string.permission_trans_content));
        } else if (100002 == mScenario) {
            Log2.logInfo(StringDecoder.decode(""));
            mPermissionBtn.setText(getString(R.string.permission_trans_open_button));
            mTitleTv.setText(getString(R.string.permission_trans_title_usage));
            mContentTv.setText(getString(R.string.permission_trans_content_usage));
        }
    }

    /**
     * The scenario only changes the log line. Both scenarios open usage settings, show the toast
     * on top of it, and finish, so this guide is gone when the user comes back.
     */
    private void permissionButtonClicked() {
        if (100001 == mScenario) {
            Log2.logWarn(StringDecoder.decode(""));
        } else if (100002 == mScenario) {
            Log2.logWarn(StringDecoder.decode(""));
        }

        AppManager.openUsageSettings(this);
        ToastUtil.showAuthorizeToast(this, getString(com.mf.mainfunctions.R.string.go_usage_permission));
        finish();
    }

    @Override
    protected void findView() {
        super.findView();
        mPermissionBtn = (AppCompatButton) findViewById(R.id.permisssion_trans_button);
        mClose = findViewById(R.id.nav_bar_close);
        mTitleTv = (AppCompatTextView) findViewById(R.id.permission_trans_title);
        mContentTv = (CenterTextView) findViewById(R.id.permission_trans_content);
        mPermissionBtn.setOnClickListener(PermissionTransparentActivity.this);
        mClose.setOnClickListener(PermissionTransparentActivity.this);
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_permission_transparent;
    }

    @Override
    protected void initWidget() {
        // Text is filled before the animation is set up, so the content is in place before the
        // ripple starts 500 ms later.
        intiViewContent();
        final View rippleView = findViewById(R.id.view_ripple);
        final ScaleAnimation anim = new ScaleAnimation(1.0f, 9.0f, 1.0f, 9.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // 放大动画
        final ObjectAnimator anim1 = ObjectAnimator.ofFloat(rippleView, StringDecoder.decode(""), 1.0f, 10.0f);
        final ObjectAnimator anim2 = ObjectAnimator.ofFloat(rippleView, StringDecoder.decode(""), 1.0f, 10.0f);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(rippleView, StringDecoder.decode(""), 0.4f, 0.0f);
        alphaAnim.setDuration(500);
        anim1.setDuration(1000);
        anim2.setDuration(1000);
        anim1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                rippleView.setVisibility(View.VISIBLE);
            }
        });
        // 设置动画插值器
        anim1.setInterpolator(new OvershootInterpolator());
        anim2.setInterpolator(new OvershootInterpolator());

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(anim1).with(anim2).with(alphaAnim);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animatorSet.start();
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.permisssion_trans_button) {
            permissionButtonClicked();
        } else if (i == R.id.nav_bar_close) {

            // Closing finishes the guide without opening settings or showing the toast.
            closeToMainActivity();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void closeToMainActivity() {
    }

}
