/*
 * Immutable pair of a drawable and a text, built by WeatherMapper.mapSkycon. getDescription and
 * getWeatherText both return the same text.
 */
package lib.weather.app.model;

import androidx.annotation.DrawableRes;

/** Icon and text of one sky condition (skycon). */
public class WeatherIconInfo {
    @DrawableRes
    private final int iconRes;
    private final String description;

    public WeatherIconInfo(@DrawableRes int iconRes, String description) {
        this.iconRes = iconRes;
        this.description = description;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    public String getDescription() {
        return description;
    }

    public String getWeatherText() {
        return description;
    }
}
