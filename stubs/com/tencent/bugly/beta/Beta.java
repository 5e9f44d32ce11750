// Stand-in for Tencent Bugly Beta upgrades. init (from Bugly.init) asks the upgrade address
// (app.net.ServerAddress "upgrade", the system property server.upgrade; stubs/app/net/LocalSyncServer
// serves upgrade.json there) on its own thread for the current version, as JSON {versionCode,
// versionName, title, newFeature, fileSize, publishTime, upgradeType, apkUrl}. When versionCode is above
// the app's, getUpgradeInfo() holds it and upgradeListener is told on the main thread; with the same
// version or no answer nothing is offered. startDownload() fetches apkUrl into the app's files folder,
// telling the registered DownloadListener of progress, completion or failure; cancelDownload() stops it.
package com.tencent.bugly.beta;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.tencent.bugly.beta.upgrade.UpgradeListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.net.ServerAddress;

public class Beta {
    public static UpgradeListener upgradeListener;

    private static volatile UpgradeInfo upgradeInfo;
    private static volatile Task task;
    private static volatile DownloadListener downloadListener;

    public static void init(Context context, boolean debug) {
        Context app = context.getApplicationContext();
        new Thread(() -> check(app)).start();
    }

    private static void check(Context app) {
        try {
            JSONObject json;
            try (InputStream in = open(ServerAddress.get(ServerAddress.UPGRADE)).getInputStream()) {
                json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            if (json.getInt("versionCode") <= app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode) {
                upgradeInfo = null;
                task = null;
                return;
            }
            UpgradeInfo info = new UpgradeInfo();
            info.title = json.optString("title");
            info.versionName = json.getString("versionName");
            info.newFeature = json.optString("newFeature");
            info.fileSize = json.optLong("fileSize");
            info.publishTime = json.optLong("publishTime");
            info.upgradeType = json.optInt("upgradeType", 1);
            String url = json.getString("apkUrl");
            task = new Task(url, new File(app.getFilesDir(), new File(new URL(url).getPath()).getName()));
            upgradeInfo = info;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (upgradeListener != null) {
                    upgradeListener.onUpgrade(0, info, false, false);
                }
            });
        } catch (IOException | JSONException | PackageManager.NameNotFoundException e) {
            // no answer: no upgrade is offered
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(5000);
        return connection;
    }

    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public static DownloadTask getStrategyTask() {
        return task;
    }

    /** Starts (or starts again) the download; a running or finished one is left as it is. */
    public static DownloadTask startDownload() {
        Task t = task;
        if (t != null && t.status != DownloadTask.DOWNLOADING && t.status != DownloadTask.COMPLETE) {
            t.status = DownloadTask.DOWNLOADING;
            t.worker = new Thread(t);
            t.worker.start();
        }
        return t;
    }

    /** Stops a running download and deletes what it saved. */
    public static void cancelDownload() {
        Task t = task;
        if (t != null && t.status == DownloadTask.DOWNLOADING) {
            t.worker = null;
            t.status = DownloadTask.DELETED;
            t.file.delete();
        }
    }

    public static void registerDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    public static void unregisterDownloadListener() {
        downloadListener = null;
    }

    private static final class Task implements DownloadTask, Runnable {
        private final String url;
        private final File file;
        private volatile int status = INIT;
        private volatile Thread worker;

        Task(String url, File file) {
            this.url = url;
            this.file = file;
        }

        @Override
        public int getStatus() {
            return status;
        }

        @Override
        public void run() {
            try (InputStream in = open(url).getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while (worker == Thread.currentThread() && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    tell(DOWNLOADING, 0, null);
                }
            } catch (IOException e) {
                if (worker == Thread.currentThread()) {
                    status = FAILED;
                    tell(FAILED, -1, e.toString());
                }
                return;
            }
            if (worker == Thread.currentThread()) {
                status = COMPLETE;
                tell(COMPLETE, 0, null);
            }
        }

        /** Tells the registered listener on the main thread. */
        private void tell(int what, int code, String msg) {
            new Handler(Looper.getMainLooper()).post(() -> {
                DownloadListener listener = downloadListener;
                if (listener == null) {
                    return;
                }
                if (what == COMPLETE) {
                    listener.onCompleted(this);
                } else if (what == FAILED) {
                    listener.onFailed(this, code, msg);
                } else {
                    listener.onReceive(this);
                }
            });
        }
    }
}
