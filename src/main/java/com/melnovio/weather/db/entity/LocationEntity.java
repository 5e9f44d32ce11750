/*
 * Describes one saved place: its ids, city, country, province and district names, coordinates, and
 * whether it stands for the device's current position. It is a plain bean with public fields and
 * matching getters and setters, so code may read either way. It has no logic of its own.
 */
package com.melnovio.weather.db.entity;

/**
 * A saved place, one row per formattedId (the current position has its own id). Stored by
 * common.weather.core.data.WeatherDatabase.
 */
public class LocationEntity {
    /**
     * This is the per-place key; saving a second place with the same formattedId takes the place
     * of the first.
     */
    public String formattedId;
    public String cityId;
    public String city;
    /**
     * Latitude and longitude are floats here, while CityEntity keeps them as text, so copying a
     * search result into a place needs a parse, and a parse failure must be handled there.
     */
    public float latitude;
    public float longitude;
    public String country;
    public String province;
    public String district;
    /**
     * This flag marks the entry that follows the device's position rather than a chosen city; it
     * defaults to false.
     */
    public boolean currentPosition;

    public String getFormattedId() {
        return formattedId;
    }

    public void setFormattedId(String formattedId) {
        this.formattedId = formattedId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public boolean isCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(boolean currentPosition) {
        this.currentPosition = currentPosition;
    }
}
