package com.b.common.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 卡片上的扫光：光条从左到右扫过
 */
public final class Logger {

    private Logger() {
    }

    public static ObjectAnimator createLightAnimator(View light, Context context) {
        float width = context.getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator animator = ObjectAnimator.ofFloat(light, View.TRANSLATION_X, -width, width);
        animator.setDuration(1000L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }
}
