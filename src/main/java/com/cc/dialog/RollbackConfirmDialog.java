/*
 * Bottom-sheet dialog that asks the user to confirm a rollback. It inflates its layout, shows the
 * rollback description with part of it in the primary color, and wires the confirm and cancel
 * buttons to listeners the caller supplies. Both setters store a listener and return the dialog so
 * calls can be chained. initView copies the stored listeners onto the buttons once, so both
 * setters must be called before the view is initialized, or the buttons keep whatever was stored
 * then.
 */
package com.cc.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.linglong.weather.clear.R;
import com.wx.widget.dialog.BaseBottomSheetDialog;

import zw.internal.Preconditions;

/**
 * The coloring uses absolute offsets 89 to 95 with flag 33, which is SPAN_EXCLUSIVE_EXCLUSIVE. The
 * rollback_desc string must therefore be at least 95 characters long in every translation, or
 * setSpan throws. The color is resolved through the app-wide AppProxy context rather than the
 * dialog's own context.
 */
public final class RollbackConfirmDialog extends BaseBottomSheetDialog {    private View.OnClickListener onCancelListener;    private View.OnClickListener onConfirmListener;    public RollbackConfirmDialog(Context context) {        super(context);        Preconditions.checkNotNull(context, StringDecoder.decode(""));    }    @Override    protected void initView() {        String str = StringUtils.getString(R.string.rollback_desc);        TextView textView = (TextView)findViewById(com.vallelia.cleaner.R.id.txt_rollback_desc);        SpannableString SpannableString = new SpannableString(str);        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(AppProxy.getContext(), R.color.colorPrimary));        /* colors a fixed character range of the description */        SpannableString.setSpan(foregroundColorSpan, 89, 95, 33);        textView.setText((CharSequence)SpannableString);        Button button = (Button)findViewById(com.vallelia.cleaner.R.id.btn_confirm);        button.setOnClickListener(this.onConfirmListener);        button = (Button)findViewById(com.vallelia.cleaner.R.id.btn_cancel);        button.setOnClickListener(this.onCancelListener);    }    @Override    protected int getLayoutId() {        return R.layout.dialog_rollback_confirm;    }    public final RollbackConfirmDialog setOnCancelClickedListener(View.OnClickListener onCancelListener) {        Preconditions.checkNotNull(onCancelListener, StringDecoder.decode(""));        this.onCancelListener = onCancelListener;        return this;    }    public final RollbackConfirmDialog setOnConfirmClickedListener(View.OnClickListener onConfirmListener) {        Preconditions.checkNotNull(onConfirmListener, StringDecoder.decode(""));        this.onConfirmListener = onConfirmListener;        return this;    }}
