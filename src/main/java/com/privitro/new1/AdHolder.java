/*
 * A loaded ad as native placement listeners receive it; it adds nothing to AdInstanceHolder, and
 * NativeAd extends it.
 */
package com.privitro.new1;

import androidx.annotation.NonNull;

import com.privitro.common.bean.ItemBean;

/**
 * 原生广告位加载到、待展示的一条广告（{@link NativeAdLoader#getHolder()}、信息流广告）
 */
public class AdHolder extends AdInstanceHolder {

    public AdHolder(@NonNull ItemBean item, @NonNull Object adObject) {
        super(item, adObject);
    }
}
