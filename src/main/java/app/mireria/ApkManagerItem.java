package app.mireria;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.vallelia.cleaner.StringDecoder;
import com.linglong.weather.clear.R;
import com.mf.mainfunctions.modules.apkmanager.ApkManagerActivity;
import app.cleaner.scan.BaseScanner.ScanCallback;

import java.util.List;

import zw.data.ApkDataManager;
import zw.cleanitem.CleanItemViewHolder;
import app.log2.DebugLog;
import zw.junk.BasePresenter;
import app.cleaner.scan.StorageFileScanner;

public class ApkManagerItem extends CleanItemViewHolder {

    private final StorageFileScanner scanner;

    @Override
    protected String getTitle() {
        return StringDecoder.decode("");
    }

    public ApkManagerItem(View view, Fragment fragment) {
        super(view, fragment);
        scanner = new StorageFileScanner(activity);
    }

    @Override
    public void refresh() {
        super.refresh();
        scanning = true;
        scanner.setCallback(new ScanCallback() {
            int count = 0;
            long totalSize = 0;

            @Override
            public void onItemFound(int storageType, String path, int type, int fileCount, long size) {
                itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        ++count;
                        totalSize += size;
                        if(descView!=null){
                            showCacheSize(totalSize);
                            descView.setText(Html.fromHtml(StringDecoder.decode("")+count+StringDecoder.decode("")));
                        }
                    }
                });
            }

            @Override
            public void onScanFinished(List<BasePresenter> dataList) {
                ApkDataManager.getInstance().setItems(dataList);
                scanning = false;
                itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (totalSize > 0) {
                            DebugLog.logInfo(StringDecoder.decode(""));
                        }
                        onCacheSizeChanged(totalSize);
                    }
                });
            }
        });
        scanner.start();
    }

    @Override
    protected String getDescription() {
        return StringDecoder.decode("");
    }

    @Override
    protected void onCleanClick() {
        DebugLog.logDebug(StringDecoder.decode(""));
        Intent intent = new Intent(activity, ApkManagerActivity.class);
        fragment.startActivityForResult(intent, 670);
    }

    @Override
    protected int getIconResId() {
        return R.mipmap.icon_item_apk_manager;
    }

    @Override
    protected int getViewResId() {
        return R.id.view_apk;
    }

}
