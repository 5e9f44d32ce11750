package common.weather.core.feature.location.helper;

import common.weather.core.data.WeatherDatabase;

/** The current-position entry among the saved places. */
public final class LocationHelper {

    private LocationHelper() {
    }

    /** Blocking: forgets the saved current position, before another place is saved as it. */
    public static void resetCurrentPosition() {
        WeatherDatabase.getInstance().clearCurrentPosition();
    }
}
