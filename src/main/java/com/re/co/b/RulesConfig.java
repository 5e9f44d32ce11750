/*
 * Serializable holder of two long rule settings, bound by JsonKey to "AutoAgreeTime" and
 * "NatureProtectTime". Without input, autoAgreeTime stays 24 and natureProtectTime 0.
 */
package com.re.co.b;

import java.io.Serializable;

import zw.json.JsonKey;

public class RulesConfig implements Serializable {

    /**
     * Public, so it can be written directly as well as through the setter.
     */
    @JsonKey("AutoAgreeTime")
    public long autoAgreeTime = 24;

    @JsonKey("NatureProtectTime")
    private long natureProtectTime;

    public long getAutoAgreeTime() {
        return autoAgreeTime;
    }

    public void setAutoAgreeTime(long autoAgreeTime) {
        this.autoAgreeTime = autoAgreeTime;
    }

    public long getNatureProtectTime() {
        return natureProtectTime;
    }

    public void setNatureProtectTime(long natureProtectTime) {
        this.natureProtectTime = natureProtectTime;
    }
}
