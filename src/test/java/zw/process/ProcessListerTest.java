/*
 * Tests ProcessLister.getRunningApps against a test device set up through RunningApps. The first
 * test reports this app, a system app, a process named with a ":push" suffix and a package that is
 * not installed. Only the two ordinary launchable packages may come back. The second test reports
 * just this app's own process and expects the installed apps that lack FLAG_STOPPED.
 */
package zw.process;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.robolectric.RuntimeEnvironment;

import com.jaredrummler.android.processes.models.RunningAppProcessInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProcessListerTest {

    @Test
    public void listsRunningLaunchableAppsButNotItselfOrProtectedOnes() {
        Context context = RuntimeEnvironment.getApplication();
        String game = RunningApps.install("com.example.game", false);
        String chat = RunningApps.install("com.example.chat", false);
        String system = RunningApps.install("com.example.system", true);
        // The chat app runs only as "chat:push", yet chat is expected, so a ":suffix" process name
        // must count for its package; com.example.nolauncher was never installed and must be left
        // out.
        RunningApps.run(context.getPackageName(), game, system, chat + ":push", "com.example.nolauncher");

        List<String> listed = listed(context);
        // The order of getRunningApps is not asserted; sorting the result and building expected in
        // sorted order (chat before game) makes the check independent of it.
        listed.sort(null);

        List<String> expected = new ArrayList<>();
        expected.add(chat);
        expected.add(game);
        assertEquals(expected, listed);
    }

    // from API 26 the platform reports only this app's own process: the installed apps that are not stopped are listed
    @Test
    public void withOnlyItsOwnProcessReportedListsTheAppsThatAreNotStopped() {
        Context context = RuntimeEnvironment.getApplication();
        String game = RunningApps.install("com.example.game", false);
        String idle = RunningApps.install("com.example.idle", false);
        // Marks only the idle package as stopped in the stored package info, so game is the one
        // app expected.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(idle).applicationInfo.flags |= ApplicationInfo.FLAG_STOPPED;
        RunningApps.run(context.getPackageName());

        assertEquals(List.of(game), listed(context));
    }

    private static List<String> listed(Context context) {
        List<String> listed = new ArrayList<>();
        // Collects the z222ZŠz222ZಝŠ value of each result, which the assertions compare with
        // package names.
        for (RunningAppProcessInfo info : new ProcessLister(context, 0).getRunningApps(context)) {
            listed.add(info.z222ZŠz222ZಝŠ);
        }
        return listed;
    }
}
