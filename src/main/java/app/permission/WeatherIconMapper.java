package app.permission;

import android.text.TextUtils;

import com.melnovio.weather.R;

import java.util.Calendar;

/** Icons, wind-arrow angles and weekday labels for the weather texts the weather screens show. */
public final class WeatherIconMapper {

    private static final String[] DIRECTIONS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private WeatherIconMapper() {
    }

    /** The icon of a weather description such as "小雨" or "多云". */
    public static int iconResource(String weather) {
        if (TextUtils.isEmpty(weather)) {
            return R.drawable.sw_ic_cloudy;
        }
        if (weather.contains("雪")) {
            return R.drawable.sw_ic_snow;
        } else if (weather.contains("雨")) {
            return R.drawable.sw_ic_rain;
        } else if (weather.contains("雾") || weather.contains("霾") || weather.contains("尘") || weather.contains("沙")) {
            return R.drawable.sw_ic_haze;
        } else if (weather.contains("多云")) {
            return R.drawable.sw_ic_partly_cloudy;
        } else if (weather.contains("晴")) {
            return R.drawable.sw_ic_clear_day;
        }
        return R.drawable.sw_ic_cloudy;
    }

    public static int getWeatherIcon(String weather) {
        return iconResource(weather);
    }

    /** Rotation (degrees clockwise) of an arrow pointing where a wind named like "东北风" blows. */
    public static float rotationFor(String windDirection) {
        for (int i = 0; i < DIRECTIONS.length; i++) {
            if (DIRECTIONS[i].equals(windDirection)) {
                return (i * 45 + 180) % 360;
            }
        }
        return 0;
    }

    public static float getWindRotation(String windDirection) {
        return rotationFor(windDirection);
    }

    /** "周一" .. "周日" for Calendar.MONDAY .. Calendar.SUNDAY. */
    public static String weekLabel(int weekday) {
        return weekday >= Calendar.SUNDAY && weekday <= Calendar.SATURDAY ? WEEKDAYS[weekday - 1] : "";
    }
}
