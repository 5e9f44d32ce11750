/*
 * Base screen for a four-column photo grid. Subclasses supply the files and may restyle the
 * toolbar, relabel the action button or switch to a view-only mode. The views are looked up, the
 * data is fetched, and initWidget then wires both to a PhotoAdapter that keeps checked flags on
 * the FileInfo objects. The adapter reports each selection change back through onSelectChanged,
 * which marks the action button selected only while something is checked. That selected state
 * decides which click hook runs.
 */
package com.pl.photolib.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cleaner.model.FileInfo;

import com.pl.photolib.R;
import com.pl.photolib.adapter.PhotoAdapter;
import com.su.bs.ui.activity.BaseActivity;

import java.util.List;

public abstract class PictureActivity extends BaseActivity implements PhotoAdapter.OnItemCheckedListener {
    private List<FileInfo> photos;
    private PhotoAdapter adapter;
    protected Toolbar picToolbar;
    protected CheckBox cbAllCheck;
    protected TextView tvSelected;
    protected RecyclerView rvPictures;
    protected Button btnGo;
    protected ProgressBar progressBar;
    private FrameLayout flNoData;
    private FrameLayout flBtnWrapper;

    protected void noData(boolean noData) {
        flNoData.setVisibility(noData ? View.VISIBLE : View.GONE);
    }

    protected abstract List<FileInfo> getShowData();

    protected boolean onlyShow() {
        return false;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_picture;
    }

    protected GridLayoutManager getLayoutManager() {
        return new GridLayoutManager(this, 4);
    }


    protected void changeToolBarStyle(Toolbar toolBar) {

    }

    @Override
    protected void findView() {
        initView();
    }

    /**
     * 0 matches none of the adapter's type constants, so cells are bound with checkboxes and size
     * labels.
     */
    protected int getAdapterType() {
        if (onlyShow()) {
            return PhotoAdapter.JUST_SHOW;
        }
        return 0;
    }

    protected void setButtonText(String text) {
        btnGo.setText(text);
    }

    protected String getButtonText() {
        return getString(R.string.delete);
    }

    @Override
    protected void initData() {
        photos = getShowData();
    }

    @Override
    protected void initWidget() {
        picToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        changeToolBarStyle(picToolbar);
        fitStatusBar(this.picToolbar);
        adapter = new PhotoAdapter(this, rvPictures);
        // View-only mode hides the selection label, the select-all box and the button area
        // together.
        if (onlyShow()) {
            tvSelected.setVisibility(View.GONE);
            cbAllCheck.setVisibility(View.GONE);
            flBtnWrapper.setVisibility(View.GONE);
        }
        adapter.setType(getAdapterType());
        GridLayoutManager layoutManager = getLayoutManager();
        rvPictures.setLayoutManager(layoutManager);
        rvPictures.setAdapter(adapter);
        adapter.addData(photos);
        adapter.notifyDataSetChanged();
        // The button's selected state comes from onSelectChanged, so with nothing checked a tap
        // goes to onSelectNoneClickButton instead of onButtonClick.
        btnGo.setOnClickListener(v -> {
            if (v.isSelected()) {
                onButtonClick(adapter.getSelectedList());
            } else {
                onSelectNoneClickButton(v);
            }
        });
        adapter.setOnItemCheckedListener(this);
        btnGo.setText(getButtonText());
        // The click has already toggled the box, so its new state is applied to every item and the
        // whole grid is redrawn to refresh each cell's checkbox.
        cbAllCheck.setOnClickListener(view -> {
            adapter.changeAll(cbAllCheck.isChecked());
            adapter.notifyDataSetChanged();
        });
        // Must come after the listener is set, otherwise the starting state of already-checked
        // items would never reach the button, the select-all box or the label.
        adapter.calculateChecked();
    }

    protected void onSelectNoneClickButton(View v){

    }

    protected void onButtonClick(List<FileInfo> selectedPhotos) {

    }

    private void initView() {
        picToolbar = findViewById(R.id.pic_toolbar);
        cbAllCheck = findViewById(R.id.cb_all_check);
        tvSelected = findViewById(R.id.tv_selected);
        rvPictures = findViewById(R.id.rv_pictures);
        btnGo = findViewById(R.id.btn_go);
        flNoData = findViewById(R.id.fl_no_data);
        flBtnWrapper = findViewById(R.id.fl_btn_wrapper);
        progressBar = findViewById(R.id.gallary_delete_progress);
    }


    @Override
    public void onSelectChanged(int selectedCount, long size, boolean isAllChecked) {
        btnGo.setSelected(selectedCount > 0);
        cbAllCheck.setChecked(isAllChecked);
        if (selectedCount <= 0) {
            tvSelected.setText(R.string.all_select);
        } else {
            tvSelected.setText(getString(R.string.have_selected_item, selectedCount));
        }
    }

    /**
     * addData clears the adapter list first, so this replaces the shown items rather than
     * appending to them.
     */
    protected void refreshList(List<FileInfo> photos) {
        adapter.addData(photos);
        adapter.notifyDataSetChanged();
    }
}
