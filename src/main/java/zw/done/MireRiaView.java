/*
 * Done animation for junk cleaning. It shows the little_junk picture and, when showText is true,
 * the done_junk text.
 */
package zw.done;

import android.content.Context;
import android.view.View;

import com.mf.mainfunctions.R;

/**
 * 垃圾清理完成动画（含卸载残留、碎片清理）
 */
public class MireRiaView extends CleaningView {

    public MireRiaView(Context context) {
        super(context);
    }

    @Override
    protected void show(View rootView, Object params, boolean showText) {
        showDone(rootView, R.drawable.little_junk, showText ? context.getString(R.string.done_junk) : null);
    }
}
