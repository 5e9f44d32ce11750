// Stand-in for Tencent Bugly Beta DownloadTask.
package com.tencent.bugly.beta.download;

public interface DownloadTask {
    int INIT = 0;
    int COMPLETE = 1;
    int DOWNLOADING = 2;
    int PAUSED = 3;
    int FAILED = 4;
    int DELETED = 5;

    int getStatus();
}
