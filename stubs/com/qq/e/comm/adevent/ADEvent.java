// Stand-in for Tencent GDT (com.qq.e) ADEvent: an event type with its parameters.
package com.qq.e.comm.adevent;

public class ADEvent {
    private final int type;
    private final Object[] params;

    public ADEvent(int type, Object... params) {
        this.type = type;
        this.params = params;
    }

    public int getType() {
        return type;
    }

    /** The first parameter of the given class, or null. */
    public <T> T getParam(Class<T> clazz) {
        for (Object p : params) {
            if (clazz.isInstance(p)) return clazz.cast(p);
        }
        return null;
    }
}
