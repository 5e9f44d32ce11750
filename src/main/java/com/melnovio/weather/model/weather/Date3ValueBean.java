/*
 * Holds one quantity's daily maximum, minimum and average as boxed Doubles, so any of them may be
 * null. The getters return the public fields unchanged, and being Serializable lets it travel
 * inside serialized objects.
 */
package com.melnovio.weather.model.weather;

import java.io.Serializable;

/** A day's maximum, minimum and average of one value. */
public class Date3ValueBean implements Serializable {
    public Double max;
    public Double min;
    public Double avg;

    public Date3ValueBean(Double max, Double min, Double avg) {
        this.max = max;
        this.min = min;
        this.avg = avg;
    }

    public Double getMax() {
        return max;
    }

    public Double getMin() {
        return min;
    }

    public Double getAvg() {
        return avg;
    }
}
