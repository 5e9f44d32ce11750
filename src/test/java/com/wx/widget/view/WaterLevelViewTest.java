/*
 * Lays a WaterLevelView out at 200 by 200 pixels inside an activity whose theme is checked to be
 * AppTheme, then draws it into a bitmap before and after setProgress(0.5f). Pixels are sampled
 * near the bottom and the top: the bottom is transparent at first and a near-white fill with alpha
 * 51 afterwards, while the top stays transparent.
 */
package com.wx.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.linglong.weather.clear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaterLevelViewTest {

    @Test
    public void fillsTheViewBelowItsWaterLevelUnderTheAppTheme() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertEquals(R.style.AppTheme, activity.getApplicationInfo().theme);

        WaterLevelView view = new WaterLevelView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(200, 200));
        activity.setContentView(root);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);

        // At the starting progress nothing is drawn at row 190, ten pixels above the bottom edge.
        Bitmap empty = draw(view);
        assertEquals(Color.TRANSPARENT, empty.getPixel(100, 190));

        // At half progress row 190 is expected to be under the water and row 20 above it.
        view.setProgress(0.5f);
        Bitmap filled = draw(view);
        int below = filled.getPixel(100, 190);
        // Alpha 51 is 20% of 255.
        assertEquals(51, Color.alpha(below));
        assertTrue(Color.red(below) > 200 && Color.green(below) > 200 && Color.blue(below) > 200);
        assertEquals(Color.TRANSPARENT, filled.getPixel(100, 20));
    }

    private static Bitmap draw(View view) {
        // A fresh transparent bitmap per call keeps the two drawings from mixing.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
