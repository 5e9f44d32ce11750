/*
 * Package-private base for shared ad display parameters, with defaults that hold until a setter or
 * parsing replaces them: dislike button 10, timeout 1500, at most 30 shows, and zero for the
 * silence, show and request intervals.
 */
package com.privitro.common.bean;

import zw.json.JsonKey;

class ParameterBaseBean {
    @JsonKey("disbt")
    private int dislikeBtn = 10;
    @JsonKey("tout")
    private long timeOut = 1500; // 请求超时时间
    /**
     * The last four fields are package-private, so code in the same package can write them
     * directly; requestInterval has no setter.
     */
    @JsonKey("silenceTime")
    int silenceTime;
    @JsonKey("maxnum")
    int maxnum = 30;//最大展示数量
    @JsonKey("showInterval")
    int showInterval;//展示间隔
    @JsonKey("requestInterval")
    int requestInterval;//请求间隔
    ParameterBaseBean() {
        super();
    }

    public int getDislikeBtn() {
        return dislikeBtn;
    }

    public int getMaxnum() {
        return maxnum;
    }

    public int getRequestInterval() {
        return requestInterval;
    }

    public int getShowInterval() {
        return showInterval;
    }

    public int getSilenceTime() {
        return silenceTime;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public void setDislikeBtn(int dislikeBtn) {
        this.dislikeBtn = dislikeBtn;
    }

    public void setMaxnum(int maxnum) {
        this.maxnum = maxnum;
    }

    public void setShowInterval(int showInterval) {
        this.showInterval = showInterval;
    }

    public void setSilenceTime(int silenceTime) {
        this.silenceTime = silenceTime;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }
}
