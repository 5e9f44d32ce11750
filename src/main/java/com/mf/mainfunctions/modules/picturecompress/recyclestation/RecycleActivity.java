/*
 * Shows a four-column grid of photo files in one of two modes, chosen by an intent extra: a
 * recycle mode with select-all, delete and restore actions, or an optimized mode that shows stored
 * compression totals and an icon that opens this same screen in recycle mode. The presenter loads
 * a list and calls back setPhotoInfo and setPhotoList. The adapter reports selection changes to
 * onSelectChanged, which switches the header between the cached total text and a selected-count
 * text. Delete is confirmed first and restore runs at once; each completion reloads the recycle
 * list.
 */
package com.mf.mainfunctions.modules.picturecompress.recyclestation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b.common.decoration.PhotoItemDecoration;
import com.b.common.util.FileSizeFormatter;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.pl.photolib.adapter.PhotoAdapter;
import com.su.bs.ui.activity.BaseMVPAdActivity;
import com.wx.widget.dialog.ConfirmDialog;

import java.util.List;

import zw.contract.RecycleView;
import zw.log.Logger;
import app.cleaner.model.FileInfo;
import zw.presenter.RecyclePresenter;
import app.storage3.SharedStore;

public class RecycleActivity extends BaseMVPAdActivity<RecyclePresenter> implements RecycleView,
        PhotoAdapter.OnItemCheckedListener, View.OnClickListener {
    private Toolbar toolbar;
    private TextView tvTotalInfo;
    private AppCompatCheckBox cbTotalChoose;
    private RecyclerView rvPhotos;
    private Button btnDelete;
    private Button btnResume;
    private TextView tvTopMessage;
    private LinearLayout llBtnWrapper;
    private View viewBar;
    private FrameLayout flNoData;
    private TextView tvTitle;
    private FrameLayout flRecycleIcon;
    private PhotoAdapter adapter;
    private ConfirmDialog commonDialog;
    /**
     * Cached header text set by setPhotoInfo, shown again by onSelectChanged when the selection
     * drops to zero.
     */
    private String totalInfo;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_recycle;
    }

    @Override
    protected RecyclePresenter bindPresenter() {
        return new RecyclePresenter(this);
    }

    @Override
    protected void findView() {
        toolbar = findViewById(R.id.toolbar);
        tvTotalInfo = findViewById(R.id.tv_total_info);
        cbTotalChoose = findViewById(R.id.cb_total_choose);
        rvPhotos = findViewById(R.id.rv_photos);
        btnDelete = findViewById(R.id.btn_delete);
        btnResume = findViewById(R.id.btn_resume);
        tvTopMessage = findViewById(R.id.tv_top_message);
        llBtnWrapper = findViewById(R.id.ll_btn_wrapper);
        viewBar = findViewById(R.id.view_bar);
        flNoData = findViewById(R.id.fl_no_data);
        tvTitle = findViewById(R.id.tv_title);
        flRecycleIcon = findViewById(R.id.fl_recycle_icon);
        fitStatusBar(toolbar);
        toolbar.setNavigationOnClickListener((View view) -> {
            finish();
        });

    }

    @Override
    protected void processLogic() {
        super.processLogic();

        // The adapter must exist before the mode setup, because the optimized branch sets its type
        // straight after.
        adapter = new PhotoAdapter(this, rvPhotos);
        if (isRecycleAct()) {
            showRecycleAct();
        } else {
            showOptimizedAct();
            // Only optimized mode changes the adapter type; recycle mode keeps the adapter's
            // default.
            adapter.setType(3);
        }

        adapter.setOnItemCheckedListener(this);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rvPhotos.setLayoutManager(manager);

        rvPhotos.addItemDecoration(new PhotoItemDecoration(this));
        rvPhotos.setAdapter(adapter);
        // Loading starts only after the adapter is attached, so the presenter's setPhotoList
        // callback fills the grid being shown.
        getData();
    }

    private void getData() {
        if (isRecycleAct()) {
            mPresenter.loadRecycleList();
        } else {
            mPresenter.loadOptimizedList();
        }
    }

    // Recycle mode unless the intent extra selects the optimized list
    private boolean isRecycleAct() {
        String extra = getIntent().getStringExtra(StringDecoder.decode(""));
        // An absent extra gives null, which TextUtils.isEmpty treats as empty, so the plain intent
        // started from showOptimizedAct opens recycle mode. Only an extra equal to the compared
        // constant selects optimized mode.
        return TextUtils.isEmpty(extra) || !StringDecoder.decode("").equals(extra);
    }

    private void showDeleteDialog() {
        commonDialog = new ConfirmDialog(this);
        commonDialog.setTitle(R.string.message_tips);
        commonDialog.setMessage(R.string.delete_warn);
        commonDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // The selection is read before deleteSelected runs, so the logged count matches
                // what is sent for deletion.
                Logger.logDelete(adapter.getSelectedList().size());
                mPresenter.deleteSelected(adapter.getSelectedList());
                commonDialog.dismiss();
            }

            @Override
            public void onCancel() {

            }
        });
        commonDialog.show();
    }

    @Override
    public void setPhotoInfo(int count, long totalSize) {
        // For example, with a count of 12 the string shows 12 and the byte total formatted by
        // FileSizeFormatter; onSelectChanged reuses this text.
        totalInfo = getString(R.string.image_total_info, count, FileSizeFormatter.formatSize(this, totalSize));
        tvTotalInfo.setText(totalInfo);
    }

    @Override
    public void setPhotoList(List<FileInfo> fileList) {
        // An empty list shows the no-data view and hides the buttons, but the empty list is still
        // passed to the adapter.
        if (fileList.size() == 0) {
            flNoData.setVisibility(View.VISIBLE);
            llBtnWrapper.setVisibility(View.GONE);
        }
        adapter.addData(fileList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectChanged(int photoCount, long totalSize, boolean isSelectAll) {
        // The select-all box follows the adapter's flag, so picking items one by one can check or
        // clear it.
        cbTotalChoose.setChecked(isSelectAll);

        // Zero selected falls back to the cached total; 3 selected photos instead show 3 and their
        // formatted size.
        if (photoCount == 0) {
            tvTotalInfo.setText(totalInfo);
        } else {
            tvTotalInfo.setText(getString(R.string.image_selected_info
                    , photoCount, FileSizeFormatter.formatSize(this, totalSize)));
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this guard: with nothing selected, only a toast appears and the
        // presenter is not called.
        if (adapter.getSelectedList().size() == 0) {
            Toast.makeText(this, R.string.please_choose_picture, Toast.LENGTH_SHORT).show();
            return;
        }
        if (v.getId() == R.id.btn_delete) {
            showDeleteDialog();
        } else if (v.getId() == R.id.btn_resume) {
            mPresenter.resumeSelected(adapter.getSelectedList());

            // The restore is logged with the same selection count that was sent to resumeSelected.
            Logger.logIndex(adapter.getSelectedList().size());
        }
    }

    @Override
    public void deleteOnComplete() {
        Toast.makeText(this, R.string.delete_success, Toast.LENGTH_SHORT).show();
        // The recycle list is reloaded after a delete; the action buttons are wired only in
        // recycle mode.
        mPresenter.loadRecycleList();
    }

    @Override
    public void resumeOnComplete() {
        Toast.makeText(this, R.string.resume_success, Toast.LENGTH_SHORT).show();
        mPresenter.loadRecycleList();
    }


    private void showOptimizedAct() {
        flRecycleIcon.setOnClickListener(v -> {
            // The new instance gets no mode extra, so isRecycleAct returns true and it opens in
            // recycle mode.
            startActivity(new Intent(RecycleActivity.this, RecycleActivity.class));
            Logger.logOpenRecycle();
        });
        tvTitle.setText(R.string.optimized_photos);
        llBtnWrapper.setVisibility(View.GONE);
        // INVISIBLE keeps the bar's layout space, while the buttons above are removed with GONE.
        viewBar.setVisibility(View.INVISIBLE);
        // Both totals come from SharedStore and are formatted into the grand-total message.
        int optimizedTotalCount = SharedStore.getInt(StringDecoder.decode(""));
        long optimizedTotalSize = SharedStore.getLong(StringDecoder.decode(""));
        tvTopMessage.setText(getString(R.string.grand_total_compress_info,
                optimizedTotalCount,
                FileSizeFormatter.formatSize(RecycleActivity.this, optimizedTotalSize)));
    }

    private void showRecycleAct() {
        // The recycle icon is hidden because this screen is already the recycle list.
        flRecycleIcon.setVisibility(View.GONE);
        tvTitle.setText(R.string.recycle_station);
        // The box's new checked state is applied to every item through changeAll, followed by a
        // full refresh.
        cbTotalChoose.setOnClickListener((View view) -> {
            adapter.changeAll(cbTotalChoose.isChecked());
            adapter.notifyDataSetChanged();
        });
        btnDelete.setOnClickListener(this);
        btnResume.setOnClickListener(this);
        // This sets the header before any data arrives: setPhotoInfo(0, 0) caches the zero total,
        // and onSelectChanged then shows it and clears select-all.
        setPhotoInfo(0, 0);
        onSelectChanged(0, 0, false);
    }

}
