/*
 * Manages the recycle folder supplied by CompressorFactory. It lists the folder's files, and lists
 * the files now at their original paths with the recycle copy's size as the previous size. It
 * deletes selected recycle files and copies selected ones back over their original paths. File
 * work runs on the calling thread; only view updates are posted to the main thread through post,
 * which drops them once the view is detached.
 */
package zw.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.cleaner.model.FileInfo;
import zw.base.BasePresenter;
import zw.compressor.CompressorFactory;
import zw.contract.RecycleView;

/**
 * 回收站（压缩前的原图）：列出、恢复、彻底删除；以及已优化（已压缩）的图片
 */
public class RecyclePresenter extends BasePresenter<RecycleView> {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RecyclePresenter(RecycleView view) {
        // The view must itself be a Context, such as an activity, or this cast throws.
        context = ((Context) view).getApplicationContext();
        attachView(view);
    }

    /** 回收站中的原图：name 为回收站文件，path 为原路径 */
    public void loadRecycleList() {
        List<FileInfo> list = new ArrayList<>();
        for (File file : recycleFiles()) {
            list.add(new FileInfo(file.getAbsolutePath(), CompressorFactory.originalPathOf(file),
                    file.lastModified(), file.length(), null));
        }
        show(list);
    }

    /** 已压缩且原图还在回收站的图片 */
    public void loadOptimizedList() {
        List<FileInfo> list = new ArrayList<>();
        for (File file : recycleFiles()) {
            File optimized = new File(CompressorFactory.originalPathOf(file));
            if (optimized.exists()) {
                FileInfo info = new FileInfo(optimized.getAbsolutePath(), optimized.getParent(),
                        optimized.lastModified(), optimized.length(), null);
                // Previous size is the recycle copy's length, so a 3,000,000-byte original
                // compressed to 800,000 bytes carries both values.
                info.setPreviousSize(file.length());
                list.add(info);
            }
        }
        show(list);
    }

    public void deleteSelected(List<FileInfo> selected) {
        for (FileInfo info : selected) {
            File file = new File(info.getName());
            // Only files whose parent is the recycle folder are deleted. File.equals compares
            // paths, so a file elsewhere, or one reached through a different path form, is left
            // alone.
            if (isInRecycle(file)) {
                file.delete();
            }
        }
        post(() -> mView.deleteOnComplete());
    }

    /** 原图放回原处（替换压缩后的图片） */
    public void resumeSelected(List<FileInfo> selected) {
        for (FileInfo info : selected) {
            File file = new File(info.getName());
            if (!isInRecycle(file)) {
                continue;
            }
            File original = new File(CompressorFactory.originalPathOf(file));
            try {
                // Parent folders are created first so a removed original folder does not make the
                // copy fail; the recycle file is removed only after the copy returns.
                original.getParentFile().mkdirs();
                CompressorFactory.copy(file, original);
                file.delete();
            } catch (IOException e) {
                // 恢复失败的保留在回收站
            }
        }
        post(() -> mView.resumeOnComplete());
    }

    private boolean isInRecycle(File file) {
        return CompressorFactory.getRecycleDir(context).equals(file.getParentFile());
    }

    private List<File> recycleFiles() {
        List<File> files = new ArrayList<>();
        File[] children = CompressorFactory.getRecycleDir(context).listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isFile()) {
                    files.add(child);
                }
            }
        }
        return files;
    }

    private void show(List<FileInfo> list) {
        long size = 0;
        for (FileInfo info : list) {
            size += info.getLength();
        }
        final long total = size;
        // Count and summed size are sent before the list itself.
        post(() -> {
            mView.setPhotoInfo(list.size(), total);
            mView.setPhotoList(list);
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(() -> {
            if (mView != null) {
                runnable.run();
            }
        });
    }
}
