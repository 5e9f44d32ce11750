/*
 * Lists installed apps under four tabs and lets the user pick apps and uninstall them. The Logger
 * presenter loads each tab's data and reports back through showProgress, showList, showPermView
 * and hidePermView. The adapter reports the current selection through onChanged, which sets the
 * count label and the uninstall button. Clicking the button starts one uninstall request per
 * selected package. onActivityResult then drops from the list, and from the database, every
 * package that is no longer installed. PermissionHelper.isBackgroundRestricted decides whether the
 * saved tab is restored and what processLogic loads, and a usage-access result triggers a reload
 * once that check passes.
 */
package com.mf.mainfunctions.modules.appmanager;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.a.appmgr.AppManager;
import com.b.common.util.FileSizeFormatter;
import com.d.database.db.ExpressDatabase;
import com.d.database.entity.AppDetail;
import com.google.android.material.tabs.TabLayout;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.BaseModuleMVPActivity;
import com.mf.mainfunctions.modules.appmanager.list.AppMgrAdapter;
import com.mf.mainfunctions.modules.appmanager.list.SelectChangeListener;
import com.mf.mainfunctions.permissions.PermissionDialog;
import com.n.notify.notice.ToastPermActivity;
import com.wx.widget.KnifeLightButton;

import java.util.Iterator;
import java.util.List;

import ads.config.AlertManager;
import app.permission.PermissionHelper;
import app.permission.ResultLauncher;
import zw.config.AppConfig;
import zw.contract.TaskListener;
import analytics.DebugLog;
import zw.event.ActionEvent;
import zw.event.ActionNotifier;
import zw.exitdialog.ExitDialogManager;
import app.log3.Log2;
import app.config.PermFlags;
import zw.presenter.Logger;
import app.logging3.LogHelper;
import ad.report.EventTracker;
import app.storage3.SharedStore;
import app.toast.ToastUtil;

/**
 * Acts as the presenter's view, as the click handler for the uninstall and permission buttons, and
 * as the adapter's selection listener.
 */
public class AppManagerActivity extends BaseModuleMVPActivity<Logger> implements View.OnClickListener, TaskListener, SelectChangeListener {
    private static final boolean DEBUG = false;
    private static final String TAG = StringDecoder.decode("");
    /**
     * Lets onActivityResult tell a return from usage-access settings apart from uninstall results,
     * which use UNINSTALL_REQUEST_CODE.
     */
    private static final int REQUEST_CODE_USAGE = 777;
    private static final int UNINSTALL_REQUEST_CODE = 1;

    private FrameLayout flAd;
    private View viewSwitchBg;
    private ImageView ivHand;
    private RelativeLayout rlPermWrapper;
    private RelativeLayout rlBarWrapper;

    private PermissionDialog mDialog;
    private ObjectAnimator handAnim;
    private RecyclerView recyclerView;
    private AppMgrAdapter adapter;
    private KnifeLightButton btnClean;
    private List<AppDetail> selectedList;
    private TabLayout tabLayout;
    private Button btnPerm;
    private TextView tvAppCount;
    private TextView tvTimeHint;
    /**
     * Tab position from 0 to 3. It picks the presenter load call, the permission title and the
     * time hint, and it is saved to SharedStore so the next launch reopens the same tab.
     */
    private int currentTabIndex = 0;
    private RelativeLayout rlLoading;
    // 是否去打开了usage权限
    private boolean goUsage;
    // 是否展示了展示列表
    private boolean isResultShow = false;
    private TextView tvPermTitle;
    /**
     * Size of the list last passed to showList; onChanged puts it back on the count label when the
     * selection becomes empty.
     */
    private int totalCount;

    @Override
    protected Logger bindPresenter() {
        return new Logger(this);
    }

