/*
 * Finds the device's location and loads its weather on an io thread, then answers through the
 * callback on the main thread. Each load is added to a shared CompositeDisposable, so cancel can
 * drop any answer still pending. A fix goes to onLocation. Without a fix, the fallback place goes
 * to onFallback. If the work throws, the fallback as passed in goes to onFallback.
 */
package zw.schedule;

import android.content.Context;

import com.melnovio.weather.model.location.Location;
import com.melnovio.weather.model.resource.Resource;
import com.melnovio.weather.model.weather.Weather;

import app.weather.LocationFetcher;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import lib.weather.core.util.LocationUtils;
import shared.app.core.data.WeatherRepository;

/**
 * Locates the device by its last known fix (with the location permission) and loads the weather
 * there from the weather service; without a fix it loads the fallback place's weather instead.
 * Answers on the main thread.
 */
public class DefaultLocationFetcher implements LocationFetcher {

    /**
     * Holds every pending load. clear disposes them, so no callback runs after cancel, and the
     * fetcher can still take new loads afterwards.
     */
    private final CompositeDisposable tasks = new CompositeDisposable();

    @Override
    public void loadWeather(Context context, Location fallbackLoc, Callback callback) {
        // The background work keeps only the application context, not the caller's context.
        Context appContext = context.getApplicationContext();
        tasks.add(Single.fromCallable(() -> {
                    Location located = LocationUtils.locateDevice(appContext);
                    Location place = located != null ? located : fallbackLoc;
                    if (place != null) {
                        Resource<Weather> weather = WeatherRepository.getInstance().fetchWeather(place);
                        // If the weather fetch does not succeed, a located place gets null
                        // weather, but the fallback keeps whatever weather it already had.
                        place.setWeather(weather.status == Resource.Status.SUCCESS ? weather.data
                                : located != null ? null : place.getWeather());
                    }
                    // Both places are returned so the subscriber can tell a real fix (index 0 not
                    // null) from the fallback (index 1), which is null when there was no fallback
                    // either.
                    return new Object[]{located, place};
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result[0] != null) {
                        callback.onLocation((Location) result[0]);
                    } else {
                        callback.onFallback((Location) result[1]);
                    }
                }, e -> callback.onFallback(fallbackLoc)));
    }

    @Override
    public void cancel() {
        tasks.clear();
    }
}
