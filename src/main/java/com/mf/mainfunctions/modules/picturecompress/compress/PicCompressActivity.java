/*
 * An image compression screen driven by the CompressTask presenter, which reports back through the
 * CompressCallback methods for progress, the current file, per-item totals and completion.
 * `processLogic` takes the file list from the intent, sorts it by size, shows the first image and
 * starts `compressAll`. The activity keeps the latest compressed count and saved bytes, and
 * `onComplete` hands them in a bundle to the next screen before finishing. While compression runs,
 * leaving goes through a confirm dialog instead of finishing at once.
 */
package com.mf.mainfunctions.modules.picturecompress.compress;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.b.common.util.FileSizeFormatter;
import com.bumptech.glide.Glide;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.BaseModuleMVPActivity;
import com.wx.widget.CircleProgressView;
import com.wx.widget.dialog.ConfirmDialog;

import java.io.File;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import app.compress.CompressTask;
import zw.contract.CompressCallback;
import app.cleaner.model.FileInfo;
import app.permission.ActivityLauncher;

/**
 * 图片压缩Activity.
 *
 */
public class PicCompressActivity extends BaseModuleMVPActivity<CompressTask> implements CompressCallback {

    /**
     * Debug输出Log的默认Tag
     */
    private static final String TAG = StringDecoder.decode("");
    private Toolbar toolbar;

    private CircleProgressView circleProgress;
    private ImageView ivCompress;
    private TextView tvSaveSize;
    private TextView tvCompressCount;
    /**
     * True from the start of `compressAll` until `onComplete`, and `back` checks it to decide
     * between the dialog and `finish`.
     */
    private boolean isCompressing;

    /**
     * The most recent values from `onItemCompressed`, forwarded in `onComplete`.
     */
    private int count;
    private long size;


    /**
     * Doubles the size and applies the primary color to the characters from start up to start plus
     * the length of value. The caller must pass the offset where value actually sits inside text.
     * For example, start 2 with "1.5 MB" styles characters 2 through 7.
     */
    private SpannableString getShowText(int start, String value, String text) {
        SpannableString spannableString = new SpannableString(text);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(2f);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                ContextCompat.getColor(this, R.color.colorPrimary));
        spannableString.setSpan(relativeSizeSpan, start, start + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, start, start + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Confirming only cancels the presenter and closes the dialog; the activity is not finished on
     * this path.
     */
    private void back() {
        if (isCompressing) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle(R.string.stop_compress);
            dialog.setMessage(R.string.do_you_want_to_stop_compress);
            dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }


                @Override
                public void onConfirm() {
                    mPresenter.cancel();
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            finish();
        }
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_pic_compress;
    }


    @Override
    protected CompressTask bindPresenter() {
        return new CompressTask(this);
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
    protected void initData() {
        interstitialPlacement = StringDecoder.decode("");
        interstitialChKey = StringDecoder.decode("");
        interstitialChValue = StringDecoder.decode("");
    }

    @Override
    protected void findView() {
        toolbar = findViewById(R.id.toolbar);
        circleProgress = findViewById(R.id.circle_progress);
        ivCompress = findViewById(R.id.iv_compress);
        tvSaveSize = findViewById(R.id.tv_save_size);
        tvCompressCount = findViewById(R.id.tv_compress_count);
        fitStatusBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> back());
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        loadInterstitialAd();
        @SuppressWarnings("unchecked")
        List<FileInfo> files = (List<FileInfo>) getIntent().
                getSerializableExtra(StringDecoder.decode(""));
        if (files != null) {
            // 从小到大排序
            Collections.sort(files, (o1, o2) -> BigDecimal.valueOf(o1.getLength())
                    .subtract(BigDecimal.valueOf(o2.getLength())).compareTo(BigDecimal.ZERO));

            // The starting progress is one file's share, such as 0.25 for four files. The list is
            // expected to be non-empty, since `files.get(0)` follows.
            setProgress(1f / files.size());
            // Shows 0 of n images and 0 bytes saved before any callback arrives.
            onItemCompressed(0, files.size(), 0);
            Glide.with(this).load(new File(files.get(0).getName())).into(ivCompress);
            // The flag is set before compression starts, so a back press from this point on opens
            // the confirm dialog.
            isCompressing = true;
            mPresenter.compressAll(files);
        }
    }


    @Override
    public void onBackPressed() {
        back();
    }


    @Override
    public void setProgress(float percent) {
        circleProgress.setProgress(percent);
    }

    @Override
    public void currentCompress(FileInfo file) {
        Glide.with(this).load(new File(file.getName())).into(ivCompress);
    }

    @Override
    public void onItemCompressed(int compressCount, int allCount, long saveSize) {
        count = compressCount;
        size = saveSize;
        String countText = this.getString(R.string.optimized_images_count, compressCount, allCount);
        String sizeText = FileSizeFormatter.format(this, saveSize);
        String saveSizeText = this.getString(R.string.save_space, sizeText);
        // Offsets 3 and 2 mark where the formatted count and size sit inside their string
        // resources.
        tvCompressCount.setText(getShowText(3, compressCount + StringDecoder.decode("") + allCount, countText));
        tvSaveSize.setText(getShowText(2, sizeText, saveSizeText));
    }

    /**
     * Clears the flag, passes the last count and size to the launched screen, then finishes with a
     * fade transition.
     */
    @Override
    public void onComplete() {
        isCompressing = false;
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(""), count);
        bundle.putLong(StringDecoder.decode(""), size);
        ActivityLauncher.start(this, bundle,
                StringDecoder.decode(""));
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }
}
