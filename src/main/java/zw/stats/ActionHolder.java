/*
 * One shared holder of the last entry action. The field is volatile, so a write on any thread is
 * seen by readers on others.
 */
package zw.stats;

/** 最近一次从通知栏进入应用的入口（统计来源用）。 */
public class ActionHolder {

    private static final ActionHolder INSTANCE = new ActionHolder();

    private volatile String action;

    public static ActionHolder getInstance() {
        return INSTANCE;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
