package com.re.co.b;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The prompt plan: per-prompt parameters keyed by the prompt's name, and the limits of the timed
 * task that shows them. A new instance has no prompt parameters (every prompt off).
 */
public class PlanC extends AbsConfigBean {

    private TimedTask timedTask = new TimedTask();
    private Map<String, ParamsBean> params = new HashMap<>();

    public TimedTask getTimedTask() {
        return timedTask;
    }

    public Map<String, ParamsBean> getParams() {
        return params;
    }

    public static class TimedTask implements Serializable {
        /** at most this many prompts per screen-on; 0 means the scheduler's own default */
        private int maxNumPerScreenOn;
        /** seconds after leaving the main screen */
        private long timeLeaveMain;
        /** seconds between two prompts */
        private long globalInterval282;

        public int getMaxNumPerScreenOn() {
            return maxNumPerScreenOn;
        }

        public long getTimeLeaveMain() {
            return timeLeaveMain;
        }

        public long getGlobalInterval282() {
            return globalInterval282;
        }
    }

    public static class ParamsBean implements Serializable {
        private boolean enabled;
        private int priority;
        private int maxTimes;
        private int totalTime;
        /** seconds */
        private long funInSeconds;
        /** seconds */
        private long validTime;
        private long silenceTime;

        public boolean isEnabled() {
            return enabled;
        }

        public int getPriority() {
            return priority;
        }

        public int getMaxTimes() {
            return maxTimes;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public long getFunInSeconds() {
            return funInSeconds;
        }

        public long getValidTime() {
            return validTime;
        }

        public long getSilenceTime() {
            return silenceTime;
        }
    }
}
