/*
 * Registers itself at runtime for two actions and, when one arrives, starts one of two activities
 * and then records a tracking event. registerReceiver attaches a new instance to the application
 * context. onReceive branches on the action string. For the first action it builds an intent whose
 * data is a prefix joined to a string extra; for the second it opens AntiVirusActivity.
 */
package com.cc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.modules.antivirus.AntiVirusActivity;

import ad.report.EventTracker;

public class CommonReceiver extends BroadcastReceiver {

  /**
   * The application context keeps the registration alive beyond the caller. Each call registers a
   * fresh instance, so calling it twice delivers each broadcast twice.
   */
  public static void registerReceiver(Context context) {
    Context appContext = context.getApplicationContext();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(StringDecoder.decode(""));
    intentFilter.addAction(StringDecoder.decode(""));
    // On API 33 and above the not-exported flag keeps other apps from sending these actions. Older
    // releases instead require senders to hold the app's own permission string.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      appContext.registerReceiver(new CommonReceiver(), intentFilter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      appContext.registerReceiver(new CommonReceiver(), intentFilter,
          appContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // A null action returns before any activity starts or any event is tracked.
    if (intent.getAction() == null) {
      return;
    }
    String action = intent.getAction();
    if (action.equals(StringDecoder.decode(""))) {
      Intent uninstallIntent = new Intent(StringDecoder.decode(""));
      // If the extra is absent, getStringExtra returns null and the concatenation appends the text
      // "null" to the prefix.
      uninstallIntent.setData(Uri.parse(StringDecoder.decode("") + intent.getStringExtra(StringDecoder.decode(""))));
      uninstallIntent.putExtra(StringDecoder.decode(""), true);
      // NEW_TASK is required because a receiver's context is not an activity.
      uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(uninstallIntent);
    } else if (action.equals(StringDecoder.decode(""))) {
      Intent virusIntent = new Intent(context, AntiVirusActivity.class);
      virusIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(virusIntent);
    }

    // Runs after either branch, and also for a non-null action that matches neither.
    EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
  }
}
