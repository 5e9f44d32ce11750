/*
 * Serializable snapshot of pollutant readings plus an AQI value and a description, with methods
 * that map each pollutant reading to one of six level colors for display. Each color method
 * follows the same pattern: a null reading yields 0, and otherwise the reading is checked against
 * ascending inclusive upper bounds. The first bound it does not exceed picks colorLevel_1 through
 * colorLevel_5, and anything above the last bound gets colorLevel_6. The static getAqiBackground
 * works on a text label rather than on the numeric fields.
 */
package com.melnovio.weather.model.weather;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.melnovio.weather.R;

import java.io.Serializable;

public class AirQuality implements Serializable {

    /**
     * All readings are boxed Doubles so a missing value can be held as null; the color methods
     * check for null first so they return 0 instead of failing on unboxing.
     */
    public Double pm25;// PM2.5
    public Double pm10;// PM10
    public Double o3;// O3 Ozone
    public Double so2;// SO2 Sulfur Dioxide
    public Double no2;// NO2 Nitrogen Dioxide
    public Double co;// CO Carbon Monoxide
    public Double aqi;// AQI Air Quality Index
    public String description;

    /**
     * Ascending AQI breakpoints 50, 100, 150, 200 and 300; the color methods below use their own
     * per-pollutant bounds rather than these.
     */
    public static final int AQI_INDEX_1 = 50;
    public static final int AQI_INDEX_2 = 100;
    public static final int AQI_INDEX_3 = 150;
    public static final int AQI_INDEX_4 = 200;
    public static final int AQI_INDEX_5 = 300;

    /**
     * Stores each argument unchanged, nulls included; positional order is pm25, pm10, o3, so2,
     * no2, co, then aqi and description, and because all seven readings share the Double type a
     * swapped pair still compiles.
     */
    public AirQuality(Double pm25,
                      Double pm10,
                      Double o3,
                      Double so2,
                      Double no2,
                      Double co,
                      Double aqi,
                      String description) {
        this.pm25 = pm25;
        this.pm10 = pm10;
        this.o3 = o3;
        this.so2 = so2;
        this.no2 = no2;
        this.co = co;
        this.aqi = aqi;
        this.description = description;
    }

    public Double getAqi() {
        return aqi;
    }

    /**
     * Returns 0 for a null reading, which as an ARGB color int is fully transparent black, so
     * callers can tell missing data from a real level only by checking for 0. Bounds are
     * inclusive: co of 5.0 gives colorLevel_1, 5.01 gives colorLevel_2, and 95 falls past 90 to
     * colorLevel_6.
     */
    @ColorInt
    public int getCOColor(Context context) {
        if (co == null) {
            return 0;
        }
        if (co <= 5.00) {
            return ContextCompat.getColor(context, R.color.colorLevel_1);
        } else if (co <= 10) {
            return ContextCompat.getColor(context, R.color.colorLevel_2);
        } else if (co <= 35) {
            return ContextCompat.getColor(context, R.color.colorLevel_3);
        } else if (co <= 60) {
            return ContextCompat.getColor(context, R.color.colorLevel_4);
        } else if (co <= 90) {
            return ContextCompat.getColor(context, R.color.colorLevel_5);
        } else {
            return ContextCompat.getColor(context, R.color.colorLevel_6);
        }
    }

    public Double getCo() {
        return co;
    }

    /**
     * Chooses a background shape from a text label rather than a number: the first literal selects
     * the good shape, the second the mid shape, and any other value, null included, the bad shape;
     * equals is called on the literals so a null label cannot throw.
     */
    @DrawableRes
    public static int getAqiBackground(String aqi) {
        if ("优".equals(aqi)) {
            return R.drawable.sw_shape_aqi_status_good;
        } else if ("良".equals(aqi)) {
            return R.drawable.sw_shape_aqi_status_mid;
        } else {
            return R.drawable.sw_shape_aqi_status_bad;
        }
    }

    public String getDescription() {
        return description;
    }

    /**
     * Same scheme as getCOColor with bounds 40, 80, 180, 280 and 565; for example no2 of 180 stays
     * at colorLevel_3 and 180.5 moves to colorLevel_4.
     */
    @ColorInt
    public int getNo2Color(Context context) {
        if (no2 == null) {
            return 0;
        } else if (no2 <= 40) {
            return ContextCompat.getColor(context, R.color.colorLevel_1);
        } else if (no2 <= 80) {
            return ContextCompat.getColor(context, R.color.colorLevel_2);
        } else if (no2 <= 180) {
            return ContextCompat.getColor(context, R.color.colorLevel_3);
        } else if (no2 <= 280) {
            return ContextCompat.getColor(context, R.color.colorLevel_4);
        } else if (no2 <= 565) {
            return ContextCompat.getColor(context, R.color.colorLevel_5);
        } else {
            return ContextCompat.getColor(context, R.color.colorLevel_6);
        }
    }

