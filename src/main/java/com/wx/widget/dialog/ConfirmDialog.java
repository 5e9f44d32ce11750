/*
 * A plain Dialog with a title, a message and confirm/cancel buttons, all taken from
 * R.layout.dialog_confirm in the constructor. The many setters are aliases that end in setTitle,
 * setConfirmText, setCancelText or setListener. Both buttons report to onClick, which forwards the
 * click to the single ConfirmDialogListener. Without a listener, a click only dismisses the
 * dialog.
 */
package com.wx.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.wx.widget.R;

/**
 * 确认对话框：标题、内容、确认 / 取消按钮
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView btnConfirm;
    private TextView btnCancel;
    private ConfirmDialogListener listener;

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Inflating here, rather than in onCreate, fills the view fields right after construction, so
     * the setters can be called before show().
     */
    public ConfirmDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        tvTitle = findViewById(R.id.tv_title);
        tvMessage = findViewById(R.id.tv_message);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // A transparent window background leaves only the layout's own background visible
            // around the content.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes into the layout's title view instead of the window title and shows it; until a
        // title is set, the view keeps the visibility given by the layout.
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        // getText keeps any styling from the string resource, and then the CharSequence overload
        // makes the title visible.
        setTitle(getContext().getText(titleId));
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setMessage(CharSequence message) {
        tvMessage.setText(message);
    }

    public void setMessage(@StringRes int messageId) {
        tvMessage.setText(messageId);
    }

    public void setConfirmText(CharSequence text) {
        btnConfirm.setText(text);
    }

    public void setConfirmText(@StringRes int textId) {
        btnConfirm.setText(textId);
    }

    public void setCancelText(CharSequence text) {
        btnCancel.setText(text);
    }

    public void setCancelText(@StringRes int textId) {
        btnCancel.setText(textId);
    }

    public void setPositiveText(CharSequence text) {
        setConfirmText(text);
    }

    public void setNegativeText(CharSequence text) {
        setCancelText(text);
    }

    public void setPositiveButton(CharSequence text) {
        setConfirmText(text);
    }

    public void setPositiveButton(@StringRes int textId) {
        setConfirmText(textId);
    }

    public void setNegativeButton(CharSequence text) {
        setCancelText(text);
    }

    public void setNegativeButton(@StringRes int textId) {
        setCancelText(textId);
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setConfirmListener(ConfirmDialogListener listener) {
        setListener(listener);
    }

    @Override
    public void onClick(View v) {
        // With no listener, either button just dismisses. With a listener the dialog is not
        // dismissed here, so onConfirm or onCancel must call dismiss() to close it. Any view other
        // than btn_confirm counts as cancel.
        if (listener == null) {
            dismiss();
        } else if (v.getId() == R.id.btn_confirm) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }
}
