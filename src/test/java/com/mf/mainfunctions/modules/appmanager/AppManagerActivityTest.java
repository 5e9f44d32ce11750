/*
 * Installs two packages through Robolectric's package manager, opens the app manager and waits
 * until its list shows both. It then checks the adapter, the app database, the count text and the
 * four tab titles. Next it selects one app, presses the clean button and checks that an
 * ACTION_DELETE intent is started for that package. The uninstall is faked by deleting the package
 * and returning RESULT_OK, after which that app must be gone from both the list and the database
 * while the other stays. idleUntil polls the main looper between short sleeps.
 */
package com.mf.mainfunctions.modules.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.d.database.db.ExpressDatabase;
import com.d.database.entity.AppDetail;
import com.google.android.material.tabs.TabLayout;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.appmanager.list.AppMgrAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ad.report.AppContext;

/** The app manager lists the installed apps; uninstalling one removes it from the list and the database. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerActivityTest {

    @Test
    public void listsInstalledAppsAndUninstallRemovesThemFromListAndDatabase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // The wait below is for exactly 2 rows, so only these two installs are expected to appear
        // in the list.
        install(app, "com.example.notes");
        install(app, "com.example.maps");

        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter may still be null while loading, so it is checked before the count is read.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        AppMgrAdapter adapter = (AppMgrAdapter) list.getAdapter();
        assertTrue(packages(adapter.getData()).contains("com.example.notes"));
        // The package must be in the app database as well as the adapter, which the uninstall
        // check later relies on.
        assertTrue(packages(dbApps(app)).contains("com.example.notes"));
        // the count text holds the number of apps; each tab has its title
        assertTrue(((TextView) activity.findViewById(R.id.tv_app_count)).getText().toString().contains("2"));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            assertFalse(TextUtils.isEmpty(tabs.getTabAt(i).getText()));
        }

        // choose "notes" and press uninstall
        int row = packages(adapter.getData()).indexOf("com.example.notes");
        // Measuring and laying out at 1080x1920 creates the row views, so
        // findViewHolderForAdapterPosition returns a holder for the chosen row instead of null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        ((CheckBox) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cb_select)).performClick();
        activity.findViewById(R.id.btn_clean).performClick();
        // The uninstall is started for a result, so it is read from the for-result queue, not from
        // getNextStartedActivity.
        ShadowActivity.IntentForResult uninstall = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE, uninstall.intent.getAction());
        assertEquals("package:com.example.notes", uninstall.intent.getDataString());

        // the system uninstalls it and returns
        shadowOf(app.getPackageManager()).deletePackage("com.example.notes");
        shadowOf(activity).receiveResult(uninstall.intent, Activity.RESULT_OK, null);
        // Idling runs whatever the result posted to the main looper before the list and database
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("com.example.maps"), packages(adapter.getData()));
        assertFalse(packages(dbApps(app)).contains("com.example.notes"));
        assertTrue(packages(dbApps(app)).contains("com.example.maps"));
    }

    private static void install(Application app, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // Only the package name and an install time of now are filled in; the other PackageInfo
        // fields keep their defaults.
        info.firstInstallTime = System.currentTimeMillis();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static List<AppDetail> dbApps(Application app) {
        // blockingFirst waits for the first list the DAO emits, so the database is read
        // synchronously, system apps included.
        return ExpressDatabase.getInstance(app).getAppDetailDao().getAllIncludeSysApp().blockingFirst();
    }

    private static List<String> packages(List<AppDetail> apps) {
        List<String> names = new ArrayList<>();
        for (AppDetail a : apps) {
            names.add(a.getPkgName());
        }
        return names;
    }

    /**
     * Runs at most 250 rounds of an idle plus a 20 ms sleep, about 5 seconds, then asserts the
     * condition so a timeout fails the test.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
