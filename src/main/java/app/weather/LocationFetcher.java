package app.weather;

import android.content.Context;

import com.melnovio.weather.model.location.Location;

/** Locates the device and loads the weather there, or at a fallback place. */
public interface LocationFetcher {

    void loadWeather(Context context, Location fallbackLoc, Callback callback);

    void cancel();

    interface Callback {
        /** The device could not be located: the fallback place (null if none), its weather loaded if it could be. */
        void onFallback(Location fallbackLocation);

        /** The device's position; its weather is null if that could not be loaded. */
        void onLocation(Location currentLocation);
    }
}
