package com.melnovio.weather.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 小时级别天气
 */
@Entity(tableName = "hourly_weather")
public class HourlyEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * A nullable Long; unboxing getTime() into a long throws NullPointerException when the column
     * was null.
     */
    public Long time;
    public String cityId;
    public String skycon;
    /**
     * Boxed doubles distinguish "not provided" (null) from a measured 0.0, which the primitive
     * columns in the other tables cannot do.
     */
    public Double temperature;
    public Double windDirection;
    public Double windSpeed;
    public Double humidity;
    public Double pressure;
    public Double precipitation;
    public Double visibility;
    public Double cloudrate;
    /**
     * Free text stored as given, independent of skycon.
     */
    public String description;
    public Double aqi;
    public Double pm25;
    public Double dswrf;


    /**
     * Getters return the boxed value; assigning the result to a primitive, for example double a =
     * getAqi(), throws NullPointerException when the column is null.
     */
    public Double getAqi() {
        return aqi;
    }

    public String getCityId() {
        return cityId;
    }

    public Double getCloudrate() {
        return cloudrate;
    }

    public String getDescription() {
        return description;
    }

    public Double getDswrf() {
        return dswrf;
    }

    public Double getHumidity() {
        return humidity;
    }

    /**
     * Stays 0 until Room assigns a key and the row is reloaded or the caller stores the returned
     * id.
     */
    public int getId() {
        return id;
    }

    public Double getPm25() {
        return pm25;
    }

    public Double getPrecipitation() {
        return precipitation;
    }

    public Double getPressure() {
        return pressure;
    }

    public String getSkycon() {
        return skycon;
    }

    public Double getTemperature() {
        return temperature;
    }

    /**
     * Comparing two results with == compares Long references, not values, outside the small cached
     * range; use equals or unbox after a null check.
     */
    public Long getTime() {
        return time;
    }

    public Double getVisibility() {
        return visibility;
    }

    public Double getWindDirection() {
        return windDirection;
    }

    public Double getWindSpeed() {
        return windSpeed;
    }

    public void setAqi(Double aqi) {
        this.aqi = aqi;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCloudrate(Double cloudrate) {
        this.cloudrate = cloudrate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDswrf(Double dswrf) {
        this.dswrf = dswrf;
    }

    public void setHumidity(Double humidity) {
        this.humidity = humidity;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPm25(Double pm25) {
        this.pm25 = pm25;
    }

    public void setPrecipitation(Double precipitation) {
        this.precipitation = precipitation;
    }

    public void setPressure(Double pressure) {
        this.pressure = pressure;
    }

    public void setSkycon(String skycon) {
        this.skycon = skycon;
    }

    /**
     * Accepts null, which clears the stored temperature once the row is saved.
     */
    public void setTemperature(Double temperature) {
        this.temperature = temperature;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setVisibility(Double visibility) {
        this.visibility = visibility;
    }

    public void setWindDirection(Double windDirection) {
        this.windDirection = windDirection;
    }

    /**
     * Only assigns the field; a DAO call is needed to persist it.
     */
    public void setWindSpeed(Double windSpeed) {
        this.windSpeed = windSpeed;
    }


}
