/*
 * Runs a scan screen that switches lay_container, through a NavHelper, between a
 * PermissionFragment (shown when location permission is missing) and a MireRiaFragment that does
 * the scan. Every onResume dismisses any open usage dialog and calls grantPermission, which picks
 * one of the two fragments again. This is how coming back from a settings page re-checks
 * permission. onCreate updates counters and timestamps in SharedStore from a stored string.
 * onDestroy releases the NavHelper and posts ActionEvent 507. Permission results go through
 * EasyPermissions to onPermissionsGranted and onPermissionsDenied.
 */
package com.mf.mainfunctions.modules.mireria;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.a.appmgr.AppManager;
import com.privitro.common.config.PriviTroConfig;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.BaseFuncActivity;
import com.mf.mainfunctions.modules.mireria.fragment.MireRiaFragment;
import com.mf.mainfunctions.modules.mireria.fragment.PermissionFragment;
import com.mf.mainfunctions.permissions.PermissionDialog;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import zw.bus.ActionBus;
import zw.event.ActionEvent;
import analytics.DebugLog;
import app.config.PermFlags;
import app.log3.Log2;
import zw.navigation.NavHelper;
import app.permission.PermissionHelper;
import app.logging3.LogHelper;
import app.storage3.SharedStore;
import app.timing.ElapsedTimeFormatter;
import app.toast.ToastUtil;
import ad.report.EventTracker;

