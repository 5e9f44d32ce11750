package app.weather.model;

public class ContextFields extends SuffixPair {
    public String cityName;
    public String district;
    /** The place as shown: the district, or the city without one. */
    public String location;
    public Logger current = new Logger();
    public ContextFields() {
    }

}
