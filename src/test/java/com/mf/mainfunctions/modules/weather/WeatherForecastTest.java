/*
 * Runs the weather presenter against a local stub server and a planted GPS fix, then checks the
 * live temperature and the first forecast row against values the stub computes itself. Setup
 * points the API at the server through a system property and grants location. Teardown stops the
 * server and clears the property.
 */
package com.mf.mainfunctions.modules.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mf.mainfunctions.R;
import com.vallelia.cleaner.StringDecoder;

import java.time.Instant;
import java.time.ZoneOffset;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.report.AppContext;
import app.ui.callback.WeatherView;
import app.weather.model.ContextFields;
import app.weather.model.WeatherForecast;
import shared.app.core.data.WeatherApi;
import weatherstub.WeatherStubServer;
import zw.callback.WeatherManager;
import zw.presenter.WeatherPresenter;

/**
 * The feature-list weather screen: its presenter's weather at the device's location reaches
 * the screen and the forecast list's rows, as computed from the served weather. (The screen itself
 * stops at a hidden divider colour.)
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherForecastTest {
    /**
     * The fix and the expected-value calls share these coordinates, so both sides evaluate the
     * stub's temperature at the same point.
     */
    private static final double LAT = 31.2304, LON = 121.4737;
    private WeatherStubServer server;
    private ContextFields live;
    private WeatherForecast forecast;

    @Before
    public void setUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppContext.init(RuntimeEnvironment.getApplication());
        // Port 0 lets the system pick a free port, and baseUrl carries the chosen one.
        server = WeatherStubServer.start(0);
        System.setProperty(WeatherApi.BASE_URL_KEY, server.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LON);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(WeatherApi.BASE_URL_KEY);
    }

    @Test
    public void forecastReachesTheScreenAndItsList() throws Exception {
        WeatherPresenter presenter = new WeatherPresenter(RuntimeEnvironment.getApplication());
        presenter.attachView(new WeatherView() {
            public void showLiveWeather(ContextFields weather) { live = weather; }
            public void showForestWeather(WeatherForecast days) { forecast = days; }
            public void showLoading(String loadingText) { }
            public void hideLoading() { }
            public void showNoData() { }
        });
        presenter.fetchWeather();
        // Polls up to 300 times at 20 ms, about 6 seconds, draining the main looper so callbacks
        // posted there reach the view. The loop stops once the forecast arrives.
        for (int i = 0; i < 300 && forecast == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(live);
        // the temperature now, at the device's fix, at the served time
        long served = WeatherManager.getInstance().getLocation().getWeather().getBase().getServer_time() / 1000L;
        // The int cast truncates toward zero: 23.7 becomes "23" and -0.5 becomes "0".
        assertEquals(String.valueOf((int) WeatherStubServer.temperature(LAT, LON, served)), live.current.temperature);

        WeatherAdapter adapter = new WeatherAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(forecast);
        assertEquals(5, adapter.getItemCount());
        // Any ViewGroup can serve as the parent for inflation, so a plain FrameLayout is enough to
        // create and bind row 0 without a RecyclerView.
        WeatherAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        // today's row: the lowest and highest of today's served hours (the place's own day)
        ZoneOffset zone = ZoneOffset.ofHours(8);
        // The +8 offset fixes the local day. The served instant is turned into its date there and
        // back to that date's midnight in epoch seconds. For example, 02:00 UTC is 10:00 at +8,
        // and that day starts at 16:00 UTC the day before.
        long dayStart = Instant.ofEpochSecond(served).atZone(zone).toLocalDate().atStartOfDay(zone).toEpochSecond();
        // Any real temperature replaces these seeds on the first hour.
        double min = 999, max = -999;
        for (int h = 0; h < 24; h++) {
            double t = WeatherStubServer.temperature(LAT, LON, dayStart + h * 3600L);
            min = Math.min(min, t);
            max = Math.max(max, t);
        }
        // Both bounds are truncated the same way, joined by a tilde and followed by the decoded
        // suffix.
        assertEquals((int) min + "~" + (int) max + StringDecoder.decode("g996"),
                ((TextView) row.itemView.findViewById(R.id.tv_temp)).getText().toString());
    }
}
