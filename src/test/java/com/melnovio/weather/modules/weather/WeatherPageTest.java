/*
 * Drives SWeatherFragment, hosted in a minimal activity, against WeatherStubServer. The cases are
 * location from a faked GPS fix or with no permission, a city searched and picked in
 * CityManageActivity, cities saved in CityRepository, and an unreadable answer from a second local
 * HTTP server. The page tests open the page through openPage and wait with await, alternating
 * sleep with idling the main looper so results coming from other threads get delivered. loaded
 * treats any current-location value other than LOADING as done. setUp and tearDown start and stop
 * the stub server and set and clear WeatherApi's base URL property.
 */
package com.melnovio.weather.modules.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.linglong.weather.clear.R;
import com.melnovio.weather.model.location.Location;
import com.melnovio.weather.model.resource.Resource;
import com.melnovio.weather.modules.citymanage.CityManageActivity;
import com.melnovio.weather.modules.weather.fragment.ChildFragment;
import com.melnovio.weather.modules.weather.fragment.SWeatherFragment;
import com.melnovio.weather.modules.weather.viewholder.DailyViewHolder;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import ad.report.AppContext;
import common.weather.core.data.CityRepository;
import lib.weather.core.module.main.data.ResourceWrapper;
import lib.weather.core.module.main.dialog.CustomDialog;
import shared.app.core.data.WeatherApi;
import weatherstub.WeatherStubServer;

/** The weather page (SWeatherFragment) against the weather stand-in, at the device's location. */
@RunWith(RobolectricTestRunner.class)
public class WeatherPageTest {

    /**
     * Coordinates of the faked GPS fix, also passed to WeatherStubServer.temperature to compute
     * the expected reading.
     */
    private static final double LAT = 39.9042, LON = 116.4074;
    private WeatherStubServer server;
    private Application app;

    /**
     * Public and static so that Robolectric can create it by reflection.
     */
    public static class HostActivity extends AppCompatActivity {
        SWeatherFragment fragment;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is in place when the activity sets up
            // its window.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            // The container needs the id the fragment transaction below targets.
            content.setId(R.id.fl_content);
            setContentView(content);
            fragment = new SWeatherFragment();
            // commitNow attaches the fragment synchronously, so its views exist as soon as setup()
            // returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitNow();
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        server = WeatherStubServer.start(0);
        System.setProperty(WeatherApi.BASE_URL_KEY, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(WeatherApi.BASE_URL_KEY);
    }

    private void placeDevice() {
        // Both location permissions are granted; without them the page takes the path the last
        // test covers.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LON);
        fix.setTime(System.currentTimeMillis());
        // With the provider enabled, the location manager reports this fix as the last known GPS
        // location.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * Tries up to 500 rounds of 20 ms, about 10 seconds, and fails with "timed out" if the
     * condition never holds. The extra idle runs callbacks queued by the step that made the
     * condition true, such as view updates posted after a value is set.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean loaded(SWeatherFragment page) {
        ResourceWrapper value = page.viewModel.getCurrentLocation().getValue();
        // ERROR counts as loaded too, which the unreadable-answer test relies on to stop waiting.
        return value != null && value.status != Resource.Status.LOADING;
    }

    private HostActivity openPage() throws InterruptedException {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity host = controller.get();
        await(() -> loaded(host.fragment));
        return host;
    }

    private static RecyclerView list(SWeatherFragment page) {
        // Picks the child fragment of the page the view pager shows and returns its list.
        ChildFragment child = (ChildFragment) page.fragments.get(page.vpWeather.getCurrentItem());
        return child.rvMain;
    }

    @Test
    public void showsTheCurrentTemperatureAndTheDaysAtTheDevicesLocation() throws Exception {
        placeDevice();
        HostActivity host = openPage();
        SWeatherFragment page = host.fragment;

        ResourceWrapper shown = page.viewModel.getCurrentLocation().getValue();
        assertEquals(Resource.Status.SUCCESS, shown.status);
        assertEquals(1, page.adapter.getCount());
        // The response's server time is divided by 1000 so the expected value is computed for the
        // time the response was built for.
        long serverTime = shown.data.getWeather().getBase().getServer_time() / 1000L;
        // The int cast truncates (21.7 becomes 21), and the page must show that whole number
        // followed by ˚C.
        int expected = (int) WeatherStubServer.temperature(LAT, LON, serverTime);
        RecyclerView rv = list(page);
        TextView temp = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_temp);
        assertEquals(expected + "˚C", temp.getText().toString());

        // Row 3 may be off screen and unbound; scrolling and then idling makes its view holder
        // available.
        rv.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        DailyViewHolder daily = (DailyViewHolder) rv.findViewHolderForAdapterPosition(3);
        // The daily row lists 5 entries.
        assertEquals(5, daily.rvContent.getAdapter().getItemCount());
    }

