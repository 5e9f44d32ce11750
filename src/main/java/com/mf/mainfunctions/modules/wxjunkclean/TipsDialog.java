/*
 * Confirmation dialog shown before the selected chat files are deleted. The constructor fixes its
 * message text, and the caller wires the cancel and confirm buttons through the two setters.
 */
package com.mf.mainfunctions.modules.wxjunkclean;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mf.mainfunctions.R;

/** Asks before the chosen WeChat files are deleted: cancel or confirm. */
public class TipsDialog extends Dialog {

    public TipsDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_message)).setText(R.string.wx_pics_delete_tips);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        // Neither button closes the dialog by itself; the listener passed in has to dismiss it.
        findViewById(R.id.btn_cancel).setOnClickListener(listener);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        findViewById(R.id.btn_confirm).setOnClickListener(listener);
    }
}
