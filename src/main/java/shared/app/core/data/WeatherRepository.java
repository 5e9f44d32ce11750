package shared.app.core.data;

import android.util.Log;

import com.melnovio.weather.json.WeatherResult;
import com.melnovio.weather.model.location.Location;
import com.melnovio.weather.model.resource.Resource;
import com.melnovio.weather.model.weather.Alert;
import com.melnovio.weather.model.weather.Weather;

import java.util.ArrayList;
import java.util.List;

import app.weather.parse.WeatherMapper;
import common.weather.core.data.WeatherDatabase;

/**
 * Weather of a place: fetched from the weather service, mapped by app.weather.parse.WeatherMapper
 * and kept per city id, so alerts and the last weather can be read back without the network.
 * Blocking: call off the main thread.
 */
public class WeatherRepository {

    private static volatile WeatherRepository instance;

    public static WeatherRepository getInstance() {
        if (instance == null) {
            synchronized (WeatherRepository.class) {
                if (instance == null) {
                    instance = new WeatherRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the place's weather. Success carries the new weather (also cached); a failed request
     * or an answer that can't be read gives an error carrying the cached weather, if any.
     */
    public Resource<Weather> fetchWeather(Location location) {
        Weather weather = null;
        try {
            WeatherResult result = WeatherApi.weather(location.getLatitude(), location.getLongitude());
            weather = result == null ? null : WeatherMapper.toWeather(location, result);
        } catch (Exception e) {
            Log.w("WeatherRepository", "weather request failed", e);
        }
        if (weather == null) {
            return Resource.error(getCachedWeather(location.getCityId()));
        }
        WeatherDatabase.getInstance().saveWeather(location.getCityId(), weather);
        return Resource.success(weather);
    }

    public Weather getCachedWeather(String cityId) {
        return cityId == null ? null : WeatherDatabase.getInstance().getWeather(cityId);
    }

    /** The alerts of the city's last fetched weather; empty when there are none. */
    public List<Alert> getAlerts(String cityId) {
        Weather weather = getCachedWeather(cityId);
        if (weather == null || weather.getAlertList() == null) {
            return new ArrayList<>();
        }
        return weather.getAlertList();
    }
}
