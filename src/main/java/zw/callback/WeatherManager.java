package zw.callback;

import android.text.TextUtils;

import com.melnovio.weather.model.location.Location;
import com.melnovio.weather.model.resource.Resource;
import com.melnovio.weather.model.weather.Current;
import com.melnovio.weather.model.weather.Daily;
import com.melnovio.weather.model.weather.Weather;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.report.AppContext;
import app.weather.model.ContextFields;
import app.weather.model.Logger;
import app.weather.model.WeatherForecast;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import lib.weather.app.util.WeatherMapper;
import lib.weather.core.util.LocationUtils;
import shared.app.core.data.WeatherRepository;
import zw.location3.Location2;

/**
 * The app's weather at the device's position, for the cleaner's pages: the weather now
 * (ContextFields) and the coming days (WeatherForecast). A new device fix (updateLocation) loads
 * the weather there; each new weather is announced to the callbacks' onStart, on the main thread.
 */
public final class WeatherManager {

    private static final WeatherManager INSTANCE = new WeatherManager();
    private final List<CleanCallback> callbacks = new CopyOnWriteArrayList<>();
    private volatile Location location;
    private volatile ContextFields weather;
    private volatile WeatherForecast forecast;

    private WeatherManager() {
    }

    public static WeatherManager getInstance() {
        return INSTANCE;
    }

    public void addCallback(CleanCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(CleanCallback callback) {
        callbacks.remove(callback);
    }

    public void removeListener(CleanCallback callback) {
        removeCallback(callback);
    }

    /** A device fix (from LocationProvider): loads the weather there in the background. */
    public void updateLocation(Location2 fix) {
        if (fix == null || TextUtils.isEmpty(fix.latitude) || TextUtils.isEmpty(fix.longitude)) {
            return;
        }
        Schedulers.io().scheduleDirect(() -> {
            Location place = LocationUtils.toCurrentPosition(AppContext.context,
                    Double.parseDouble(fix.latitude), Double.parseDouble(fix.longitude));
            Resource<Weather> result = WeatherRepository.getInstance().fetchWeather(place);
            if (result.status == Resource.Status.SUCCESS) {
                place.setWeather(result.data);
                AndroidSchedulers.mainThread().scheduleDirect(() -> update(place));
            }
        });
    }

    /** The place, with its weather, becomes the app's weather; the callbacks hear of it. */
    public void update(Location place) {
        if (place == null || place.getWeather() == null) {
            return;
        }
        location = place;
        weather = toFields(place);
        forecast = toForecast(place.getWeather());
        for (CleanCallback callback : callbacks) {
            callback.onStart();
        }
    }

    /** The place of the current weather, or null before any. */
    public Location getLocation() {
        return location;
    }

    public ContextFields getWeather() {
        return weather;
    }

    public WeatherForecast getForecast() {
        return forecast;
    }

    private static ContextFields toFields(Location place) {
        Current current = place.getWeather().getCurrent();
        ContextFields fields = new ContextFields();
        fields.cityName = place.getCity();
        fields.district = place.getDistrict();
        Logger now = fields.current;
        now.temperature = String.valueOf(current.getTemperature().intValue());
        now.weather = WeatherMapper.mapSkycon(current.getSkycon()).getDescription();
        now.windDirection = current.getWind().getDirectionTxt();
        now.windSpeed = current.getWind().getWindLevel();
        now.humidity = Math.round(current.getHumidity() * 100) + "%";
        return fields;
    }

    private static WeatherForecast toForecast(Weather weather) {
        WeatherForecast forecast = new WeatherForecast();
        if (weather.getDailyList() == null) {
            return forecast;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        for (Daily daily : weather.getDailyList()) {
            WeatherForecast.Day day = new WeatherForecast.Day();
            calendar.setTimeInMillis(daily.getDate());
            day.date = format.format(calendar.getTime());
            day.weekday = calendar.get(Calendar.DAY_OF_WEEK);
            day.temperature = daily.getTemperature().getMin().intValue() + "~" + daily.getTemperature().getMax().intValue();
            day.weather = WeatherMapper.mapSkycon(daily.getSkyconDay()).getDescription();
            day.windDirection = daily.getWind().getAvg().getDirectionTxt();
            day.windLevel = daily.getWind().getAvg().getWindLevel();
            forecast.days.add(day);
        }
        return forecast;
    }
}
