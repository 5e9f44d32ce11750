/*
 * First-run consent dialog shown over an activity. onCreate inflates the layout and binds the
 * views. It fills in a permissions text parsed from HTML and a description in which two short
 * ranges are underlined, colored blue and made clickable to open WebActivity. Every button routes
 * to onClick: disagreeing records an event and finishes the host activity, while agreeing records
 * an event, stores the consent through AppUtils, notifies AppInitManager and dismisses the dialog.
 * The dialog is not cancelable, so a button is the only way to leave it.
 */
package com.cc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.b.common.util.AppUtils;
import com.vallelia.cleaner.HomeActivity;
import com.vallelia.cleaner.StringDecoder;
import com.vallelia.cleaner.WebActivity;
import com.vallelia.cleaner.service.AppInitManager;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.linglong.weather.clear.R;

import ad.report.EventTracker;

/**
 * Link offsets come from the app name length L: the first range runs from L+16 to L+20 and the
 * second from L+21 to L+25. With a six-letter name, the links cover characters 22 to 26 and 27 to
 * 31, and welcome_desc must be at least L+25 characters long or setSpan throws. Flag 18 is
 * SPAN_INCLUSIVE_INCLUSIVE. LinkMovementMethod is what lets the clickable spans receive taps, and
 * a highlight color of 0 hides the tap highlight. Visibility 8 is GONE, so only the double-agree
 * button shows. On API 23 and above, agreeing also starts HomeActivity.
 */
public class WelcomeDialog  extends Dialog implements View.OnClickListener {   private Activity activity;    private TextView disagreeView;    private Button doubleAgreeButton;    private Button singleAgreeButton;    private TextView descView;    private TextView permsView;    private LinearLayout btnWrapper;    public WelcomeDialog(@NonNull Activity activity) {        super(activity, R.style.CustomDialog);        this.activity = activity;    }    private void bindViews() {        this.btnWrapper = (LinearLayout)findViewById(R.id.ll_btn_wrapper);        this.disagreeView = (TextView)findViewById(R.id.btn_disagree);        this.doubleAgreeButton = (Button)findViewById(R.id.btn_double_agree);        this.singleAgreeButton = (Button)findViewById(R.id.btn_single_agree);        this.descView = (TextView)findViewById(R.id.tv_desc);        this.permsView = (TextView)findViewById(R.id.tv_perms);    }    private SpannableString createDescText() {        /* both link ranges are placed relative to the length of the app name */        int appNameLength = AppProxy.getContext().getString(com.qq.e.R.string.app_name).length();        int firstStart = appNameLength + 16;        int[] firstRange = new int[2];        int firstEnd = firstStart + 4;        firstRange[0] = firstStart;        firstRange[1] = firstEnd;        int[] secondRange = {firstStart + 5, 25 + appNameLength};        SpannableString spannableString = new SpannableString(this.activity.getString(R.string.welcome_desc));        UnderlineSpan underlineSpan = new UnderlineSpan();        spannableString.setSpan(underlineSpan, firstRange[0], firstRange[1], 18);        spannableString.setSpan(underlineSpan, secondRange[0], secondRange[1], 18);        spannableString.setSpan(new ClickableSpan() {            @Override            public void onClick(@NonNull View view) {                Intent intent = new Intent(WelcomeDialog.this.getContext(), WebActivity.class);                intent = intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));                WelcomeDialog.this.getContext().startActivity(intent);            }            @Override            public void updateDrawState(@NonNull TextPaint paint) {                super.updateDrawState(paint);            }        },firstRange[0], firstRange[1], 18);        spannableString.setSpan(new ClickableSpan() {            @Override            public void onClick(@NonNull View view) {                Intent intent = new Intent(WelcomeDialog.this.getContext(), WebActivity.class);                intent = intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));                WelcomeDialog.this.getContext().startActivity(intent);            }        },secondRange[0], secondRange[1], 18);        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_blue));        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_blue));        spannableString.setSpan(foregroundColorSpan1, firstRange[0], firstRange[1], 18);        spannableString.setSpan(foregroundColorSpan2, secondRange[0], secondRange[1], 18);        return spannableString;    }    @Override    public void onClick(View view) {        int id = view.getId();        switch (id) {            case R.id.btn_disagree:{                EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));                this.activity.finish();                break;            }            case R.id.btn_double_agree:            case R.id.btn_single_agree:{                EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));                AppUtils.markAgreed();                if (Build.VERSION.SDK_INT >= 23){                    AppInitManager.getInstance().onAgreed();                    dismiss();                    this.activity.startActivity(new Intent(this.activity, HomeActivity.class));                    break;                }                AppInitManager.getInstance().onAgreed();                dismiss();                break;            }            default:{}        }    }    @Override    protected void onCreate(Bundle savedInstanceState) {        super.onCreate(savedInstanceState);        setContentView(R.layout.dialog_welcome);        bindViews();        this.btnWrapper.setVisibility(View.VISIBLE);        this.singleAgreeButton.setVisibility(8);        this.disagreeView.setOnClickListener(this);        this.doubleAgreeButton.setOnClickListener(this);        this.singleAgreeButton.setOnClickListener(this);        this.permsView.setText(Html.fromHtml(this.activity.getString(R.string.welcome_perms)));        this.descView.setText((CharSequence)createDescText());        this.descView.setMovementMethod(LinkMovementMethod.getInstance());        this.descView.setHighlightColor(0);        setCancelable(false);    }}
