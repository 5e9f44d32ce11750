/*
 * Done animation for picture compression. It shows the little_picture picture and, when showText
 * is true, the done_picture text.
 */
package zw.done;

import android.content.Context;
import android.view.View;

import com.mf.mainfunctions.R;

/**
 * 图片压缩完成动画
 */
public class ViewFinder extends CleaningView {

    public ViewFinder(Context context) {
        super(context);
    }

    @Override
    protected void show(View rootView, Object params, boolean showText) {
        showDone(rootView, R.drawable.little_picture, showText ? context.getString(R.string.done_picture) : null);
    }
}
