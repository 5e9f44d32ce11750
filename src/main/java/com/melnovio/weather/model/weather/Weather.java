/*
 * Serializable snapshot of one place's weather: base data, alerts, current conditions, daily and
 * hourly forecast lists and a suggestion text, exposed through plain getters and setters. isValid
 * uses the base update time to decide whether the snapshot is still fresh enough to use.
 */
package com.melnovio.weather.model.weather;

import java.io.Serializable;
import java.util.List;

public class Weather implements Serializable {
    /**
     * Fields are public, so callers can write them directly without the setters; isValid reads
     * base straight from this field.
     */
    public Base base;
    public List<Alert> alertList;
    public Current current;
    public List<Daily> dailyList;
    public List<Hourly> hourlyList;
    public String suggestion;

    public Weather(Base base, List<Alert> alertList, Current current, List<Daily> dailyList, List<Hourly> hourlyList, String suggestion) {
        this.base = base;
        this.alertList = alertList;
        this.current = current;
        this.dailyList = dailyList;
        this.hourlyList = hourlyList;
        this.suggestion = suggestion;
    }

    public List<Alert> getAlertList() {
        return alertList;
    }

    public Base getBase() {
        return base;
    }

    public Current getCurrent() {
        return current;
    }

    public List<Daily> getDailyList() {
        return dailyList;
    }

    public List<Hourly> getHourlyList() {
        return hourlyList;
    }

    public String getSuggestion() {
        return suggestion;
    }

    // Valid when the update time is not in the future and lies within validTime
    public boolean isValid(long validTime){
        // base must be set, or getUpdateTime throws a NullPointerException. With an update time of
        // 1,000 ms and a validTime of 600, a current time of 1,500 gives true, 1,600 gives false
        // (the bound is exclusive), and 900 gives false.
        long time = base.getUpdateTime();
        long currentTime = System.currentTimeMillis();
        return currentTime >= time && currentTime - time < validTime;
    }

    public void setAlertList(List<Alert> alertList) {
        this.alertList = alertList;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    public void setCurrent(Current current) {
        this.current = current;
    }

    public void setDailyList(List<Daily> dailyList) {
        this.dailyList = dailyList;
    }

    public void setHourlyList(List<Hourly> hourlyList) {
        this.hourlyList = hourlyList;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }
}
