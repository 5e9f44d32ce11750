/*
 * Builds a GuideDialog that asks for notification access from an inflated layout. The builder
 * collects the context, the guide info and two click listeners. build fills the title and content
 * texts from the info and wires the cancel and confirm buttons. The click lambdas read the
 * listener fields when a button is clicked, not when build runs, so a listener set after build
 * still takes effect.
 */
package zw.guidedialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.linglong.weather.clear.R;
import com.zallaren.lib.checker.bean.NotificationInfo;

/**
 * The guide asking for notification access (shown on leaving home): the guide info's title and
 * text, a confirm button (the page opens the access settings) and a cancel button.
 */
public final class NotifyAccessDialog {

    private NotifyAccessDialog() {
    }

    public static final class Builder {
        private final Context context;
        private final NotificationInfo info;
        private View.OnClickListener cancelListener;
        private View.OnClickListener confirmListener;

        public Builder(Context context, NotificationInfo info) {
            this.context = context;
            this.info = info;
        }

        public Builder setCancelListener(View.OnClickListener listener) {
            cancelListener = listener;
            return this;
        }

        public Builder setConfirmListener(View.OnClickListener listener) {
            confirmListener = listener;
            return this;
        }

        public GuideDialog build() {
            GuideDialog dialog = new GuideDialog(context);
            // Inflated with a null parent, so the root's layout parameters are not taken from a
            // container.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_notify_access, null);
            // A null info leaves the layout's own texts; otherwise the title shows the ticker text
            // and the content shows the app name.
            if (info != null) {
                ((TextView) view.findViewById(R.id.tv_notify_access_title)).setText(info.getTickerText());
                ((TextView) view.findViewById(R.id.tv_notify_access_content)).setText(info.getAppName());
            }
            // The buttons never dismiss the dialog themselves. With no listener set, a click does
            // nothing, so any closing must happen in the listener.
            view.findViewById(R.id.btn_notify_access_cancel).setOnClickListener(v -> {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            });
            view.findViewById(R.id.btn_notify_access_confirm).setOnClickListener(v -> {
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            });
            dialog.setContentView(view);
            return dialog;
        }
    }
}
