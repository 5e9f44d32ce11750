package zw.process;

import static org.junit.Assert.assertEquals;

import android.content.Context;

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
        RunningApps.run(context.getPackageName(), game, system, chat + ":push", "com.example.nolauncher");

        List<String> listed = new ArrayList<>();
        for (RunningAppProcessInfo info : new ProcessLister(context, 0).getRunningApps(context)) {
            listed.add(info.z222ZŠz222ZಝŠ);
        }
        listed.sort(null);

        List<String> expected = new ArrayList<>();
        expected.add(chat);
        expected.add(game);
        assertEquals(expected, listed);
    }
}
