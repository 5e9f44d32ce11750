/*
 * Done animation for WeChat cleaning. It shows the little_wx_clean picture and, when showText is
 * true, the done_wx text.
 */
package zw.done;

import android.content.Context;
import android.view.View;

import com.mf.mainfunctions.R;

/**
 * 微信清理完成动画
 */
public class WxCleanView extends CleaningView {

    public WxCleanView(Context context) {
        super(context);
    }

    @Override
    protected void show(View rootView, Object params, boolean showText) {
        showDone(rootView, R.drawable.little_wx_clean, showText ? context.getString(R.string.done_wx) : null);
    }
}
