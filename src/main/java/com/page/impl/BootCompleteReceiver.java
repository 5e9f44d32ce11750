/*
 * Starts this app's service with a package-scoped action intent, as a foreground service from API
 * 26, and then registers a network callback through the lock scheduler. The callback registration
 * runs even when the context is null.
 */
package com.page.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.vallelia.cleaner.StringDecoder;
import com.page.LockerScheduler;

public class BootCompleteReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    if (context != null) {
      String srvName = context.getPackageName() + StringDecoder.decode("");
      Intent startIntent = new Intent(srvName);
      startIntent.setPackage(context.getPackageName());
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.startForegroundService(startIntent);
      } else {
        context.startService(startIntent);
      }
    }
    LockerScheduler.registerNetworkCallback2(context);
  }

}
