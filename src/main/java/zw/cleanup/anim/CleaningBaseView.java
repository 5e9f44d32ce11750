package zw.cleanup.anim;

import android.content.Context;

import zw.done.CleaningView;

/**
 * The done animations of this package are result-page CleaningViews.
 */
public abstract class CleaningBaseView extends CleaningView {

    public CleaningBaseView(Context context) {
        super(context);
    }
}
