/*
 * Mutable holder for one String value, null until setValue is called.
 */
package app.permission;

public class TextHolder {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String v) {
        value = v;
    }
}
