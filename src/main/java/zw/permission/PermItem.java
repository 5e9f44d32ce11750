package zw.permission;

/** One permission the one-key screen asks for: its text, icon and how to check and ask for it. */
public class PermItem {

    public interface PermItemCallback {
        boolean isGranted();

        void request();
    }

    private String title;
    private String desc;
    private int iconRes;
    private PermItemCallback callback;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIcon() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public PermItemCallback getCallback() {
        return callback;
    }

    public void setCallback(PermItemCallback callback) {
        this.callback = callback;
    }
}
