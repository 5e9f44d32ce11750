/*
 * Wires AboutActivity's views and clicks in the ButterKnife binding style. The constructor looks
 * up each required view in the source view and stores it on the activity. Clicks on the rollback,
 * privacy, service and personal rows go through debouncing listeners to the activity's onClick.
 * The binding keeps its own references to those four views so unbind can detach their listeners
 * after clearing the activity fields, and a second unbind throws because the target is already
 * null.
 */
package com.vallelia.cleaner;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.linglong.weather.clear.R;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private AboutActivity target;

    private View rollbackView;
    private View privacyView;
    private View serviceView;
    private View personalView;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the decoded description if the ID is absent, so a layout
        // missing any of these views fails at construction rather than later.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, StringDecoder.decode(""), Toolbar.class);
        view = Utils.findRequiredView(source, R.id.rl_rollback, StringDecoder.decode(""));
        target.rollback = view;
        rollbackView = view;
        // The debouncing listener ignores a click that arrives while a previous click is still
        // pending, so a double tap does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.personalSwitch = Utils.findRequiredViewAsType(source, R.id.sw_recommend, StringDecoder.decode(""), SwitchCompat.class);
        target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, StringDecoder.decode(""), TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_privacy, StringDecoder.decode(""));
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service, StringDecoder.decode(""));
        serviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_personal, StringDecoder.decode(""));
        personalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
        this.target = null;

        target.toolbar = null;
        target.rollback = null;
        target.personalSwitch = null;
        target.txtVersion = null;

        // Listeners are removed through the saved views, because the matching activity fields were
        // already nulled above.
        rollbackView.setOnClickListener(null);
        rollbackView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
        serviceView.setOnClickListener(null);
        serviceView = null;
        personalView.setOnClickListener(null);
        personalView = null;
    }
}
