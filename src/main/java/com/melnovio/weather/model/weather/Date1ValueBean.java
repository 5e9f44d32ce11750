/*
 * Pairs a Long datetime with a Double value, both boxed and possibly null; unlike most weather
 * models here, it does not implement Serializable.
 */
package com.melnovio.weather.model.weather;

public class Date1ValueBean {
    public Long datetime;
    public Double value;

    public Date1ValueBean(Long datetime, Double value) {
        this.datetime = datetime;
        this.value = value;
    }

    public Long getDatetime() {
        return datetime;
    }

    public Double getValue() {
        return value;
    }

    public void setDatetime(Long datetime) {
        this.datetime = datetime;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
