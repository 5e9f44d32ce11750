/*
 * Reveals a completion panel. show makes the root and a hint text visible, optionally fills the
 * hint from two string resources and records EventTracker events. It then animates three star
 * images one after another. buildFadeInAnimator makes each star's animator set, and show chains
 * the three sets and starts them.
 */
package zw.cleanup.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;

import ad.report.EventTracker;

public class CleaningStarsView extends CleaningBaseView {

    public CleaningStarsView(Context context) {
        super(context);
    }

    @Override
    public void show(final View rootView, Object param, boolean showText) {
        rootView.setVisibility(View.VISIBLE);
        final ImageView leftStar = (ImageView) rootView.findViewById(R.id.iv_star_left);
        final ImageView middleStar = (ImageView) rootView.findViewById(R.id.iv_star_middle);
        final ImageView rightStar = (ImageView) rootView.findViewById(R.id.iv_star_right);
        EventTracker.track(StringDecoder.decode(""));
        EventTracker.trackWithValue(StringDecoder.decode(""), StringDecoder.decode(""));
        TextView tvDoneHint = (TextView) rootView.findViewById(R.id.tv_done_hint);
        tvDoneHint.setVisibility(View.VISIBLE);
        // When showText is false the hint keeps whatever text it already had; only its visibility
        // changes.
        if (showText) {
            tvDoneHint.setText(context.getString(R.string.sixty_second) + context.getString(R.string.done_cpu));
        }

        // 三个星星依次动画
        AnimatorSet leftSet = buildFadeInAnimator(leftStar);
        AnimatorSet middleSet = buildFadeInAnimator(middleStar);
        AnimatorSet rightSet = buildFadeInAnimator(rightStar);

        AnimatorSet set = new AnimatorSet();
        set.setStartDelay(500);
        // The order is left, middle, right, and each set lasts 200 ms. After the 500 ms delay the
        // stars start at 500, 700 and 900 ms, and the last one ends at 1100 ms.
        set.play(middleSet).before(rightSet).after(leftSet);
        set.start();
        // This call runs as soon as start returns, not when the stars finish, because the
        // animation runs asynchronously.
        EventTracker.track(StringDecoder.decode(""));
    }

    /**
     * Returns an unstarted set of two 200 ms overshooting 0-to-1 animators on target that play
     * together; the caller sequences and starts it.
     */
    private AnimatorSet buildFadeInAnimator(final View target) {

        final ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(target, StringDecoder.decode(""), 0F, 1F);
        final ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(target, StringDecoder.decode(""), 0F, 1F);
        scaleXAnim.setInterpolator(new OvershootInterpolator());
        scaleYAnim.setInterpolator(new OvershootInterpolator());
        scaleXAnim.setDuration(200);
        scaleYAnim.setDuration(200);

        scaleXAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The star becomes visible only when its own animator starts, so stars still
                // waiting in the chain keep their earlier visibility.
                if (target != null) target.setVisibility(View.VISIBLE);
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.play(scaleXAnim).with(scaleYAnim);
        return set;
    }
}
