/*
 * Starts feature screens and the result page NativeDoneActivity, and reads boolean flags back from
 * incoming intents. Most result-page starts share doneIntent, which targets the page and puts the
 * type extra. The overloads then add a count, a size, a popup flag or a caller's bundle under
 * extra keys taken from StringDecoder. The is... checks return false for a null intent or a
 * missing extra.
 */
package app.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.mf.mainfunctions.modules.ads.nativead.NativeDoneActivity;
import com.vallelia.cleaner.StringDecoder;

import ad.report.ValueHolder;

/**
 * 页面跳转：功能页与结果页（NativeDoneActivity）
 * 结果页的 extra 与 NativeDoneActivity.initData 读取的一致：类型、个数(int)、大小(long)、来源标记。
 */
public class ActivityLauncher {

    /** 结果页 */
    private static final Class<?> DONE_PAGE = NativeDoneActivity.class;

    /** 启动功能页 */
    public static void launch(Class<?> cls, Activity activity) {
        activity.startActivity(new Intent(activity, cls));
    }

    /** 按 ValueHolder 中的类名启动，并带上其中的通知信息 */
    public static void launch(Activity activity, ValueHolder<? extends Parcelable> holder) {
        Intent intent = new Intent();
        // The target class is named by the string in the holder, so no class reference is needed;
        // the holder's Parcelable value goes in as an extra.
        intent.setClassName(activity, holder.getName());
        intent.putExtra(StringDecoder.decode(""), holder.getValue());
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, String type) {
        start(activity, type);
    }

    public static void launch(Activity activity, Bundle bundle, String type) {
        start(activity, bundle, type);
    }

    public static void launchWithIntent(Activity activity, String type, long size, Intent intent) {
        // The caller's intent is reused, so any extras it already carries go along with the type
        // and the long size.
        intent.setClass(activity, DONE_PAGE);
        intent.putExtra(StringDecoder.decode(""), type);
        intent.putExtra(StringDecoder.decode(""), size);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String type) {
        activity.startActivity(doneIntent(activity, type));
    }

    public static void start(Activity activity, String type, int count) {
        Intent intent = doneIntent(activity, type);
        // The count goes in as an int extra, added after the type.
        intent.putExtra(StringDecoder.decode(""), count);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String type, boolean fromUnUsedApksPopup) {
        Intent intent = doneIntent(activity, type);
        intent.putExtra(StringDecoder.decode(""), fromUnUsedApksPopup);
        activity.startActivity(intent);
    }

    /** intent 只带 extra，由这里指向结果页 */
    public static void start(Activity activity, String type, Intent intent) {
        // The class is set on the caller's intent, replacing any component it already had.
        intent.setClass(activity, DONE_PAGE);
        intent.putExtra(StringDecoder.decode(""), type);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, Bundle bundle, String type) {
        Intent intent = new Intent();
        intent.setClass(activity, DONE_PAGE);
        // The bundle's extras are added before the type, so the type put here replaces any bundle
        // entry under the same key.
        intent.putExtras(bundle);
        intent.putExtra(StringDecoder.decode(""), type);
        activity.startActivity(intent);
    }

    /** 清理完成：结果页带清理个数 */
    public static void startCleanDone(Activity activity, String type, int count) {
        start(activity, type, count);
    }

    /** 功能页是否应直接展示结果 */
    public static boolean isResultIntent(Intent intent) {
        return intent != null && intent.getBooleanExtra(StringDecoder.decode(""), false);
    }

    /** 是否从通知进入（直接展示结果） */
    public static boolean isFromNotification(Intent intent) {
        return intent != null && intent.getBooleanExtra(StringDecoder.decode(""), false);
    }

    /** 本次启动不做真实扫描，直接清理 */
    public static boolean isInvalidLaunch(Intent intent) {
        return intent != null && intent.getBooleanExtra(StringDecoder.decode(""), false);
    }

    /** 是否在已授予权限后进入 */
    public static boolean isPermissionIntent(Intent intent) {
        return intent != null && intent.getBooleanExtra(StringDecoder.decode(""), false);
    }

    private static Intent doneIntent(Activity activity, String type) {
        // Each call builds a new explicit Intent for the result page that carries only the type
        // extra.
        Intent intent = new Intent();
        intent.setClass(activity, DONE_PAGE);
        intent.putExtra(StringDecoder.decode(""), type);
        return intent;
    }
}
