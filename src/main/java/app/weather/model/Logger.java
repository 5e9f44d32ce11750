package app.weather.model;

/** The weather now at a place, as shown: temperature (°C), sky, wind and humidity texts. */
public class Logger {
    public String temperature;
    public String weather;
    public String windDirection;
    public String windSpeed;
    public String humidity;

    public Logger() {
    }
}
