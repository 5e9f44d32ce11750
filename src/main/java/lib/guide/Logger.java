/*
 * Builds a popup menu from the popup_noti_menu layout, half the screen wide, with one clickable
 * item. A click on that item closes the menu and then tells the listener set through
 * setOnItemClickListener, if there is one. show places the menu relative to an anchor view.
 */
package lib.guide;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.no.notification_organizer_ui.R;

/** 通知整理页右上角的弹出菜单（一项：应用名单）。 */
public class Logger {

    public interface OnItemClickListener {
        void onItemClick();
    }

    private final PopupWindow popupWindow;
    private OnItemClickListener onItemClickListener;

    /**
     * @param screenWidth  屏幕宽，菜单最宽占一半
     * @param screenHeight 屏幕高
     * @param itemCount    菜单项数
     */
    public Logger(Context context, int screenWidth, int screenHeight, int itemCount) {
        View content = LayoutInflater.from(context).inflate(R.layout.popup_noti_menu, null);
        popupWindow = new PopupWindow(content, screenWidth / 2, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background, together with outside touch, lets a touch outside the menu
        // close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        content.findViewById(R.id.tv_menu_white_list).setOnClickListener(v -> {
            // The menu closes before the listener runs, so whatever the listener opens is not
            // covered by it.
            popupWindow.dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** 在 anchor 处按偏移弹出 */
    public void show(View anchor, int x, int y) {
        // The offsets are added to the anchor's bottom-left corner. With a width of 540, the
        // menu's right edge lands at x, and its top sits y plus one anchor height below the
        // anchor.
        popupWindow.showAsDropDown(anchor, x - popupWindow.getWidth(), y + anchor.getHeight());
    }
}
