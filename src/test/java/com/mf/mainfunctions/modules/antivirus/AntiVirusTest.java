package com.mf.mainfunctions.modules.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.a.appinfos.AppInfoUtils;
import com.b.common.bean.BaseItemBean;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.antivirus.recyclerview.adapter.VirusResultAdapter;
import com.wx.widget.KnifeLightButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ad.report.AppContext;
import virus.model.AppItemInfo;
import virus.model.HeaderItem;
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

    // a notification settings result that finds no row to take away, with no risk left, keeps the last row
    @Test
    public void aSettingsResultWithNoRiskLeftKeepsTheLastRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppItemInfo risk = new AppItemInfo(); // the "protect in time" risk (no package name): its button opens the notification settings
        AppItemInfo safe = new AppItemInfo();
        safe.setSafe(true);
        VirusResultActivity result = resultPage(app, risk, safe);
        RecyclerView list = result.findViewById(R.id.rv_result);
        VirusResultAdapter adapter = (VirusResultAdapter) list.getAdapter();

        // the risk row's button opens the settings and fix is tapped at once; the uninstall is cancelled, notifications are on
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btn_handle).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(result).getNextStartedActivityForResult();
        assertEquals(126, settings.requestCode);
        result.findViewById(R.id.btn_fix).performClick();
        shadowOf(result).receiveResult(shadowOf(result).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(adapter.getData().contains(risk));
        shadowOf(result).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(adapter.getData().contains(safe));
    }

    // hiding and showing the fix button again keeps one knife sweep every 3 seconds
    @Test
    public void hidingAndShowingTheFixButtonKeepsOneSweepEveryThreeSeconds() throws Exception {
        VirusResultActivity result = resultPage(RuntimeEnvironment.getApplication());
        KnifeLightButton fix = result.findViewById(R.id.btn_fix);
        Field field = KnifeLightButton.class.getDeclaredField("knifeAnimator");
        field.setAccessible(true);
        int[] sweeps = {0};
        ((ObjectAnimator) field.get(fix)).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                sweeps[0]++;
            }
        });
        for (int i = 0; i < 3; i++) {
            fix.setVisibility(View.INVISIBLE);
            fix.setVisibility(View.VISIBLE);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        }
        sweeps[0] = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(3, sweeps[0]);
    }

    /** The result page of a scan that found one installed virus, then these rows, each under its own header. */
    private static VirusResultActivity resultPage(Application app, AppItemInfo... rows) throws Exception {
        AppContext.init(app);
        File apk = install(app, "com.example.bad", EICAR);
        VirusListItem viruses = new VirusListItem();
        viruses.setList(new ArrayList<>(List.of(new VirusInfoItem("com.example.bad", "bad", apk.getPath(), 0, "", "", ""))));
        ArrayList<BaseItemBean> items = new ArrayList<>(List.of(new HeaderItem(), viruses));
        for (AppItemInfo row : rows) {
            items.add(new HeaderItem());
            items.add(row);
        }
        Intent open = new Intent(app, VirusResultActivity.class).putExtra("", items);
        return Robolectric.buildActivity(VirusResultActivity.class, open).setup().get();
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
