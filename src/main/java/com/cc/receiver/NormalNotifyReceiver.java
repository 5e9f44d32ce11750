/*
 * Handles either of two actions. It records a tracking event, clears NotificationHelper's state,
 * refreshes NotificationManager, and then expands the status bar using the app-wide context rather
 * than the receiver's.
 */
package com.cc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallelia.cleaner.StringDecoder;
import com.n.notify.notification.NotificationManager;

import ad.report.AppContext;
import com.n.notify.notification.NotificationHelper;
import ad.report.EventTracker;
import app.statusbar.StatusBarUtil;

public class NormalNotifyReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    // A null action returns early; a null intent would throw here.
    if (intent.getAction() == null) {
      return;
    }
    String action = intent.getAction();
    // Both actions trigger exactly the same steps.
    if (action.equals(StringDecoder.decode("")) || action.equals(StringDecoder.decode(""))) {
      EventTracker.track(StringDecoder.decode(""));
      NotificationHelper.getInstance().clear();
      NotificationManager.getInstance().refresh();

      // 展开下拉通知栏
      StatusBarUtil.expandStatusBar(AppContext.getContext());
    }
  }
}
