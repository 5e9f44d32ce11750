/*
 * Drives the home clean button: a spinning border while scanning, then a repeating pulse that
 * bounces the button, grows a wave ring and scales the size text. startScan starts the endless
 * border rotation. finishScan cancels it, and the end listener completes the turn before sending
 * message 0 to ActivityHandler, which starts the static scaleAnim and reposts itself every 3000
 * ms. Pause, view destruction and a completed clean remove those messages and cancel the pulse,
 * and onResume restarts it when no rotation is running and the cache check fails. Junk sizes
 * arrive through the base class animator and are drawn as an enlarged number plus a separate unit.
 */
package com.vallelia.cleaner.adsense.mainpagenative;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.privitro.utils.ScreenUtils;
import com.vallelia.cleaner.StringDecoder;
import com.linglong.weather.clear.R;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

import app.refresh.CacheRefresher;

public class MainButtonNewFragment extends BaseCleanButtonFragment implements View.OnClickListener {
    private FrameLayout flClean;
    private TextView tvState;
    private AppCompatTextView tvSize;
    private TextView tvUnit;
    private ImageView ivBorder;
    private ImageView ivBigButton;
    private ImageView ivWaveCircle;
    private ActivityHandler handler;

    private ObjectAnimator rotation;
    /**
     * Static so the static ActivityHandler can start it without a reference to the fragment; each
     * initAnimation call replaces it.
     */
    private static AnimatorSet scaleAnim;
    private final Pattern numPattern = Pattern.compile(StringDecoder.decode(""), Pattern.CASE_INSENSITIVE);




    @Override
    public void setJunkSize(CharSequence sizeStr) {
        // The text argument is not used; the button shows the idle clean prompt instead.
        checkNoSize();
    }

    private void checkNoSize(){
        if (tvState != null){
            // tvSize is looked up together with tvState in onViewCreated, so checking one covers
            // both.
            tvSize.setText(R.string.one_key_clean);
            tvState.setVisibility(View.VISIBLE);
            tvState.setText(R.string.click_to_clean);
        }
    }

