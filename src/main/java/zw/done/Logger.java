/*
 * Done animation for battery saving. It shows the little_battery picture and, when showText is
 * true, the done_battery text.
 */
package zw.done;

import android.content.Context;
import android.view.View;

import com.mf.mainfunctions.R;

/**
 * 省电完成动画
 */
public class Logger extends CleaningView {

    public Logger(Context context) {
        super(context);
    }

    @Override
    protected void show(View rootView, Object params, boolean showText) {
        showDone(rootView, R.drawable.little_battery, showText ? context.getString(R.string.done_battery) : null);
    }
}
