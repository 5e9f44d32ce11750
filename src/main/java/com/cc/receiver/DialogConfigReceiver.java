/*
 * Handles one broadcast action that carries a "from" string extra. When the extra equals
 * FROM_DIALOG_CHECK, it loads a CleanConfig from AppConfig and checks fourteen dialog entries in a
 * fixed order. Each entry that is present and enabled, and whose ApkInstaller.isInstalled check
 * returns true, adds a new AdRecord with a fixed type to the PromptScheduler singleton. Any other
 * extra value, a missing extra, a different action or a null intent leaves the scheduler
 * untouched.
 */
package com.cc.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.b.common.bean.CleanConfig;
import com.b.common.util.ApkInstaller;
import com.vallelia.cleaner.StringDecoder;
import com.re.co.b.AbsConfigBean;

import zw.config.AppConfig;
import zw.internal.AccessMarker;
import zw.adrecord.AdRecord;
import scheduler.PromptScheduler;

public final class DialogConfigReceiver extends BroadcastReceiver {
  public static final String TAG = StringDecoder.decode("");
  /**
   * Key of the string extra that onReceive reads to decide whether to schedule anything.
   */
  public static final String EXTRA_FROM = StringDecoder.decode("");
  public static final String FROM_IGNORED = StringDecoder.decode("");
  /**
   * The only "from" value that leads to scheduling.
   */
  public static final String FROM_DIALOG_CHECK = StringDecoder.decode("");

  static {
    // Runs once at class load and discards the instance. The public constructor ignores its
    // argument, so null is accepted.
    new PrivateConstructorHolder(null);
  }