    /**
     * Gives the label that is appended to analytics events; any index outside 0 to 3 falls through
     * to the default branch.
     */
    private String getTabName() {
        switch (currentTabIndex) {
            case 0:
                return StringDecoder.decode("");
            case 1:
                return StringDecoder.decode("");
            case 2:
                return StringDecoder.decode("");
            case 3:
                return StringDecoder.decode("");
            default:
                return StringDecoder.decode("");
        }
    }

    @Override
    protected void findView() {
        flAd = (FrameLayout) findViewById(R.id.fl_ad);
        recyclerView = findViewById(R.id.recycler_view);
        btnClean = findViewById(R.id.btn_clean);
        tabLayout = findViewById(R.id.tab_layout);
        btnPerm = findViewById(R.id.btn_permission);
        tvAppCount = findViewById(R.id.tv_app_count);
        tvTimeHint = findViewById(R.id.tv_time_hint);
        rlLoading = findViewById(R.id.rl_loading);
        tvPermTitle = findViewById(R.id.tv_text_title);
        initView();
        initAnim();
        btnClean.setOnClickListener(this);
        btnPerm.setOnClickListener(this);
    }

    private void initView() {
        viewSwitchBg = findViewById(R.id.view_switch_bg);
        ivHand = findViewById(R.id.iv_hand);
        rlPermWrapper = findViewById(R.id.rl_perm_wrapper);
        rlBarWrapper = findViewById(R.id.rl_bar_wrapper);
    }

