/*
 * Installs a protected system app and reports only this app's own process and that app's process
 * as running. It then runs BoostPresenterImpl and waits for onBoostCompleted. KillRecorder,
 * enabled through @Config, records each killBackgroundProcesses call, so the test can assert that
 * nothing was stopped and no progress was reported.
 */
package zw.presenter;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.jaredrummler.android.processes.models.RunningAppProcessInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import zw.boost.BoostView;
import zw.process.RunningApps;

/** With nothing but the app itself and a protected app running, boost stops nothing and still completes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RunningApps.KillRecorder.class)
public class StopRunningAppsTest {

    private Context context;
    /**
     * Receives the process info of each onScan call; staying empty shows that no process was
     * reported.
     */
    private final List<RunningAppProcessInfo> reported = new ArrayList<>();
    private boolean completed;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // FLAG_SYSTEM is set on this install, which is what puts the app among those left alone.
        RunningApps.install("com.example.system", true);
    }

    @Test
    public void nothingToStopStillCompletes() throws Exception {
        // run also clears the static KillRecorder.killed list, so only kills made by this boost
        // are counted.
        RunningApps.run(context.getPackageName(), "com.example.system");
        BoostPresenterImpl presenter = new BoostPresenterImpl(context);
        presenter.attachView(new BoostView() {
            @Override public void onScan(float percent, int size, RunningAppProcessInfo info, int total) {
                reported.add(info);
            }

            @Override public void onBoostCompleted() {
                completed = true;
            }
        });
        presenter.startBoost();
        // Throws AssertionError if the boost has not completed within 15 s.
        RunningApps.waitFor(() -> completed);
        assertTrue(RunningApps.KillRecorder.killed.isEmpty());
        assertTrue(reported.isEmpty());
    }
}