    public Double getNo2() {
        return no2;
    }

    /**
     * Bounds 160, 200, 300, 400 and 800; an o3 of 250 exceeds 200 but not 300, giving
     * colorLevel_3.
     */
    @ColorInt
    public int getO3Color(Context context) {
        if (o3 == null) {
            return 0;
        } else if (o3 <= 160) {
            return ContextCompat.getColor(context, R.color.colorLevel_1);
        } else if (o3 <= 200) {
            return ContextCompat.getColor(context, R.color.colorLevel_2);
        } else if (o3 <= 300) {
            return ContextCompat.getColor(context, R.color.colorLevel_3);
        } else if (o3 <= 400) {
            return ContextCompat.getColor(context, R.color.colorLevel_4);
        } else if (o3 <= 800) {
            return ContextCompat.getColor(context, R.color.colorLevel_5);
        } else {
            return ContextCompat.getColor(context, R.color.colorLevel_6);
        }
    }

    public Double getO3() {
        return o3;
    }

    /**
     * Bounds 50, 150, 250, 350 and 420; pm10 of 420 is still colorLevel_5 while 421 is
     * colorLevel_6.
     */
    @ColorInt
    public int getPm10Color(Context context) {
        if (pm10 == null) {
            return 0;
        } else if (pm10 <= 50) {
            return ContextCompat.getColor(context, R.color.colorLevel_1);
        } else if (pm10 <= 150) {
            return ContextCompat.getColor(context, R.color.colorLevel_2);
        } else if (pm10 <= 250) {
            return ContextCompat.getColor(context, R.color.colorLevel_3);
        } else if (pm10 <= 350) {
            return ContextCompat.getColor(context, R.color.colorLevel_4);
        } else if (pm10 <= 420) {
            return ContextCompat.getColor(context, R.color.colorLevel_5);
        } else {
            return ContextCompat.getColor(context, R.color.colorLevel_6);
        }
    }

    public Double getPm10() {
        return pm10;
    }

    /**
     * Bounds 35, 75, 115, 150 and 250; for instance pm25 of 80 passes 75 but not 115 and returns
     * colorLevel_3.
     */
    @ColorInt
    public int getPm25Color(Context context) {
        if (pm25 == null) {
            return 0;
        } else if (pm25 <= 35) {
            return ContextCompat.getColor(context, R.color.colorLevel_1);
        } else if (pm25 <= 75) {
            return ContextCompat.getColor(context, R.color.colorLevel_2);
        } else if (pm25 <= 115) {
            return ContextCompat.getColor(context, R.color.colorLevel_3);
        } else if (pm25 <= 150) {
            return ContextCompat.getColor(context, R.color.colorLevel_4);
        } else if (pm25 <= 250) {
            return ContextCompat.getColor(context, R.color.colorLevel_5);
        } else {
            return ContextCompat.getColor(context, R.color.colorLevel_6);
        }
    }

    public Double getPm25() {
        return pm25;
    }

    /**
     * Bounds 50, 150, 475, 800 and 1600; so2 of 500 exceeds 475 and lands on colorLevel_4.
     */
    @ColorInt
    public int getSo2Color(Context context) {
        if (so2 == null) {
            return 0;
        } else if (so2 <= 50) {
            return ContextCompat.getColor(context, R.color.colorLevel_1);
        } else if (so2 <= 150) {
            return ContextCompat.getColor(context, R.color.colorLevel_2);
        } else if (so2 <= 475) {
            return ContextCompat.getColor(context, R.color.colorLevel_3);
        } else if (so2 <= 800) {
            return ContextCompat.getColor(context, R.color.colorLevel_4);
        } else if (so2 <= 1600) {
            return ContextCompat.getColor(context, R.color.colorLevel_5);
        } else {
            return ContextCompat.getColor(context, R.color.colorLevel_6);
        }
    }

    public Double getSo2() {
        return so2;
    }

    public void setAqi(Double aqi) {
        this.aqi = aqi;
    }

    public void setCo(Double co) {
        this.co = co;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNo2(Double no2) {
        this.no2 = no2;
    }

    public void setO3(Double o3) {
        this.o3 = o3;
    }

    public void setPm10(Double pm10) {
        this.pm10 = pm10;
    }

    public void setPm25(Double pm25) {
        this.pm25 = pm25;
    }

    public void setSo2(Double so2) {
        this.so2 = so2;
    }
}