@Route(path = "/mainFunction/activity/mireRia")
public class MireRiaActivity extends BaseFuncActivity
        implements
        NavHelper.OnTabChangedListener<Integer>, EasyPermissions.PermissionCallbacks {
    private static final String TAG = null;
    private static final int JUNK_CLEAN_FRAGMENT = 101;
    private static final int PERMISSION_FRAGMENT = 102;
    private static final int SHOW_AUTHRITY_TOAST = 11001;
    /**
     * Records which tab is showing. It is 100 until a fragment is shown, then it holds
     * JUNK_CLEAN_FRAGMENT or PERMISSION_FRAGMENT.
     */
    private int FRAGMENT_STATUS = 100;

    private NavHelper<Integer> mNavHelper;
    private MireRiaFragment junkFr;
    /**
     * Guard for needToReScan. grantPermission clears it just before calling needToReScan, so from
     * onResume the guard does not block repeat calls.
     */
    private boolean isScanShow;
    private PermissionDialog mUsagePermissionDialog;
    private boolean goUsage;//是否跳转usage授权页面
    private long resultLast = 0;
    /**
     * Starts as one decoded value and is replaced by completeTask. getStateValue returns whichever
     * value it holds at the time.
     */
    private String funcState = StringDecoder.decode("");

    private void grantPermission() {
        // The permission page is shown only when the boolean intent extra is absent or false and
        // location permission is missing. In every other case the scan fragment is used.
        if (!getIntent().getBooleanExtra(StringDecoder.decode(""), false) && !PermissionHelper.hasPermissions(MireRiaActivity.this, PermissionHelper.LOCATION_PERMISSIONS)) {
            needToAccessPermission(null);
        } else {
            isScanShow = false;
            needToReScan(null);
        }
    }

    private void needToAccessPermission(Bundle bundle) {
        // Removing the old fragment and tab before adding new ones keeps repeated calls, such as
        // one on every resume while permission is missing, from stacking copies.
        mNavHelper.removeFragment(PermissionFragment.class.getName());
        mNavHelper.removeTab(PERMISSION_FRAGMENT);

        mNavHelper.addTab(PERMISSION_FRAGMENT, new NavHelper.Tab<>(PermissionFragment.class, PERMISSION_FRAGMENT));

        Fragment permissionFr = Fragment.instantiate(MireRiaActivity.this, PermissionFragment.class.getName(), bundle);
        mNavHelper.addFragment(PermissionFragment.class.getName(), (PermissionFragment) permissionFr);
        mNavHelper.showTab(PERMISSION_FRAGMENT);
        FRAGMENT_STATUS = PERMISSION_FRAGMENT;
    }

    private void needToReScan(Bundle bundle) {
        // An existing scan fragment whose scanner has completed is kept. An unfinished one is
        // removed and replaced by a new instance.
        if (isScanShow) return;
        isScanShow = true;
        MireRiaFragment fragment = (MireRiaFragment) mNavHelper.findFragment(MireRiaFragment.class.getName());
        if (fragment != null && fragment.isScannerCompleted()) {
            return;
        }
        mNavHelper.removeFragment(MireRiaFragment.class.getName());
        mNavHelper.removeTab(JUNK_CLEAN_FRAGMENT);
        mNavHelper.addTab(JUNK_CLEAN_FRAGMENT, new NavHelper.Tab<>(MireRiaFragment.class, JUNK_CLEAN_FRAGMENT));


        junkFr = (MireRiaFragment) Fragment.instantiate(MireRiaActivity.this, MireRiaFragment.class.getName(), bundle);
        junkFr.setArguments(bundle);
        mNavHelper.addFragment(MireRiaFragment.class.getName(), (MireRiaFragment) junkFr);
        mNavHelper.showTab(JUNK_CLEAN_FRAGMENT);
        // junkFr stays set from this point on, so onBackPressed sends back presses to this
        // fragment.
        FRAGMENT_STATUS = JUNK_CLEAN_FRAGMENT;
    }

    @Override
    public void onTabChanged(NavHelper.Tab<Integer> oldTab, NavHelper.Tab<Integer> newTab) {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_white_bg;
    }

    @Override
    protected void reportGuidanceClick() {
        LogHelper.logLine();
    }

    @Override
    protected void initData() {
        DebugLog.log(StringDecoder.decode(""));
        interstitialPlacement = StringDecoder.decode("");
        interstitialChKey = StringDecoder.decode("");
        interstitialChValue = StringDecoder.decode("");

        // grantPermission uses mNavHelper, so this must have run before the first onResume.
        mNavHelper = new NavHelper<>(this,
                R.id.lay_container,
                getSupportFragmentManager(),
                this
        );
    }

    @Override
    public void onBackPressed() {
        // Once a scan fragment exists, the fragment's onBack handles the back key and the activity
        // does not finish by default. Before that, the normal back behaviour applies.
        if (junkFr != null) {
            junkFr.onBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismissing any dialog still open here stops it from staying on screen when the user
        // returns from the settings page.
        if (mUsagePermissionDialog != null) {
            mUsagePermissionDialog.dismiss();
        }
        grantPermission();
        // goUsage is set only by the dialog's open button. The event is therefore logged once, on
        // the first resume after leaving for usage settings.
        if (goUsage) {
            goUsage = false;
            EventTracker.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    public void completeTask() {
        funcState = StringDecoder.decode("");
    }

    @Override
    protected void onDestroy() {
        // Setting the helper to null after releasing it makes a second onDestroy pass skip the
        // release. ActionEvent 507 is posted before the base class tears down.
        if (mNavHelper != null) {
            mNavHelper.release();
            mNavHelper = null;
        }
        ActionBus.post(new ActionEvent(507));
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions makes it call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Config is reloaded on any grant. The log call happens only when location permission is
        // held and background use is restricted.
        PriviTroConfig.initAllConfig(this);
        if (PermissionHelper.hasPermissions(MireRiaActivity.this, PermissionHelper.LOCATION_PERMISSIONS)) {
            if (PermissionHelper.isBackgroundRestricted(MireRiaActivity.this)) {
                Log2.logGranted();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denial only logs and shows a toast. The fragment shown is decided again by
        // grantPermission on the next resume.
        EventTracker.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
    }

    public String getFuncValue() {
        return StringDecoder.decode("");
    }

    public String getStateValue() {
        return funcState;
    }

    public long getResultTime() {
        return resultLast;
    }

    /**
     * Turns a timestamp into a long age string. getDoneLast gives the short form.
     */
    public String getLast(long time) {
        return ElapsedTimeFormatter.formatAgeLong(time);
    }

    public String getDoneLast(long time) {
        return ElapsedTimeFormatter.formatAgeShort(time);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the fade applies to this exit on every path that
        // finishes the screen, the dialog's close button included.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    //申请打开有权查看应用列表弹框
    private void showUsagePermissionDialog() {
        // Builds the usage-access dialog from string resources. Close dismisses it and finishes
        // the screen. The open button sets goUsage, opens usage settings, shows a toast, dismisses
        // the dialog and records the time in PermFlags.usageTime. Touches outside the dialog are
        // ignored, so only these two buttons close it.
        PermissionDialog.Builder builder = new PermissionDialog.Builder(this, 100001);
        Log2.logInfoDefault(StringDecoder.decode(""));
        final String buttonString = this.getResources().getString(R.string.permission_trans_open_button);
        final String title = this.getResources().getString(R.string.permission_trans_title);
        final String content = this.getResources().getString(R.string.permission_trans_content);

        builder.setLayout(R.layout.activity_permission_transparent);
        builder.setStyle(R.style.NotificationDialog);
        builder.setButtonText(R.id.permisssion_trans_button, buttonString);
        builder.setText(R.id.permission_trans_title, title);
        builder.setText(R.id.permission_trans_content, content);

        builder.setOnClickListener(R.id.nav_bar_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUsagePermissionDialog.dismiss();
                mUsagePermissionDialog = null;
                finish();
            }
        });
        builder.setOnClickListener(R.id.permisssion_trans_button, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goUsage = true;
                Log2.logWarn(StringDecoder.decode(""));
                AppManager.openUsageSettings(MireRiaActivity.this);
                ToastUtil.showAuthorizeToast(MireRiaActivity.this, getResources().getString(R.string.go_usage_permission));
                mUsagePermissionDialog.dismiss();
                mUsagePermissionDialog = null;
                PermFlags.usageTime = System.currentTimeMillis();
            }
        });
        mUsagePermissionDialog = builder.build();
        mUsagePermissionDialog.setCanceledOnTouchOutside(false);
        mUsagePermissionDialog.show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored string is read once at creation, together with a completed flag that decides
        // which set of markers must all be present.
        String datasStr = SharedStore.getString(StringDecoder.decode(""));
        boolean completed = SharedStore.hasFlag(StringDecoder.decode(""));
        // With a stored string, the current time is saved only if the string holds all six markers
        // (not completed) or all seven (completed). Missing any single marker skips the timestamp.
        if (datasStr != null) {
            if (!completed) {
                if (datasStr.contains(StringDecoder.decode(""))
                        && datasStr.contains(StringDecoder.decode(""))
                        && datasStr.contains(StringDecoder.decode(""))
                        && datasStr.contains(StringDecoder.decode(""))
                        && datasStr.contains(StringDecoder.decode(""))
                        && datasStr.contains(StringDecoder.decode(""))
                ) {
                    SharedStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                }
            } else {
                if (datasStr.contains(StringDecoder.decode(""))
                        && datasStr.contains(StringDecoder.decode(""))
                        && datasStr.contains(StringDecoder.decode(""))
                        && datasStr.contains(StringDecoder.decode(""))
                        && datasStr.contains(StringDecoder.decode(""))
                        && datasStr.contains(StringDecoder.decode(""))
                        && datasStr.contains(StringDecoder.decode(""))
                ) {
                    SharedStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                }
            }
        }
        // This runs on every creation, so the stored string grows by one suffix each time. Three
        // creations append it three times.
        SharedStore.putString(StringDecoder.decode(""), datasStr + StringDecoder.decode(""));
        // This parses as null, or non-null and lacking the marker. In both cases the int is set to
        // 1, based on the string as it was before the append above.
        if (datasStr == null || datasStr != null && !datasStr.contains(StringDecoder.decode(""))) {
            SharedStore.putInt(StringDecoder.decode(""), 1);
        }
    }
}
