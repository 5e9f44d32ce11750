/*
 * Plays an entrance animation for a middle panel. show makes the root visible, records two
 * EventTracker events and looks up the picture, description and wrapper views. It then runs two
 * overshooting 0-to-1 animators on the picture together with a 0-to-1 animator on the description,
 * and afterwards a copy of the description animator on the wrapper. Start listeners reveal each
 * view only when its animator begins. The animation runs asynchronously after show has returned.
 */
package zw.cleanup.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;

import ad.report.EventTracker;

public class CleaningMiddleView extends CleaningBaseView {

    /**
     * picView and descView are assigned in show from rootView and replaced on each call; they stay
     * null until show has run, which the listeners' null checks guard against.
     */
    private AppCompatImageView picView;
    private TextView descView;

    public CleaningMiddleView(Context context) {
        super(context);
    }

    @Override
    protected void show(final View rootView, Object params, boolean showText) {
        rootView.setVisibility(View.VISIBLE);
        EventTracker.track(StringDecoder.decode(""));
        EventTracker.trackWithValue(StringDecoder.decode(""), StringDecoder.decode(""));
        picView = (AppCompatImageView) rootView.findViewById(R.id.cleaning_middle_pic);
        descView = (TextView) rootView.findViewById(R.id.cleaning_middle_desc);

        final FrameLayout wrapper = (FrameLayout) rootView.findViewById(R.id.fl_star_wrapper);
        // Hidden up front so the wrapper takes no layout space until its own animator starts and
        // the listener below makes it visible.
        wrapper.setVisibility(View.GONE);

        // 图片出场动画设置
        final ObjectAnimator picScaleXAnim = ObjectAnimator.ofFloat(picView, StringDecoder.decode(""), 0F, 1F);
        final ObjectAnimator picScaleYAnim = ObjectAnimator.ofFloat(picView, StringDecoder.decode(""), 0F, 1F);
        // Both picture animators last 500 ms and use an OvershootInterpolator, so the value
        // briefly passes 1 before settling back.
        picScaleXAnim.setDuration(500L);
        picScaleYAnim.setDuration(500L);
        picScaleXAnim.setInterpolator(new OvershootInterpolator());
        picScaleYAnim.setInterpolator(new OvershootInterpolator());

        // 文本出场动画设置
        final ObjectAnimator descFadeAnim = ObjectAnimator.ofFloat(descView, StringDecoder.decode(""), 0F, 1F);
        descFadeAnim.setDuration(500L);
        descFadeAnim.setTarget(descView);


        // The clone is taken before descFadeAnim gets its listener, so the wrapper copy keeps the
        // same 500 ms 0-to-1 animation without the listener that reveals descView.
        final ObjectAnimator wrapperFadeInAnim = descFadeAnim.clone();
        wrapperFadeInAnim.setTarget(wrapper);

        wrapperFadeInAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (wrapper != null) {
                    wrapper.setVisibility(View.VISIBLE);
                }
            }

        });

        picScaleXAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (picView == null) {
                    return;
                }
                // Visibility is set when the animation starts rather than earlier, so the picture
                // shows only after the 500 ms start delay has elapsed.
                rootView.setVisibility(View.VISIBLE);
                picView.setVisibility(View.VISIBLE);
            }
        });

        descFadeAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (descView == null) return;
                descView.setVisibility(View.VISIBLE);
            }
        });

        final AnimatorSet animator = new AnimatorSet();
        // Picture and description run together and the wrapper runs after them: with the 500 ms
        // delay, the first group runs from 500 to 1000 ms and the wrapper from 1000 to 1500 ms.
        animator.play(picScaleXAnim).with(picScaleYAnim).with(descFadeAnim).before(wrapperFadeInAnim);
        animator.setStartDelay(500);
        animator.start();
    }
}
