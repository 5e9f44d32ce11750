/*
 * Plain mutable holder for a base name, a suffix and a name.
 */
package app.weather.model;

public class SuffixPair {
    public String baseName;
    public String suffix;
    public String name;

    public SuffixPair() {
    }
}
