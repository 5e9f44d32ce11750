/*
 * Serializable group of three Wind readings for one day (maximum, minimum and average), each set
 * on its own with nothing checking that the three are ordered.
 */
package com.melnovio.weather.model.weather;

import java.io.Serializable;

public class WindDaily implements Serializable {

    public Wind max;
    public Wind min;
    public Wind avg;

    public WindDaily(Wind max, Wind min, Wind avg) {
        this.max = max;
        this.min = min;
        this.avg = avg;
    }

    public Wind getAvg() {
        return avg;
    }

    public Wind getMax() {
        return max;
    }

    public Wind getMin() {
        return min;
    }

    public void setAvg(Wind avg) {
        this.avg = avg;
    }

    public void setMax(Wind max) {
        this.max = max;
    }

    public void setMin(Wind min) {
        this.min = min;
    }
}
