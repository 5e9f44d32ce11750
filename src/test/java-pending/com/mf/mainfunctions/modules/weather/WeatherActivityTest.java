package com.mf.mainfunctions.modules.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.mf.mainfunctions.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.report.AppContext;
import shared.app.core.data.WeatherApi;
import weatherstub.WeatherStubServer;

/**
 * The feature-list weather screen shows the stand-in's forecast for the device's location.
 * Pending: the screen compiles, but WeatherFragment.findView's divider colour is a hidden string
 * (Color.parseColor of an empty string throws) until that is settled. WeatherForecastTest covers
 * the presenter's forecast reaching the screen's list meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {
    private WeatherStubServer server;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        server = WeatherStubServer.start(0);
        System.setProperty(WeatherApi.BASE_URL_KEY, server.baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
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
    public void showsTheForecastDays() throws Exception {
        WeatherActivity screen = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        RecyclerView days = screen.findViewById(R.id.rv_future_weather);
        for (int i = 0; i < 300 && (days.getAdapter() == null || days.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(5, days.getAdapter().getItemCount());
        assertTrue(((android.widget.TextView) screen.findViewById(R.id.tv_temp)).getText().length() > 0);
    }
}
