/*
 * Sets the given tag string on a view, and does nothing when the view is null.
 */
package zw.views;

import android.view.View;

/**
 * 给页面根视图打上标记（统计、查找用）
 */
public final class ViewTags {

    private ViewTags() {
    }

    public static void setViewTag(View view, String tag) {
        if (view != null) {
            view.setTag(tag);
        }
    }
}
