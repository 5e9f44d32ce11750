/*
 * Shows scanned photos in a four-column grid, lets the user pick some and opens
 * PicCompressActivity with the picked list. GalleryPresenter runs the scan, and the GalleryView
 * callbacks setTotalInfo, setPhotos and scanFailed update the screen. PhotoAdapter reports each
 * check change through onSelectChanged, which refreshes the compress button, the collapsed info
 * bar and the header text. A scan starts in processLogic when the permission check passes,
 * otherwise after PermissionActivity returns OK, and again on restart after a compress launch.
 */
package com.mf.mainfunctions.modules.picturecompress.gallery;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b.common.decoration.PhotoItemDecoration;
import com.b.common.util.FileSizeFormatter;
import com.google.android.material.appbar.AppBarLayout;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.BaseModuleMVPActivity;
import com.mf.mainfunctions.modules.picturecompress.compress.PicCompressActivity;
import com.mf.mainfunctions.modules.picturecompress.recyclestation.RecycleActivity;
import com.mf.mainfunctions.permissions.PermissionActivity;
import com.pl.photolib.adapter.PhotoAdapter;
import com.wx.widget.KnifeLightButton;

import java.io.Serializable;
import java.util.List;

import analytics.DebugLog;
import app.cleaner.model.FileInfo;
import app.permission.PermissionHelper;
import zw.presenter.GalleryPresenter;
import zw.stats.Logger;
import app.storage3.SharedStore;
import zw.view.GalleryView;

