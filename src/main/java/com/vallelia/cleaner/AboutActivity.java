/*
 * Drives the About screen: it shows the app version, toggles personalised recommendations, offers
 * a two-step rollback that relaunches the splash screen, opens privacy and service pages in
 * WebActivity, and reveals the device ID after rapid toolbar taps. Row clicks arrive through the
 * generated binding at onClick, which dispatches on view ID. onCreate uses toolbar right after
 * super.onCreate, so the base class must have bound the views by then. The tap detector keeps its
 * state in two fields that persist across clicks.
 */
package com.vallelia.cleaner;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.b.common.manager.ActivityManager;
import com.b.common.util.AppUtils;
import com.b.common.util.StatusBarHelper;
import com.b.common.util.VersionUtils;
import com.bytedance.applog.AppLog;
import com.cc.base.BaseActivity;
import com.cc.dialog.RollbackConfirmDialog;
import com.privitro.sdk.PriviTroSdk;
import com.linglong.weather.clear.R;
import com.wx.widget.dialog.ConfirmDialog;

@SuppressLint("NonConstantResourceId")
public class AboutActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_rollback)
    View rollback;
    @BindView(R.id.sw_recommend)
    SwitchCompat personalSwitch;
    @BindView(R.id.txt_version)
    TextView txtVersion;


    /**
     * Time of the previous toolbar tap; starting at zero makes the first tap always count as slow
     * and reset the counter.
     */
    private long lastTime = 0L;
    /**
     * Number of consecutive taps that each came within 500 ms of the tap before.
     */
    private int clickCount = 0;

    private void showRollbackConfirmDialog() {

        // Second confirmation, reached only from the warning dialog in onClick; only its confirm
        // button performs the rollback.
        RollbackConfirmDialog rollbackDialog = new RollbackConfirmDialog(this);
        rollbackDialog.setOnConfirmClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The splash launch is issued before every tracked activity is finished, so the
                // app restarts from splash instead of returning to this screen.
                AppUtils.rollback();
                Intent intent = new Intent(v.getContext(), SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                ActivityManager.getInstance().finishAllActivity();
                rollbackDialog.dismiss();
            }
        }).setOnCancelClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rollbackDialog.dismiss();
            }
        }).show();
    }

    @Override
    protected void initWidget() {
        StatusBarHelper.setStatusBarColor(this, Color.WHITE, 0);
        StatusBarHelper.setLightMode(this);
        toolbar.setTitle(R.string.nav_about);
        // The switch ignores direct touches; its state changes only through the rl_personal row
        // handler, which may ask for confirmation first.
        personalSwitch.setClickable(false);
        txtVersion.setText(VersionUtils.getVersionName(this));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.this.finish();
            }
        });
    }

    @Override
    @OnClick({R.id.rl_personal, R.id.rl_rollback, R.id.tv_privacy, R.id.tv_service})
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        Intent webIntent = new Intent(this, WebActivity.class);
        switch (v.getId()) {
            case R.id.rl_personal:
                // Turning personalisation off needs confirmation, while turning it on updates the
                // switch and the SDK at once with no dialog.
                if (personalSwitch.isChecked()) {
                    ConfirmDialog dialog = new ConfirmDialog(this);
                    dialog.setMessage(R.string.personal_recommend_desc);
                    dialog.setCancelText(R.string.cancel);
                    dialog.setConfirmText(R.string.confirm);
                    dialog.setConfirmListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            personalSwitch.setChecked(false);
                            PriviTroSdk.updatePersonalRecommend(false);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    personalSwitch.setChecked(true);
                    PriviTroSdk.updatePersonalRecommend(true);
                }
                break;
            case R.id.rl_rollback:
                // First of two confirmations: confirming here opens showRollbackConfirmDialog
                // rather than rolling back.
                final ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setMessage(R.string.rollback_warn);
                dialog.setCancelText(R.string.give_up_rollback);
                dialog.setConfirmText(R.string.rollback);
                dialog.setConfirmListener(new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        showRollbackConfirmDialog();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_privacy:
                // The privacy and service rows both launch WebActivity with the intent built
                // above, each adding a decoded key and value as an extra.
                webIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                startActivity(webIntent);
                break;
            case R.id.tv_service:
                webIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                startActivity(webIntent);
                break;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_about;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView hideText = findViewById(R.id.tv_hide);
        // Four quick taps on the toolbar reveal the hidden device info text
        toolbar.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("")
            @Override
            public void onClick(View v) {
                // Trace: taps at t, t+300, t+600, t+900 and t+1200 ms give counts 0, 1, 2, 3 and
                // 4, so the fifth tap shows the text. Any gap of 500 ms or more resets the count,
                // and taps past that point keep counting without refreshing the text.
                if (System.currentTimeMillis() - lastTime < 500) {
                    clickCount++;
                    if (clickCount == 4) {
                        hideText.setVisibility(View.VISIBLE);
                        String deviceId = AppLog.getDid();
                        // An empty device ID from AppLog is replaced by a decoded fallback before
                        // it is shown.
                        deviceId = TextUtils.isEmpty(deviceId) ? StringDecoder.decode("") : deviceId;
                        hideText.setText(StringDecoder.decode("") + deviceId);
                    }
                } else {
                    clickCount = 0;
                }
                lastTime = System.currentTimeMillis();
            }
        });

    }
}
