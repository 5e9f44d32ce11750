package zw.location3;

/**
 * A device location fix as the location tasks keep it: latitude and longitude as text, the
 * provider, the time of the fix, and a code (101: none yet, 102: the live fix failed).
 */
public class Location2 {
    public int code;
    public String latitude;
    public String longitude;
    public String provider;
    public long timestamp;

    public Location2(int code) {
        this.code = code;
    }
}
