package app.weather.model;

public class ContextFields extends SuffixPair {
    public String cityName;
    public String district;
    public Logger current = new Logger();
    /** The same weather as read by the home, lock-screen and mixed pages: city, district (location), temperature, sky (pair). */
    public String title, subtitle, city, location, temperature;
    public SuffixPair pair, suffixPair;
    public Logger weather;
    public ContextFields() {
    }

}
