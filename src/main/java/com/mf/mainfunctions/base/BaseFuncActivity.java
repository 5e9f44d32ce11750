/*
 * Base activity for feature screens that reads an int launch source from the starting Intent, maps
 * it to a report label, and logs an event when a non-empty page extra is present. It also holds a
 * guide dialog and two listeners that close it: the exit listener also reports the click and calls
 * fakeFinish, while the jump listener only closes it.
 */
package com.mf.mainfunctions.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import ad.report.EventTracker;
import ads.config.AlertManager;
import app.logging3.LogHelper;
import app.queue.SyncSortQueue;
import com.vallelia.cleaner.StringDecoder;
import com.zallaren.lib.checker.bean.NotificationInfo;
import com.su.bs.ui.activity.BaseModuleAdActivity;

import zw.guidedialog.GuideDialog;
import notification.NotificationListener;

public abstract class BaseFuncActivity extends BaseModuleAdActivity {

    /**
     * Default launch source; onCreate overwrites it with the Intent value, which also falls back
     * to 130000.
     */
    protected int source = 130000;

    protected GuideDialog dialog;

    protected NotificationListener mGuideInfoListener = new NotificationListener() {
        @Override
        public void onNotification(NotificationInfo notificationInfo) {

        }

        @Override
        public void onNotificationQueue(SyncSortQueue<NotificationInfo> queue) {

        }

    };

    /**
     * Acts only while dialog is set and clears it at once, so a repeated click does nothing; the
     * order is dismiss, report the click, mark the detail shown, then fakeFinish.
     */
    protected View.OnClickListener exitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null != dialog) {
                dialog.dismiss();
                dialog = null;
                reportGuidanceClick();
                AlertManager.markDetailShown();
                fakeFinish();
            }
        }
    };

    /**
     * Same closing steps as exitListener but without reporting or finishing, so the activity stays
     * open.
     */
    protected View.OnClickListener jumpListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null != dialog) {
                dialog.dismiss();
                dialog = null;
                AlertManager.markDetailShown();
            }
        }
    };

    /**
     * Compares type against decoded constants in order and returns the code of the first match, or
     * 0 when none match; the codes skip 5, 7 and 9. type must not be null because equals is called
     * on it.
     */
    protected int getCardType(String type) {
        if (type.equals(StringDecoder.decode(""))) {
            return 1;
        }
        if (type.equals(StringDecoder.decode(""))) {
            return 2;
        }
        if (type.equals(StringDecoder.decode(""))) {
            return 3;
        }
        if (type.equals(StringDecoder.decode(""))) {
            return 4;
        }
        if (type.equals(StringDecoder.decode(""))) {
            return 6;
        }
        if (type.equals(StringDecoder.decode(""))) {
            return 8;
        }
        if (type.equals(StringDecoder.decode(""))) {
            return 10;
        }
        if (type.equals(StringDecoder.decode(""))) {
            return 11;
        }
        if (type.equals(StringDecoder.decode(""))) {
            return 12;
        }
        if (type.equals(StringDecoder.decode(""))) {
            return 13;
        }
        if (type.equals(StringDecoder.decode(""))) {
            return 14;
        }
        if (type.equals(StringDecoder.decode(""))) {
            return 15;
        }
        if (type.equals(StringDecoder.decode(""))) {
            return 16;
        }
        return 0;
    }

    /**
     * Starts from a default decoded label and replaces it only for 130001, 130002 or 130003; for
     * example 130000 or any unknown value returns the default label.
     */
    protected String getReportSource(int source) {
        String sourceStr = StringDecoder.decode("");
        if (130001 == source) {
            sourceStr = StringDecoder.decode("");
        } else if (130002 == source) {
            sourceStr = StringDecoder.decode("");
        } else if (130003 == source) {
            sourceStr = StringDecoder.decode("");
        }
        return sourceStr;
    }

    protected int getSourceFrom() {
        Intent intent = getIntent();
        if (null != intent) {
            return intent.getIntExtra(StringDecoder.decode(""), 130000);
        }
        return 130000;
    }

    protected void reportGuidanceClick() {
        LogHelper.logStep();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, and source must be set before getReportSource reads it.
        source = getSourceFrom();
        reportSource = getReportSource(source);
        String boostPage = getIntent().getStringExtra(StringDecoder.decode(""));
        // TextUtils.isEmpty treats null and empty alike, so the event fires only when the extra
        // holds text, with the page value appended to a decoded prefix.
        if (!TextUtils.isEmpty(boostPage)) {
            EventTracker.track(StringDecoder.decode(""),
                    StringDecoder.decode("") + boostPage);
        }
    }

}
