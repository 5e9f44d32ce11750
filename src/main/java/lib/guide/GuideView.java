/*
 * A full-window overlay attached to the Activity's decor view. onDraw fills it with highlightColor
 * and erases a hole over targetView using a CLEAR xfermode, and onLayout places customView beside
 * the target. It is created only through Builder, which writes the fields directly. show attaches
 * the overlay with its custom view, and dismiss detaches it and drops its children. A tap anywhere
 * goes to OnClickCallback if one is set, and otherwise dismisses and notifies OnDismissListener.
 */
package lib.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 新手引导：在页面上盖一层半透明蒙层，把目标控件镂空高亮，并在它的上方或下方放一个说明视图；点击任意处关闭。
 */
public class GuideView extends FrameLayout {

    public enum Gravity { TOP, BOTTOM }

    public enum Shape { RECTANGULAR, CIRCULAR }

    public interface OnDismissListener {
        void onDismiss();
    }

    /** A tap anywhere on the mask (instead of dismissing). */
    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View targetView;
    private View customView;
    private Gravity gravity = Gravity.BOTTOM;
    private Shape shape = Shape.RECTANGULAR;
    /**
     * The default mask is black at alpha 0x99, about 60% opacity.
     */
    private int highlightColor = 0x99000000;
    private OnDismissListener onDismissListener;
    private OnClickCallback onClickCallback;
    private int offsetX;
    private int offsetY;
    private int radius;
    /**
     * Guards show against adding the overlay twice.
     */
    private boolean showing;

    private GuideView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default; this turns drawing back on for the mask.
        setWillNotDraw(false);
        // A software layer gives the CLEAR xfermode an offscreen layer in which to erase this
        // view's own mask pixels.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // A set callback replaces the dismiss behaviour completely, so the overlay then stays
        // until dismiss is called.
        setOnClickListener(v -> {
            if (onClickCallback != null) {
                onClickCallback.onClickedGuideView();
            } else {
                dismiss();
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    public void setOnclickListener(OnClickCallback callback) {
        onClickCallback = callback;
    }

    public void show() {
        if (showing) {
            return;
        }
        // The cast needs an Activity context and throws ClassCastException for any other.
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        if (customView != null) {
            // dismiss removes customView through removeAllViews, so each show adds it again.
            addView(customView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Match-parent inside the decor view lets the mask cover the whole window.
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        showing = false;
    }

    /**
     * Target bounds in this view's coordinates, found by subtracting the two window positions. For
     * example, a target at (100, 300) with the overlay at (0, 0) gives left 100 and top 300.
     */
    private RectF targetRect() {
        int[] target = new int[2];
        int[] self = new int[2];
        targetView.getLocationInWindow(target);
        getLocationInWindow(self);
        float left = target[0] - self[0];
        float top = target[1] - self[1];
        return new RectF(left, top, left + targetView.getWidth(), top + targetView.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (customView == null || targetView == null) {
            return;
        }
        RectF rect = targetRect();
        int w = customView.getMeasuredWidth();
        int h = customView.getMeasuredHeight();
        // Right-aligns the custom view with the target's right edge, clamped to the overlay width
        // and to 0, then shifted by offsetX. For example, overlay width 1080, target right 1000
        // and w 400 give min(600, 680) = 600.
        int left = (int) Math.max(0, Math.min(rect.right - w, getWidth() - w)) + offsetX;
        // BOTTOM puts the view's top at the target's bottom, and TOP puts its bottom at the
        // target's top; offsetY applies in both cases.
        int top = (gravity == Gravity.BOTTOM ? (int) rect.bottom : (int) rect.top - h) + offsetY;
        customView.layout(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The whole overlay is masked first; with no target, nothing is cut out.
        canvas.drawColor(highlightColor);
        if (targetView == null) {
            return;
        }
        RectF rect = targetRect();
        if (shape == Shape.CIRCULAR) {
            // This local radius, half the target's longer side, is separate from the radius field.
            // For example, a 200x80 target gets a circle of radius 100.
            float radius = Math.max(rect.width(), rect.height()) / 2f;
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius, clearPaint);
        } else if (radius > 0) {
            canvas.drawRoundRect(rect, radius, radius, clearPaint);
        } else {
            canvas.drawRect(rect, clearPaint);
        }
    }

    public static class Builder {
        /**
         * The builder configures one GuideView instance, so every build call returns that same
         * view.
         */
        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        public static Builder create(Context context) {
            return new Builder(context);
        }

        public static Builder newInstance(Context context) {
            return create(context);
        }

        /**
         * The short-named methods only forward to the matching set* methods.
         */
        public Builder targetView(View target) {
            return setTargetView(target);
        }

        public Builder customView(View view) {
            return setCustomView(view);
        }

        public Builder gravity(Gravity gravity) {
            return setGravity(gravity);
        }

        public Builder shape(Shape shape) {
            return setShape(shape);
        }

        public Builder backgroundColor(int color) {
            return setHighlightColor(color);
        }

        /** Moves the custom view by x, y pixels from its place beside the target. */
        public Builder offset(int x, int y) {
            guideView.offsetX = x;
            guideView.offsetY = y;
            return this;
        }

        /** Corner radius (px) of a rectangular highlight. */
        public Builder radius(int radius) {
            guideView.radius = radius;
            return this;
        }

        public Builder setTargetView(View target) {
            guideView.targetView = target;
            return this;
        }

        public Builder setCustomView(View view) {
            guideView.customView = view;
            return this;
        }

        public Builder setGravity(Gravity gravity) {
            guideView.gravity = gravity;
            return this;
        }

        public Builder setShape(Shape shape) {
            guideView.shape = shape;
            return this;
        }

        public Builder setHighlightColor(int color) {
            // Color.TRANSPARENT is ignored and the current colour is kept.
            guideView.highlightColor = color == Color.TRANSPARENT ? guideView.highlightColor : color;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            guideView.onDismissListener = listener;
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
