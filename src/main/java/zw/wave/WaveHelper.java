/*
 * Drives a WaveView's waveShiftRatio from 0 to 1 each second, at a steady rate and without end, so
 * the wave looks like it is flowing. start replaces any running animator and stop cancels it.
 */
package zw.wave;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.gelitenight.waveview.library.WaveView;

/**
 * 让水波一直横向流动：start 开始，stop 停止。
 */
public class WaveHelper {

    private final WaveView waveView;
    private ObjectAnimator shiftAnimator;

    public WaveHelper(WaveView waveView) {
        this.waveView = waveView;
    }

    public void start() {
        // Stopping first means a second start call still leaves only one animator running.
        stop();
        // ObjectAnimator reaches the property through its setter, found by name, so WaveView needs
        // a setWaveShiftRatio(float).
        shiftAnimator = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        shiftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shiftAnimator.setDuration(1000);
        shiftAnimator.setInterpolator(new LinearInterpolator());
        shiftAnimator.start();
    }

    public void stop() {
        if (shiftAnimator != null) {
            shiftAnimator.cancel();
            shiftAnimator = null;
        }
    }
}
