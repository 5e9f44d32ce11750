/*
 * Holds a day's sunrise and sunset strings, and the getters return the public fields unchanged.
 * Being Serializable lets it be written along with objects that hold it.
 */
package com.melnovio.weather.model.weather;

import java.io.Serializable;

/** Sunrise and sunset of a day, as "HH:mm". */
public class Astro implements Serializable {
    public String sunrise;
    public String sunset;

    public Astro(String sunrise, String sunset) {
        this.sunrise = sunrise;
        this.sunset = sunset;
    }

    public String getSunriseTime() {
        return sunrise;
    }

    public String getSunsetTime() {
        return sunset;
    }
}
