/*
 * Shows a list of picture files handed over by the calling screen, lets the user select some, and
 * deletes them after a confirmation dialog. The list arrives as a FileListBinder in the launching
 * intent's extras, and getShowData passes it to the PictureActivity base, which reports selection
 * through onSelectChanged and onButtonClick. Confirming the dialog runs delete, which removes each
 * file on an io thread, then refreshes the list and adds up the freed bytes on the main thread.
 * goBack returns the remaining list, the picture type and the freed total to the caller, and
 * canFinish blocks that return while a deletion is running.
 */
package com.mf.mainfunctions.modules.wxjunkclean;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.b.common.util.FileSizeFormatter;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.ads.nativead.NativeDoneActivity;
import com.pl.photolib.activity.PictureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.binder.FileListBinder;
import io.reactivex.disposables.Disposable;
import app.cleaner.model.FileInfo;
import io.reactivex.Observable;
import zw.schedulers.RxSchedulers;

public class WxJunkPicsActivity extends PictureActivity {

    private static final String TAG = null;
    private TextView mTypeTv;

    /**
     * Values 13 and 14 pick the title, type label and stats event, and 14 also turns on
     * companion-file deletion; any other value uses the else branches.
     */
    private int picType;
    /**
     * Bytes removed by the current delete run, summed in deleteItem and reset to zero once folded
     * into delStorageSize.
     */
    private long curStorageSize = 0;
    /**
     * Running total of bytes freed on this screen, returned to the caller by goBack.
     */
    private long delStorageSize = 0;
    private List<FileInfo> mPhotoList;
    private Handler mHandler;
    private TipsDialog mTipsDialog;

    private List<FileInfo> mSelectedList;
    /**
     * Total size supplied by the caller, used as the freed amount when every item was selected.
     */
    private long mScanSize;
    private boolean isAllSelected;
    private Disposable disposable;
    /**
     * False while a deletion runs, so goBack ignores navigation until the completion handler sets
     * it back.
     */
    private boolean canFinish;

    @Override
    protected void changeToolBarStyle(Toolbar toolbar) {
        toolbar.setTitle(R.string.wx_clean_title_bar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.color_00C25F));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Override
    protected void findView() {
        super.findView();
        mTypeTv = findViewById(R.id.wx_pics_type);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both extras default to 0, so a missing type falls into the else branches of the label
        // methods.
        picType = getIntent().getIntExtra(StringDecoder.decode(""), 0);
        mScanSize = getIntent().getLongExtra(StringDecoder.decode(""), 0);
        canFinish = true;
    }

    @Override
    protected String getButtonText() {
        return StringDecoder.decode("");
    }


    @Override
    protected List<FileInfo> getShowData() {
        Bundle bundle = getIntent().getExtras();

        if (bundle == null) {
            return new ArrayList<>();
        }

        // mPhotoList keeps the list returned here; deleteItem removes entries from it, and goBack
        // sends it back to the caller.
        FileListBinder binder = (FileListBinder) bundle.getBinder(StringDecoder.decode(""));

        mPhotoList = binder.getFiles();
        if (mPhotoList == null) {
            mPhotoList = new ArrayList<>();
        }
        return mPhotoList;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The labels depend on picType, so they must be set after initData has read it.
        mTypeTv.setText(getTypeString());
        picToolbar.setTitle(getTitleString());
    }

