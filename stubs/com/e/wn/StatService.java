// Stand-in for the stats service library (com.e.wn.StatService): starting it does nothing offline.
package com.e.wn;

public final class StatService {
    public static final StatService INTANCE = new StatService();

    private boolean started;

    private StatService() {
    }

    public void startService() {
        started = true;
    }
}
