/*
 * Shows scanned APK files split across two tabs of one ViewPager. processLogic asks the presenter
 * to load the lists, and the result arrives in showApkList. That method copies the two lists into
 * installList and uninstallList and pre-checks entries whose package name matches an APK passed in
 * through the intent. It then builds one ApkListFragment per list. getApkList hands out a list by
 * type, and the tab counts kept in sizes let noApk report when both lists are empty. The intent
 * flags read in initData decide whether leaving the screen first starts another activity, and they
 * are also passed to each fragment.
 */
package com.mf.mainfunctions.modules.apkmanager;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.b.common.adapter.CommonViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.BaseModuleMVPActivity;
import com.v.junk.bean.mireria.ApkFileBean;

import java.util.ArrayList;
import java.util.List;

import app.apk.ApkScanPresenter;
import app.clean.task.ApkListView;
import app.statusbar.StatusBarUtil;
import app.storage3.SharedStore;

public class ApkManagerActivity extends BaseModuleMVPActivity<ApkScanPresenter> implements ApkListView {
    private ProgressBar progressBar;

    private ViewPager vpApkList;
    private TabLayout tabLayout;
    private Toolbar toolbar;
    /**
     * APKs handed in through the intent; null when the extra is absent, and then showApkList
     * pre-checks nothing.
     */
    private List<ApkFileBean> mScanedApks;
    private boolean fromUnUsedApksPopup, deleteApkDirect;
    /**
     * Backing lists for the two tabs; they are refilled in place so every holder of a reference
     * sees new contents.
     */
    private final List<ApkFileBean> installList = new ArrayList<>();
    private final List<ApkFileBean> uninstallList = new ArrayList<>();
    /**
     * Item count per tab: index 0 is the first tab, index 1 the second; written only through
     * setTabLayoutText.
     */
    private final int[] sizes = new int[2];

    @Override
    protected void findView() {
        // Bookkeeping in shared storage before the views are bound
        String currentUpdateStr = SharedStore.getString(StringDecoder.decode(""));
        // The timestamp is stored only when the stored string contains every one of the checked
        // markers.
        if (currentUpdateStr != null && currentUpdateStr.contains(StringDecoder.decode(""))) {
            if (currentUpdateStr.contains(StringDecoder.decode("")) &&
                    currentUpdateStr.contains(StringDecoder.decode("")) &&
                    currentUpdateStr.contains(StringDecoder.decode("")) &&
                    currentUpdateStr.contains(StringDecoder.decode("")) &&
                    currentUpdateStr.contains(StringDecoder.decode("")) &&
                    currentUpdateStr.contains(StringDecoder.decode(""))) {
                SharedStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
            }
        }
        // Runs every time the screen opens and appends to the value read above. When nothing was
        // stored, Java string concatenation writes the text "null" followed by the appended part.
        SharedStore.putString(StringDecoder.decode(""), currentUpdateStr + StringDecoder.decode(""));
        // Tested against the value read before the append, so the integer is written on a first
        // visit or whenever the marker was missing beforehand.
        if (currentUpdateStr == null || (currentUpdateStr != null && !currentUpdateStr.contains(StringDecoder.decode("")))) {
            SharedStore.putInt(StringDecoder.decode(""), 2);
        }

        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tab_layout);
        vpApkList = findViewById(R.id.vp_apk_list);
        progressBar = findViewById(R.id.progress_bar);

        // Same exit path as onBackPressed: with the popup flag set, another activity is started
        // before this one finishes.
        toolbar.setNavigationOnClickListener(v -> {
            if (fromUnUsedApksPopup) {
                Intent intent = new Intent(StringDecoder.decode(""));
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        });
    }

    /**
     * Type 1 gives the first tab's list; any other value, including 2, gives the second.
     */
    public List<ApkFileBean> getApkList(int type) {
        return type == 1 ? installList : uninstallList;
    }

    @Override
    protected String getFuncValue() {
        return StringDecoder.decode("");
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_apk_manager;
    }

    @Override
    protected String getStateValue() {
        return StringDecoder.decode("");
    }

    @Override
    protected void initData() {
        // getParcelableArrayListExtra returns null when the extra is missing, which the null
        // checks in showApkList rely on.
        mScanedApks = getIntent().getParcelableArrayListExtra(StringDecoder.decode(""));
        fromUnUsedApksPopup = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        deleteApkDirect = getIntent().getBooleanExtra(StringDecoder.decode(""), false);

        interstitialPlacement = StringDecoder.decode("");
        interstitialChKey = StringDecoder.decode("");
        interstitialChValue = StringDecoder.decode("");
    }

