/*
 * Shows a coin count in an inflated layout and starts an animation on itself, built by
 * Logger.createAnimator, when constructed. setCoinNum stores the count and shows it as plain
 * decimal text, while updateCoin takes the count and its display text separately.
 */
package com.wx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.b.common.util.Logger;

public class FloatCoinView extends FrameLayout {
    private final TextView coinNumView;
    private int coinNum;

    public FloatCoinView(@NonNull Context context) {
        this(context, null);
    }

    public FloatCoinView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatCoinView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_float_coin, this, true);
        coinNumView = findViewById(R.id.tv_coin_num);
        Logger.createAnimator(this).start();
    }

    public void updateCoin(int num, String numStr) {
        // The stored count and the displayed text are set independently, so an updateCoin caller
        // can show text that differs from num.
        coinNum = num;
        coinNumView.setText(numStr);
        postInvalidate();
    }

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int num) {
        updateCoin(num, String.valueOf(num));
    }

}
