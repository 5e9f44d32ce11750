package zw.state;

/** What the home page last measured: the number of draining apps and the CPU temperature (°C) it shows. */
public final class Stats {

    public static volatile int drainingAppCount;
    public static volatile int cpuTemp;

    private Stats() {
    }
}