    @Override
    protected void initWidget() {
        StatusBarUtil.setStatusBarColor2(this, -1, 1);
        StatusBarUtil.setLightStatusBar(this);
    }

    /**
     * sizes starts zeroed, so this is also true before showApkList has set any counts.
     */
    public boolean noApk() {
        return sizes[0] == 0 && sizes[1] == 0;
    }

    @Override
    public void onBackPressed() {
        if (fromUnUsedApksPopup) {
            startActivity(new Intent(StringDecoder.decode("")));
            finish();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key with the popup flag set is consumed here; every other case goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromUnUsedApksPopup) {
                startActivity(new Intent(StringDecoder.decode("")));
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The presenter reports back through showApkList, which fills the tabs and hides the
        // progress bar.
        mPresenter.loadApkList();
    }

    /**
     * index must be 0 or 1, or the array write throws. The count is recorded even when the tab
     * layout or tab is missing, so noApk stays accurate.
     */
    public void setTabLayoutText(String title, int index, int size) {
        sizes[index] = size;
        if (tabLayout != null) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(index);
            if (tabAt != null) {
                tabAt.setText(title);
            }
        }
    }

    @Override
    public void showApkList(List<ApkFileBean> userList, List<ApkFileBean> systemList) {
        // A null list leaves that tab's earlier contents untouched. Matching compares every
        // scanned APK with every listed one: 3 scanned and 10 listed means 30 comparisons. Matches
        // are set to checked, and beans that don't match keep their existing state.
        if (userList != null) {
            installList.clear();
            installList.addAll(userList);
            if (mScanedApks != null) {
                for (int i = 0; i < mScanedApks.size(); i++) {
                    ApkFileBean apkFileBean = mScanedApks.get(i);
                    for (int j = 0; j < installList.size(); j++) {
                        ApkFileBean bean = installList.get(j);
                        if (apkFileBean.getPackageName().equals(bean.getPackageName())) {
                            bean.setChecked(true);
                        }
                    }
                }
            }
        }
        if (systemList != null) {
            uninstallList.clear();
            uninstallList.addAll(systemList);
            if (mScanedApks != null) {
                for (int i = 0; i < mScanedApks.size(); i++) {
                    ApkFileBean apkFileBean = mScanedApks.get(i);
                    for (int j = 0; j < uninstallList.size(); j++) {
                        ApkFileBean bean = uninstallList.get(j);
                        if (apkFileBean.getPackageName().equals(bean.getPackageName())) {
                            bean.setChecked(true);
                        }
                    }
                }
            }
        }

        // Titles and fragments are added in the same order, so page 0 is type 1 and page 1 is type
        // 2. New fragments and a new adapter are created on every call.
        List<String> fragmentTitles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        ApkListFragment installed = ApkListFragment.getInstance(1, deleteApkDirect, fromUnUsedApksPopup);
        ApkListFragment uninstalled = ApkListFragment.getInstance(2, deleteApkDirect, fromUnUsedApksPopup);

        fragmentTitles.add(StringDecoder.decode(""));
        fragments.add(installed);
        fragmentTitles.add(StringDecoder.decode(""));
        fragments.add(uninstalled);
        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments, fragmentTitles, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        vpApkList.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter titles. The setTabLayoutText calls
        // below then replace those titles with ones carrying counts.
        tabLayout.setupWithViewPager(vpApkList);

        String title;
        if (systemList != null) {
            title = StringDecoder.decode("") + systemList.size() + StringDecoder.decode("");
            setTabLayoutText(title, 1, systemList.size());
        }
        if (userList != null) {
            title = StringDecoder.decode("") + userList.size() + StringDecoder.decode("");
            setTabLayoutText(title, 0, userList.size());
        }

        // With no user APKs the second tab opens, so the screen doesn't start on an empty page.
        if (userList == null || userList.size() == 0) {
            vpApkList.setCurrentItem(1);
        }
        progressBar.setVisibility(View.GONE);
    }

    public void showNoDataView() {
    }

    @Override
    protected ApkScanPresenter bindPresenter() {
        return new ApkScanPresenter();
    }

    @Override
    public void deleteSuccess() {

    }

}
