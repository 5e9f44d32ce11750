/*
 * Animates concentric ripples around the view's centre. start() runs rippleTask, which adds a
 * Ripple stamped with the current time and reposts itself every speed ms while running is true.
 * Each frame, onDraw asks every ripple for a radius and an alpha derived from its elapsed fraction
 * of duration through the interpolator. It draws the live ripples, drops the expired ones and
 * schedules another frame 10 ms later while any remain. stop() only ends new ripples and lets
 * existing ones finish, while reset() also discards them.
 */
package com.wx.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveView extends View {
	/**
	 * Time of the last added ripple; addRipple refuses a new one within speed ms of it, so a quick
	 * stop and start cannot double the rate.
	 */
	private long lastRippleTime;
	private float initialRadius = 200.0F;
	/**
	 * Replaced by half the width in onSizeChanged unless setMaxRadius was called.
	 */
	private float maxRadius = 900.0F;
	private long duration = 8000;
	private int rippleMaxAlpha = 255;
	private Paint paint;
	private boolean running;
	private List<Ripple> ripples = new ArrayList<>();
	private int speed = 800;
	private boolean maxRadiusSet;
	/**
	 * Checks running before each tick, so stop() ends the chain at the next scheduled run;
	 * postDelayed keeps the work on the UI thread.
	 */
	private Runnable rippleTask = new Runnable() {
		public void run() {
			if (WaveView.this.running) {
				WaveView.this.addRipple();
				WaveView.this.postDelayed(WaveView.this.rippleTask, WaveView.this.speed);
			}

		}
	};
	private Interpolator interpolator = new LinearInterpolator();
	private boolean maxToMin;

	public WaveView(Context context) {
		super(context);
		// Flag 1 is Paint.ANTI_ALIAS_FLAG.
		this.paint = new Paint(1);
	}

	public WaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.paint = new Paint(1);
	}

	protected void onDraw(Canvas canvas) {
		Iterator<Ripple> iterator = this.ripples.iterator();
		this.paint.setStrokeWidth(6.0F);
		if (this.showCenter) {
			canvas.drawCircle((float) (this.getWidth() / 2), (float) (this.getHeight() / 2), this.initialRadius, this.paint);
		}
		while (iterator.hasNext()) {
			this.paint.setAlpha(255);
			if (this.showCenter) {
				canvas.drawCircle((float) (this.getWidth() / 2), (float) (this.getHeight() / 2), this.initialRadius, this.paint);
			}
			Ripple ripple = iterator.next();
			float radius = ripple.getRadius();
			// Ripples older than duration are removed through the iterator, which allows dropping
			// entries from ripples while looping over it.
			if (System.currentTimeMillis() - ripple.startTime < this.duration) {
				this.paint.setAlpha(ripple.getAlpha());
				this.paint.setStrokeWidth(2.0F);
				canvas.drawCircle((float) (this.getWidth() / 2), (float) (this.getHeight() / 2), radius, this.paint);
			} else {
				iterator.remove();
			}
		}
		// Keeps redrawing every 10 ms while ripples remain; once the list empties, the next frame
		// comes from addRipple's invalidate.
		if (this.ripples.size() > 0) {
			this.postInvalidateDelayed(10L);
		}
	}
	private boolean showCenter = true;


	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (!this.maxRadiusSet) {
			// Integer division: a 1081 px width gives a maxRadius of 540.
			this.maxRadius = this.getWidth() / 2;
		}

	}

	public void setColor(int color) {
		this.paint.setColor(color);
		this.invalidate();
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setInitialRadius(float initialRadius) {
		this.initialRadius = initialRadius;
	}

	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
		// A null interpolator falls back to linear, so getRadius and getAlpha always have one to
		// call.
		if (interpolator == null) {
			this.interpolator = new LinearInterpolator();
		}

	}

	public void setMaxRadius(float maxRadius) {
		this.maxRadius = maxRadius;
		this.maxRadiusSet = true;
	}

	public void setMaxRadiusRate(float maxRadiusRate) {
	}

	public void setMaxToMin(boolean maxToMin) {
		this.maxToMin = maxToMin;
	}

	public void setRippleMaxAlpha(int rippleMaxAlpha) {
		this.rippleMaxAlpha = rippleMaxAlpha;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setStyle(Paint.Style style) {
		this.paint.setStyle(style);
	}

	private void addRipple() {
		long now = System.currentTimeMillis();
		// Enforces at least speed ms between ripples, whatever schedules the call.
		if (now - this.lastRippleTime < (long) this.speed) {
			return;
		}
		Ripple ripple = new Ripple();
		this.ripples.add(ripple);
		this.invalidate();
		this.lastRippleTime = now;
	}

	public void stop() {
		this.running = false;
	}

	public void start() {
		if (!this.running) {
			this.running = true;
			// Runs the task synchronously so the first ripple appears at once; the running guard
			// stops a second chain of posts.
			this.rippleTask.run();
		}
	}

	public void reset() {
		this.running = false;
		this.ripples.clear();
		this.invalidate();
	}

	public void setCenterVisible(boolean visible) {
		this.showCenter = visible;
		this.postInvalidate();
	}

	private class Ripple {
		private long startTime;

		Ripple() {
			this.startTime = System.currentTimeMillis();
		}

		float getRadius() {
			// Elapsed fraction of duration: 4000 ms into an 8000 ms life gives 0.5. With a linear
			// interpolator, initialRadius 200 and maxRadius 900, the radius is 550 when growing
			// and also 550 when shrinking (900 − 350).
			float input = (float) (System.currentTimeMillis() - this.startTime) * 1.0F / (float) WaveView.this.duration;
			return WaveView.this.maxToMin ? WaveView.this.maxRadius - WaveView.this.interpolator.getInterpolation(input) * (WaveView.this.maxRadius - WaveView.this.initialRadius) : WaveView.this.initialRadius + WaveView.this.interpolator.getInterpolation(input) * (WaveView.this.maxRadius - WaveView.this.initialRadius);
		}

		int getAlpha() {
			// Places the radius between initialRadius and maxRadius, maps that through the
			// interpolator and subtracts the result from rippleMaxAlpha: a radius of 550 on
			// 200–900 gives 0.5 and alpha 127. When shrinking, a ripple starts at alpha 0 and
			// brightens as it nears initialRadius.
			float normalizedRadius = (this.getRadius() - WaveView.this.initialRadius) / (WaveView.this.maxRadius - WaveView.this.initialRadius);
			return (int) ((float) WaveView.this.rippleMaxAlpha - WaveView.this.interpolator.getInterpolation(normalizedRadius) * (float) WaveView.this.rippleMaxAlpha);
		}
	}
}
