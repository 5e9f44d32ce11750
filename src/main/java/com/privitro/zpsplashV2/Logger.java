/*
 * The contract for one splash ad instance as bidding and reporting code uses it: its identity and
 * ItemBean, prepared and reported state, timing, bid price and outcome, loss reports, and showing
 * it inside a parent view. showInGroup is deprecated, and show, which also takes an explicit ad
 * view, stands beside it.
 */
package com.privitro.zpsplashV2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.privitro.ItemWrapper;
import com.privitro.common.bean.ItemBean;

/**
 * 一条开屏广告实例：状态、出价和展示
 */
public interface Logger {
    @NonNull
    String getAdPositionTag();

    String getAdType();

    @NonNull
    String getAdTypeId();

    @NonNull
    String getId();

    @NonNull
    ItemBean getBean();

    boolean isPrepared();

    void setPrepared(boolean prepared);

    String getBidInfo();

    void setBidInfo(String bidInfo);

    long getCreateTime();

    void setReported(boolean reported);

    boolean isReported();

    void markStartTime();

    long getStartTime();

    @Deprecated
    boolean showInGroup(@NonNull Activity activity, @NonNull ViewGroup parent);

    boolean show(@NonNull Activity activity, View adView, ViewGroup parent);

    void onError(int code);

    void onBidResult(ItemWrapper winner);

    void reportLoss(int price);

    int getEcpm();

    float getBidPrice();

    String getECPMLevel();

    void setLossThreshold(int threshold);

    void destroy();

    @Deprecated
    void onClosed();
}