  @SuppressLint("WrongConstant") @Override
  public void onReceive(Context context, Intent intent) {
    // The ternary lets a null intent log "null" instead of throwing.
    Log.d(TAG, StringDecoder.decode("") + (intent == null ? null : intent.getAction()));
    String action = intent == null ? null : intent.getAction();
    // Calling equals on the decoded constant rather than on action keeps a null action from
    // throwing.
    if (StringDecoder.decode("").equals(action)) {
      String from = intent == null ? null : intent.getStringExtra(EXTRA_FROM);
      if (from != null) {
        if (from.equals(FROM_DIALOG_CHECK)) {
          // A missing config is not skipped; the NullPointerException below escapes onReceive. The
          // cast that follows throws ClassCastException if the bean is not a CleanConfig.
          AbsConfigBean absBean = AppConfig.INSTANCE.getConfig(StringDecoder.decode(""));
          if (absBean == null) {
            throw new NullPointerException(StringDecoder.decode(""));
          }
          CleanConfig cfg = (CleanConfig) absBean;

          // Each enabled dialog whose target app is installed gets a prompt scheduled
          CleanConfig.DialogConfig ecPicDY = cfg.getEcPicDY();
          // A null entry counts as disabled. The install check runs only for enabled entries, and
          // the same pattern repeats for every entry below.
          boolean picDYEnable = ecPicDY != null && ecPicDY.enable;
          if (picDYEnable) {
            if (ApkInstaller.isInstalled(StringDecoder.decode(""))) {
              // Each entry gets its own record that carries only a type code, so the scheduler
              // receives a separate object per match.
              AdRecord record = new AdRecord();
              record.setType(220046);
              PromptScheduler.getInstance().add(record);
            }
          }

          CleanConfig.DialogConfig ecPicKS = cfg.getEcPicKS();
          boolean picKSEnable = ecPicKS != null && ecPicKS.enable;
          if (picKSEnable) {
            if (ApkInstaller.isInstalled(StringDecoder.decode(""))) {
              AdRecord record = new AdRecord();
              record.setType(220047);
              PromptScheduler.getInstance().add(record);
            }
          }

          CleanConfig.DialogConfig ecVideoDY = cfg.getEcVideoDY();
          boolean videoDYEnable = ecVideoDY != null && ecVideoDY.enable;
          if (videoDYEnable) {
            if (ApkInstaller.isInstalled(StringDecoder.decode(""))) {
              AdRecord record = new AdRecord();
              record.setType(220048);
              PromptScheduler.getInstance().add(record);
            }
          }
          CleanConfig.DialogConfig ecVideoKS = cfg.getEcVideoKS();
          boolean videoKSEnable = ecVideoKS != null && ecVideoKS.enable;
          if (videoKSEnable) {
            if (ApkInstaller.isInstalled(StringDecoder.decode(""))) {
              AdRecord record = new AdRecord();
              record.setType(220049);
              PromptScheduler.getInstance().add(record);
            }
          }

          CleanConfig.DialogConfig spPicDY = cfg.getSpPicDY();
          boolean wxPicDYEnable = spPicDY != null && spPicDY.enable;
          if (wxPicDYEnable) {
            if (ApkInstaller.isInstalled(StringDecoder.decode(""))) {
              AdRecord record = new AdRecord();
              // If every check passes, the fourteen types are added in this order: 220046 to
              // 220051, 220053, 220052, 220054 to 220056, 220058, 220057, 220059.
              record.setType(220050);
              PromptScheduler.getInstance().add(record);
            }
          }

          CleanConfig.DialogConfig spPicKS = cfg.getSpPicKS();
          boolean wxPicKSEnable = spPicKS != null && spPicKS.enable;
          if (wxPicKSEnable) {
            if (ApkInstaller.isInstalled(StringDecoder.decode(""))) {
              AdRecord record = new AdRecord();
              record.setType(220051);
              PromptScheduler.getInstance().add(record);
            }
          }

          CleanConfig.DialogConfig spPicAQY = cfg.getSpPicAQY();
          boolean wxPicAQYEnable = spPicAQY != null && spPicAQY.enable;
          if (wxPicAQYEnable) {
            if (ApkInstaller.isInstalled(StringDecoder.decode(""))) {
              AdRecord record = new AdRecord();
              // Added before the 220052 record from the next block, so insertion order here
              // differs from numeric order.
              record.setType(220053);
              PromptScheduler.getInstance().add(record);
            }
          }

          CleanConfig.DialogConfig spPicTXSP = cfg.getSpPicTXSP();
          boolean wxPicTXSPEnable = spPicTXSP != null && spPicTXSP.enable;
          if (wxPicTXSPEnable) {
            if (ApkInstaller.isInstalled(StringDecoder.decode(""))) {
              AdRecord record = new AdRecord();
              record.setType(220052);
              PromptScheduler.getInstance().add(record);
            }
          }

          CleanConfig.DialogConfig spPicYK = cfg.getSpPicYK();
          boolean wxPicYKEnable = spPicYK != null && spPicYK.enable;
          if (wxPicYKEnable) {
            if (ApkInstaller.isInstalled(StringDecoder.decode(""))) {
              AdRecord record = new AdRecord();
              record.setType(220054);
              PromptScheduler.getInstance().add(record);
            }
          }

          CleanConfig.DialogConfig spVideoDY = cfg.getSpVideoDY();
          boolean wxVideoDYEnable = spVideoDY != null && spVideoDY.enable;
          if (wxVideoDYEnable) {
            if (ApkInstaller.isInstalled(StringDecoder.decode(""))) {
              AdRecord record = new AdRecord();
              record.setType(220055);
              PromptScheduler.getInstance().add(record);
            }
          }
          CleanConfig.DialogConfig spVideoKS = cfg.getSpVideoKS();
          boolean wxVideoKSEnable = spVideoKS != null && spVideoKS.enable;
          if (wxVideoKSEnable) {
            if (ApkInstaller.isInstalled(StringDecoder.decode(""))) {
              AdRecord record = new AdRecord();
              record.setType(220056);
              PromptScheduler.getInstance().add(record);
            }
          }

          CleanConfig.DialogConfig spVideoAQY = cfg.getSpVideoAQY();
          boolean wxVideoAQYEnable = spVideoAQY != null && spVideoAQY.enable;
          if (wxVideoAQYEnable) {
            if (ApkInstaller.isInstalled(StringDecoder.decode(""))) {
              AdRecord record = new AdRecord();
              // As with the picture entries, 220058 is queued before 220057.
              record.setType(220058);
              PromptScheduler.getInstance().add(record);
            }
          }

          CleanConfig.DialogConfig spVideoTXSP = cfg.getSpVideoTXSP();
          boolean wxVideoTXSPEnable = spVideoTXSP != null && spVideoTXSP.enable;
          if (wxVideoTXSPEnable) {
            if (ApkInstaller.isInstalled(StringDecoder.decode(""))) {
              AdRecord record = new AdRecord();
              record.setType(220057);
              PromptScheduler.getInstance().add(record);
            }
          }

          CleanConfig.DialogConfig spVideoYK = cfg.getSpVideoYK();
          boolean wxVideoYKEnable = spVideoYK != null && spVideoYK.enable;
          if (wxVideoYKEnable) {
            if (ApkInstaller.isInstalled(StringDecoder.decode(""))) {
              AdRecord record = new AdRecord();
              record.setType(220059);
              PromptScheduler.getInstance().add(record);
            }
          }
        } else {
          // The comparison result is discarded. FROM_IGNORED, like any other value, ends handling
          // without scheduling.
          from.equals(FROM_IGNORED);
        }
      }
    }
  }

  /**
   * The private no-arg constructor is reachable from outside only through the public constructor
   * that takes an AccessMarker.
   */
  public static final class PrivateConstructorHolder {
    private PrivateConstructorHolder() {
    }

    public PrivateConstructorHolder(AccessMarker marker) {
      this();
    }
  }

}