    private void initAnimation() {
        rotation = ObjectAnimator.ofFloat(ivBorder, View.ROTATION, 0, 360);
        rotation.setDuration(2000);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatMode(ObjectAnimator.RESTART);
        rotation.setRepeatCount(ObjectAnimator.INFINITE);
        rotation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Runs when finishScan cancels the rotation; the guard stops follow-up work once
                // the activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                float value = (float) rotation.getAnimatedValue();
                // Within 20 degrees of a full turn the border is close enough to rest, so the
                // pulse starts at once.
                if (value <= 20f || value >= 340f) {
                    handler.sendEmptyMessage(0);
                } else {
                    // 转完剩余的角度后再开始缩放动画
                    ObjectAnimator anim = ObjectAnimator.ofFloat(ivBorder, View.ROTATION, value, 360f);
                    // Keeps the speed of 2000 ms per turn for the remaining arc; e.g. stopping at
                    // 90 degrees gives (1 - 0.25) * 2000 = 1500 ms.
                    anim.setDuration((long) ((1f - value / 360f) * 2000));
                    anim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            handler.sendEmptyMessage(0);
                        }
                    });
                    anim.setInterpolator(new LinearInterpolator());
                    anim.start();
                }
            }
        });

        // The keyframes hold at 1, bounce through 1.1, 0.9, 1.05 and 0.95, and settle back at 1,
        // so the button rests briefly before each bounce.
        ObjectAnimator flButtonScaleX = ObjectAnimator.ofFloat(flClean, View.SCALE_X, 1, 1, 1.1f, 0.9f, 1.05f, 0.95f, 1);
        ObjectAnimator flButtonScaleY = ObjectAnimator.ofFloat(flClean, View.SCALE_Y, 1,1, 1.1f, 0.9f, 1.05f, 0.95f, 1);
        ObjectAnimator tvSizeScaleX = ObjectAnimator.ofFloat(tvSize, View.SCALE_X, 1, 1, 1.1f, 0.9f, 1.05f, 0.95f, 1);
        ObjectAnimator tvSizeScaleY = ObjectAnimator.ofFloat(tvSize, View.SCALE_Y, 1, 1,1.1f, 0.9f, 1.05f, 0.95f, 1);
        ObjectAnimator waveScaleX = ObjectAnimator.ofFloat(ivWaveCircle, View.SCALE_X, 1, 2.2f);
        ObjectAnimator waveScaleY = ObjectAnimator.ofFloat(ivWaveCircle, View.SCALE_Y, 1, 2.2f);

        waveScaleX.setDuration(1000);
        waveScaleY.setDuration(1000);
        waveScaleX.setInterpolator(new LinearInterpolator());
        waveScaleY.setInterpolator(new LinearInterpolator());
        final AnimatorSet waveSet = new AnimatorSet();
        waveSet.play(waveScaleX).with(waveScaleY);
        // The wave runs from 500 ms to 1500 ms after each pulse begins, so it overlaps the second
        // half of the button bounce and outlasts it by 500 ms.
        waveSet.setStartDelay(500);

        tvSizeScaleX.setDuration(1500);
        tvSizeScaleY.setDuration(1500);
        final AnimatorSet tvSet = new AnimatorSet();
        tvSet.play(tvSizeScaleX).with(tvSizeScaleY);

        scaleAnim = new AnimatorSet();
        // The set duration replaces the durations of both button animators, so one bounce lasts
        // 1000 ms.
        scaleAnim.setDuration(1000);
        scaleAnim.setInterpolator(new LinearInterpolator());
        scaleAnim.play(flButtonScaleX).with(flButtonScaleY);
        scaleAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                waveSet.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The text bounce follows the button bounce; the 3000 ms delay is set after this
                // start, so it applies from the next time tvSet starts.
                tvSet.start();
                if (tvSizeScaleX.getStartDelay() == 0 || tvSizeScaleY.getStartDelay() == 0) {
                    tvSet.setStartDelay(3000);
                }
            }
        });
    }

    @Override
    public void finishScan() {
        if (rotation != null) {
            rotation.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_clean_button:
            case R.id.move_circle_view:
                //点击首页按钮的清理按钮
                buttonClicked(StringDecoder.decode(""));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing messages first stops ActivityHandler from restarting the pulse after it is
        // cancelled.
        handler.removeCallbacksAndMessages(null);
        scaleAnim.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
        scaleAnim.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips while the border is still spinning, because the rotation end listener starts the
        // pulse itself.
        if (!rotation.isRunning() && !CacheRefresher.isCacheValid(1)) {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvSize = view.findViewById(R.id.tv_size);
        tvState = view.findViewById(R.id.tv_state);
        ivBigButton = view.findViewById(R.id.iv_big_button);
        tvUnit = view.findViewById(R.id.tv_unit);
        flClean = view.findViewById(R.id.fl_clean_button);
        ivBorder = view.findViewById(R.id.iv_border);
        ivWaveCircle = view.findViewById(R.id.iv_wave_circle);

        flClean.setOnClickListener(this);
        // Wider screens get larger state text; showJunkSize uses the same 1920 threshold for the
        // number size.
        if(ScreenUtils.getScreenWidth()>1920) {
            tvState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        initAnimation();
        handler = new ActivityHandler(getActivity());
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_main_button_alpha;
    }

    @Override
    public void setCleanCompleted(boolean show_effect_bg) {
        super.setCleanCompleted(show_effect_bg);
        // tvUnit and isAdded guard against calls before the view exists or after removal; the unit
        // is hidden because the idle prompt replaces the number.
        if(show_effect_bg && tvUnit!=null && isAdded()){
            tvUnit.setVisibility(View.GONE);
            checkNoSize();
            handler.removeCallbacksAndMessages(null);
            scaleAnim.cancel();
        }
    }



    @Override
    protected void showJunkSize(long size) {
        if(getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }
        // The number part gets a RelativeSizeSpan of 1.6 on screens wider than 1920 and 1.2
        // otherwise, while the unit part goes to its own view unscaled.
        String[] string = getSizeStr(size);
        SpannableString sizeStr = new SpannableString(string[0]);
        sizeStr.setSpan(new RelativeSizeSpan(ScreenUtils.getScreenWidth()>1920?1.6f:1.2f), 0,
                sizeStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvSize.setText(sizeStr);
        tvUnit.setText(string[1]);
    }


    @Override
    public void startScan() {
        // Starting only when idle keeps repeated scan notices from restarting the spin from 0
        // degrees.
        if (rotation != null && !rotation.isRunning()) {
            rotation.start();
            tvUnit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the activity weakly so pending messages do not keep it alive. Every message, whatever
     * its code, starts scaleAnim and schedules the next one 3000 ms later, so the pulse repeats
     * until the messages are removed or the activity is collected.
     */
    private static class ActivityHandler extends Handler {
        private WeakReference<Activity> activityRef;

        public ActivityHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (activityRef.get() != null) {
                if (scaleAnim != null) {
                    scaleAnim.start();
                }
                sendEmptyMessageDelayed(0, 3000);
            }
        }
    }
}
