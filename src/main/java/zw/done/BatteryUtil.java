/*
 * Done animation for notification cleaning. It shows the little_notification picture and, when
 * showText is true, the done_notification text.
 */
package zw.done;

import android.content.Context;
import android.view.View;

import com.mf.mainfunctions.R;

/**
 * 通知栏清理完成动画
 */
public class BatteryUtil extends CleaningView {

    public BatteryUtil(Context context) {
        super(context);
    }

    @Override
    protected void show(View rootView, Object params, boolean showText) {
        showDone(rootView, R.drawable.little_notification, showText ? context.getString(R.string.done_notification) : null);
    }
}
