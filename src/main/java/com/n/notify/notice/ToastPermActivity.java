/*
 * Shows a long toast that tells the user to find this app by name in a system settings list and
 * turn its switch on, then finishes at once. startActivity launches it half a second later on the
 * main thread. onCreate falls back to the app's label when no name was passed.
 */
package com.n.notify.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.n.notify.R;

/**
 * 跳到系统授权页的同时启动的透明页：提示用户在列表里找到本应用并打开开关，随即关闭。
 */
public class ToastPermActivity extends Activity {

    private static final String EXTRA_NAME = "name";

    public static void startActivity(Context context, String name) {
        Intent intent = new Intent(context, ToastPermActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> context.startActivity(intent), 500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra(EXTRA_NAME);
        if (TextUtils.isEmpty(name)) {
            name = getApplicationInfo().loadLabel(getPackageManager()).toString();
        }
        Toast.makeText(getApplicationContext(), getString(R.string.toast_perm_open, name), Toast.LENGTH_LONG).show();
        finish();
    }
}