    @Test
    public void aCityFoundBySearchAndPickedBecomesANewPage() throws Exception {
        placeDevice();
        HostActivity host = openPage();
        SWeatherFragment page = host.fragment;

        page.ivCityAdd.performClick();
        // The add button starts CityManageActivity; that intent is used below both to build the
        // screen and to route its result back.
        Intent search = shadowOf(host).getNextStartedActivity();
        assertEquals(CityManageActivity.class.getName(), search.getComponent().getClassName());
        CityManageActivity cities = Robolectric.buildActivity(CityManageActivity.class, search).setup().get();
        ((EditText) cities.findViewById(R.id.et_query)).setText("杭 州");
        // Waits until there is exactly one result and its weather has also arrived.
        await(() -> cities.adapter.getItemCount() == 1 && cities.adapter.data.get(0).getWeather() != null);
        assertEquals("杭州", cities.adapter.data.get(0).getCity());

        RecyclerView results = cities.findViewById(R.id.rv_city_result);
        // Laid out so row 0 has a view to click.
        results.measure(0, 0);
        results.layout(0, 0, 480, 800);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a result finishes the search screen, and its result code must be RESULT_OK.
        await(cities::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());

        // Robolectric does not return results by itself, so the picked intent is handed to the
        // host as the result for the search intent.
        shadowOf(host).receiveResult(search, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        // The pick adds a second page, which becomes current at index 1 and shows the picked city.
        await(() -> loaded(page) && page.adapter.getCount() == 2);
        assertEquals("杭州", page.viewModel.getCurrentLocation().getValue().data.getCity());
        assertEquals(1, page.vpWeather.getCurrentItem());
    }

    /**
     * Uses CityRepository only, without opening the page.
     */
    @Test
    public void aCitySavedAgainKeepsItsPlaceAmongTheSavedCities() {
        CityRepository cities = CityRepository.getInstance();
        Location hangzhou = new Location("101210101", 30.27f, 120.16f, "中国", "浙江省", "杭州", "", null, false);
        cities.saveCity(hangzhou);
        cities.saveCity(new Location("101190401", 31.30f, 120.62f, "中国", "江苏省", "苏州", "", null, false));
        // Hangzhou is saved again after Suzhou, yet the list keeps two entries with Hangzhou still
        // first.
        cities.saveCity(hangzhou);

        List<Location> saved = cities.getLocations();
        assertEquals(2, saved.size());
        assertEquals("杭州", saved.get(0).getCity());
        assertEquals("苏州", saved.get(1).getCity());
    }

    @Test
    public void anAnswerThatCannotBeReadKeepsThePageUsable() throws Exception {
        placeDevice();
        HostActivity host = openPage();
        SWeatherFragment page = host.fragment;
        TextView temp = list(page).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_temp);
        String before = temp.getText().toString();

        // A second server on a free port answers every path with status 200 and a JSON body cut
        // off inside an array, so the answer cannot be parsed.
        HttpServer broken = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        broken.createContext("/", exchange -> {
            byte[] body = "{\"status\":\"ok\",\"result\":{\"realtime\":[".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        broken.start();
        try {
            // The base URL is pointed at the broken server only for this refresh, and the finally
            // block stops that server even if the wait fails.
            System.setProperty(WeatherApi.BASE_URL_KEY, "http://localhost:" + broken.getAddress().getPort());
            page.onRefresh();
            await(() -> loaded(page));
        } finally {
            broken.stop(0);
        }

        // After the failure the status is ERROR, there is still one page, the temperature text is
        // unchanged, the refresh spinner has stopped and btnTest stays hidden.
        assertEquals(Resource.Status.ERROR, page.viewModel.getCurrentLocation().getValue().status);
        assertEquals(1, page.adapter.getCount());
        assertEquals(before, temp.getText().toString());
        assertFalse(((ChildFragment) page.fragments.get(0)).refreshLayout.isRefreshing());
        assertEquals(View.GONE, page.btnTest.getVisibility());
    }

    @Test
    public void withoutLocationPermissionTheIpLocatedCityIsOfferedInTheCodesDialog() throws Exception {
        // placeDevice is not called, so no location permission is held, yet the page still loads a
        // city.
        HostActivity host = openPage();
        SWeatherFragment page = host.fragment;

        ResourceWrapper shown = page.viewModel.getCurrentLocation().getValue();
        assertEquals(Resource.Status.SUCCESS, shown.status);
        // The latest dialog shown must be a CustomDialog that is still showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialog);
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView place = dialog.findViewById(R.id.tv_ip_location);
        assertNotNull(place);
        // The dialog's location text begins with the name of the city the page loaded.
        assertTrue(place.getText().toString().startsWith(shown.data.getCity()));
    }
}
