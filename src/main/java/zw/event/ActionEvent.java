package zw.event;

/**
 * The app's bus event: an int code (read as type, code or action) and an optional payload.
 */
public class ActionEvent<T> {
    private final int code;
    private T data;
    private boolean handled;

    public ActionEvent(int code) {
        this.code = code;
    }

    public ActionEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return code;
    }

    public int getAction() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setPayload(T data) {
        this.data = data;
    }

    /** The package name an app install/remove event is about. */
    @SuppressWarnings("unchecked")
    public void setPkg(String pkg) {
        this.data = (T) pkg;
    }

    /** Marks the event as taken care of by a subscriber. */
    public void handle() {
        handled = true;
    }
}
