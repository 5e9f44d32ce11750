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
import android.app.NotificationManager;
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
import virus.scan.VirusScanPresenter;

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
        VirusResultActivity result = resultPage(app, new HeaderItem(), risk, new HeaderItem(), safe);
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

    // the risk rows as the code tells them apart: the clipboard row's package name is the hidden marker ("" here)
    private static AppItemInfo riskRow(String packageName) {
        AppItemInfo row = new AppItemInfo();
        row.setPackageName(packageName);
        return row;
    }

    private final HeaderItem riskHeader = new HeaderItem();
    private final HeaderItem safeHeader = new HeaderItem();

    /** The result page with these risk rows under their header, then a safe row under its own. */
    private VirusResultActivity riskPage(AppItemInfo... risks) throws Exception {
        AppItemInfo safe = new AppItemInfo();
        safe.setSafe(true);
        List<BaseItemBean> rows = new ArrayList<>(List.of(riskHeader));
        rows.addAll(List.of(risks));
        rows.addAll(List.of(safeHeader, safe));
        return resultPage(RuntimeEnvironment.getApplication(), rows.toArray(new BaseItemBean[0]));
    }

    // fix with the uninstall cancelled handles both risk rows, then takes away their header, not the next one
    @Test
    public void fixingTwoRiskRowsTakesAwayTheirHeader() throws Exception {
        VirusResultActivity result = riskPage(riskRow(""), riskRow("com.example.other"));
        VirusResultAdapter adapter = (VirusResultAdapter) ((RecyclerView) result.findViewById(R.id.rv_result)).getAdapter();

        result.findViewById(R.id.btn_fix).performClick();
        shadowOf(result).receiveResult(shadowOf(result).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        assertFalse(adapter.getData().contains(riskHeader));
        assertTrue(adapter.getData().contains(safeHeader));
    }

    // the second clipboard row, moved up by the first one's removal, takes away the risk header, not the next one
    @Test
    public void cleaningTwoClipboardRowsTakesAwayTheirHeader() throws Exception {
        VirusResultActivity result = riskPage(riskRow(""), riskRow(""));
        RecyclerView list = result.findViewById(R.id.rv_result);
        VirusResultAdapter adapter = (VirusResultAdapter) list.getAdapter();

        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btn_handle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btn_handle).performClick();

        assertFalse(adapter.getData().contains(riskHeader));
        assertTrue(adapter.getData().contains(safeHeader));
    }

    // a risk row cleaned while the virus list is open stays gone once the list is closed
    @Test
    public void aRowCleanedWhileTheListIsOpenStaysGoneWhenItCloses() throws Exception {
        AppItemInfo clipboard = riskRow("");
        VirusResultActivity result = resultPage(RuntimeEnvironment.getApplication(), new HeaderItem(), clipboard);
        RecyclerView list = result.findViewById(R.id.rv_result);
        VirusResultAdapter adapter = (VirusResultAdapter) list.getAdapter();

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_expand_bar).performClick();
        list.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.btn_handle).performClick();
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_expand_bar).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(adapter.getData().contains(clipboard));
        assertEquals(2, adapter.getItemCount());
    }

    // once the rows above the virus group are gone, its last virus uninstalled takes away its own header, not a row below
    @Test
    public void theLastVirusGoneBelowRemovedRowsTakesAwayItsOwnHeader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppItemInfo safe = new AppItemInfo();
        safe.setSafe(true);
        VirusResultActivity result = resultPage(app, List.of(riskHeader, riskRow("")), safeHeader, safe);
        RecyclerView list = result.findViewById(R.id.rv_result);
        VirusResultAdapter adapter = (VirusResultAdapter) list.getAdapter();

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_handle).performClick();
        result.findViewById(R.id.btn_fix).performClick();
        ShadowActivity.IntentForResult uninstall = shadowOf(result).getNextStartedActivityForResult();
        shadowOf(app.getPackageManager()).deletePackage("com.example.bad");
        assertTrue(new File(app.getCacheDir(), "com.example.bad.apk").delete());
        shadowOf(result).receiveResult(uninstall.intent, Activity.RESULT_OK, null);

        assertEquals(List.of(safeHeader, safe), adapter.getData());
    }

    // the notification check that ends after the scan screen has gone still counts its risk, without the screen
    @Test
    public void theNotificationCheckAfterTheScreenHasGoneDoesNotThrow() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        new VirusScanPresenter(app).checkProtectInTime();
    }

    // a fix button made in code, not inflated, takes its text and sweeps
    @Test
    public void aFixButtonMadeInCodeTakesItsText() throws Exception {
        VirusResultActivity result = resultPage(RuntimeEnvironment.getApplication());
        KnifeLightButton button = new KnifeLightButton(result);
        result.setContentView(button);
        button.setText("fix");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("fix", ((android.widget.TextView) button.findViewById(R.id.btn_knife)).getText().toString());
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

    /** The result page of a scan that found one installed virus, then these rows. */
    private static VirusResultActivity resultPage(Application app, BaseItemBean... rows) throws Exception {
        return resultPage(app, List.of(), rows);
    }

    /** The result page: the rows above, the group of one installed virus under its header, then these rows. */
    private static VirusResultActivity resultPage(Application app, List<BaseItemBean> above, BaseItemBean... rows) throws Exception {
        AppContext.init(app);
        File apk = install(app, "com.example.bad", EICAR);
        VirusListItem viruses = new VirusListItem();
        viruses.setList(new ArrayList<>(List.of(new VirusInfoItem("com.example.bad", "bad", apk.getPath(), 0, "", "", ""))));
        ArrayList<BaseItemBean> items = new ArrayList<>(above);
        items.addAll(List.of(new HeaderItem(), viruses));
        items.addAll(List.of(rows));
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
