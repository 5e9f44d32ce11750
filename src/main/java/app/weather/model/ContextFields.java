package app.weather.model;

public class ContextFields extends SuffixPair {
    public Logger forecast = new Logger();
    public ContextFields() {
    }

}
