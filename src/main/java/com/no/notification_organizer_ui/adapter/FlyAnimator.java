/*
 * Item animator that slides a removed row to the right by its own width while fading it out.
 * Afterwards it resets the translation and alpha, so the view looks normal when it is recycled.
 */
package com.no.notification_organizer_ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/** 清理时被删的条目向右飞出。 */
public class FlyAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        dispatchRemoveStarting(holder);
        view.animate().translationX(view.getWidth()).alpha(0f).setDuration(getRemoveDuration())
                .withEndAction(() -> {
                    view.setTranslationX(0f);
                    view.setAlpha(1f);
                    dispatchRemoveFinished(holder);
                }).start();
        return false;
    }
}