    private String getTitleString() {
        if (14 == picType) {
            return StringDecoder.decode("");
        } else if (13 == picType) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    private String getTypeString() {
        if (14 == picType) {
            return StringDecoder.decode("");
        } else if (13 == picType) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    @Override
    protected int getAdapterType() {
        return 2;
    }


    /**
     * Reuses the launching intent as the result, overwriting the type and freed-size extras and
     * attaching a new binder over the remaining list, so the caller learns which files survived.
     */
    private void goBack() {
        if (canFinish) {

            Intent intent = getIntent();
            intent.putExtra(StringDecoder.decode(""), picType);
            intent.putExtra(StringDecoder.decode(""), delStorageSize);

            Bundle bundle = new Bundle();
            bundle.putBinder(StringDecoder.decode(""), new FileListBinder(mPhotoList));

            intent.putExtras(bundle);
            setResult(WxMireRiaActivity.JUMP_TYPE_BACK_PICTURE_DETAIL, intent);

            finish();
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    @Override
    protected void onButtonClick(List<FileInfo> selectedItem) {
        super.onButtonClick(selectedItem);
        // A null or empty selection does nothing, so the dialog only opens with at least one item.
        if (selectedItem == null || selectedItem.size() <= 0) {
            return;
        }
        // Kept in a field because the confirm listener reads it later, after the dialog is
        // answered.
        mSelectedList = selectedItem;

        showTipsDialog();

    }

    private void showTipsDialog() {
        mTipsDialog = new TipsDialog(this);

        mTipsDialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipsDialog.dismiss();
            }
        });

        mTipsDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 13 and 14 report the selected count to different stats events, and other
                // types report nothing.
                if (mSelectedList != null && mSelectedList.size() > 0) {
                    if (13 == picType) {
                        zw.stats.StatsReporter.reportPicDeleteCount(String.valueOf(mSelectedList.size()));
                    } else if (14 == picType) {
                        zw.stats.StatsReporter.reportPackDeleteCount(String.valueOf(mSelectedList.size()));
                    }

                    // The UI stays locked until delete's completion handler runs: the progress bar
                    // shows, the button and list are disabled, and the selection display is
                    // cleared to zero.
                    canFinish = false;

                    progressBar.setVisibility(View.VISIBLE);
                    btnGo.setEnabled(false);
                    cbAllCheck.setChecked(false);
                    tvSelected.setText(getString(com.pl.photolib.R.string.have_selected_item, 0));
                    rvPictures.setEnabled(false);

                    delete(mSelectedList);
                }

                mTipsDialog.dismiss();
            }
        });

        mTipsDialog.show();
    }

    @Override
    public void onSelectChanged(int selectedItemCount, long selectedSize, boolean isAllSelected) {
        this.isAllSelected = isAllSelected;
        String text = StringDecoder.decode("") + FileSizeFormatter.formatSize(this, selectedSize);
        btnGo.setText(text);

        super.onSelectChanged(selectedItemCount, selectedSize, isAllSelected);
    }


    /**
     * Each file is deleted in doOnNext on the io scheduler, and the completion work moves to the
     * main thread. Example: with two files of 100 and 300 bytes and not all items selected,
     * curStorageSize reaches 400, delStorageSize grows by 400, and curStorageSize goes back to 0.
     * If all items were selected, delStorageSize becomes mScanSize whatever was summed.
     */
    public void delete(List<FileInfo> mSelectedList) {
        disposable = Observable.fromIterable(mSelectedList)
                .subscribeOn(RxSchedulers.io())
                .doOnNext(fileInfo -> {
                    deleteItem(fileInfo);
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnComplete(() -> {
                    Toast.makeText(WxJunkPicsActivity.this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    // mPhotoList has already been pruned by deleteItem, so the refresh shows only
                    // the files that remain.
                    refreshList(mPhotoList);

                    canFinish = true;

                    if (isAllSelected) {
                        delStorageSize = mScanSize;
                    } else {
                        delStorageSize = delStorageSize + curStorageSize;
                    }
                    curStorageSize = 0;

                    rvPictures.scrollToPosition(0);
                    rvPictures.setEnabled(true);
                    btnGo.setText(StringDecoder.decode(""));
                    btnGo.setSelected(false);
                    btnGo.setEnabled(true);
                    progressBar.setVisibility(View.INVISIBLE);
                    // When nothing is left, the base class is told to show its empty state.
                    if (mPhotoList.size() <= 0) {
                        noData(true);
                    }
                    // The subscription is disposed by hand once the work has finished.
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }).subscribe();
    }


    /**
     * The FileInfo name is used as the full path; a missing file or a directory is skipped, so it
     * is neither counted nor removed from the list.
     */
    private void deleteItem(FileInfo fileInfo) {
        String fileName = fileInfo.getName();
        File file = new File(fileName);

        if (!file.exists() || file.isDirectory()) {
            return;
        }

        try {
            if (14 == picType) {
                // also delete the companion files that share this file's base name
                if (fileName.endsWith(StringDecoder.decode(""))) {
                    // The prefix drops the last four characters, the length of the suffix checked
                    // above; each companion path adds a different decoded suffix to it and is
                    // deleted only if it exists.
                    String prefix = fileName.substring(0, fileName.length() - 4);
                    String firstExtraPath = prefix + StringDecoder.decode("");
                    File firstExtraFile = new File(firstExtraPath);

                    if (firstExtraFile.exists()) {
                        org.apache.commons.io.FileUtils.forceDelete(firstExtraFile);
                    }
                    String secondExtraPath = prefix + StringDecoder.decode("");
                    File secondExtraFile = new File(secondExtraPath);

                    if (secondExtraFile.exists()) {
                        org.apache.commons.io.FileUtils.forceDelete(secondExtraFile);
                    }
                    String thirdExtraPath = prefix + StringDecoder.decode("");
                    File thirdExtraFile = new File(thirdExtraPath);

                    if (thirdExtraFile.exists()) {
                        org.apache.commons.io.FileUtils.forceDelete(thirdExtraFile);
                    }
                }
            }
            // The size is added before forceDelete, so a file whose deletion throws still counts
            // toward curStorageSize but stays in the list.
            curStorageSize += fileInfo.getLength();

            // delete file from file system
            org.apache.commons.io.FileUtils.forceDelete(file);

            // delete file from list
            mPhotoList.remove(fileInfo);
        } catch (Exception e) {
            // files that cannot be deleted are skipped
        }

    }

    /**
     * Posts showResultActivity with a 200 ms delay on a Handler that is created on first use;
     * nothing is posted once the activity is finishing.
     */
    private void showDoneResult() {
        if (!isFinishing()) {
            if (mHandler == null) {
                mHandler = new Handler();
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showResultActivity();
                }
            }, 200);

        }
    }

    /**
     * Folds curStorageSize into delStorageSize by the same rule as delete's completion, launches
     * NativeDoneActivity with curStorageSize and a false flag, then resets curStorageSize.
     */
    private void showResultActivity() {
        if (isAllSelected)
            delStorageSize = mScanSize;
        else
            delStorageSize = delStorageSize + curStorageSize;

        Intent intent = new Intent(this, NativeDoneActivity.class);
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), Long.valueOf(curStorageSize));
        intent.putExtra(StringDecoder.decode(""), false);
        startActivity(intent);
        curStorageSize = 0;
    }

}
