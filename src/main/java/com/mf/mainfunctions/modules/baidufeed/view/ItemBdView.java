/*
 * Builds one content-feed row from an IBasicCPUData by inflating its layout into itself:
 * setItemData shows the title and shows the download button only when the item needs an app
 * download. The dislike icon forwards taps to the listener set through setOnDisLikeClickListener.
 * getAdClickedButton hands the download button out as the ad's click area.
 */
package com.mf.mainfunctions.modules.baidufeed.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.mf.mainfunctions.R;

import java.util.Collections;
import java.util.List;

/**
 * 百度内容信息流的一条：标题、下载按钮、不感兴趣
 */
public class ItemBdView extends FrameLayout {
    private final TextView tvTitle;
    private final View btnDownload;
    private OnDislikeClickListener dislikeListener;

    public interface OnDislikeClickListener {
        void onDislikeClick();
    }

    public ItemBdView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_bd_view, this, true);
        tvTitle = findViewById(R.id.tv_bd_title);
        btnDownload = findViewById(R.id.btn_bd_download);
        findViewById(R.id.iv_bd_dislike).setOnClickListener(v -> {
            // Taps that come before a listener is set are dropped.
            if (dislikeListener != null) {
                dislikeListener.onDislikeClick();
            }
        });
    }

    /** 下载类广告的点击区域 */
    public List<View> getAdClickedButton() {
        return Collections.singletonList(btnDownload);
    }

    public void setOnDisLikeClickListener(OnDislikeClickListener listener) {
        this.dislikeListener = listener;
    }

    public void setItemData(IBasicCPUData item) {
        tvTitle.setText(item.getTitle());
        btnDownload.setVisibility(item.isNeedDownloadApp() ? VISIBLE : GONE);
    }
}
