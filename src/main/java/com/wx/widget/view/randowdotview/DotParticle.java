/*
 * Holds one dot's position, alpha and radius. getY adds the static animatedOffset shared by every
 * instance, so changing that one field shifts all dots vertically at once, while setY stores the
 * unshifted value.
 */
package com.wx.widget.view.randowdotview;

/**
 * RandomDotView 中的一个点；所有点共用同一个上下抖动的偏移 {@link #animatedOffset}。
 */
public class DotParticle {

    public static int animatedOffset;

    private float x;
    private float y;
    private int alpha;
    private int radius;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y + animatedOffset;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
