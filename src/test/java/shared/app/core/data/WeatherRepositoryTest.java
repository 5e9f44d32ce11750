/*
 * Starts a WeatherStubServer on a free port before each test and points WeatherApi at it through
 * the system property named by BASE_URL_KEY, clearing it afterwards. Two tests call
 * WeatherRepository.fetchWeather directly and read the Resource it returns on the same thread: a
 * valid location gives SUCCESS data matching the server's temperature function and a five-entry
 * daily list, and an out-of-range latitude gives ERROR with no data. The city search goes through
 * CityManageViewModel, whose result arrives through LiveData, so that test polls while the status
 * is LOADING.
 */
package shared.app.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melnovio.weather.model.location.Location;
import com.melnovio.weather.model.resource.Resource;
import com.melnovio.weather.model.weather.Weather;
import com.melnovio.weather.modules.citymanage.CityManageViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.report.AppContext;
import common.weather.core.feature.search.model.QueryResult;
import weatherstub.WeatherStubServer;

/** The weather pages' data comes from the weather and city-search services (here the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class WeatherRepositoryTest {
    private WeatherStubServer server;

    @Before
    public void startServer() throws Exception {
        AppContext.context = RuntimeEnvironment.getApplication();
        // Port 0 takes a free port; baseUrl then carries the one chosen.
        server = WeatherStubServer.start(0);
        System.setProperty(WeatherApi.BASE_URL_KEY, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(WeatherApi.BASE_URL_KEY);
    }

    @Test
    public void fetchGivesTheCurrentTemperatureAndTheDailyList() {
        Location hangzhou = new Location("330100", 30.2741f, 120.1551f, "中国", "浙江省", "杭州", "上城区", null, false);

        Resource<Weather> result = WeatherRepository.getInstance().fetchWeather(hangzhou);

        assertEquals(Resource.Status.SUCCESS, result.status);
        // server_time is divided by 1000 because the temperature function takes seconds; 123456789
        // ms becomes 123456 s.
        long serverTime = result.data.getBase().getServer_time() / 1000L;
        // The expected value is recomputed from the same coordinates and time, with a 0.001
        // tolerance for float rounding.
        assertEquals(WeatherStubServer.temperature(30.2741, 120.1551, serverTime), result.data.getCurrent().getTemperature(), 0.001);
        assertEquals(5, result.data.getDailyList().size());
        assertTrue(result.data.getDailyList().get(0).getTemperature().getMax() >= result.data.getDailyList().get(0).getTemperature().getMin());
        // Compares only counts: getAlerts for city code 330100 must return as many alerts as this
        // fetch returned.
        assertEquals(result.data.getAlertList().size(), WeatherRepository.getInstance().getAlerts("330100").size());
    }

    @Test
    public void anAnswerThatCannotBeReadIsAnErrorResult() {
        // Latitude 95 lies outside the valid range of -90 to 90; the test expects this to come
        // back as an ERROR result without data.
        Location nowhere = new Location("nowhere", 95f, 120f, "", "", "", "", null, false);

        Resource<Weather> result = WeatherRepository.getInstance().fetchWeather(nowhere);

        assertEquals(Resource.Status.ERROR, result.status);
        assertNull(result.data);
    }

    @Test
    public void citySearchFindsTheCityAskedFor() throws Exception {
        CityManageViewModel viewModel = new CityManageViewModel();

        viewModel.queryCity("杭州");
        // At most 200 rounds of a 20 ms sleep and an idle, about 4 seconds; getValue() must
        // already be set when the loop starts, or reading status throws NullPointerException.
        for (int i = 0; i < 200 && viewModel.getQueryResult().getValue().status == Resource.Status.LOADING; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        QueryResult result = viewModel.getQueryResult().getValue();
        assertEquals(Resource.Status.SUCCESS, result.status);
        // The result carries the query text it answers.
        assertEquals("杭州", result.getQuery());
        assertEquals(1, result.data.size());
        assertEquals("杭州", result.data.get(0).getCity());
        assertNotNull(result.data.get(0).getWeather());
    }
}
