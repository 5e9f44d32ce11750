/*
 * Hands each broadcast's context, action and intent to FeedbackManagerGroup.handle with no
 * filtering.
 */
package com.cc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import zw.feedback.FeedbackManagerGroup;

public class ToggleReceiver extends BroadcastReceiver {
  @Override public void onReceive(Context context, Intent intent) {
    // A null intent throws here; a null action is passed through unchanged.
    FeedbackManagerGroup.handle(context, intent.getAction(), intent);
  }
}
