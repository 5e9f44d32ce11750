package zw.callback;

import androidx.annotation.NonNull;

import com.melnovio.weather.model.location.Location;

/** Told where the weather was loaded: the located place, or the fallback place. */
public interface LocationCallback {

    /** No usable weather at the device's position: the fallback place (may be null or without weather). */
    void onFallback(Location fallbackLocation);

    /** The device's position, with its weather. */
    void onLocation(@NonNull Location currentLocation);
}
