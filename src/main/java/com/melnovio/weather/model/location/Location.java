package com.melnovio.weather.model.location;

import android.text.TextUtils;

import com.melnovio.weather.model.weather.Weather;

import java.io.Serializable;

/**
 * A place the weather is shown for: a saved city or the device's current position. Travels in
 * Bundles and Intents, so it and its Weather are Serializable.
 */
public class Location implements Serializable {

    /** formattedId of the current-position entry, whichever city it resolves to. */
    public static final String CURRENT_POSITION_ID = "CURRENT_POSITION";

    private String cityId;
    private float latitude;
    private float longitude;
    private String country;
    private String province;
    private String city;
    private String district;
    private Weather weather;
    private boolean currentPosition;
    private int index;

    public Location(String cityId, float latitude, float longitude, String country, String province,
                    String city, String district, Weather weather, boolean currentPosition) {
        this.cityId = cityId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.weather = weather;
        this.currentPosition = currentPosition;
    }

    public String getFormattedId() {
        return currentPosition ? CURRENT_POSITION_ID : cityId;
    }

    public String getCityId() {
        return cityId;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public Weather getWeather() {
        return weather;
    }

    public void setWeather(Weather weather) {
        this.weather = weather;
    }

    public boolean isCurrentPosition() {
        return currentPosition;
    }

    /** Marks this place as the device's current position. */
    public void setCurrentPosition() {
        this.currentPosition = true;
    }

    /** Position of this place in the shown list of places. */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Location)) {
            return false;
        }
        return TextUtils.equals(getFormattedId(), ((Location) o).getFormattedId());
    }

    @Override
    public int hashCode() {
        String id = getFormattedId();
        return id == null ? 0 : id.hashCode();
    }
}
