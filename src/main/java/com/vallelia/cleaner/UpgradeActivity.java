/*
 * Shows a Bugly Beta upgrade screen that fills its labels with the pending upgrade's title,
 * version, size, publish time and new features, and drives a start and cancel download flow.
 * onCreate binds the views, sets the start button's text from the current strategy task, and
 * closes at once when Beta has no upgrade info. The start button calls Beta.startDownload and
 * closes the screen if the task is already complete. Cancel stops the download and, for upgrade
 * type 2, ends the process. A download listener keeps the button text in step with the task until
 * onDestroy unregisters it, and back presses do nothing.
 */
package com.vallelia.cleaner;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.b.common.util.FileSizeFormatter;
import com.b.common.util.TimeUtils;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.linglong.weather.clear.R;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

public class UpgradeActivity extends AppCompatActivity {
    private Button cancel;
    private Button start;
    private TextView title;
    private TextView version;
    private TextView size;
    private TextView time;
    private TextView content;

    @Override
    public void finish() {
        super.finish();

        // Called right after super.finish so the fade replaces the default exit animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The cast is unchecked; a view of the wrong type only fails where the result is used.
     */
    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    @SuppressLint("")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_bugly_app_update);

        title = (TextView)getView(butterknife.R.id.title);
        version = (TextView)getView(R.id.version);
        size = (TextView)getView(R.id.size);
        time = (TextView)getView(butterknife.R.id.time);
        content = (TextView)getView(com.kwad.sdk.R.id.content);

        cancel = (Button)getView(R.id.cancel);
        start = (Button)getView(com.kwad.sdk.R.id.start);

        // Runs before the upgrade-info check; a null strategy task just returns inside updateBtn.
        updateBtn(Beta.getStrategyTask());
        // With no upgrade info there is nothing to show, and the return stops the label setup
        // below from reading fields of null.
        if (Beta.getUpgradeInfo() == null) {
            finish();
            return;
        }
        // Each label keeps its layout text as a prefix and the value is appended, for example the
        // prefix followed by versionName.
        title.setText(title.getText().toString() + Beta.getUpgradeInfo().title);
        version.setText(version.getText().toString() + Beta.getUpgradeInfo().versionName);
        // fileSize is turned into readable text by FileSizeFormatter using the application
        // context.
        size.setText(size.getText().toString() + FileSizeFormatter.format(AppProxy.getContext(), Beta.getUpgradeInfo().fileSize));
        time.setText(time.getText().toString() + TimeUtils.format(Beta.getUpgradeInfo().publishTime, StringDecoder.decode("")));
        content.setText(Beta.getUpgradeInfo().newFeature);
        start.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DownloadTask task = Beta.startDownload();
                // A null task leaves the button text as it was and the screen open.
                if (task != null) {
                    updateBtn(task);
                    if (task.getStatus() == DownloadTask.COMPLETE) {
                        finish();
                    }
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Beta.cancelDownload();
                // With upgradeType 2, cancelling terminates the whole process rather than just
                // closing this screen.
                if ( Beta.getUpgradeInfo().upgradeType==2) {
                    System.exit(0);
                }else{
                    finish();
                }
            }
        });

        // Receive, complete and fail events all just refresh the button text from the task's
        // status.
        Beta.registerDownloadListener(new DownloadListener() {
            public void onReceive(DownloadTask downloadTask) {
                updateBtn(downloadTask);
            }

            public void onCompleted(DownloadTask downloadTask) {
                updateBtn(downloadTask);
            }

            public void onFailed(DownloadTask downloadTask, int i, String s) {
                updateBtn(downloadTask);
            }
        });
    }

    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops download callbacks from updating a button of a destroyed activity.
        Beta.unregisterDownloadListener();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onStop() {
        super.onStop();
    }

    /**
     * Maps the task status to the start button's label. INIT, DELETED and FAILED share one label,
     * any other status leaves the text unchanged, and a null task changes nothing.
     */
    public void updateBtn(DownloadTask task) {
        if (task == null) {
            return;
        }

        switch(task.getStatus()) {
        case DownloadTask.INIT:
        case DownloadTask.DELETED:
        case DownloadTask.FAILED:
            start.setText(StringDecoder.decode(""));
            break;
        case DownloadTask.DOWNLOADING:
            start.setText(StringDecoder.decode(""));
            break;
        case DownloadTask.COMPLETE:
            start.setText(StringDecoder.decode(""));
            break;
        case DownloadTask.PAUSED:
            start.setText(StringDecoder.decode(""));
        }

    }

    /**
     * Left empty so the back key cannot close the screen; only the buttons leave it.
     */
    @Override
    public void onBackPressed() {

    }
}
