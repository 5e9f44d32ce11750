/*
 * A frame layout that draws a white ring around an unlock container and turns a drag started
 * inside that container into listener callbacks. onTouchEvent records the down point and enters
 * the drag state once the finger passes touchSlop on either axis. It then sets dragOffset to the
 * straight-line distance from the down point, and onDraw adds that to baseRadius so the ring grows
 * with the drag. On release or cancel, dragOffset is compared with two thirds of unlockDistance to
 * report unlocked or cancelled, and the state is reset. The view never unlocks itself; the
 * listener acts on the callbacks.
 */
package com.page.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.utils.DimenUtils;
import com.page.R;

public class TouchToUnPageView extends FrameLayout {
    /**
     * NONE between gestures, DRAG once the slop is passed; set back to NONE on every down and
     * after a drag ends.
     */
    private int dragState = NONE; //flag for the current drag state
    private static final int NONE = 0; //default state
    private static final int DRAG = 1; //drag on the unlock view
    /**
     * Set together with DRAG and cleared only on ACTION_DOWN; while true, moves are handled
     * without rechecking where the finger went down.
     */
    private boolean touching;
    //distance at which the slide progress reaches 1
    private float unlockDistance = 0;
    private View unlockContainer;
    //unlock tips
    private TextView unlockTipsView;
    //where the finger went down
    private float downX;
    private float downY;
    //the minimum moving distance for the finger to trigger a drag
    private int touchSlop = 10;
    //this view does not unlock immediately, it provides some callbacks for the user to decide how to unlock
    private UnlockListener unlockListener;
    //we paint a circle on the canvas, to show the unlock offset
    private Paint paint = new Paint();
    /**
     * Ring radius in pixels when not dragging, filled in by initViews.
     */
    private int baseRadius = 0;
    /**
     * Drag distance in pixels, added to the ring radius; zeroed when a drag ends so the ring
     * returns to baseRadius.
     */
    private int dragOffset = 0;

    /**
     * For example, baseRadius 67 and dragOffset 100 draw a ring of radius 167.
     */
    private int getCircleRadius() {
        return baseRadius + dragOffset;
    }

    public TouchToUnPageView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public TouchToUnPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TouchToUnPageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Whether the point lies inside the unlock container.
     */
    private boolean isInsideContainer(float x, float y) {
        // Edges count as inside; getX and getY are relative to the container's parent and include
        // any translation.
        return
                (x >= unlockContainer.getX() && x <= unlockContainer.getX() + unlockContainer.getWidth()) &&
                        (y >= unlockContainer.getY() && y <= unlockContainer.getY() + unlockContainer.getHeight());
    }

    private void initViews() {
        // A ViewGroup skips onDraw by default, so without this the ring would never be painted.
        setWillNotDraw(false);
        // Inflating with this as root attaches the layout here and returns this view, so the
        // lookups below search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.touch_to_unpage_view, this);
        unlockContainer = view.findViewById(R.id.fram_UnLockContainer);
        // For example, on a 1080 px wide screen this is 720, and the unlock threshold (two thirds
        // of it) is 480.
        unlockDistance = DimenUtils.getScreenWidth(getContext()) * 2.0f / 3.0f;
        unlockTipsView = view.findViewById(R.id.txtv_UnlockTips);
        // 22 dp converted by DimenUtils.dp2px, plus one pixel.
        baseRadius = DimenUtils.dp2px(getContext(), 22f) + 1;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int radius = getCircleRadius();
        // Centered on the container, using integer division of its width and height.
        canvas.drawCircle(
                unlockContainer.getX() + unlockContainer.getWidth() / 2,
                unlockContainer.getY() + unlockContainer.getHeight() / 2,
                radius, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //detect dragging action to unlock
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        // Masking drops the pointer index bits so multi-touch actions match these cases.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touching = false;
                downX = x;
                downY = y;
                dragState = NONE;
                // Only a down inside the container is consumed here; consuming the down is what
                // makes the following moves and the up arrive at this view.
                if (isInsideContainer(x, y)) {
                    //when the event happened on the unlockContainer
                    if (unlockListener != null) {
                        unlockListener.onReset();
                    }
                    unlockTipsView.setVisibility(VISIBLE);
                    unlockTipsView.setText(R.string.slide_up_to_unlock);
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                //ignore the move unless a drag is going on or it started inside the container
                if (!touching && !isInsideContainer(downX, downY)) {
                    return super.onTouchEvent(event);
                }
                // Casting truncates toward zero, so a 10.9 px move counts as 10 and does not pass
                // the slop.
                int dX = (int) (x - downX);
                int dY = (int) (y - downY);
                /*
                 * movement is considered to be as a drag if
                 * it is more than minimum drag distance
                 */
                boolean shouldStartDrag = Math.abs(dX) > touchSlop
                        || Math.abs(dY) > touchSlop;
                if (dragState == NONE
                        && shouldStartDrag) {
                    dragState = DRAG;
                    touching = true;
                }
                if (dragState == DRAG) {
                    // Distance in any direction, not only upward; for example dX 300 and dY -400
                    // give 500.
                    dragOffset = distanceBetween(downX, downY, x, y);
                    invalidate();
                    if (unlockListener != null) {
                        // Progress is clamped at 1; with unlockDistance 720, an offset of 360
                        // reports 0.5 and 900 reports 1.
                        unlockListener.onSlideProgress(dragOffset / unlockDistance > 1 ? 1 : dragOffset / unlockDistance);
                    }
                    // The same threshold as on release, so the tip text shows what releasing now
                    // would do.
                    if (dragOffset > unlockDistance * 2.0f / 3.0f) {
                        unlockTipsView.setText(R.string.release_to_unlock);
                    } else {
                        unlockTipsView.setText(R.string.slide_up_to_unlock);
                    }
                    return true;
                } else {
                    return super.onTouchEvent(event);
                }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Tips are hidden on both up and cancel.
                unlockTipsView.setVisibility(GONE);
                //draggin is over.
                if (dragState == DRAG) {
                    //if slide over, unlock
                    if (unlockListener != null) {
                        // A cancel is handled like an up, so a cancel past the threshold still
                        // reports unlocked.
                        if (dragOffset > unlockDistance * 2.0f / 3.0f) {
                            unlockListener.onSlideUnlocked();
                        } else {
                            unlockListener.onSlideCancelled();
                        }
                    }
                    dragState = NONE;
                    // Clearing dragOffset before invalidate shrinks the ring back to baseRadius.
                    downX = downY = 0;
                    dragOffset = 0;
                    invalidate();
                    return true;
                }
                //a touch without dragging counts as cancelled
                if (dragState == NONE) {
                    if (unlockListener != null) {
                        unlockListener.onSlideCancelled();
                    }
                    return true;
                }
            default:
                return super.onTouchEvent(event);
        }
        // Reached after a pointer down or a down outside the container.
        return super.onTouchEvent(event);
    }

    public void setOnTouchToUnlockListener(UnlockListener listener) {
        unlockListener = listener;
    }


    /**
     * On a down inside the container onReset is called, then onSlideProgress on each drag move,
     * then onSlideUnlocked or onSlideCancelled on release.
     */
    public interface UnlockListener {
        void onSlideProgress(float progress);
        void onSlideUnlocked();
        void onSlideCancelled();
        void onReset();
    }

    public void onSlideUnlocked() {
    }

    public void onSlideCancelled() {
    }

    /**
     * Calculates distance between two points
     */
    private int distanceBetween(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (int) Math.sqrt(dx * dx + dy * dy);
    }
}
