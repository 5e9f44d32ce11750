package app.weather.model;

/** The weather now at a place, as shown: temperature (°C), sky, wind and humidity texts. */
public class Logger {
    public String temperature;
    /** The temperature as a number (°C) and the service's sky code (skycon, e.g. CLEAR_DAY). */
    public int temp;
    public String code;
    public String weather;
    public String windDirection;
    public String windSpeed;
    public String humidity;

    public Logger() {
    }
}
