/*
 * Shows a permission prompt screen with a delayed ripple animation, and asks for
 * PermissionHelper.LOCATION_PERMISSIONS with request code 2 when the allow button is tapped. The
 * system result goes to onRequestPermissionsResult, which hands it to EasyPermissions, which then
 * calls onPermissionsGranted or onPermissionsDenied. The jump_type read from the launching intent
 * in onCreate is shared by the back, close, denial and grant paths. It decides whether the screen
 * returns a result code to its caller or starts MireRiaActivity itself.
 */
package com.mf.mainfunctions.permissions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.privitro.common.config.PriviTroConfig;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.mireria.MireRiaActivity;
import com.su.bs.ui.activity.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import app.log3.Log2;
import app.permission.PermissionHelper;
import ad.report.EventTracker;
import app.toast.ToastUtil;
import com.mf.mainfunctions.modules.wxjunkclean.WxMireRiaActivity;

public class PermissionActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, android.view.View.OnClickListener {
    /**
     * Stays 0 when the intent has no such extra. Any value other than WxMireRiaActivity.JUMP_TYPE
     * and JUMP_TYPE_MAINACTIVITY makes a full grant start MireRiaActivity.
     */
    private int jump_type;
    private AppCompatButton btnAllow;
    /**
     * Holds the activity only through a weak reference, so a queued message cannot keep a closed
     * screen in memory.
     */
    private PermissionHandler mHandler;
    private ImageView ivBack;

    /**
     * 授权成功时回传 RESULT_OK 的 jump_type
     */
    private static final int JUMP_TYPE_MAINACTIVITY = 8888;

    private boolean isStorageGranted = false;
    /**
     * Only this msg.what value makes PermissionHandler show the authorize toast.
     */
    private static final int SHOW_AUTHRITY_TOAST = 11001;


    @Override
    protected void findView() {
        btnAllow = findViewById(R.id.btn_permission);
        ivBack = findViewById(R.id.permission_back);
        btnAllow.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void finish() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        super.finish();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_permission;
    }

    @Override
    protected void initWidget() {
        // Two animators grow a decoded property from 1 to 10 over 1000 ms with overshoot, while
        // alpha fades from 0.4 to 0 in 500 ms. So the ripple is fully transparent halfway through
        // its growth.
        final View rippleView = findViewById(R.id.view_ripple);
        final ScaleAnimation anim = new ScaleAnimation(1.0f, 9.0f, 1.0f, 9.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // 放大动画
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(rippleView, StringDecoder.decode(""), 1.0f, 10.0f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(rippleView, StringDecoder.decode(""), 1.0f, 10.0f);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(rippleView, StringDecoder.decode(""), 0.4f, 0.0f);
        alphaAnim.setDuration(500);
        anim1.setDuration(1000);
        anim2.setDuration(1000);
        // The ripple view is made visible only when the animation starts, so it is not shown
        // during the 500 ms wait.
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

        // 延时500毫秒展示扩散动画
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animatorSet.start();
            }
        }, 500);
    }

    @Override
    public void onBackPressed() {
        // A caller that launched with the Wx jump type gets JUMP_TYPE_BACK_PERMISSION as the
        // result code. Every other caller gets the default result.
        Log2.logStart();
        if (jump_type == WxMireRiaActivity.JUMP_TYPE) {
            setResult(WxMireRiaActivity.JUMP_TYPE_BACK_PERMISSION);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // The back icon follows the same result rule as the system back button before closing.
        if (id == R.id.permission_back) {
            if (jump_type == WxMireRiaActivity.JUMP_TYPE) {
                setResult(WxMireRiaActivity.JUMP_TYPE_BACK_PERMISSION);
            }
            finish();
        } else if (id == R.id.btn_permission) {

            // Request code 2 must match the check in onPermissionsGranted, or a grant will not
            // lead anywhere.
            PermissionHelper.requestPermissionsWithExplanation(this,

                    StringDecoder.decode(""),

                    2,
                    PermissionHelper.LOCATION_PERMISSIONS);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log2.logResume();
        mHandler = new PermissionHandler(this);
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // Runs after super.onCreate. A null intent leaves jump_type at 0.
            jump_type = mIntent.getIntExtra(StringDecoder.decode(""), 0);
        }
    }

    /**
     * 权限授权失败：上报并提示
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

        // The event is reported and a long toast is shown on every denial, whatever the caller.
        EventTracker.track(

                StringDecoder.decode(""),
                StringDecoder.decode("")
        );

        Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        //直接退出
        if (jump_type == WxMireRiaActivity.JUMP_TYPE) {
            // Only a Wx caller gets result code 0 and the screen closes. Other callers stay on
            // this screen and can tap allow again.
            setResult(0); //直接取消告知
            finish();
        }
    }

    /**
     * 权限授权成功，进行业务回复+界面跳转
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        /**
         * 初始化广告配置
         */
        PriviTroConfig.initAllConfig(PermissionActivity.this);


        // EasyPermissions can call this with only the granted subset. For example, if one of two
        // location permissions is granted and one denied, both this method and onPermissionsDenied
        // run. The hasPermissions check keeps that partial grant from moving on. Ad config init,
        // however, runs on every call, partial grants included.
        if (2 == requestCode && PermissionHelper.hasPermissions(this, PermissionHelper.LOCATION_PERMISSIONS)) {
            Log2.logGranted();
            // The Wx caller gets the same code as a back press. The 8888 caller gets RESULT_OK.
            // Any other jump_type opens MireRiaActivity. In every case this screen then finishes.
            if (jump_type == WxMireRiaActivity.JUMP_TYPE) {

                setResult(WxMireRiaActivity.JUMP_TYPE_BACK_PERMISSION);
            } else if (jump_type == JUMP_TYPE_MAINACTIVITY) {
                setResult(RESULT_OK);
            } else {
                startActivity(new Intent(this, MireRiaActivity.class));
            }
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, EasyPermissions would never call the granted or denied
        // callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void jump2MainActivity() {
    }

    private void jump2PermissionTransActivity() {
        Intent mIntent = new Intent(this, PermissionTransparentActivity.class);
        // Limits the intent to this app's own package.
        mIntent.setPackage(this.getPackageName());
        startActivity(mIntent);
    }

    /**
     * Shows the authorize toast only while the activity is still reachable, and ignores every
     * other message code.
     */
    private static class PermissionHandler extends Handler {
        protected WeakReference<PermissionActivity> activityRef;

        public PermissionHandler(PermissionActivity context) {
            this.activityRef = new WeakReference<PermissionActivity>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            PermissionActivity activity = this.activityRef.get();
            if (activity != null && SHOW_AUTHRITY_TOAST == msg.what) {
                ToastUtil.showAuthorizeToast(activity, activity.getString(R.string.go_usage_permission));
            }
        }
    }

}
