/*
 * Runs a real scan through ScanPresenterImpl on the Robolectric application with nothing prepared
 * on its storage. The test polls until the view's completion callback has delivered the group
 * list, then checks that the list is empty. The view's other callbacks are ignored.
 */
package zw.presenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import zw.junk.BasePresenter;
import zw.scan.ScanView;
import zw.thumbnail.ThumbnailResult;

@RunWith(RobolectricTestRunner.class)
public class ScanPresenterImplTest {
    /**
     * Stays null until onScanCompleted runs, so the test can tell "not finished" apart from
     * "finished with no groups".
     */
    private List<BasePresenter> all;

    private final ScanView view = new ScanView() {
        @Override
        public void onScan(int junkType, List<BasePresenter> presenters) {
        }

        @Override
        public void onSizeUpdate(int junkType, String fileName, int scanCount, int totalCount, long appSize) {
        }

        @Override
        public void onScanCompleted(List<BasePresenter> groups) {
            all = groups;
        }

        @Override
        public void onCleanCompleted() {
        }

        @Override
        public void onThumbnailCompleted(int type, ThumbnailResult result) {
        }

        @Override
        public void onAllThumbnailCompleted(int type, ThumbnailResult result) {
        }
    };

    /**
     * Polls for up to 10 s, sleeping 10 ms and idling the main looper each round so that work
     * posted to it runs. After the deadline the condition is asserted once more, so a timeout
     * fails the test instead of hanging.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void noWeChatFoldersFindsNothing() throws Exception {
        ScanPresenterImpl presenter = new ScanPresenterImpl(RuntimeEnvironment.getApplication());
        presenter.attachView(view);
        presenter.startScan();
        // The wait ends on a non-null list, so an empty result still counts as completion.
        waitFor(() -> all != null);
        assertTrue(all.isEmpty());
    }
}
