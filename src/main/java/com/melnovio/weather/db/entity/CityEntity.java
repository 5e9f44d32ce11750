package com.melnovio.weather.db.entity;

/**
 * One city of the city search. Latitude and longitude come as text, as the search service gives
 * them. (Room's annotations are not on the class path here; the table is kept by
 * common.weather.core.data.WeatherDatabase.)
 */
public class CityEntity {
    public String cityId;
    public String province;
    public String city;
    public String district;
    public String latitude;
    public String longitude;

    public String getCityId() {
        return cityId;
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

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
