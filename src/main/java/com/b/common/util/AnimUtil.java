/*
 * Returns an animator that is not yet started; it moves a view up by 6 dp and back again,
 * repeating until cancelled.
 */
package com.b.common.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * 常用的属性动画。
 */
public class AnimUtil {

    /** 上下轻微浮动，无限往复（需自行 start） */
    public static ObjectAnimator createBobAnimator(View view) {
        // Converted with the view's own context, so the distance follows that display's density.
        float distance = DensityUtil.dp(view.getContext(), 6);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -distance);
        animator.setDuration(300);
        // REVERSE with INFINITE: each 300 ms pass runs from 0 to -distance, the next pass back to
        // 0.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }
}
