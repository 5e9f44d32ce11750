/*
 * Drives the main screen's clean button: once the activity is created it adds a press-and-scale
 * touch effect, starts the wave animation, shows used versus total memory, and picks the completed
 * or pending look from CacheRefresher.isCacheValid(1). setCleanCompleted switches the wave level
 * and ripple colour; in the pending state the ripple fades into red before it starts rippling. The
 * views are injected by the binding class, so each view access must come after binding and before
 * unbind. isInit makes setCleanCompleted do nothing until onActivityCreated has run.
 */
package com.vallelia.cleaner.adsense.mainpagenative;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.b.common.util.FileSizeFormatter;
import com.b.common.util.MemoryInfo;
import com.b.common.util.DensityUtil;
import com.vallelia.cleaner.StringDecoder;
import com.linglong.weather.clear.R;
import com.wx.widget.view.WaveView;

import ad.report.AppContext;
import app.refresh.CacheRefresher;
import zw.wave.WaveHelper;

public class MainCleanButtonFragment extends BaseCleanButtonFragment implements View.OnClickListener {
    /**
     * Set only in onActivityCreated; until then setCleanCompleted returns at once, so any earlier
     * call is dropped.
     */
    private boolean isInit;
    @BindView(R.id.ripple_view)
    WaveView rippleView;
    @BindView(R.id.wave_view)
    com.gelitenight.waveview.library.WaveView waveView;
    @BindView(R.id.wave_view_btn)
    AppCompatImageView waveViewBtn;
    @BindView(R.id.clean_tips_summary)
    TextView cleanTipsSummary;
    @BindView(R.id.fl_clean)
    FrameLayout flClean;
    @BindView(R.id.tv_memory_use)
    TextView tvMemoryUse;
    /**
     * Created in setMemoryStatus and stopped in onDetach; it stays null if setMemoryStatus
     * returned early because no activity was attached.
     */
    private WaveHelper waveHelper;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_main_clean_button;
    }

    /**
     * Needs an attached activity for colours, screen size and size formatting, hence the early
     * return.
     */
    private void setMemoryStatus() {
        if (getActivity() == null) {
            return;
        }
        long usedMemory = MemoryInfo.getUsedMemory();
        long totalMemory = MemoryInfo.getTotalMemory();
        // A new helper is made on each call, and onDetach stops only the one held in this field.
        waveHelper = new WaveHelper(waveView);
        waveHelper.start();

        rippleView.setStyle(Paint.Style.FILL);
        rippleView.setRippleMaxAlpha(40);
        rippleView.setColor(ContextCompat.getColor(getActivity(), R.color.main_clean_btn_red));
        // The ripple starts at half the screen width minus 64dp: on a 1080px-wide screen where
        // 64dp converts to 192px, the radius is 540 - 192 = 348px.
        float initialRadius = (DensityUtil.getScreenWidth(getActivity()) * 1.0f) / 2 - DensityUtil.dp2px(getActivity(), 64);
        rippleView.setInitialRadius(initialRadius);

        tvMemoryUse.setText(getString(R.string.memory_used, FileSizeFormatter.formatSize(getActivity(), usedMemory), FileSizeFormatter.formatSize(getActivity(), totalMemory)));

        // The flag is passed straight through: true shows the completed look and false the pending
        // one.
        boolean needScan = CacheRefresher.isCacheValid(1);
        if (needScan) {
            setCleanCompleted(true);
        } else {
            setCleanCompleted(false);
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before setMemoryStatus runs so that its setCleanCompleted call is not ignored.
        isInit = true;
        // Shrinks the button's frame to 95% on press and springs it back on release, or when the
        // touch x falls outside the button's left and right bounds.
        waveViewBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        flClean.animate().scaleX(0.95f).scaleY(0.95f).setInterpolator(new AccelerateInterpolator()).setDuration(100).start();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (event.getX() < waveViewBtn.getLeft() || event.getX() > waveViewBtn.getRight()) {
                            flClean.animate().scaleX(1f).scaleY(1f).setInterpolator(new OvershootInterpolator(4)).setDuration(100).start();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        flClean.animate().scaleX(1f).scaleY(1f).setInterpolator(new OvershootInterpolator(4)).setDuration(100).start();
                        break;
                }
                // Returning false leaves the event unconsumed, so the click listener installed by
                // the binding class still receives the tap.
                return false;
            }
        });

        // The listener removes itself on the first layout pass, so it runs at most once.
        waveViewBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                waveViewBtn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        setMemoryStatus();
    }


    @OnClick({R.id.wave_view_btn})
    @Override
    public void onClick(View v) {
        // Forwards the tap to the base class's buttonClicked with a decoded string.
        buttonClicked(StringDecoder.decode(""));
    }

    @Override
    public void onDetach() {
        // The null checks cover views already cleared by unbind and a helper that was never
        // created.
        if (rippleView != null) {
            rippleView.reset();
        }
        if (waveHelper != null) {
            waveHelper.stop();
        }
        super.onDetach();
    }

    @Override
    public void setCleanCompleted(boolean isCompleted) {
        // Before onActivityCreated the views may not be set up, so the call is ignored.
        if (!isInit)
            return;
        // Completed: a still ripple in the primary colour and the wave at half height.
        if (isCompleted) {
            waveView.setWaveColor(0x14FFFFFF, 0x26FFFFFF);
            rippleView.setColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            waveView.setWaterLevelRatio(0.5f);
            rippleView.stop();
        } else {
            // Pending: the wave rises to 60%, and the ripple colour is animated from primary to
            // red over 2 seconds through the property named by the decoded string. Only after that
            // does the ripple start.
            waveView.setWaveColor(0x14FFFFFF, 0x26FFFFFF);
            waveView.setWaterLevelRatio(0.6f);
            ObjectAnimator animator = ObjectAnimator.ofArgb(rippleView,
                    StringDecoder.decode(""),
                    ContextCompat.getColor(getActivity(), R.color.colorPrimary),
                    ContextCompat.getColor(getActivity(), R.color.main_clean_btn_red));
            animator.setDuration(2000);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // unbind can clear the view during the 2-second animation, so it is checked
                    // before use.
                    if (rippleView != null) {
                        rippleView.setDuration(2000);
                        rippleView.setSpeed(1000);
                        rippleView.start();
                    }

                }
            });
            animator.start();
        }
    }

    @Override
    public void setJunkSize(CharSequence summary) {
        // The view is null before binding and after unbind, so the text is dropped at those times.
        if (cleanTipsSummary != null) {
            cleanTipsSummary.setText(summary);
        }
    }

    @Override
    protected void showJunkSize(long size) {
        if (cleanTipsSummary != null) {
            String formatSize = FileSizeFormatter.formatSize(getActivity(), size);
            // The decoded pieces around the formatted size are joined with a string resource and
            // parsed as HTML, so any markup in them is shown as styling, not as text.
            // AppContext.context supplies the resource without going through the fragment's
            // activity.
            String text = StringDecoder.decode("") +
                    formatSize +
                    StringDecoder.decode("") +
                    AppContext.context.getString(R.string.cleaned_main_summary);
            cleanTipsSummary.setText(Html.fromHtml(text));
        }
    }

}
