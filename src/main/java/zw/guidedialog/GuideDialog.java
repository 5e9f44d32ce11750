/*
 * Dialog in the custom style whose back press goes to a listener set by the page. Without a
 * listener, the normal back handling runs.
 */
package zw.guidedialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.linglong.weather.clear.R;

/** A guide dialog (exit guide, notification-access guide) whose back press the page handles. */
public class GuideDialog extends Dialog {

    public interface BackPressedListener {
        void onBackPressed();
    }

    private BackPressedListener backPressedListener;

    public GuideDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    public void setBackPressedListener(BackPressedListener listener) {
        this.backPressedListener = listener;
    }

    @Override
    public void onBackPressed() {
        // With a listener set, the dialog is not cancelled here, so the listener decides whether
        // to close it. Without one, super cancels the dialog as usual.
        if (backPressedListener != null) {
            backPressedListener.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