public class GalleryActivity extends BaseModuleMVPActivity<GalleryPresenter> implements GalleryView,
        View.OnClickListener, PhotoAdapter.OnItemCheckedListener {
    public static final String TAG = StringDecoder.decode("");


    /**
     * Set when the compress screen is launched so that onRestart rescans once on return; onRestart
     * clears it, so later restarts do not rescan.
     */
    private boolean compressClicked;

    private RecyclerView rvPhotos;
    private TextView tvBarCount;
    private TextView tvBarSize;
    private TextView tvTotalInfo;
    private TextView tvPicSize;
    private ImageView ivRecycle;
    private AppBarLayout appbar;
    private Toolbar toolbar;
    private LinearLayout llInfoBar;
    private KnifeLightButton btnCompress;
    private AppCompatCheckBox cbTotalChoose;
    private PhotoAdapter adapter;
    /**
     * Size of the list last passed to setPhotos; onSelectChanged passes it to setSelectInfo for
     * the "selected of total" text.
     */
    private int totalCount;
    private FrameLayout flOptimized;

    private TextView tvPicCount;
    private TextView tvUnit;
    private FrameLayout flOptimizedIcon;
    private LinearLayout llScanWrapper;
    private TextView tvHintOptimized;
    private FrameLayout flAd;
    /**
     * Header text built by setTotalInfo and shown by setSelectInfo only while nothing is selected;
     * setTotalInfo itself does not put it on screen.
     */
    private String totalInfo;


    @Override
    protected void findView() {
        appbar = (AppBarLayout) findViewById(R.id.appbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rvPhotos = (RecyclerView) findViewById(R.id.rv_photos);
        rvPhotos.addItemDecoration(new PhotoItemDecoration(this));
        tvPicCount = (TextView) findViewById(R.id.tv_pic_count);
        llInfoBar = (LinearLayout) findViewById(R.id.ll_info_bar);
        tvBarCount = (TextView) findViewById(R.id.tv_bar_count);
        tvBarSize = (TextView) findViewById(R.id.tv_bar_size);
        cbTotalChoose = (AppCompatCheckBox) findViewById(R.id.cb_total_choose);
        btnCompress = (KnifeLightButton) findViewById(R.id.btn_compress);
        tvTotalInfo = (TextView) findViewById(R.id.tv_total_info);
        tvPicSize = (TextView) findViewById(R.id.tv_pic_size);
        ivRecycle = (ImageView) findViewById(R.id.iv_recycle);
        flOptimized = (FrameLayout) findViewById(R.id.fl_optimized);
        llScanWrapper = (LinearLayout) findViewById(R.id.ll_scan_wrapper);
        flOptimizedIcon = findViewById(R.id.fl_optimized_icon);
        tvUnit = (TextView) findViewById(R.id.tv_unit);
        tvHintOptimized = (TextView) findViewById(R.id.tv_hint_optimized);
        // The scanning indicator is visible from the start; only setPhotos and scanFailed hide it.
        llScanWrapper.setVisibility(View.VISIBLE);
        flAd = (FrameLayout) findViewById(R.id.fl_ad);
        fitStatusBar(appbar);

        toolbar.setNavigationOnClickListener((View v) -> {
            finish();
        });

        // Fills the button, bar and header texts with zero values before any scan result arrives.
        setSelectInfo(0,0,0);
        setTotalInfo(0, 0);

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The compact info bar appears only when the app bar is more than 98% collapsed:
                // an offset of -196 on a range of 200 gives 0.98, which is not above the
                // threshold, so the bar appears only from -197 (0.985).
                if (Math.abs(verticalOffset) * 1.0F / appBarLayout.getTotalScrollRange() > 0.98F) {
                    llInfoBar.setVisibility(View.VISIBLE);
                } else {
                    llInfoBar.setVisibility(View.GONE);
                }
            }
        });
        cbTotalChoose.setOnClickListener(this);
        btnCompress.setOnClickListener(this);
        flOptimizedIcon.setOnClickListener(this);
        flOptimized.setOnClickListener(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_gallery;
    }

    @Override
    protected GalleryPresenter bindPresenter() {
        return new GalleryPresenter(this);
    }

    @Override
    protected void initWidget() {
        point();
        // The adapter reports every check change back to this activity through onSelectChanged.
        adapter = new PhotoAdapter(this, rvPhotos);
        adapter.setOnItemCheckedListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rvPhotos.setLayoutManager(layoutManager);
        rvPhotos.setAdapter(adapter);
        DebugLog.log(StringDecoder.decode(""));
    }

    /**
     * 处理 activity 返回回来的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) { //用户拒绝权限
            finish();
        } else {
            // The permission screen returned OK, so the scan that processLogic skipped starts
            // here.
            mPresenter.scanPhotos();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_compress) {
            // The button is selected only while at least one item is checked (see setSelectInfo),
            // so this check keeps an empty list from being sent.
            if (btnCompress.isSelected()) {
                // Marks the launch for onRestart and stores the current time before opening the
                // compress screen.
                compressClicked = true;
                SharedStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                List<FileInfo> list = adapter.getSelectedList();
                Intent intent = new Intent(this, PicCompressActivity.class);
                // The cast to Serializable is needed to put the list in the extra; it throws if
                // the adapter's list type is not serializable.
                intent.putExtra(StringDecoder.decode(""), (Serializable) list);
                startActivity(intent);
            } else {
                Toast.makeText(this, R.string.please_choose_picture_to_press, Toast.LENGTH_SHORT).show();
            }
            // The selected count is logged on every tap, whether or not the compress screen
            // opened.
            Logger.logNumber(adapter.getSelectedList().size());
        } else if (v.getId() == R.id.cb_total_choose) {
            // The adapter is told to check or uncheck every item to match the box's new state,
            // then the whole grid is redrawn.
            adapter.changeAll(cbTotalChoose.isChecked());
            adapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.fl_optimized_icon) {
            Logger.logClick();
            Intent intent = new Intent(this, RecycleActivity.class);
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
            startActivity(intent);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only a return from the compress screen triggers a rescan, and only if the permission
        // check still passes; the new results arrive again through setPhotos.
        if (compressClicked){
            compressClicked = false;
            if (PermissionHelper.hasPermissions(this, PermissionHelper.LOCATION_PERMISSIONS)) {
                mPresenter.scanPhotos();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The hint shows once: the flag defaults to true and is set to false on that first
        // display, so each later resume hides it.
        if (SharedStore.getBoolean(StringDecoder.decode(""), true)) {
            tvHintOptimized.setVisibility(View.VISIBLE);
            SharedStore.putBoolean(StringDecoder.decode(""), false);
        } else {
            tvHintOptimized.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelectChanged(int selectedCount, long selectedSize, boolean totalSelect) {
        // Uses the stored totalCount from setPhotos for the "x of y" text.
        setSelectInfo(selectedCount, selectedSize, totalCount);
        cbTotalChoose.setChecked(totalSelect);
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadBannerAd(this, flAd, StringDecoder.decode(""));
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Without permission, the scan waits for PermissionActivity's result in onActivityResult;
        // that method does not check request code 0, only the result code.
        if (!PermissionHelper.hasPermissions(this, PermissionHelper.LOCATION_PERMISSIONS)) {
            Intent intent = new Intent(this, PermissionActivity.class);
            intent.putExtra(StringDecoder.decode(""), 8888);
            startActivityForResult(intent, 0);
        } else {
            mPresenter.scanPhotos();
        }
    }


    @Override
    public void scanFailed() {
        Toast.makeText(this, R.string.scan_error, Toast.LENGTH_SHORT).show();
        llScanWrapper.setVisibility(View.GONE);
    }

    @Override
    public void setPhotos(List<FileInfo> list) {
        // Records the total for the selection text and hides the scanning indicator before the
        // grid is filled.
        totalCount = list.size();
        llScanWrapper.setVisibility(View.GONE);
        adapter.addData(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setSelectInfo(int selectedCount, long selectSize, int totalCount) {
        // The selected state set here is what onClick checks before launching compression.
        btnCompress.setSelected(selectedCount > 0);
        tvBarCount.setText(getString(R.string.bar_image_count, selectedCount));
        tvBarSize.setText(getString(R.string.bar_image_size, FileSizeFormatter.format(this, selectSize)));


        // With no size selected, the size slot in the button text is filled with an empty string.
        if (selectSize > 0) {
            btnCompress.setText(getString(R.string.go_save_space, FileSizeFormatter.format(this, selectSize)));
        } else {
            btnCompress.setText(getString(R.string.go_save_space, ""));
        }

        // For example, 3 selected of 40 shows select_count_total with 3 and 40, while 0 selected
        // falls back to totalInfo.
        if (selectedCount == 0) {
            tvTotalInfo.setText(totalInfo);
        } else {
            tvTotalInfo.setText(getString(R.string.select_count_total, selectedCount, totalCount));
        }
    }


    @Override
    public void setTotalInfo(int count, long size) {
        String totalSizeStr = FileSizeFormatter.format(this, size);
        // The last two characters of the formatted total go to the unit label, which assumes the
        // formatter ends its text with a two-letter unit such as MB.
        tvUnit.setText(totalSizeStr.substring(totalSizeStr.length() - 2));
        totalInfo = getString(R.string.image_total_info, count, totalSizeStr);
        // The space that can be saved is estimated as 82% of the total: 100,000,000 bytes gives
        // 82,000,000 before formatting. Its text minus the last two characters goes to tvPicCount
        // and pairs with the unit label set above.
        String canSaveSizeStr = FileSizeFormatter.format(this, (long) (size * 0.82f));
        tvPicCount.setText(canSaveSizeStr.substring(0, canSaveSizeStr.length() - 2));
        // Unlike tvPicCount, this line shows the full total size, not the 82% estimate.
        tvPicSize.setText(getString(R.string.can_release_x_space, count, FileSizeFormatter.format(this, size)));
    }


    /**
     * Returns null, as getStateValue does below.
     */
    @Override
    protected String getFuncValue() {
        return null;
    }

    @Override
    protected String getStateValue() {
        return null;
    }

    // Reports the launch source passed in the intent, if any
    private void point() {
        String source = getIntent().getStringExtra(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(source)) {
            Logger.logSource(source);
        }
    }


}
