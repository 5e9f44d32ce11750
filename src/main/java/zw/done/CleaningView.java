/*
 * Base of the result page's done animations. CleaningViewFactory picks a subclass, and the page
 * calls the public show. That method drops a null root and passes null params to the subclass's
 * three-argument show, which usually calls showDone with its own picture and text.
 */
package zw.done;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.mf.mainfunctions.R;

/**
 * 结果页顶部的完成动画：每种功能一个子类（见 CleaningViewFactory），显示在结果页的 done 视图里
 */
public abstract class CleaningView {
    protected Context context;

    public CleaningView(Context context) {
        this.context = context;
    }

    /** 显示完成动画；showText 为 false 时只保留默认提示文字 */
    public void show(View rootView, boolean showText) {
        if (rootView == null) {
            return;
        }
        // params is always null on this path, so subclasses cannot depend on it.
        show(rootView, null, showText);
    }

    protected abstract void show(View rootView, Object params, boolean showText);

    /** 常用的完成画面：图片弹出、提示文字 hint（为 null 时保留布局里的文字）渐显 */
    protected void showDone(View rootView, int picRes, CharSequence hint) {
        // rootView must contain cleaning_middle_pic and tv_done_hint, or the lookups return null
        // and the calls below throw.
        rootView.setVisibility(View.VISIBLE);
        ImageView pic = rootView.findViewById(R.id.cleaning_middle_pic);
        TextView desc = rootView.findViewById(R.id.tv_done_hint);
        pic.setImageResource(picRes);
        if (hint != null) {
            desc.setText(hint);
        }
        pic.setVisibility(View.VISIBLE);
        desc.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(pic, View.SCALE_X, 0F, 1F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(pic, View.SCALE_Y, 0F, 1F);
        scaleX.setInterpolator(new OvershootInterpolator());
        scaleY.setInterpolator(new OvershootInterpolator());
        ObjectAnimator fade = ObjectAnimator.ofFloat(desc, View.ALPHA, 0F, 1F);
        AnimatorSet set = new AnimatorSet();
        // The duration applies to each child animation. The picture grows on both axes for 500 ms
        // with an overshoot, then the text fades in for another 500 ms, about 1 s in all.
        set.setDuration(500L);
        set.play(scaleX).with(scaleY).before(fade);
        set.start();
    }
}
