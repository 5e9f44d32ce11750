package app.weather.model;

public class ContextFields extends SuffixPair {
    public String cityName;
    public String district;
    public Logger current = new Logger();
    public ContextFields() {
    }

}
