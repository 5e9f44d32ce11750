// Stand-in for Tencent GDT (com.qq.e) ADListener.
package com.qq.e.comm.adevent;

public interface ADListener {
    void onADEvent(ADEvent event);
}
