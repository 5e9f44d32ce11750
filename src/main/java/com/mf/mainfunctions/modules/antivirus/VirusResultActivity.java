/*
 * Shows the result of an antivirus scan: the item list arrives as a serializable extra on the
 * launching intent and fills a RecyclerView, with a label showing how many viruses and risky apps
 * remain. The riskCount and virusCount fields hold the shared state; calculateCount,
 * changeRiskCount and onActivityResult update them and call checkAllComplete, which moves on to
 * the next screen once both are zero. The fix button launches handling for each virus file, or
 * hands over to the adapter's risk handling, and results come back through onActivityResult keyed
 * by request code. findView must run before processLogic, because counting writes to tvPerCount.
 */
package com.mf.mainfunctions.modules.antivirus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b.common.bean.BaseItemBean;
import com.b.common.util.StatusBarHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.BaseModuleMVPActivity;
import com.mf.mainfunctions.modules.antivirus.recyclerview.adapter.VirusResultAdapter;
import com.wx.widget.KnifeLightButton;

import java.util.ArrayList;
import java.util.List;

import ads.config.AlertManager;
import virus.model.AdItem;
import virus.model.AppItemInfo;
import virus.model.HeaderItem;
import virus.model.VirusInfoItem;
import virus.model.VirusListItem;
import zw.exitdialog.ExitDialogManager;
import app.permission.ActivityLauncher;
import app.permission.ResultLauncher;
import zw.presenter.VirusResultPresenter;
import app.debuglog.DebugLog;
import zw.scan.VirusView;

/**
 * 反病毒 - 检测完成页
 */
public class VirusResultActivity extends BaseModuleMVPActivity<VirusResultPresenter> implements VirusView, View.OnClickListener {
    private static final String TAG = StringDecoder.decode("");
    private AppBarLayout appbar;
    private Toolbar toolbar;
    private TextView tvTitle;
    private RecyclerView rvResult;
    private TextView tvPerCount;
    private KnifeLightButton btnFix;
    private FrameLayout flAd;

    /**
     * Both counters must reach zero together before the screen is left; each update path refreshes
     * the label and rechecks this.
     */
    private int riskCount = 0;
    private int virusCount = 0;

    private VirusResultAdapter adapter;

    /**
     * 计算风险项和病毒项
     */
    private void calculateCount(List<BaseItemBean> data) {
        // Reset first so that a repeated call recounts from scratch. Example: two unsafe
        // AppItemInfo entries and one VirusListItem holding three files give riskCount 2 and
        // virusCount 3.
        riskCount = 0;
        virusCount = 0;
        for(BaseItemBean bean: data) {
            if(bean instanceof HeaderItem) {
                HeaderItem h = (HeaderItem)bean;
            } else if(bean instanceof AppItemInfo) {
                AppItemInfo a = (AppItemInfo)bean;
                if(!a.isSafe()) {
                    riskCount += 1;
                }
            } else if(bean instanceof VirusListItem) {
                VirusListItem v = (VirusListItem)bean;
                // Viruses are counted per entry in the group's list, not per group.
                virusCount += v.getList().size();
            } else if(bean instanceof AdItem) {
                AdItem ad = (AdItem) bean;
            } else if(bean instanceof VirusInfoItem) {
                VirusInfoItem i = (VirusInfoItem)bean;
            }
        }

        tvPerCount.setText(getString(R.string.x_virus_y_risk, virusCount, riskCount));
        // This runs before the adapter is created in processLogic, so a list with no viruses and
        // no risks closes the screen at once.
        checkAllComplete();
    }

    /**
     * 检测到风险和病毒都被处理时，可认为已修复完所有风险和病毒
     */
    private void checkAllComplete() {
        if(riskCount == 0 && virusCount == 0) {
            ActivityLauncher.launch(this, new Bundle(), StringDecoder.decode(""));
            finish();
            // The fade transition is set after finish() so that it applies to this activity's
            // exit.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    private void initView() {
        appbar = (AppBarLayout) findViewById(R.id.appbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rvResult = (RecyclerView) findViewById(R.id.rv_result);
        tvPerCount = (TextView) findViewById(R.id.tv_per_count);
        btnFix = (KnifeLightButton) findViewById(R.id.btn_fix);
        flAd = (FrameLayout) findViewById(R.id.fl_ad);
    }

    /**
     * Replaces riskCount with an absolute value rather than adjusting it, and keeps the current
     * virusCount in the label.
     */
    public void changeRiskCount(int count) {
        riskCount = count;
        tvPerCount.setText(getString(R.string.x_virus_y_risk, virusCount, count));
        checkAllComplete();
    }

    @Override
    protected void findView() {
        initView();

        // The toolbar's back arrow closes the screen directly, bypassing the exit dialog that
        // onBackPressed may show.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnFix.setOnClickListener(this);

        DebugLog.logViewCreate();
        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_eb625a), 1);
    }

