/*
 * Forwards every non-null broadcast to CleanupManager.handleNotification without looking at the
 * action. Any exception is caught and logged so it cannot escape the receiver.
 */
package com.cc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.vallelia.cleaner.StringDecoder;

import app.cleaner.CleanupManager;

public class NotificationReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent != null) {
      try {
        CleanupManager.getInstance().handleNotification(context);
      } catch (Exception e) {
        // Only Exception subclasses are caught; Errors still propagate.
        Log.w(StringDecoder.decode(""), StringDecoder.decode(""), e);
      }
    }
  }
}
