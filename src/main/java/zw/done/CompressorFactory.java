/*
 * Done animation for virus scanning. It shows the little_anti_virus picture and, when showText is
 * true, the done_virus text.
 */
package zw.done;

import android.content.Context;
import android.view.View;

import com.mf.mainfunctions.R;

/**
 * 病毒查杀完成动画
 */
public class CompressorFactory extends CleaningView {

    public CompressorFactory(Context context) {
        super(context);
    }

    @Override
    protected void show(View rootView, Object params, boolean showText) {
        showDone(rootView, R.drawable.little_anti_virus, showText ? context.getString(R.string.done_virus) : null);
    }
}