    @Override
    protected String getFuncValue() {
        return StringDecoder.decode("");
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_virus_result;
    }

    @Override
    protected String getStateValue() {
        return funcState;
    }

    @Override
    protected void initData() {
        interstitialPlacement = StringDecoder.decode("");
        interstitialChKey = StringDecoder.decode("");
        interstitialChValue = StringDecoder.decode("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 123 and 124 recount viruses through the adapter. Code 125 comes from the first
        // file launched by the fix button, and any remaining viruses or risks lead on to risk
        // handling. Code 126 only rechecks protection and leaves both counters unchanged.
        if(requestCode == 123) {
            virusCount = adapter.checkVirusApp();
            checkAllComplete();
        } else if(requestCode == 124) {
            virusCount = adapter.checkVirusSingleApp();
            checkAllComplete();
        } else if(requestCode == 125) {
            virusCount = adapter.checkVirusApp();
            if(virusCount == 0 && riskCount == 0) {
                checkAllComplete();
            } else {
                adapter.handleRisk(); // 处理风险项
            }
        } else if(requestCode == 126) {
            adapter.checkProtectedInTime();
        }
        // The label is refreshed after every result, including codes not handled above.
        tvPerCount.setText(getString(R.string.x_virus_y_risk, virusCount, riskCount));
    }

    @Override
    public void onBackPressed() {
        if(AlertManager.canShowDetailAlert()) {
            // The dialog is kept in the inherited field, and the exit and jump listeners decide
            // what happens next.
            dialog = ExitDialogManager.INSTANCE.show(this, exitListener, jumpListener);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_fix) {
            DebugLog.logClick();

            // The loop runs over a copy, so changes the adapter makes to its own list while
            // screens are launched do not disturb it.
            List<BaseItemBean> temp = new ArrayList<>(adapter.getData());
            boolean result = false;
            for(BaseItemBean bean: temp) {
                if(bean instanceof VirusListItem) {
                    VirusListItem virusItem = (VirusListItem) bean;
                    if(virusItem.getList().size() > 0) {
                        for(int i = 0; i < virusItem.getList().size(); i++) {
                            // Only the first file waits for a result under 125. With three files,
                            // one launch uses 125 and two use 0, so their results change no
                            // counter.
                            if(i == 0) { // 只有第一项带请求码 125 等待返回结果
                                ResultLauncher.launch(this, ((VirusInfoItem) virusItem.getList().get(i)).getFilePath(), 125);
                            } else {
                                ResultLauncher.launch(this, ((VirusInfoItem) virusItem.getList().get(i)).getFilePath(), 0);
                            }
                        }
                    }
                    // Only the first VirusListItem is acted on. An empty virus list still sets the
                    // flag, so risk handling is not started on that click.
                    result = true;
                    break;
                }
            }

            // With no virus group in the list, the button goes straight to handling risky apps.
            if(!result) {
                adapter.handleRisk(); // 处理风险项
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The banner is loaded on each start, so it reloads when the user returns from a launched
        // screen.
        loadBannerAd(this, flAd, StringDecoder.decode(""));
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        List<BaseItemBean> temp = (List<BaseItemBean>) getIntent().getSerializableExtra(StringDecoder.decode(""));
        // When the extra is missing, no adapter is created and the list stays empty.
        if(temp != null) {
            calculateCount(temp);

            adapter = new VirusResultAdapter(this);
            LinearLayoutManager llm = new LinearLayoutManager(this);
            llm.setOrientation(RecyclerView.VERTICAL);
            rvResult.setLayoutManager(llm);
            rvResult.setAdapter(adapter);

            // The adapter receives the same list that was counted, so the label and the rows
            // agree.
            adapter.setData(temp);
            adapter.notifyDataSetChanged();
        }
        // 加入插屏广告
        loadInterstitialAd();
    }

    @Override
    protected VirusResultPresenter bindPresenter() {
        return new VirusResultPresenter(this);
    }

}
