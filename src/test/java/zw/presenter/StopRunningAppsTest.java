package zw.presenter;

import static org.junit.Assert.assertEquals;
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
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.location.source.CoolView;
import zw.batterysaver.BatterySaverView;
import zw.boost.BoostView;
import zw.process.RunningApps;

/** The presenters of J9–J11 over the first commit's ProcessLister and BackgroundProcessKiller. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RunningApps.KillRecorder.class)
public class StopRunningAppsTest {

    private Context context;
    private final List<RunningAppProcessInfo> reported = new ArrayList<>();
    private boolean completed;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        RunningApps.install("com.example.game", false);
        RunningApps.install("com.example.chat", false);
        RunningApps.install("com.example.system", true);
    }

    private void runOthers() {
        RunningApps.run(context.getPackageName(), "com.example.game", "com.example.system", "com.example.chat");
    }

    private void assertStoppedOnlyOthers() {
        assertEquals(new HashSet<>(Arrays.asList("com.example.game", "com.example.chat")),
                new HashSet<>(RunningApps.KillRecorder.killed));
        assertEquals(2, reported.size());
    }

    @Test
    public void boostStopsEachUnprotectedApp() throws Exception {
        runOthers();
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
        RunningApps.waitFor(() -> completed);
        assertStoppedOnlyOthers();
    }

    @Test
    public void cpuCoolerStopsEachUnprotectedApp() throws Exception {
        runOthers();
        CpuCoolerPresenter presenter = new CpuCoolerPresenter(context);
        presenter.attachView(new CoolView() {
            @Override public void onScanCompleted(List<RunningAppProcessInfo> list) {
                reported.addAll(list);
            }

            @Override public void onCool() {
            }

            @Override public void coolCompleted() {
                completed = true;
            }
        });
        presenter.startScan();
        RunningApps.waitFor(() -> completed);
        assertStoppedOnlyOthers();
    }

    @Test
    public void batterySaverStopsDrainingAppsOneByOne() throws Exception {
        runOthers();
        BatterySaverPresenterImpl presenter = new BatterySaverPresenterImpl(context);
        List<RunningAppProcessInfo> draining = new ArrayList<>();
        presenter.attachView(new BatterySaverView() {
            @Override public void displayDrainingApps(List<RunningAppProcessInfo> apps) {
                draining.addAll(apps);
                presenter.handleDrainingApps(apps);
            }

            @Override public void onDrain(int elapsed, int total, RunningAppProcessInfo process) {
                assertEquals(reported.size() + 1, elapsed);
                reported.add(process);
            }

            @Override public void onKillCompleted() {
                completed = true;
            }
        });
        presenter.startScan();
        RunningApps.waitFor(() -> completed);
        assertStoppedOnlyOthers();
        assertEquals(draining, reported);
    }

    @Test
    public void nothingToStopStillCompletes() throws Exception {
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
        RunningApps.waitFor(() -> completed);
        assertTrue(RunningApps.KillRecorder.killed.isEmpty());
        assertTrue(reported.isEmpty());
    }
}
