package zw.notifyconfig;

/** What kind of app notification a built notification is (its type id, e.g. 1003). */
public class NotificationConfig {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
