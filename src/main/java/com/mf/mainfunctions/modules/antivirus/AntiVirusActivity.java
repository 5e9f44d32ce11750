/*
 * Shows a virus-scan screen whose presenter does the work. processLogic runs the presenter's four
 * checks one after another in a TaskRunner background task, and the presenter reports back through
 * the ScanViewListener callbacks. Only per-app progress and the final result reach the screen.
 * Progress updates the progress and app-name text on the UI thread, and allFinished hands a copy
 * of the result list to VirusResultActivity and closes this screen.
 */
package com.mf.mainfunctions.modules.antivirus;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.b.common.bean.BaseItemBean;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.BaseModuleMVPActivity;
import com.vallelia.cleaner.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import app.permission.TextHolder;
import virus.scan.VirusScanPresenter;
import zw.scan.ScanViewListener;
import zw.task.TaskRunner;

/**
 * 反病毒 - 扫描页：检查浏览记录、剪贴板、通知（实时保护），再逐个检查已安装的应用，
 * 完成后把结果列表交给 {@link VirusResultActivity}
 */
public class AntiVirusActivity extends BaseModuleMVPActivity<VirusScanPresenter> implements ScanViewListener {
    private TextView tvProgress;
    private TextView tvScanItem;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_anti_virus;
    }

    @Override
    protected void findView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        tvProgress = findViewById(R.id.tv_progress);
        tvScanItem = findViewById(R.id.tv_scan_item);
    }

    @Override
    protected VirusScanPresenter bindPresenter() {
        return new VirusScanPresenter(this);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // 应用逐个计算 MD5，放到后台；界面回调切回主线程
        TaskRunner.execute(() -> {
            // The checks are called in sequence in the same background task, with the app scan
            // last.
            mPresenter.checkBrowserHistory();
            mPresenter.checkClipboard();
            mPresenter.checkProtectInTime();
            mPresenter.scanVirus();
            return null;
        });
    }

    @Override
    public void BrowserHistoryComplete(boolean safe) {
    }

    @Override
    public void copyBoardComplete(List<CharSequence> clips) {
    }

    @Override
    public void changeRiskCount(int count) {
    }

    @Override
    public void protectInTimeComplete(boolean enabled) {
    }

    @Override
    public void virusItemScan(String packageName, String appName, int progress) {
        // Callbacks may arrive on the scanning thread, so view updates are posted to the UI
        // thread.
        runOnUiThread(() -> {
            tvProgress.setText(String.valueOf(progress));
            tvScanItem.setText(appName);
        });
    }

    @Override
    public void virusItemScanFinished(List<TextHolder> texts) {
    }

    @Override
    public void allFinished(List<BaseItemBean> items) {
        // Copied into an ArrayList, a type putExtra accepts, before the hop to the UI thread.
        ArrayList<BaseItemBean> result = new ArrayList<>(items);
        runOnUiThread(() -> {
            // Skips the hand-off if the screen is already closing, so leaving mid-scan does not
            // open the results.
            if (isFinishing()) {
                return;
            }
            Intent intent = new Intent(this, VirusResultActivity.class);
            intent.putExtra(StringDecoder.decode(""), result);
            startActivity(intent);
            finish();
        });
    }
}
