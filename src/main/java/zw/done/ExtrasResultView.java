/*
 * Done animation for the extras result page. It shows the little_junk picture and, when showText
 * is true, the done_extras_result text.
 */
package zw.done;

import android.content.Context;
import android.view.View;

import com.mf.mainfunctions.R;

/**
 * 带参数结果页的完成动画
 */
public class ExtrasResultView extends CleaningView {

    public ExtrasResultView(Context context) {
        super(context);
    }

    @Override
    protected void show(View rootView, Object params, boolean showText) {
        showDone(rootView, R.drawable.little_junk, showText ? context.getString(R.string.done_extras_result) : null);
    }
}
