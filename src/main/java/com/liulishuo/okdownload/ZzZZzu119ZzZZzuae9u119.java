package com.liulishuo.okdownload;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public interface ZzZZzu119ZzZZzuae9u119 {

    void ZzZZZĚZzZZZݙĚ(@NonNull final ZzZzu15eZzZzu41eu15e task, @IntRange(from = 0) final int blockIndex,
                    @IntRange(from = 0) final long contentLength);

    void ZzZZZĚZzZZZݙĚ(@NonNull final ZzZzu15eZzZzu41eu15e task, @IntRange(from = 0) final int blockIndex,
                      @NonNull final Map<String, List<String>> requestHeaderFields);

    void ZzZZzęZzZZz૩ę(@NonNull final ZzZzu15eZzZzu41eu15e task);

    void ZzZZzęZzZZz૩ę(@NonNull final ZzZzu15eZzZzu41eu15e task,
                    @IntRange(from = 0) final int blockIndex,
                    final int responseCode,
                    @NonNull final Map<String, List<String>> responseHeaderFields);

    void ZzZZzęZzZZz૩ę(@NonNull final ZzZzu15eZzZzu41eu15e task, @IntRange(from = 0) final int blockIndex,
                  @IntRange(from = 0) final long contentLength);

    void ZzZZzęZzZZz૩ę(@NonNull final ZzZzu15eZzZzu41eu15e task,
                         final int responseCode,
                         @NonNull final Map<String, List<String>> responseHeaderFields);

    void ZzZZzęZzZZz૩ę(@NonNull final ZzZzu15eZzZzu41eu15e task,
                         @NonNull com.liulishuo.okdownload.core.breakpoint.ZzZzu15eZzZzu41eu15e info);

    void ZzZZzęZzZZz૩ę(@NonNull final ZzZzu15eZzZzu41eu15e task,
                                  @NonNull com.liulishuo.okdownload.core.breakpoint.ZzZzu15eZzZzu41eu15e info,
                                  @NonNull zw.ZzZ2zu1e8ZzZ2zu9f1u1e8.ZzZZZu11aZzZZZu759u11a cause);

    void ZzZZzęZzZZz૩ę(@NonNull final ZzZzu15eZzZzu41eu15e task,
                    @NonNull final Map<String, List<String>> requestHeaderFields);

    void ZzZZzęZzZZz૩ę(@NonNull final ZzZzu15eZzZzu41eu15e task,
                 @NonNull zw.ZzZ2zu1e8ZzZ2zu9f1u1e8.ZzZZzu119ZzZZzuae9u119 cause, @Nullable Exception realCause);

    void ZzZzŞZzZzОŞ(@NonNull final ZzZzu15eZzZzu41eu15e task,
                       @IntRange(from = 0) final int blockIndex,
                       @IntRange(from = 0) final long increaseBytes);
}
