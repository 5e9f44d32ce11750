package zw.keepalive;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;

import com.kj.R;
import com.yzytmac.libkeepalive.NativeKeepAlive;

public class KeepAliveService extends Service {

    public final Thread keepAliveThread = new KeepAliveThread();

    public class KeepAliveThread extends Thread{
        @Override
        public void run() {
            try {
                Process.setThreadPriority(-2);
                // 等待应用进入停止状态后再播放
                while ((getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).flags & ApplicationInfo.FLAG_STOPPED) == 0) {
                }
                NativeKeepAlive.playMusic();
            } catch (Exception e) {
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public final Notification buildNotification(){
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.ic_cts_selected);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.test_layout);
        builder.setContent(remoteViews);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            builder.setChannelId("KJ");
        }
        return builder.build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 以前台服务运行
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            try{
                startForeground(5277,buildNotification());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // 启动保活线程
        try {
            keepAliveThread.start();
        }catch (Exception e){
            e.printStackTrace();
        }
        return START_STICKY;
    }

}
