package lib.weather.core.module.main.data;

/** The page indicator: how many places are paged and which one is shown. */
public class IndicatorData {

    public final int total;
    public final int index;

    public IndicatorData(int total, int index) {
        this.total = total;
        this.index = index;
    }
}
