package zw.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.melnovio.weather.model.location.Location;

import app.ui.callback.WeatherView;
import app.weather.LocationWeatherLoader;
import zw.base.BasePresenter;
import zw.callback.LocationCallback;
import zw.callback.WeatherManager;
import zw.event.ActionEvent;
import zw.event.EventBus;

/**
 * The feature-list weather screen: locates the device, loads the weather there (through
 * LocationWeatherLoader) and shows it. Events as the screen expects them: 914 when the device
 * could not be located, 913 when a place was found but its weather could not be loaded.
 */
public class WeatherPresenter extends BasePresenter<WeatherView> implements zw.weather.WeatherPresenter {

    private final Context context;
    private final LocationWeatherLoader loader = new LocationWeatherLoader();

    public WeatherPresenter(Context context) {
        this.context = context.getApplicationContext();
    }

    public void fetchWeather() {
        final Location fallback = WeatherManager.getInstance().getLocation();
        loader.loadWeather(context, fallback, new LocationCallback() {
            @Override
            public void onFallback(Location fallbackLocation) {
                if (fallbackLocation != null && fallbackLocation.getWeather() != null) {
                    WeatherManager.getInstance().update(fallbackLocation);
                    show();
                }
                EventBus.post(new ActionEvent(fallbackLocation == null || fallbackLocation == fallback ? 914 : 913));
            }

            @Override
            public void onLocation(@NonNull Location currentLocation) {
                WeatherManager.getInstance().update(currentLocation);
                show();
            }
        });
    }

    private void show() {
        if (mView != null) {
            mView.showLiveWeather(WeatherManager.getInstance().getWeather());
            mView.showForestWeather(WeatherManager.getInstance().getForecast());
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        loader.cancel();
    }
}
