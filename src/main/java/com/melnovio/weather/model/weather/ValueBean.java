/*
 * Holds two Double readings named chn and usa, both boxed and possibly null, with no conversion
 * between them; it does not implement Serializable.
 */
package com.melnovio.weather.model.weather;

public class ValueBean {
    public Double chn;
    public Double usa;

    public ValueBean(Double chn, Double usa) {
        this.chn = chn;
        this.usa = usa;
    }

    public Double getChn() {
        return chn;
    }

    public Double getUsa() {
        return usa;
    }

    public void setChn(Double chn) {
        this.chn = chn;
    }

    public void setUsa(Double usa) {
        this.usa = usa;
    }
}
