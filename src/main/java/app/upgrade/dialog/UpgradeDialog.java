/*
 * Builds an upgrade prompt from an AlertDialog whose window content is replaced by a custom layout
 * with title, message, icon, progress and two buttons. The constructor shows the dialog at once,
 * then finds the views and wires the button and cancel handlers. The fluent setters change only
 * text, so they can be called after construction in any order. Each user action goes to an
 * optional ActionListener, and a button click closes the dialog unless keepOpen is true.
 */
package app.upgrade.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.n.notify.R;

/**
 * 用于升级的内嵌式Dialog
 *
 */
public class UpgradeDialog {
    private final AlertDialog dialog;
    private TextView positiveButton;
    private TextView messageView;
    private TextView titleView;
    private TextView negativeButton;
    private LinearLayout buttonLayout;
    private LinearLayout progressLayout;
    private ImageView iconView;
    private ProgressBar progressBar;

    // 为true时点击按钮后不自动关闭对话框
    private boolean keepOpen;
    private Context context;

    public UpgradeDialog(Context context, boolean isCacneable) {
        this.context = context;
        dialog = new AlertDialog.Builder(context).create();
        // show() runs before setContentView so that the window content set afterward replaces what
        // the AlertDialog builds when shown; the findViewById calls below depend on that layout.
        dialog.show();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onDialogCancel();
            }
        });
        // isCacneable controls only taps outside the window; back-key cancelling is not changed
        // here.
        dialog.setCanceledOnTouchOutside(isCacneable);
        Window win = dialog.getWindow();
        win.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        win.setContentView(R.layout.uc_setting_upgrade_dialog_layout);

        titleView = (TextView) win.findViewById(R.id.tv_dialog_title);
        messageView = (TextView) win.findViewById(R.id.tv_dialog_message);
        buttonLayout = (LinearLayout) win.findViewById(R.id.button_layout);
        progressLayout = (LinearLayout) win.findViewById(R.id.progress_layout);
        iconView = (ImageView) win.findViewById(R.id.iv_dialog_icon);
        progressBar = (ProgressBar) win.findViewById(R.id.install_running_progress);

        Display d = win.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The width is 90% of the display width, truncated by the cast: a 1080-pixel display gives
        // 972.
        params.width = (int) (d.getWidth() * 0.90); // 设置对话框宽度为屏幕宽度的90%  

        dialog.getWindow().setAttributes(params);

        // Registering a cancel listener again replaces the one set above, so a cancel reaches the
        // listener only when one has been set.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onDialogCancel();
                }
            }
        });

        positiveButton = (TextView) win.findViewById(R.id.btn_positive);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener stays null until setListener is called; in that case the click skips
                // the callback but still closes the dialog.
                if (listener != null) {
                    listener.onPositiveClick();
                }
                if (!keepOpen) {
                    dialog.dismiss();
                }
            }
        });
        negativeButton = (TextView) win.findViewById(R.id.btn_negative);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNegativeClick();
                }
                if (!keepOpen) {
                    dialog.dismiss();
                }
            }
        });
    }

    public UpgradeDialog setNegativeText(String negativeText) {
        negativeButton.setText(negativeText);
        return this;
    }

    public UpgradeDialog setMessage(String message) {
        // A null message leaves the layout's current text in place.
        if (message != null) {
            messageView.setText(message);
        }
        return this;
    }

    public UpgradeDialog setPositiveText(@StringRes int resId) {
        // The resource overloads resolve the string through the constructor's context and hand it
        // to the String versions.
        String text = context.getString(resId);
        setPositiveText(text);
        return this;
    }

    public UpgradeDialog setNegativeText(@StringRes int resId) {
        String text = context.getString(resId);
        setNegativeText(text);
        return this;
    }

    public UpgradeDialog setMessage(@StringRes int resId) {
        String text = context.getString(resId);
        setMessage(text);
        return this;
    }

    public UpgradeDialog setPositiveText(String positiveText) {
        positiveButton.setText(positiveText);
        return this;
    }

    /**
     * The field is read at click or cancel time, so a listener set after construction still takes
     * effect.
     */
    private ActionListener listener;

    public UpgradeDialog setListener(ActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each button callback runs before the dialog is dismissed. onDialogCancel fires for cancels
     * such as outside taps, not when a button dismisses the dialog.
     */
    public interface ActionListener {
        void onNegativeClick();
        void onDialogCancel();//对话框被取消

        void onPositiveClick();
    }
}
