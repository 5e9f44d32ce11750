/*
 * Keeps one shared list of pending AdRecord entries and decides which one to show next. add()
 * filters a record against its type's plan settings and stored counters, replaces any earlier
 * record of the same type, stamps its timing fields and broadcasts. next() throttles calls,
 * applies global gates from the current plan, drops expired entries and returns the eligible
 * record with the lowest count, with ties going to the most recently added. All list access goes
 * through synchronized methods on the singleton.
 */
package scheduler;

import android.annotation.SuppressLint;

import com.vallelia.cleaner.StringDecoder;
import com.re.co.b.PlanC;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ads.Broadcaster;
import zw.config.AppConfig;
import zw.plan.PlanConfig;
import zw.adrecord.AdRecord;
import app.storage3.SharedStore;
import app.sync.TimeSource;
import app.config.ResultCodes;

public class PromptScheduler {

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    private volatile static PromptScheduler mInstance = null;
    /**
     * Time of the last next() call that got past the two-second throttle; 0 until the first one.
     */
    private long lastCheckTime = 0L;

    private PromptScheduler () {

    }

    public static PromptScheduler getInstance() {
        if(mInstance == null) {
            synchronized (PromptScheduler.class) {
                if(mInstance == null) {
                    mInstance = new PromptScheduler();
                }
            }
        }
        return mInstance;
    }


    /**
     * Holds at most one record per type, because add() removes an earlier record of the same type
     * before appending.
     */
    private volatile ArrayList<AdRecord> entries = new ArrayList<AdRecord>();


    public synchronized void remove(AdRecord ad) {
        entries.remove(ad);
    }

    @SuppressLint("WrongConstant")
    public synchronized void add(AdRecord ad) {
        // Count comes from the type's priority and is set even if the record is then rejected;
        // next() prefers lower counts.
        ad.setCount(PlanConfig.getPriority(ad.getType()));
        if(!PlanConfig.isEnabled(ad.getType())) {
            return;
        }
        // Both caps compare the same stored per-type counter, and a cap of 0 or less skips its
        // check; with a cap of 3 and a counter of 3 the record is rejected.
        if(PlanConfig.getMaxTimes(ad.getType()) > 0) {
            if(SharedStore.getInt(StringDecoder.decode("") + ad.getType()) >= (PlanConfig.getMaxTimes(ad.getType()))){
                return;
            }
        }
        int showTimes = PlanConfig.getTotalTime(ad.getType());
        if(showTimes > 0) {
            if(SharedStore.getInt(StringDecoder.decode("") + ad.getType()) >= showTimes){
                return;
            }
        }

        if(TimeSource.now() < PlanConfig.getStartTime(ad.getType())) {
            return;
        }
        // Breaking right after the removal keeps the for-each loop from touching the changed list.
        for(AdRecord a : entries) {
            if(a.getType() == ad.getType()) {
                entries.remove(a);
                break;
            }
        }
        // showInterval gets the add time, lastShowTime the interval length and showTime the
        // per-type millis.
        ad.setShowInterval(System.currentTimeMillis());
        ad.setLastShowTime(PlanConfig.getIntervalMillis(ad.getType()));
        ad.setShowTime(PlanConfig.getFunMillis(ad.getType()));
        // 添加处理
        entries.add(ad);
        //触发广播
        Broadcaster.broadcast();
    }

    public synchronized AdRecord next() {
        // Calls within 2 s of the last pass return null without moving lastCheckTime; a negative
        // gap, from a clock set back, is not throttled.
        if ((System.currentTimeMillis() - lastCheckTime) < 2000L && (System.currentTimeMillis() - lastCheckTime) > 0) {
            return null;
        }
        lastCheckTime = System.currentTimeMillis();
        PlanC planC = AppConfig.INSTANCE.getPlan();
        if(planC == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        // A configured cap of 0 or less falls back to 3.
        int maxScreenTimes = planC.getTimedTask().getMaxNumPerScreenOn() <= 0 ? 3 : planC.getTimedTask().getMaxNumPerScreenOn();
        if(SharedStore.getInt(StringDecoder.decode("")) >= maxScreenTimes) {
            return null;
        }

        long lastScreenOfTime = SharedStore.getLong(StringDecoder.decode(""));
        long leaveMainTime = planC.getTimedTask().getTimeLeaveMain();
        if((now - lastScreenOfTime) < TimeUnit.SECONDS.toMillis(leaveMainTime)) {
            return null;
        }

        //全局时间间隔 (s)
        long intervals = planC.getTimedTask().getGlobalInterval282();
        long adShowTime = SharedStore.getLong(StringDecoder.decode(""));
        if((now - adShowTime) < intervals * 1000L) {
            return null;
        }

        List<AdRecord> enables = new ArrayList<AdRecord>();
        // Walks backwards so remove(i) never shifts unvisited indices. A record is eligible when
        // its type's stored timestamp is older than its per-type millis and it is still inside its
        // interval; with an interval of 60000 and an add time of 0, it is eligible at 30000 and
        // removed at 70000.
        for (int i = entries.size() - 1; i >= 0; i--) {
            if((now - SharedStore.getLong(StringDecoder.decode("") + entries.get(i).getType())) > (PlanConfig.getFunMillis(entries.get(i).getType())) && (now - entries.get(i).getShowInterval()) < PlanConfig.getIntervalMillis(entries.get(i).getType())) {
                enables.add(entries.get(i));
            } else {
                if((now - entries.get(i).getShowInterval()) > (PlanConfig.getIntervalMillis(entries.get(i).getType()))) {
                    //已失效
                    entries.remove(i);
                }
            }
        }

        if (enables.size() == 0) {
        } else {
            if (enables.size() == 1) {
                return  enables.get(0);
            } else {
                Collections.sort(enables, new Comparator<AdRecord>() {
                    @Override
                    public int compare(AdRecord l, AdRecord r) {
                        return l.getCount() - r.getCount();
                    }
                });

                // keep only the records sharing the lowest count
                for(int i = enables.size() - 1; i > 0; i--) {
                    if(enables.get(i).getCount() != enables.get(0).getCount()) {
                        enables.remove(i);
                    }
                }

                if (enables.size() == 1) {
                    return  enables.get(0);
                } else {
                    // Sorts by add time, newest first, so the latest of the tied records is
                    // returned.
                    Collections.sort(enables, new Comparator<AdRecord>() {
                        @Override
                        public int compare(AdRecord l, AdRecord r) {

                            return (int) (r.getShowInterval() - l.getShowInterval());
                        }
                    });
                    return  enables.get(0);
                }
            }

        }
        // Reached only when no entry is eligible.
        return null;
    }

    public void init() {


    }

    /**
     * Submits a weather-type record through add(), so it goes through the same checks.
     */
    public void scheduleTask() {
        AdRecord ar = new AdRecord<>();
        ar.setType(ResultCodes.WEATHER);
        getInstance().add(ar);
    }
}
