package app.weather.model;

/** The weather now at a place, as shown: temperature (°C), sky, wind and humidity texts (temp, code, iconCode: the same temperature and sky). */
public class Logger {
    public String temperature;
    public String weather;
    public String windDirection;
    public String windSpeed;
    public String humidity;
    public String temp, code, iconCode;

    public Logger() {
    }
}
