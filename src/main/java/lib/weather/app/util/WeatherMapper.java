/*
 * Static lookups from service codes to display values, each returning an empty text or a cloudy
 * default for null input. mapSkycon wraps its result in WeatherIconInfo. Wind direction is read
 * from a table of eight names. The wind level is found by counting the thresholds in Wind that the
 * speed reaches.
 */
package lib.weather.app.util;

import com.melnovio.weather.R;
import com.melnovio.weather.model.weather.AirQuality;
import com.melnovio.weather.model.weather.Wind;

import lib.weather.app.model.WeatherIconInfo;

/**
 * Turns the weather service's codes into what the screens show: sky condition (skycon) to icon
 * and text, AQI to its level, wind degrees to a direction and km/h to a Beaufort level.
 */
public final class WeatherMapper {

    /**
     * Clockwise from north in 45-degree steps, so index i covers directions around i × 45 degrees.
     */
    private static final String[] DIRECTIONS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
    /**
     * The level is counted from the start of this array, so the result runs from 0 to 12.
     */
    private static final float[] WIND_SPEEDS = {Wind.WIND_SPEED_0, Wind.WIND_SPEED_1, Wind.WIND_SPEED_2,
            Wind.WIND_SPEED_3, Wind.WIND_SPEED_4, Wind.WIND_SPEED_5, Wind.WIND_SPEED_6, Wind.WIND_SPEED_7,
            Wind.WIND_SPEED_8, Wind.WIND_SPEED_9, Wind.WIND_SPEED_10, Wind.WIND_SPEED_11};

    private WeatherMapper() {
    }

    public static WeatherIconInfo mapSkycon(String skycon) {
        // A null code still gives an icon, the cloudy one, but with empty text.
        if (skycon == null) {
            return new WeatherIconInfo(R.drawable.sw_ic_cloudy, "");
        }
        switch (skycon) {
            case "CLEAR_DAY":
                return new WeatherIconInfo(R.drawable.sw_ic_clear_day, "晴");
            case "CLEAR_NIGHT":
                return new WeatherIconInfo(R.drawable.sw_ic_clear_night, "晴");
            case "PARTLY_CLOUDY_DAY":
            case "PARTLY_CLOUDY_NIGHT":
                return new WeatherIconInfo(R.drawable.sw_ic_partly_cloudy, "多云");
            case "LIGHT_HAZE":
                return new WeatherIconInfo(R.drawable.sw_ic_haze, "轻度雾霾");
            case "MODERATE_HAZE":
                return new WeatherIconInfo(R.drawable.sw_ic_haze, "中度雾霾");
            case "HEAVY_HAZE":
                return new WeatherIconInfo(R.drawable.sw_ic_haze, "重度雾霾");
            case "LIGHT_RAIN":
                return new WeatherIconInfo(R.drawable.sw_ic_rain, "小雨");
            case "MODERATE_RAIN":
                return new WeatherIconInfo(R.drawable.sw_ic_rain, "中雨");
            case "HEAVY_RAIN":
                return new WeatherIconInfo(R.drawable.sw_ic_rain, "大雨");
            case "STORM_RAIN":
                return new WeatherIconInfo(R.drawable.sw_ic_rain, "暴雨");
            case "FOG":
                return new WeatherIconInfo(R.drawable.sw_ic_haze, "雾");
            case "LIGHT_SNOW":
                return new WeatherIconInfo(R.drawable.sw_ic_snow, "小雪");
            case "MODERATE_SNOW":
                return new WeatherIconInfo(R.drawable.sw_ic_snow, "中雪");
            case "HEAVY_SNOW":
                return new WeatherIconInfo(R.drawable.sw_ic_snow, "大雪");
            case "STORM_SNOW":
                return new WeatherIconInfo(R.drawable.sw_ic_snow, "暴雪");
            case "DUST":
                return new WeatherIconInfo(R.drawable.sw_ic_haze, "浮尘");
            case "SAND":
                return new WeatherIconInfo(R.drawable.sw_ic_haze, "沙尘");
            case "WIND":
                return new WeatherIconInfo(R.drawable.sw_ic_cloudy, "大风");
            // The match is exact and case-sensitive, so any other code, including a lowercase one,
            // shows as cloudy with 阴.
            default:
                return new WeatherIconInfo(R.drawable.sw_ic_cloudy, "阴");
        }
    }

    /** The Chinese AQI level: 0-50 优, to 100 良, to 150, 200, 300, above that 严重污染. */
    public static String mapAqi(Integer aqi) {
        if (aqi == null) {
            return "";
        }
        // Each bound is inclusive: an AQI equal to AQI_INDEX_1 is still 优.
        if (aqi <= AirQuality.AQI_INDEX_1) {
            return "优";
        } else if (aqi <= AirQuality.AQI_INDEX_2) {
            return "良";
        } else if (aqi <= AirQuality.AQI_INDEX_3) {
            return "轻度污染";
        } else if (aqi <= AirQuality.AQI_INDEX_4) {
            return "中度污染";
        } else if (aqi <= AirQuality.AQI_INDEX_5) {
            return "重度污染";
        }
        return "严重污染";
    }

    /** Direction the wind comes from, in degrees clockwise from north, as one of eight names. */
    public static String toDirectionText(Double direction) {
        if (direction == null) {
            return "";
        }
        // Brings any angle into 0 to 360, including negative ones. For example, -90 % 360 is -90,
        // plus 360 gives 270, which leads to index 6, 西风.
        double d = ((direction % 360) + 360) % 360;
        // Rounds to the nearest sector, and % 8 folds 337.5 degrees and above back to north. For
        // example, 350 / 45 = 7.78 rounds to 8, and 8 % 8 = 0 gives 北风. Exactly 22.5 degrees
        // rounds up to 东北风.
        return DIRECTIONS[(int) Math.round(d / 45) % 8];
    }

    /** Beaufort level of a speed in km/h, by the thresholds in Wind. */
    public static String toWindLevel(Double speed) {
        if (speed == null) {
            return "";
        }
        int level = 0;
        // Stops at the first threshold the speed misses. A speed that reaches the first three
        // thresholds but not the fourth gives "3级", even if it reaches later ones.
        while (level < WIND_SPEEDS.length && speed >= WIND_SPEEDS[level]) {
            level++;
        }
        return level + "级";
    }
}
