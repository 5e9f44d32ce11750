/*
 * Wraps a location fetcher so each weather request ends in one callback. A located result that
 * carries weather goes to onLocation. A fallback location, or a located result whose weather is
 * null, goes to onFallback. cancel stops the fetcher and disposes the composite disposable.
 */
package app.weather;

import android.content.Context;

import androidx.annotation.NonNull;

import com.melnovio.weather.model.location.Location;

import zw.schedule.DefaultLocationFetcher;
import zw.callback.LocationCallback;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 类描述:
 * 本对象提供【定位+加载天气数据】
 */
public class LocationWeatherLoader {
    private final LocationFetcher locator;
    private final CompositeDisposable weatherFetcher;

    public LocationWeatherLoader() {
        locator = new DefaultLocationFetcher();
        weatherFetcher = new CompositeDisposable();
    }

    public void loadWeather(Context context, Location fallbackLoc, final @NonNull LocationCallback callback) {
        //回调-加载天气信息
        locator.loadWeather(context, fallbackLoc, new LocationFetcher.Callback() {
            @Override
            public void onFallback(@NonNull Location fallbackLocation) {
                //没有拿到定位，直接回调fallbackLocation结果
                callback.onFallback(fallbackLocation);
            }

            @Override
            public void onLocation(@NonNull Location currentLocation) {
                //拿到定位,直接回调currentLocation结果
                if (currentLocation.getWeather() != null) {
                    callback.onLocation(currentLocation);
                } else {
                    //天气信息加载失败,回调fallback位置信息
                    onFallback(currentLocation);
                }
            }
        });
    }

    /**
     * Once disposed, a CompositeDisposable also disposes anything added to it later, so this
     * loader should not be reused for RxJava work after cancel.
     */
    public void cancel() {
        if (locator != null) {
            locator.cancel();
        }
        if (weatherFetcher != null) {
            weatherFetcher.dispose();
        }
    }
}
