package com.mf.mainfunctions.modules.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.a.appinfos.AppInfoUtils;
import com.b.common.bean.BaseItemBean;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.antivirus.recyclerview.adapter.VirusResultAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ad.report.AppContext;
import virus.model.VirusInfoItem;
import virus.model.VirusListItem;

/** An installed app on the shipped virus list is flagged, and the flag clears once it is fixed. */
@RunWith(RobolectricTestRunner.class)
public class AntiVirusTest {

    // the EICAR antivirus test file, which the shipped virus list carries
    private static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    @Test
    public void anInstalledAppOnTheShippedListIsFlaggedAndClearsAfterTheFix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        File bad = install(app, "com.example.bad", EICAR);
        install(app, "com.example.good", "a plain apk");
        AppInfoUtils.getInstance().init();

        Activity scan = Robolectric.buildActivity(AntiVirusActivity.class).setup().get();
        idleUntil(scan::isFinishing);
        Intent toResult = shadowOf(scan).getNextStartedActivity();
        assertEquals(VirusResultActivity.class.getName(), toResult.getComponent().getClassName());

        VirusResultActivity result = Robolectric.buildActivity(VirusResultActivity.class, toResult).setup().get();
        RecyclerView list = result.findViewById(R.id.rv_result);
        VirusResultAdapter adapter = (VirusResultAdapter) list.getAdapter();
        assertEquals(List.of("com.example.bad"), flagged(adapter.getData()));

        result.findViewById(R.id.btn_fix).performClick();
        ShadowActivity.IntentForResult uninstall = shadowOf(result).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE, uninstall.intent.getAction());
        assertEquals("package:com.example.bad", uninstall.intent.getDataString());
        assertEquals(125, uninstall.requestCode);

        // the system uninstalls it: the app and its APK are gone
        shadowOf(app.getPackageManager()).deletePackage("com.example.bad");
        assertTrue(bad.delete());
        shadowOf(result).receiveResult(uninstall.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(flagged(adapter.getData()).isEmpty());
        assertTrue(result.isFinishing());
    }

    private static File install(Application app, String pkg, String apkContent) throws Exception {
        File apk = new File(app.getCacheDir(), pkg + ".apk");
        Files.write(apk.toPath(), apkContent.getBytes(StandardCharsets.US_ASCII));
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        return apk;
    }

    private static List<String> flagged(List<BaseItemBean> items) {
        List<String> names = new ArrayList<>();
        for (BaseItemBean item : items) {
            if (item instanceof VirusListItem) {
                for (VirusInfoItem virus : ((VirusListItem) item).getList()) {
                    names.add(virus.getPackageName());
                }
            }
        }
        return names;
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
