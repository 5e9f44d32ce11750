/*
 * Downloads one file per incoming intent with OkDownload into a folder named after the app's
 * package under external storage. When the download completes, it writes the file's local path
 * into one dialog entry of the shared CleanConfig, chosen by the intent's id. onHandleIntent
 * builds the target path and name, then enqueues the task. The listener's callbacks run later: all
 * but taskEnd only pass their arguments to verify, and taskEnd does the config update, reading the
 * name and id that onHandleIntent left in holder objects.
 */
package com.mf.mainfunctions.service;

import static com.vallelia.cleaner.StringDecoder.decode;
import static zw.internal.Preconditions.isEqual;
import static zw.internal.Preconditions.verify;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import com.b.common.bean.CleanConfig;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.re.co.b.AbsConfigBean;

import java.io.File;
import java.util.List;
import java.util.Map;

import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import zw.config.AppConfig;
import zw.internal.IntRef;
import zw.internal.StringRef;

public final class DownloadService extends IntentService {
    
    public DownloadService() {
        // IntentService uses this name for its worker thread.
        super(decode(""));
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String url = intent.getStringExtra(decode(""));
            // Held in a StringRef because the anonymous listener reads the name and the name may
            // be replaced below, which would stop a plain local from being effectively final.
            StringRef<String> name = new StringRef<>();
            name.value = intent.getStringExtra(decode(""));
            IntRef id = new IntRef();
            // An intent without an id extra falls back to 220046, which later sends the finished
            // file to the first case of the switch in taskEnd.
            id.value = intent.getIntExtra(decode(""), 220046);
            // The path ends with a separator so that appending the file name later gives the full
            // file path; the same string is both the download directory and the prefix stored in
            // the config.
            String filePath = Environment.getExternalStorageDirectory().getPath() + File.separator + decode("") + File.separator + getPackageName() + File.separator;
            File target = new File(filePath);
            // A missing or empty name is replaced by the current time in milliseconds plus a fixed
            // suffix, so each such download gets its own file name unless two start in the same
            // millisecond.
            if (name.value == null || isEqual(name.value, "")) {
                name.value = System.currentTimeMillis() + decode("");
            }
            // Creates the whole directory chain before the task is built so the download has
            // somewhere to write.
            if (!target.exists()) {
                target.mkdirs();
            }
            
            DownloadTask.Builder task = new DownloadTask.Builder(url, target);
            task.setFilename(name.value);
            // enqueue starts the download on OkDownload's own threads and returns at once, so
            // onHandleIntent finishes before any callback below runs.
            task.build().enqueue(new DownloadListener() {
                
                // Apart from taskEnd, each callback of this listener only hands its arguments to
                // verify and does nothing with progress or connection details.
                @Override
                public void taskStart(DownloadTask task) {
                    verify(task, decode(""));
                    
                }
                
                @Override
                public void connectTrialStart(DownloadTask task, Map<String, List<String>> requestHeaderFields) {
                    verify(task, decode(""));
                    verify(requestHeaderFields, decode(""));
                }
                
                @Override
                public void connectTrialEnd(DownloadTask task, int responseCode, Map<String, List<String>> responseHeaderFields) {
                    verify(task, decode(""));
                    verify(responseHeaderFields, decode(""));
                }
                
                @Override
                public void downloadFromBeginning(DownloadTask task, BreakpointInfo info, ResumeFailedCause cause) {
                    verify(task, decode(""));
                    verify(info, decode(""));
                    verify(cause, decode(""));
                }
                
                @Override
                public void downloadFromBreakpoint(DownloadTask task, BreakpointInfo info) {
                    verify(task, decode(""));
                    verify(info, decode(""));
                }
                
                @Override
                public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {
                    verify(task, decode(""));
                    verify(requestHeaderFields, decode(""));
                }
                
                @Override
                public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {
                    verify(task, decode(""));
                    verify(responseHeaderFields, decode(""));
                }
                
                @Override
                public void fetchStart(DownloadTask task, int blockIndex, long contentLength) {
                    verify(task, decode(""));
                }
                
                @Override
                public void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {
                    verify(task, decode(""));
                }
                
                @Override
                public void fetchEnd(DownloadTask task, int blockIndex, long contentLength) {
                    verify(task, decode(""));
                }
                
                @Override
                public void taskEnd(final DownloadTask task, EndCause cause, Exception realCause) {
                    verify(task, decode(""));
                    verify(cause, decode(""));
                    // Only a completed download changes the config; errors, cancels and other end
                    // causes leave every dialog entry untouched, and realCause is not looked at.
                    if (cause != EndCause.COMPLETED)
                        return;
                    // The config bean is looked up when the download ends, not when it starts, so
                    // it reflects whatever AppConfig holds at that moment.
                    AbsConfigBean configIns = AppConfig.INSTANCE.getBean(decode(""));
                    // A missing bean throws on the download callback thread instead of being
                    // skipped.
                    if (configIns == null)
                        throw new NullPointerException(decode(""));
        
                    // The cast assumes the bean under this key is a CleanConfig; any other type
                    // fails with ClassCastException.
                    CleanConfig config = (CleanConfig)configIns;
                    // Store the downloaded file's local path in the dialog config matching the id
                    switch (id.value) {
                        // Example: id 220047 stores filePath plus the name into the entry returned
                        // by getEcPicKS, while an id outside 220046 to 220059 matches no case and
                        // nothing is stored.
                        case 220046:
                            CleanConfig.DialogConfig ecVideoDY = config.getEcPicDY();
                            // Each case skips the update when its dialog entry is absent, so a
                            // config without that entry just drops the path.
                            if (ecVideoDY != null) {
                                ecVideoDY.videoLocalUrl = filePath + (name.value);
                            }
                            break;
                        case 220047:
                            CleanConfig.DialogConfig ecVideoKS = config.getEcPicKS();
                            if (ecVideoKS != null) {
                                ecVideoKS.videoLocalUrl = filePath + (name.value);
                            }
                            break;
                        case 220048:
                            CleanConfig.DialogConfig ecImgDY = config.getEcVideoDY();
                            if (ecImgDY != null) {
                                ecImgDY.videoLocalUrl = filePath + (name.value);
                            }
                            break;
                        case 220049:
                            CleanConfig.DialogConfig ecImgKS = config.getEcVideoKS();
                            if (ecImgKS != null) {
                                ecImgKS.videoLocalUrl = filePath + (name.value);
                            }
                            break;
                        
                        case 220050:
                            CleanConfig.DialogConfig spVideoDY = config.getSpPicDY();
                            if (spVideoDY != null) {
                                spVideoDY.videoLocalUrl = filePath + (name.value);
                            }
                            break;
                        case 220051:
                            CleanConfig.DialogConfig spVideoKS = config.getSpPicKS();
                            if (spVideoKS != null) {
                                spVideoKS.videoLocalUrl = filePath + (name.value);
                            }
                            break;
                        case 220052:
                            CleanConfig.DialogConfig spVideoTXSP = config.getSpPicTXSP();
                            if (spVideoTXSP != null) {
                                spVideoTXSP.videoLocalUrl = filePath + (name.value);
                            }
                            break;
                        case 220053:
                            CleanConfig.DialogConfig spVideoAQY = config.getSpPicAQY();
                            if (spVideoAQY != null) {
                                spVideoAQY.videoLocalUrl = filePath + (name.value);
                            }
                            break;
                        case 220054:
                            CleanConfig.DialogConfig spVideoYK = config.getSpPicYK();
                            if (spVideoYK != null) {
                                spVideoYK.videoLocalUrl = filePath + (name.value);
                            }
                            break;
                        case 220055:
                            CleanConfig.DialogConfig spMusicDY = config.getSpVideoDY();
                            if (spMusicDY != null) {
                                spMusicDY.videoLocalUrl = filePath + (name.value);
                            }
                            break;
                        case 220056:
                            CleanConfig.DialogConfig spMusicKS = config.getSpVideoKS();
                            if (spMusicKS != null) {
                                spMusicKS.videoLocalUrl = filePath + (name.value);
                            }
                            break;
                        case 220057:
                            CleanConfig.DialogConfig spMusicTXSP = config.getSpVideoTXSP();
                            if (spMusicTXSP != null) {
                                spMusicTXSP.videoLocalUrl = filePath + (name.value);
                            }
                            break;
                        case 220058:
                            CleanConfig.DialogConfig spMusicAQY = config.getSpVideoAQY();
                            if (spMusicAQY != null) {
                                spMusicAQY.videoLocalUrl = filePath + (name.value);
                            }
                            break;
                        // 220059 is the last id handled, with the same null check and path join as
                        // the other cases.
                        case 220059:
                            CleanConfig.DialogConfig spMusicYK = config.getSpVideoYK();
                            if (spMusicYK != null) {
                                spMusicYK.videoLocalUrl = filePath + (name.value);
                            }
                            break;
                    }
                    
                }
            });
        }
    }
}
