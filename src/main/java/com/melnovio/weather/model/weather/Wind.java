/*
 * Serializable wind reading that holds speed and direction as nullable Doubles. The direction text
 * and the wind level are not stored; WeatherMapper derives them on each call. Also declares twelve
 * float thresholds, WIND_SPEED_0 to WIND_SPEED_11, rising from 2 to 117.
 */
package com.melnovio.weather.model.weather;

import lib.weather.app.util.WeatherMapper;

import java.io.Serializable;

public class Wind implements Serializable {

    /**
     * Thresholds rise strictly from index 0 to 11, so a speed can be placed between two
     * neighbouring entries.
     */
    public static final float WIND_SPEED_0 = 2f;
    public static final float WIND_SPEED_1 = 6f;
    public static final float WIND_SPEED_2 = 12f;
    public static final float WIND_SPEED_3 = 19f;
    public static final float WIND_SPEED_4 = 30f;
    public static final float WIND_SPEED_5 = 40f;
    public static final float WIND_SPEED_6 = 51f;
    public static final float WIND_SPEED_7 = 62f;
    public static final float WIND_SPEED_8 = 75f;
    public static final float WIND_SPEED_9 = 87f;
    public static final float WIND_SPEED_10 = 103f;
    public static final float WIND_SPEED_11 = 117f;

    public Double speed;
    public Double direction;

    public Wind(Double speed, Double direction) {
        this.speed = speed;
        this.direction = direction;
    }

    public Double getDirection() {
        return direction;
    }

    public String getDirectionTxt() {
        // Recomputed on every call, so the text follows any later setDirection without going
        // stale.
        return WeatherMapper.toDirectionText(direction);
    }

    public Double getSpeed() {
        return speed;
    }

    public String getWindLevel(){
        // Goes through getSpeed, so a null speed is handed to the mapper unchanged.
        return WeatherMapper.toWindLevel(getSpeed());
    }

    public void setDirection(Double direction) {
        this.direction = direction;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }
}
