package com.b.common.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/** Animators of the app's widgets. */
public class Logger {

    /** The light that sweeps once across a button, from its left edge to the screen's right edge. */
    public static ObjectAnimator createAnimator(View light, Context context) {
        float end = context.getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator animator = ObjectAnimator.ofFloat(light, View.TRANSLATION_X, -DensityUtil.dp(context, 60), end);
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }

    /** A floating coin bobbing up and down for ever. */
    public static ObjectAnimator createAnimator(View coin) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(coin, View.TRANSLATION_Y, 0, -DensityUtil.dp(coin.getContext(), 6));
        animator.setDuration(800);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        return animator;
    }
}