    private void initAnim() {
        // Posted so that viewSwitchBg has been laid out and getWidth is no longer zero; for a
        // width of 200 px the hand slides from 0 to 250 px. The colour loop starts at once, while
        // handAnim is only built here and is started by showPermView and cancelled by showList.
        // Because it is built later in this runnable, handAnim can still be null when those run,
        // which is why both check it first.
        viewSwitchBg.post(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator colorAnim = ObjectAnimator.ofArgb((GradientDrawable) viewSwitchBg.getBackground()
                        , StringDecoder.decode(""), 0xFFC6C5C5, 0xFF2495F3);
                colorAnim.setDuration(1000);
                colorAnim.setRepeatCount(ValueAnimator.INFINITE);
                colorAnim.setRepeatMode(ValueAnimator.RESTART);
                colorAnim.start();
                handAnim = ObjectAnimator.ofFloat(ivHand,
                        StringDecoder.decode(""), 0, viewSwitchBg.getWidth() + 50);
                handAnim.setDuration(1000);
                handAnim.setRepeatCount(ValueAnimator.INFINITE);
                handAnim.setRepeatMode(ValueAnimator.RESTART);
            }
        });
    }

    @Override
    public void showProgress() {
        rlLoading.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    public void showList(List<AppDetail> appList) {
        // Stored before the adapter gets the data so onChanged can show this total when nothing is
        // selected.
        totalCount = appList.size();
        rlLoading.setVisibility(View.GONE);
        isResultShow = true;
        adapter.setData(appList);
        tvAppCount.setText(getString(R.string.apps_count_total, appList.size()));
        // Tab 3 shows last-used times (adapter type 1); every other tab shows install times (type
        // 2).
        if (currentTabIndex == 3) {
            tvTimeHint.setText(R.string.show_last_used_time);
            adapter.setType(1);
        } else {
            tvTimeHint.setText(R.string.show_install_time);
            adapter.setType(2);
        }
        adapter.notifyDataSetChanged();
        adapter.calculateSize();
        recyclerView.setVisibility(View.VISIBLE);
        rlPermWrapper.setVisibility(View.GONE);
        // The permission panel is hidden at this point, so the looping hand gesture is stopped
        // with it.
        if (handAnim != null) {
            handAnim.cancel();
        }
    }

    @Override
    public void showPermView() {
        recyclerView.setVisibility(View.GONE);
        // Tab 2 gets its own explanation of the needed permission; every other tab uses the
        // usage-access text.
        if (currentTabIndex == 2) {
            tvPermTitle.setText(R.string.analyze_app_space_need_perm);
        } else {
            tvPermTitle.setText(R.string.analyze_app_need_usage);
        }
        rlPermWrapper.setVisibility(View.VISIBLE);
        if (handAnim != null) {
            handAnim.start();
        }
    }

    @Override
    public void hidePermView() {
        rlPermWrapper.setVisibility(View.GONE);
    }

    /**
     * 退出 弹窗入口 和 顶部返回按钮
     */
    private void showFuncTips() {
        // Has three outcomes after recording the tip. An open permission dialog is dismissed and
        // the activity finishes. If no list has been shown yet and AlertManager allows it, the
        // exit dialog is shown and the method returns without finishing. In every other case the
        // activity finishes.
        AppConfig.INSTANCE.recordFuncTipsShown();
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        } else if (!isResultShow) {
            if (AlertManager.canShowDetailAlert()) {
                dialog = ExitDialogManager.INSTANCE.showExitDialog(this, null, exitListener, jumpListener);
                return;
            }
        }
        finish();
    }

    /**
     * 申请usage权限弹窗
     */
    private void showPermissionDialog() {
        // Builds the usage-permission dialog. Its close button finishes the activity. Its open
        // button sets goUsage, opens usage settings, shows a guide toast, dismisses the dialog and
        // stores the current time in PermFlags.usageGrantTime. Touching outside cannot dismiss it,
        // so only these two buttons close it.
        PermissionDialog.Builder builder = new PermissionDialog.Builder(this,
                100001);
        Log2.logInfo(StringDecoder.decode(""));
        String openString = getResources().getString(R.string.permission_trans_open_button);
        String titleString = getResources().getString(R.string.permission_trans_title);
        String contentString = getResources().getString(R.string.permission_trans_content);
        builder.setLayout(R.layout.activity_permission_transparent);
        builder.setStyle(R.style.NotificationDialog);
        builder.setButtonText(R.id.permisssion_trans_button, openString);
        builder.setText(R.id.permission_trans_title, titleString);
        builder.setText(R.id.permission_trans_content, contentString);
        builder.setOnClickListener(R.id.nav_bar_close, view -> {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            finish();
        });
        builder.setOnClickListener(R.id.permisssion_trans_button, view -> {
            goUsage = true;
            AppManager.openUsageSettings(this);
            ToastUtil.showAuthorizeToast(this, getResources().getString(R.string.go_usage_permission));
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            PermFlags.usageGrantTime = System.currentTimeMillis();
        });
        mDialog = builder.build();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    @Override
    protected void initWidget() {
        DebugLog.log(StringDecoder.decode(""));
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            showFuncTips();
        });
        // 读取上次打开选的Tab
        if(PermissionHelper.isBackgroundRestricted((Context) this)) {
            currentTabIndex = 0;
        } else {
            currentTabIndex = SharedStore.getInt(StringDecoder.decode(""));
        }
        EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode("") + getTabName());
        // Runs before the listener is added below, so restoring the saved tab does not go through
        // tabSelected; processLogic performs the first load instead.
        tabLayout.selectTab(tabLayout.getTabAt(currentTabIndex));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new AppMgrAdapter(this, recyclerView);
        adapter.setOnSelectedChangeListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Saves the new tab first so the choice survives even if loading fails, then calls the
     * matching presenter load. A position outside 0 to 3 saves the index but loads nothing.
     */
    private void tabSelected(TabLayout.Tab tab) {
        currentTabIndex = tab.getPosition();
        EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode("") + getTabName());
        // 保持上次打开的Tab页
        SharedStore.putInt(StringDecoder.decode(""), currentTabIndex);
        switch (tab.getPosition()) {
            case 0:
                mPresenter.loadAllApps();
                break;
            case 1:
                mPresenter.loadSystemApps();
                break;
            case 2:
                mPresenter.loadSpaceApps();
                break;
            case 3:
                mPresenter.loadRecentApps();
                break;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_app_manager_final;
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Initial load: a restricted state gets the whole app list, otherwise the presenter loads
        // the tab restored in initWidget.
        if(PermissionHelper.isBackgroundRestricted((Context) this)) {
            mPresenter.loadAppList();
        } else {
            mPresenter.loadTab(currentTabIndex);
        }
    }

    @Override
    protected String getFuncValue() {
        return null;
    }

    @Override
    protected String getStateValue() {
        return null;
    }

    @Override
    public void onBackPressed() {
        showFuncTips();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the banner in flAd is requested again each time the activity
        // becomes visible.
        loadBannerAd(this, flAd, StringDecoder.decode(""));
    }

    @Override
    protected void reportGuidanceClick() {
        LogHelper.logDefault();
    }

    public void completeTask() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        completeTask();
    }

    @Override
    public void onChanged(List<AppDetail> appList, long totalSize) {
        // 当前选择的应用列表
        selectedList = appList;
        // The button's selected state is the flag onClick checks before uninstalling, so it must
        // track whether the selection is non-empty.
        btnClean.setSelected(appList.size() > 0);
        if (appList.size() == 0) {
            tvAppCount.setText(getString(R.string.apps_count_total, totalCount));
        } else {
            tvAppCount.setText(getString(R.string.select_x_app, appList.size()));
        }
        // Label choice, for example: 3 apps with totalSize 0 show the "uninstall 3 apps" text; 3
        // apps with a positive size show that size formatted; an empty selection shows the plain
        // uninstall text.
        if (appList.size() <= 0) {
            btnClean.setText(R.string.uninstall_text);
        } else if (totalSize <= 0) {
            btnClean.setText(getString(R.string.uninstall_x_app_counts, appList.size()));
        } else {
            btnClean.setText(getString(R.string.uninstall, FileSizeFormatter.format(this, totalSize)));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_clean) {
            // selectedList is only read here, and onChanged has set it whenever the button is
            // selected. Each package gets its own uninstall request with the same request code, so
            // onActivityResult can run once per package.
            if (btnClean.isSelected()) {
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode("") + getTabName());
                for (AppDetail appDetail : selectedList) {
                    ResultLauncher.startUninstall(this, appDetail.getPkgName(), UNINSTALL_REQUEST_CODE);
                }
            } else {
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.btn_permission) {
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode("") + getTabName());
            // Requests usage access with REQUEST_CODE_USAGE and then opens ToastPermActivity over
            // the settings screen.
            AppManager.requestUsageAccess(this, REQUEST_CODE_USAGE);
            ToastPermActivity.startActivity(this, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 卸载软件结果
        if (requestCode == UNINSTALL_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Instead of relying on which package the result belongs to, the whole adapter
                // list is rescanned and every package that is no longer installed is removed. This
                // also covers several uninstalls finishing at once.
                List<AppDetail> list = adapter.getData();
                if (list == null) {
                    return;
                }
                Iterator<AppDetail> it = list.iterator();
                while (it.hasNext()) {
                    AppDetail d = it.next();
                    if (!ResultLauncher.isAppInstalled(this, d.getPkgName())) {
                        // Removal goes through the iterator because removing from the list inside
                        // the loop would break the iteration.
                        it.remove();
                        // 卸载的应用，更新历史卸载记录缓存表
                        ExpressDatabase.getInstance(this).getAppDetailDao().deleteAppInfoByPkgName(d.getPkgName());
                    }
                }
                // Refreshes the rows and recalculates sizes over the pruned list.
                adapter.notifyDataSetChanged();
                adapter.calculateSize();
            }
        }
        // 打开了权限
        else if (requestCode == REQUEST_CODE_USAGE) {
            // 必须判断，获取权限返回结果
            if(!PermissionHelper.isBackgroundRestricted((Context) this)) {
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                mPresenter.loadTab(currentTabIndex);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Posts the event before the presenter is released and before the base class tears down.
        ActionNotifier.post(new ActionEvent(507));
        mPresenter.release();
        super.onDestroy();
    }
}
