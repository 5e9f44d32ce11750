/*
 * Keeps a queue of preloaded native ads for one activity. requestAd starts at most one request at
 * a time, and a loaded holder is appended to the queue. getAd removes the oldest holder, or
 * returns null when the queue is empty. Both callbacks clear the requesting flag, so after a
 * failure the next requestAd call can try again.
 */
package zw.feedad;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.new1.AdInstanceHolder;
import com.privitro.new1.AdRequester;
import com.privitro.utils.DimenUtils;
import com.vallelia.cleaner.StringDecoder;

import java.util.LinkedList;

/**
 * 信息流里的自有广告：预先请求，加载到的广告排队，列表到了广告位就取一条。
 */
public class FeedAdManager {
    private final Activity activity;
    private final String placement = StringDecoder.decode("");
    private final LinkedList<AdInstanceHolder> ads = new LinkedList<>();
    /**
     * True from the start of a request until either callback runs, which blocks overlapping
     * requests.
     */
    private boolean requesting;

    public FeedAdManager(Activity activity) {
        this.activity = activity;
    }

    /** Takes the next loaded ad; null when none has arrived. */
    @Nullable
    public Object getAd() {
        // poll gives null on an empty queue instead of throwing.
        return ads.poll();
    }

    /** Requests one more ad unless a request is under way. */
    public void requestAd() {
        // A finishing or missing activity gets no request, and the early return leaves requesting
        // unchanged.
        if (requesting || activity == null || activity.isFinishing()) return;
        requesting = true;
        AdRequester.request(activity, AdRequester.TYPE_NATIVE, placement, DimenUtils.getAdWidthDp(10), 0,
                new AdRequester.Callback() {
                    @Override
                    public void onLoaded(@NonNull AdInstanceHolder holder) {
                        requesting = false;
                        ads.add(holder);
                    }

                    @Override
                    public void onFailed(int code) {
                        requesting = false;
                    }
                });
    }
}
