/*
 * Done animation for clipboard cleaning. It shows the little_junk picture and, when showText is
 * true, the done_clip text.
 */
package zw.done;

import android.content.Context;
import android.view.View;

import com.mf.mainfunctions.R;

/**
 * 剪贴板清理完成动画
 */
public class ClipCleanView extends CleaningView {

    public ClipCleanView(Context context) {
        super(context);
    }

    @Override
    protected void show(View rootView, Object params, boolean showText) {
        showDone(rootView, R.drawable.little_junk, showText ? context.getString(R.string.done_clip) : null);
    }
}
