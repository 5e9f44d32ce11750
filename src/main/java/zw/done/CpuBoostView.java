/*
 * Done animation for phone boost. It shows the little_boost_rocket picture and, when showText is
 * true, the done_boost text.
 */
package zw.done;

import android.content.Context;
import android.view.View;

import com.mf.mainfunctions.R;

/**
 * 手机加速完成动画（含强力加速）
 */
public class CpuBoostView extends CleaningView {

    public CpuBoostView(Context context) {
        super(context);
    }

    @Override
    protected void show(View rootView, Object params, boolean showText) {
        showDone(rootView, R.drawable.little_boost_rocket, showText ? context.getString(R.string.done_boost) : null);
    }
}
