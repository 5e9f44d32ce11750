package app.weather.model;

import java.util.ArrayList;
import java.util.List;

/** The coming days' weather, today first. */
public class WeatherForecast {

    public List<Day> days = new ArrayList<>();

    public static class Day {
        /** yyyy-MM-dd */
        public String date;
        /** Calendar.SUNDAY .. Calendar.SATURDAY */
        public int weekday;
        /** "min~max" in °C */
        public String temperature;
        public String weather;
        public String windDirection;
        public String windLevel;
    }
}
