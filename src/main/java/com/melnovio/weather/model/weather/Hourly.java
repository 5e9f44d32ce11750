/*
 * Serializable record of one forecast hour whose display getters hand raw values to library
 * helpers: aqi to WeatherMapper.mapAqi, skycon to WeatherMapper.mapSkycon and time to
 * DateFormatter.
 */
package com.melnovio.weather.model.weather;

import lib.weather.app.model.WeatherIconInfo;
import lib.weather.app.util.DateFormatter;
import lib.weather.app.util.WeatherMapper;

import java.io.Serializable;

public class Hourly implements Serializable {

    public String description;
    public Double temperature;
    public Wind wind;
    public String skycon;
    public Double aqi;
    public Long time;

    public Hourly(String description, Double temperature, Wind wind, String skycon, Double aqi, Long time) {
        this.description = description;
        this.temperature = temperature;
        this.wind = wind;
        this.skycon = skycon;
        this.aqi = aqi;
        this.time = time;
    }

    /**
     * Needs a non-null aqi, since it is unboxed; the fraction is dropped toward zero, so 149.9 is
     * passed as 149. getAqiValue gives the raw Double instead.
     */
    public String getAqi() {
        return WeatherMapper.mapAqi(Integer.valueOf(aqi.intValue()));
    }

    public Double getAqiValue() {
        return aqi;
    }

    public String getDescription() {
        return description;
    }

    public String getSkycon() {
        return skycon;
    }

    public Double getTemperature() {
        return temperature;
    }

    /**
     * Truncates toward zero, so 23.8 gives "23˚C" and -2.6 gives "-2˚C"; a null temperature throws
     * when unboxed.
     */
    public String getTemperatureTxt() {
        return temperature.intValue() + "˚C";
    }

    public Long getTime() {
        return time;
    }

    /**
     * Formats time with the HH:mm pattern, showing hours and minutes only.
     */
    public String getTimeTxt() {
        return DateFormatter.format("HH:mm", time);
    }

    /**
     * Returns whatever icon info WeatherMapper.mapSkycon gives for the raw skycon string.
     */
    public WeatherIconInfo getWeatherResource() {
        return WeatherMapper.mapSkycon(skycon);
    }

    public Wind getWind() {
        return wind;
    }

    public void setAqi(Double aqi) {
        this.aqi = aqi;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSkycon(String skycon) {
        this.skycon = skycon;
    }

    public void setTemperature(Double temperature) {
        this.temperature = temperature;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setWind(Wind wind) {
        this.wind = wind;
    }

}
