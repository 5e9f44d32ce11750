/*
 * Fetches weather from WeatherStubServer through WeatherRepository for points near one city until
 * a response carries an alert. It then opens WarnActivity with that alert's adcode and checks that
 * the list's first row shows the alert's title. setUp starts the server on a free port and sets
 * WeatherApi's base URL property to it, and tearDown stops the server and clears the property.
 */
package com.melnovio.weather.modules.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.linglong.weather.clear.R;
import com.melnovio.weather.model.location.Location;
import com.melnovio.weather.model.weather.Alert;
import com.melnovio.weather.model.weather.Weather;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.report.AppContext;
import shared.app.core.data.WeatherApi;
import shared.app.core.data.WeatherRepository;
import weatherstub.WeatherStubServer;

/** An alert the weather stand-in issues for a city is listed on the alert screen. */
@RunWith(RobolectricTestRunner.class)
public class WarnActivityTest {
    private WeatherStubServer server;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        server = WeatherStubServer.start(0);
        // Set before any repository request so that requests go to the local server.
        System.setProperty(WeatherApi.BASE_URL_KEY, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(WeatherApi.BASE_URL_KEY);
    }

    @Test
    public void theStandInsAlertIsListed() throws Exception {
        // Places a little east of Chengdu, until the stand-in issues an alert for one today.
        Alert alert = null;
        // Tries up to 40 points, each 0.01° further east, since whether a point has an alert
        // depends on the server and the day; the loop stops at the first hit.
        for (int i = 0; i < 40 && alert == null; i++) {
            Location place = new Location("510100", 30.5728f, 104.0668f + i * 0.01f, "中国", "四川省", "成都", "锦江区", null, false);
            // The result is available as soon as the call returns, so its data is read right away.
            Weather weather = WeatherRepository.getInstance().fetchWeather(place).data;
            if (!weather.getAlertList().isEmpty()) {
                alert = weather.getAlertList().get(0);
            }
        }
        // Fails with this message when none of the 40 points had an alert.
        assertNotNull("no place with an alert today", alert);

        // The screen receives the alert's adcode under the "intent_data" key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WarnActivity.class).putExtra("intent_data", alert.getAdcode());
        WarnActivity screen = Robolectric.buildActivity(WarnActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_warn);
        // Polls up to 200 times at 20 ms, about 4 seconds, for the adapter to be set, idling the
        // main looper so work posted there runs.
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A RecyclerView binds no rows until it is measured and laid out; 480×800 leaves room for
        // row 0, which findViewHolderForAdapterPosition would otherwise return as null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        assertTrue(list.getAdapter().getItemCount() >= 1);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_warn_title);
        assertEquals(alert.getTitle(), title.getText().toString());
    }
}
