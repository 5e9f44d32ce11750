package com.liulishuo.okdownload;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public interface ZzZZzu119ZzZZzuae9u119 {

    void fetchProgress(@NonNull final DownloadTask task, @IntRange(from = 0) final int blockIndex,
                    @IntRange(from = 0) final long contentLength);

    void connectStart(@NonNull final DownloadTask task, @IntRange(from = 0) final int blockIndex,
                      @NonNull final Map<String, List<String>> requestHeaderFields);

    void taskStart(@NonNull final DownloadTask task);

    void connectEnd(@NonNull final DownloadTask task,
                    @IntRange(from = 0) final int blockIndex,
                    final int responseCode,
                    @NonNull final Map<String, List<String>> responseHeaderFields);

    void fetchStart(@NonNull final DownloadTask task, @IntRange(from = 0) final int blockIndex,
                  @IntRange(from = 0) final long contentLength);

    void connectTrialEnd(@NonNull final DownloadTask task,
                         final int responseCode,
                         @NonNull final Map<String, List<String>> responseHeaderFields);

    void downloadFromBreakpoint(@NonNull final DownloadTask task,
                         @NonNull com.liulishuo.okdownload.core.breakpoint.BreakpointInfo info);

    void downloadFromBeginning(@NonNull final DownloadTask task,
                                  @NonNull com.liulishuo.okdownload.core.breakpoint.BreakpointInfo info,
                                  @NonNull com.liulishuo.okdownload.core.cause.ResumeFailedCause cause);

    void connectTrialStart(@NonNull final DownloadTask task,
                    @NonNull final Map<String, List<String>> requestHeaderFields);

    void taskEnd(@NonNull final DownloadTask task,
                 @NonNull com.liulishuo.okdownload.core.cause.EndCause cause, @Nullable Exception realCause);

    void fetchEnd(@NonNull final DownloadTask task,
                       @IntRange(from = 0) final int blockIndex,
                       @IntRange(from = 0) final long increaseBytes);
}
