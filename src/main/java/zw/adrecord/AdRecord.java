/*
 * Mutable holder for one ad's display bookkeeping: a typed payload with show count, show times,
 * interval and a numeric type. Fields are public and also have setters, so callers may write them
 * directly. adName has no setter and is read only by toString.
 */
package zw.adrecord;

import com.vallelia.cleaner.StringDecoder;

public class AdRecord<T> {

    private String adName;
    public T payload;
    public int count;
    public long showTime;
    public long lastShowTime;
    public long showInterval;
    public int type;

    public int getCount() {
        return count;
    }

    public T getPayload() {
        return payload;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // Concatenates each field after a decoded label and closes with a brace.
        return StringDecoder.decode("") + adName + StringDecoder.decode("") + payload + StringDecoder.decode("") + count + StringDecoder.decode("") + showTime + StringDecoder.decode("") + lastShowTime + StringDecoder.decode("") + showInterval + StringDecoder.decode("") + type + '}';
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPayload(T payload) {
        this.payload = payload;
    }
    public long getShowInterval() {
        return showInterval;
    }
    public void setShowInterval(long showInterval) {
        this.showInterval = showInterval;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

}
