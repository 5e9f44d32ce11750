/*
 * A button that draws a repeating ripple: a circle at its center grows 6 px per frame, fades as it
 * grows, and restarts from zero once its diameter passes the width. The paint comes from a holder
 * that builds it with the guide color read from XML. onDraw keeps the ripple moving by scheduling
 * the next redraw 10 ms later, and onSizeChanged supplies the center and width it needs.
 */
package com.wx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.vallelia.cleaner.StringDecoder;

import zw.util.ValueHolder;
import zw.lazy.ValueHolderFactory;
import zw.internal.AccessMarker;
import zw.internal.Preconditions;
import zw.functions.Function0;

public final class GuideClickButton extends AppCompatButton {
    private float centerX;
    private float centerY;
    private int mWidth;
    private int mHeight;
    private int alpha;
    private float mRadius;
    private final int guideColor;
    private final ValueHolder paintDelegate;

    public static final int ALPHA_INIT = 150;

    public GuideClickButton(Context context, AttributeSet attr) {
        super(context, attr);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        this.paintDelegate = ValueHolderFactory.create(new Function0<Paint>() {
            @Override
            public final Paint invoke() {
                Paint paint = new Paint();
                paint.setColor(getGuideColor());
                // The paint starts at ALPHA_INIT; after that, onDraw sets its alpha on every
                // frame.
                paint.setAlpha(ALPHA_INIT);
                paint.isAntiAlias();
                return paint;
            }
        });
        TypedArray typedArrayOfBorderView = context.obtainStyledAttributes(attr, R.styleable.GuideClickButton);
        guideColor = typedArrayOfBorderView.getColor(R.styleable.GuideClickButton_guideColor, Color.parseColor(StringDecoder.decode("")));
        typedArrayOfBorderView.recycle();
        // onDraw recomputes alpha from the radius on the first frame, so this starting value is
        // replaced.
        alpha = 100;
    }

    public final int getGuideColor() { return this.guideColor; }

    public final Paint getGuidePaint() { return (Paint)this.paintDelegate.getValue(); }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(canvas != null) {
            canvas.drawCircle(centerX, centerY, mRadius, getGuidePaint());
        }
        // The circle is drawn before the radius grows, so each frame shows the size computed in
        // the previous one.
        mRadius += 6;
        //透明度随扩散的增大而减小
        float scale = mRadius / (getWidth() * 0.5f);
        // Alpha falls linearly as the radius approaches half the width. On a 200 px button, radius
        // 50 gives scale 0.5 and alpha 75, and radius 100 gives 0; anything lower is clamped to 0.
        alpha = (int) (ALPHA_INIT - ALPHA_INIT * scale);
        if (alpha <= 0) {
            alpha = 0;
        }
        getGuidePaint().setAlpha(alpha);
        //扩散到最大半径后回归初始大小从头开始
        if (mRadius * 2 > mWidth) {
            // Once the diameter passes the width (radius 102 on a 200 px button), the ripple
            // resets. The paint keeps its last alpha until the next frame, which draws a circle of
            // radius 0.
            mRadius = 0;
            alpha = ALPHA_INIT;
        }
        // Posting another redraw from onDraw keeps the animation running as long as the view is
        // drawn, at about one step every 10 ms.
        postInvalidateDelayed(10);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        mWidth = width;
        mHeight = height;
        centerX = mWidth * 1.0f / 2;
        centerY = mHeight * 1.0f / 2;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(AccessMarker marker) {
            this();
        }

    }

    static {
        Companion = new Companion(null);
    }

    public static final Companion Companion;
}
