package zw.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/** The screen around a bridge page: what the page may ask of its title bar and window. */
public interface TitleBarView {
    void setTitle(@NonNull String title);

    void setStatusBar(int barBgColor, int statusBarMode, boolean isEnableCustomBar, boolean hasPadding);

    void setActionButton(@Nullable List<Object> actionButtonList);

    void goBack();

    void closeWindow();
}
