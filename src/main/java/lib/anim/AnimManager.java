/*
 * Collects animators so that release can cancel them all at once and empty the list.
 */
package lib.anim;

import android.animation.Animator;

import java.util.ArrayList;
import java.util.List;

/** 页面上的动画集中管理，页面销毁时一起停止。 */
public class AnimManager {

    private final List<Animator> animators = new ArrayList<>();

    public void add(Animator animator) {
        animators.add(animator);
    }

    public void release() {
        for (Animator animator : animators) {
            // Listeners are removed before cancel, so no cancel or end callbacks run during
            // release.
            animator.removeAllListeners();
            animator.cancel();
        }
        animators.clear();
    }
}
