/*
 * A clickable layout wrapping a button and an image, where the image plays an animation from
 * Logger.createAnimator every 3 seconds while the view is not GONE. Text, color and size come from
 * XML attributes read in the constructor and are applied to the inner button in onFinishInflate,
 * which also builds the animator. A Handler drives the repeat: each message starts the animation
 * and posts the next one. Visibility changes restart this loop, and detaching stops it.
 */
package com.wx.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.b.common.util.Logger;

public class KnifeLightButton extends RelativeLayout {
    private Button knifeButton;
    private ObjectAnimator knifeAnimator;
    private String buttonText;
    private int btnTextColor;
    private float btnTextSize;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            knifeAnimator.start();
            // The 3000 ms gap is counted from each start, not from the end of the previous run.
            handler.sendEmptyMessageDelayed(0, 3 * 1000);
        }
    };

    public KnifeLightButton(Context context) {
        this(context, null);
    }

    public KnifeLightButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KnifeLightButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_knife_light_button, this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KnifeLightButton);
        buttonText = typedArray.getString(R.styleable.KnifeLightButton_buttonText);
        btnTextColor = typedArray.getColor(R.styleable.KnifeLightButton_btnTextColor, Color.WHITE);
        // A missing attribute gives 14 raw pixels; getDimension returns pixels, and
        // onFinishInflate applies the size in COMPLEX_UNIT_PX.
        btnTextSize = typedArray.getDimension(R.styleable.KnifeLightButton_btnTextSize, 14);
        // This outer layout takes the clicks, and onFinishInflate makes the inner button
        // non-clickable, so touches pass through to this view.
        setClickable(true);
        // With no attributes, onFinishInflate is called here so the inner button and the animator
        // are still set up; the children are already inflated at this point.
        if (attrs == null) {
            onFinishInflate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing every message ends the 3-second loop, so the animator is not restarted after
        // detachment.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        knifeButton = findViewById(R.id.btn_knife);
        ImageView knifeImage = findViewById(R.id.iv_knife);

        // A missing or empty attribute keeps whatever text the inflated layout gave the button.
        if(!TextUtils.isEmpty(buttonText)){
            knifeButton.setText(buttonText);
        }
        knifeButton.setTextColor(btnTextColor);
        knifeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);

        knifeAnimator = Logger.createAnimator(knifeImage, getContext());
        knifeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                knifeImage.setVisibility(VISIBLE);
            }
        });
        knifeButton.setClickable(false);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Clearing first prevents duplicate loops when visibility changes several times. INVISIBLE
        // is not GONE, so the animation keeps cycling while the view is invisible.
        handler.removeCallbacksAndMessages(null);
        if(visibility != GONE){
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * The setText overloads go straight to the inner button, which is only assigned in
     * onFinishInflate, so they must not be called before it has run.
     */
    public void setText(String buttonText) {
        knifeButton.setText(buttonText);
    }

    public void setText(@StringRes int resId) {
        knifeButton.setText(resId);
    }

    public void setText(CharSequence charSequence){
        knifeButton.setText(charSequence);
    }
}
