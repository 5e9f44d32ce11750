/*
 * Shows the shared notification dialog layout on BaseNotificationActivity. The lifecycle and
 * widget overrides only delegate to the base class. Two private helpers fill a given LinearLayout
 * from a NotificationInfo: one for the system-style dialog views and one for the inner-style
 * views. Both put the ticker text and the app name through Html.fromHtml, so any markup in those
 * strings shows up as styled text.
 */
package com.zallaren.ui.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zallaren.lib.checker.bean.NotificationInfo;
import com.zallaren.ui.R;
import com.zallaren.ui.widget.CenterTextView;

import java.util.ArrayList;

public class TestDialogActivity extends BaseNotificationActivity {

    private ArrayList<Parcelable> mContentList;

    private ViewStub notiDialog;

    @Override
    public int getLayoutResID() {
        // The base class inflates this layout resource, which holds the dialog views found by the
        // helpers below.
        return R.layout.activity_noti_dialog;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The title goes to a plain TextView. The ticker text becomes the heading and the app name
     * becomes the body, both parsed as HTML into centered views.
     */
    private void initSysDialogLayout(LinearLayout linearLayout, NotificationInfo data) {
        ((TextView) linearLayout.findViewById(R.id.noti_dialog_tv)).setText(data.getTitle());
        CenterTextView textView1 = linearLayout.findViewById(R.id.noti_sys_dia_title);
        textView1.setText(Html.fromHtml(data.getTickerText()));
        CenterTextView textView2 = linearLayout.findViewById(R.id.noti_sys_dia_content);
        textView2.setText(Html.fromHtml(data.getAppName()));
    }

    /**
     * The exit label is always the fixed dialog exit string. The jump label reuses the
     * notification title, and the ticker text and app name fill the inner heading and body as
     * HTML.
     */
    private void initInnerDialogLayout(LinearLayout linearLayout, NotificationInfo data) {
        ((TextView) linearLayout.findViewById(R.id.noti_dialog_exit_tv)).setText(R.string.notification_dialog_exit_btn);
        ((TextView) linearLayout.findViewById(R.id.noti_dialog_jump_tv)).setText(data.getTitle());
        CenterTextView dialogTitle = linearLayout.findViewById(R.id.noti_inner_dia_title);
        dialogTitle.setText((Html.fromHtml(data.getTickerText())));
        CenterTextView textView2 = linearLayout.findViewById(R.id.noti_inner_dia_content);
        textView2.setText((Html.fromHtml(data.getAppName())));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

}
