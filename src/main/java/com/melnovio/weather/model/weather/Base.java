/*
 * Serializable header for weather data that holds a city id and two timestamps, server_time and
 * updateTime, as boxed Longs that may be null; the class does not convert, compare or validate
 * them.
 */
package com.melnovio.weather.model.weather;

import java.io.Serializable;

public class Base implements Serializable {
    public String cityId;
    public Long server_time;
    public Long updateTime;

    public Base(String cityId, Long server_time, Long updateTime) {
        this.cityId = cityId;
        this.server_time = server_time;
        this.updateTime = updateTime;
    }

    public String getCityId() {
        return cityId;
    }

    public Long getServer_time() {
        return server_time;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setServer_time(Long server_time) {
        this.server_time = server_time;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
